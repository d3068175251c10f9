/*
 * Declares the typed view fields and the two bindable variables of the content_leader_board
 * layout, and leaves the setters to a subclass that also performs the binding. The subclass
 * constructor hands each view to the protected constructor here, which stores it in a public final
 * field. Callers get an instance through inflate or bind. The overloads without a component
 * parameter fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 * Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id and
 * cast the result.
 */
package co.altaria.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.altaria.education.R;
import co.altaria.education.data.local.model.LeaderboardDisplayModel;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.hbb20.GThumb;

/**
 * Binding for the views of the content_leader_board layout.
 */
public abstract class ContentLeaderBoardBinding extends ViewDataBinding {

    // variables
    @Nullable
    @Bindable protected LeaderboardDisplayModel mCurrentUserScore;
    /**
     * Returned by getLastSyncTime; the subclass setter writes it.
     */
    @Nullable
    @Bindable protected String mLastSyncTime;

    /**
     * localFieldCount tells the base class how many observable local fields it tracks. The view
     * arguments come in the order the subclass reads them from its binding array.
     */
    protected ContentLeaderBoardBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount, @NonNull GThumb imgProfilePicture, @NonNull RelativeLayout layoutCurrentUserScore,
            @NonNull RelativeLayout layoutProfilePicture, @NonNull SwipeRefreshLayout layoutSwipeRefresh,
            @NonNull TextView mainResponse, @NonNull RecyclerView rvLeaderBoard, @NonNull TextView subResponse,
            @NonNull RelativeTimeTextView tvLastTimeUpdated, @NonNull TextView tvRank, @NonNull TextView tvSmallRank) {
        // The base class must be set up before the view fields are assigned, because Java requires
        // the super call first.
        super(bindingComponent, root, localFieldCount);
        this.imgProfilePicture = imgProfilePicture;
        this.layoutCurrentUserScore = layoutCurrentUserScore;
        this.layoutProfilePicture = layoutProfilePicture;
        this.layoutSwipeRefresh = layoutSwipeRefresh;
        this.mainResponse = mainResponse;
        this.rvLeaderBoard = rvLeaderBoard;
        this.subResponse = subResponse;
        this.tvLastTimeUpdated = tvLastTimeUpdated;
        this.tvRank = tvRank;
        this.tvSmallRank = tvSmallRank;
    }
    // bindables
    public abstract void setCurrentUserScore(@Nullable LeaderboardDisplayModel currentUserScore);

     @Nullable public final GThumb imgProfilePicture;

     @NonNull public final  RelativeLayout layoutCurrentUserScore;

     @NonNull public final  RelativeLayout layoutProfilePicture;

     @NonNull public final  SwipeRefreshLayout layoutSwipeRefresh;

     @NonNull public final  TextView mainResponse;

     @NonNull public final  RecyclerView rvLeaderBoard;

     @NonNull public final  TextView subResponse;

     /**
      * A view from the ago library that shows relative time text; neither bindable variable is
      * written into it here.
      */
     @NonNull public final  RelativeTimeTextView tvLastTimeUpdated;

     @NonNull public final  TextView tvRank;

     @NonNull public final  TextView tvSmallRank;

    /**
     * Returns whatever the last setCurrentUserScore stored, or null if nothing was set.
     */
    @Nullable
    public LeaderboardDisplayModel getCurrentUserScore() {
        return mCurrentUserScore;
    }
    /**
     * Implemented by the subclass, which keeps the value in mLastSyncTime.
     */
    public abstract void setLastSyncTime(@Nullable String lastSyncTime);

    @Nullable
    public String getLastSyncTime() {
        return mLastSyncTime;
    }
    /**
     * Inflates the layout into the given parent, using the default binding component.
     */
    @NonNull
    public static ContentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fetches the default component and forwards it to the four-argument overload, so both
        // paths end in inflateInternal.
        final DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout into the given parent, using the given binding component.
     */
    @NonNull
    @Deprecated()
    public static ContentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater_, 
            @Nullable ViewGroup root, boolean attachToRoot, 
            @Nullable Object bindingComponent) 
    {
        // inflateInternal inflates R.layout.content_leader_board under root, attaching it only
        // when attachToRoot is true. It returns the binding for that layout, which is cast to this
        // type here.
        return (ContentLeaderBoardBinding) ViewDataBinding.inflateInternal(inflater_, 
                R.layout.content_leader_board, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout without a parent, using the default binding component.
     */
    @NonNull
    public static ContentLeaderBoardBinding inflate(@NonNull LayoutInflater layoutInflator) {
        // Forwards to the two-argument overload, which inflates with no parent and attachToRoot
        // false.
        return inflate(layoutInflator, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout without a parent, using the given binding component.
     */
    @NonNull
    @Deprecated()
    public static ContentLeaderBoardBinding inflate(
            @NonNull LayoutInflater inflater_, 
            @Nullable Object bindingComponent) 
    {
        // With a null parent, the layout params of the root view in the XML are not applied, so a
        // caller adding the view to a container must supply its own.
        return (ContentLeaderBoardBinding) ViewDataBinding.inflateInternal(inflater_, 
            R.layout.content_leader_board, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated view of this layout, using the default binding component.
     */
    @NonNull
    public static ContentLeaderBoardBinding bind( @NonNull View viewRoot) {
        // For a view that is already inflated; this forwards with the default component.
        return bind(viewRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view of this layout, using the given binding component.
     */
    @NonNull
    @Deprecated()
    public static ContentLeaderBoardBinding bind(
            @NonNull View viewRoot,
            @Nullable Object bindingComponent)
    {
    // The layout id lets ViewDataBinding.bind pick the binding for this layout, so viewRoot has to
    // be the root of an inflated content_leader_board.
    return (ContentLeaderBoardBinding) ViewDataBinding.bind(bindingComponent, viewRoot, co.altaria.education.R.layout.content_leader_board);
    }

}
