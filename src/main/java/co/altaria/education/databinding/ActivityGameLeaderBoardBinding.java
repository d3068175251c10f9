/*
 * Exposes the eleven views with ids of the activity_game_leader_board layout as final fields,
 * assigned once in the protected constructor. The factories either inflate the layout or bind a
 * tree that is already inflated. Each of them passes the layout id to ViewDataBinding, which
 * returns the concrete subclass that fills the constructor's arguments. The root view has no field
 * here. No bindable variables are declared, so callers set the views' content themselves.
 */
package co.altaria.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.altaria.education.R;

/**
 * Binding for the views with ids of the activity_game_leader_board layout.
 */
public abstract class ActivityGameLeaderBoardBinding extends ViewDataBinding {

    /**
     * Arguments follow the alphabetical order of the field names. The four TextView parameters sit
     * together, so a misordered slot would put text in the wrong view without any error.
     */
    protected ActivityGameLeaderBoardBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.Button btnLaunchGame,
            @NonNull de.hdodenhof.circleimageview.CircleImageView circleImageViewProfile,
            @NonNull android.widget.ImageButton imageButtonBack,
            @NonNull android.widget.ProgressBar p4ProgressGame,
            @NonNull android.widget.RelativeLayout relativeLayoutProgress,
            @NonNull com.google.android.material.tabs.TabLayout tabLayoutLeaderBoard,
            @NonNull android.widget.TextView textViewName,
            @NonNull android.widget.TextView textViewProgressText,
            @NonNull android.widget.TextView textViewRanking,
            @NonNull android.widget.TextView textViewScores,
            @NonNull androidx.viewpager2.widget.ViewPager2 viewPagerLeaderBoard) {
        // The base class uses localFieldCount to size its table of observed fields; the subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.btnLaunchGame = btnLaunchGame;
        this.circleImageViewProfile = circleImageViewProfile;
        this.imageButtonBack = imageButtonBack;
        this.p4ProgressGame = p4ProgressGame;
        this.relativeLayoutProgress = relativeLayoutProgress;
        this.tabLayoutLeaderBoard = tabLayoutLeaderBoard;
        this.textViewName = textViewName;
        this.textViewProgressText = textViewProgressText;
        this.textViewRanking = textViewRanking;
        this.textViewScores = textViewScores;
        this.viewPagerLeaderBoard = viewPagerLeaderBoard;
    }

    @NonNull
    public final android.widget.Button btnLaunchGame;

    /**
     * A CircleImageView from the de.hdodenhof library, not a platform ImageView.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView circleImageViewProfile;

    @NonNull
    public final android.widget.ImageButton imageButtonBack;

    /**
     * Holds the view with id progress_game, which the subclass takes from slot 10.
     */
    @NonNull
    public final android.widget.ProgressBar p4ProgressGame;

    @NonNull
    public final android.widget.RelativeLayout relativeLayoutProgress;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayoutLeaderBoard;

    @NonNull
    public final android.widget.TextView textViewName;

    @NonNull
    public final android.widget.TextView textViewProgressText;

    @NonNull
    public final android.widget.TextView textViewRanking;

    @NonNull
    public final android.widget.TextView textViewScores;

    /**
     * A ViewPager2, whose pages come from an adapter that callers set.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPagerLeaderBoard;

    /**
     * Uses the default component from DataBindingUtil.
     */
    @NonNull
    public static ActivityGameLeaderBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, the caller must add getRoot() to a parent itself.
     */
    @NonNull
    @Deprecated
    public static ActivityGameLeaderBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGameLeaderBoardBinding>inflateInternal(inflater, R.layout.activity_game_leader_board, root, attachToRoot, component);
    }

    /**
     * Binds an existing view tree from this layout using the default component.
     */
    public static ActivityGameLeaderBoardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id selects the binding class, and the result is cast to this type.
     */
    @Deprecated
    public static ActivityGameLeaderBoardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGameLeaderBoardBinding) bind(component, view, R.layout.activity_game_leader_board);
    }
}
