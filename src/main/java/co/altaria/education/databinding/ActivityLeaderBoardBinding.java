/*
 * Exposes the views of the activity_leader_board layout, plus the binding of its included layout,
 * and declares one bindable variable, currentUserScore. The protected constructor registers the
 * included binding with this one. A concrete subclass supplies setCurrentUserScore, while the
 * getter reads the protected field directly. The inflate and bind factories hand the layout id to
 * ViewDataBinding, and the versions without a component use the default one from DataBindingUtil.
 */
package co.altaria.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.altaria.education.R;
import co.altaria.education.data.local.model.LeaderboardDisplayModel;

/**
 * Binding for the views of the activity_leader_board layout. The included content_leader_board
 * gets the current user's score.
 */
public abstract class ActivityLeaderBoardBinding extends ViewDataBinding {

    /**
     * A binding, not a view, so the included layout's views are reached through its own fields.
     */
    @NonNull
    public final ContentLeaderBoardBinding content;

    @NonNull
    public final LinearLayout contentEmpty;

    @NonNull
    public final Toolbar toolbar;

    @Nullable
    @Bindable
    protected LeaderboardDisplayModel mCurrentUserScore;

    protected ActivityLeaderBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ContentLeaderBoardBinding content, LinearLayout contentEmpty, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        // Registers content as contained in this binding, so that rebind requests from the
        // included binding go through this one.
        setContainedBinding(this.content);
        this.contentEmpty = contentEmpty;
        this.toolbar = toolbar;
    }

    /**
     * Abstract here; a concrete subclass stores the value.
     */
    public abstract void setCurrentUserScore(@Nullable LeaderboardDisplayModel currentUserScore);

    @Nullable
    public LeaderboardDisplayModel getCurrentUserScore() {
        // Returns the field as it stands, which may be null.
        return mCurrentUserScore;
    }

    @NonNull
    public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component that DataBindingUtil holds by default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLeaderBoardBinding>inflateInternal(inflater,
                R.layout.activity_leader_board, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, through the component overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the root is neither attached nor given parent layout
        // parameters.
        return ViewDataBinding.<ActivityLeaderBoardBinding>inflateInternal(inflater,
                R.layout.activity_leader_board, null, false, component);
    }

    public static ActivityLeaderBoardBinding bind(@NonNull View view) {
        // Binds an existing view tree from this layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLeaderBoardBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class, and the result is cast to this type.
        return (ActivityLeaderBoardBinding) bind(component, view, R.layout.activity_leader_board);
    }
}
