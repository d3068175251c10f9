/*
 * Swipe-to-refresh layout that applies the app's base and dark base colors to the refresh
 * indicator. Both constructors call the same setup, so the scheme is the same whether the view is
 * built in code or inflated from XML.
 */
package co.altaria.education.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.altaria.education.R;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public CustomSwipeRefreshLayout(@NonNull Context context) {
        super(context);
        setColors();
    }

    public CustomSwipeRefreshLayout(@NonNull Context context,
                                    @Nullable AttributeSet attrs) {
        super(context, attrs);
        setColors();
    }

    /**
     * The two colors are passed in order; the indicator cycles through them while refreshing.
     */
    private void setColors() {
        setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.mde_base_color),
            ContextCompat.getColor(getContext(), R.color.mde_base_color_dark));
    }
}
