// Stand-in for de.nitri.slidingtoggleswitch.SlidingToggleSwitchView (SlidingToggleSwitch, not
// served here): a two-way switch of a left (position 0) and a right (position 1) button. The
// labels come from android:textOn (left) and android:textOff (right); the chosen side is filled.
// A tap on the other side moves the choice there and tells the listener; as in the library, a
// context that is an OnToggleListener is the listener until setOnToggleListener names another.
package de.nitri.slidingtoggleswitch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingToggleSwitchView extends LinearLayout {

    public interface OnToggleListener {
        void onToggle(int position);
    }

    private static final int SELECTED = Color.parseColor("#0FA249");

    private final TextView left;
    private final TextView right;
    private int position;
    private OnToggleListener listener;

    public SlidingToggleSwitchView(Context context) {
        this(context, null);
    }

    public SlidingToggleSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textOn, android.R.attr.textOff});
        left = side(a.getText(0), 0);
        right = side(a.getText(1), 1);
        a.recycle();
        left.setTextColor(Color.WHITE);
        right.setTextColor(SELECTED);
        show();
        if (context instanceof OnToggleListener) {
            listener = (OnToggleListener) context;
        }
    }

    private TextView side(CharSequence label, int side) {
        TextView view = new TextView(getContext());
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(v -> {
            if (position != side) {
                position = side;
                show();
                if (listener != null) {
                    listener.onToggle(side);
                }
            }
        });
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    private void show() {
        for (TextView view : new TextView[]{left, right}) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            background.setStroke(2, SELECTED);
            background.setColor((view == left) == (position == 0) ? SELECTED : Color.WHITE);
            view.setBackground(background);
        }
    }

    public void setLeftButtonTextColor(String color) {
        left.setTextColor(Color.parseColor(color));
    }

    public void setRightButtonTextColor(String color) {
        right.setTextColor(Color.parseColor(color));
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.listener = listener;
    }
}
