/*
 * Gives typed access to the splash screen views: an outer container, an error layout, a progress
 * bar, two download text views and a wave loading view. The root is not among the fields. inflate
 * builds activity_splash, and bind wraps a tree already built from it. Both go through
 * ViewDataBinding, which returns the subclass for this layout, and that subclass hands the located
 * views to the protected constructor. The fields are final and set once, so callers only change
 * the views' state, for example their visibility or text.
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
 * Binding for the views of the activity_splash layout.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {

    /**
     * Only subclasses call this, passing the six views already cast to their types.
     * localFieldCount counts the observable fields the subclass watches and is handed to
     * ViewDataBinding unchanged.
     */
    protected ActivitySplashBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.RelativeLayout container,
            @NonNull android.widget.RelativeLayout errorLayout,
            @NonNull android.widget.ProgressBar progressBarSplash,
            @NonNull android.widget.TextView textDownloadExtra,
            @NonNull android.widget.TextView textDownloadInfo,
            @NonNull me.itangqi.waveloadingview.WaveLoadingView waveLoadingView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.errorLayout = errorLayout;
        this.progressBarSplash = progressBarSplash;
        this.textDownloadExtra = textDownloadExtra;
        this.textDownloadInfo = textDownloadInfo;
        this.waveLoadingView = waveLoadingView;
    }

    @NonNull
    public final android.widget.RelativeLayout container;

    @NonNull
    public final android.widget.RelativeLayout errorLayout;

    @NonNull
    public final android.widget.ProgressBar progressBarSplash;

    @NonNull
    public final android.widget.TextView textDownloadExtra;

    @NonNull
    public final android.widget.TextView textDownloadInfo;

    /**
     * A wave loading view from a third-party library.
     */
    @NonNull
    public final me.itangqi.waveloadingview.WaveLoadingView waveLoadingView;

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root provides layout params for the inflated top view. attachToRoot decides
        // whether the tree is also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the tree unattached, so the caller must attach
        // getRoot() itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        // Expects a view inflated from activity_splash, because the overload below casts the
        // result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing the layout id lets ViewDataBinding match the existing tree to this binding
        // class.
        return (ActivitySplashBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_splash);
    }
}
