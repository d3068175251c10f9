/*
 * Holds typed references to the views of one leaderboard row together with the row's model item.
 * It also offers static factories that inflate the row layout or bind an existing view. The
 * concrete subclass supplies setItem, which stores the item and schedules the text updates for a
 * later binding pass. Overloads that take no component use the library's default one.
 */
package co.altaria.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.altaria.education.R;
import co.altaria.education.data.local.model.LeaderboardDisplayModel;

import com.hbb20.GThumb;

/**
 * Binding for the views of the list_item_leader_board layout: one leaderboard row.
 */
public abstract class ListItemLeaderBoardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgLeaderBoardCrown;

    @NonNull
    public final GThumb imgLeaderboard;

    @NonNull
    public final RelativeLayout layoutThumb;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPosition;

    @NonNull
    public final TextView tvScore;

    /**
     * Row model read by the binding pass; it is null until setItem runs, and a null item leaves
     * the three texts empty.
     */
    @Nullable
    @Bindable
    protected LeaderboardDisplayModel mItem;

    protected ListItemLeaderBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgLeaderBoardCrown, GThumb imgLeaderboard, RelativeLayout layoutThumb,
            TextView tvName, TextView tvPosition, TextView tvScore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLeaderBoardCrown = imgLeaderBoardCrown;
        this.imgLeaderboard = imgLeaderboard;
        this.layoutThumb = layoutThumb;
        this.tvName = tvName;
        this.tvPosition = tvPosition;
        this.tvScore = tvScore;
    }

    /**
     * Implemented by the concrete binding; it stores the item, marks it dirty and requests a
     * rebind rather than writing the texts at once.
     */
    public abstract void setItem(@Nullable LeaderboardDisplayModel item);

    @Nullable
    public LeaderboardDisplayModel getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates list_item_leader_board; with a parent and attachToRoot false, the row gets the
        // parent's layout parameters without being added to it.
        return ViewDataBinding.<ListItemLeaderBoardBinding>inflateInternal(inflater,
                R.layout.list_item_leader_board, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the row gets no layout parameters from a container.
        return ViewDataBinding.<ListItemLeaderBoardBinding>inflateInternal(inflater,
                R.layout.list_item_leader_board, null, false, component);
    }

    public static ListItemLeaderBoardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemLeaderBoardBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for view as the root of list_item_leader_board; the cast
        // holds because that layout's binding extends this type.
        return (ListItemLeaderBoardBinding) bind(component, view, R.layout.list_item_leader_board);
    }
}
