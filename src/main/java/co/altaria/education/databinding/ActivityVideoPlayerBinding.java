/*
 * Gives typed access to the video player screen: an ExoPlayer PlayerView, a progress bar, a close
 * button inside its own relative layout, and a download button. The root view is not exposed as a
 * field. inflate creates activity_video_player, and bind wraps a tree already built from it. Both
 * go through ViewDataBinding, which returns the subclass for this layout, and that subclass fills
 * the final fields once through the protected constructor.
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
 * Binding for the views with ids of the activity_video_player layout.
 */
public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {

    /**
     * Only subclasses call this, with the five views already located. localFieldCount passes
     * straight to ViewDataBinding.
     */
    protected ActivityVideoPlayerBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.ImageButton btnDownload,
            @NonNull android.widget.ImageButton imageBtnClose,
            @NonNull com.google.android.exoplayer2.ui.PlayerView playerView,
            @NonNull android.widget.ProgressBar progressBarVideoView,
            @NonNull android.widget.RelativeLayout relativeLayoutImageBtnClose) {
        super(bindingComponent, root, localFieldCount);
        this.btnDownload = btnDownload;
        this.imageBtnClose = imageBtnClose;
        this.playerView = playerView;
        this.progressBarVideoView = progressBarVideoView;
        this.relativeLayoutImageBtnClose = relativeLayoutImageBtnClose;
    }

    @NonNull
    public final android.widget.ImageButton btnDownload;

    @NonNull
    public final android.widget.ImageButton imageBtnClose;

    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView playerView;

    @NonNull
    public final android.widget.ProgressBar progressBarVideoView;

    @NonNull
    public final android.widget.RelativeLayout relativeLayoutImageBtnClose;

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Unlike the other bindings, there is no overload that takes only the inflater, so callers
        // pass null and false themselves to get an unattached tree. The explicit type argument
        // makes the generic result this binding type.
        return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, root, attachToRoot, component);
    }

    public static ActivityVideoPlayerBinding bind(@NonNull View view) {
        // The view must come from activity_video_player, because the overload below casts the
        // result.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // This resolves to the static bind in ViewDataBinding, which uses the layout id to pick
        // the binding class.
        return (ActivityVideoPlayerBinding) bind(component, view, R.layout.activity_video_player);
    }
}
