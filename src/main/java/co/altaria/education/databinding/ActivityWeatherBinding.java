/*
 * Holds typed references to the views of the activity_weather layout, including the binding of the
 * included toolbar layout. It also offers static factories that inflate that layout or attach to a
 * view that is already inflated. Every inflate and bind overload ends in the data binding library,
 * which builds the concrete binding registered for the layout and passes the views into the
 * constructor. Overloads without a component argument use the default binding component.
 */
package co.altaria.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.altaria.education.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the views of the activity_weather layout.
 */
public abstract class ActivityWeatherBinding extends ViewDataBinding {

    /**
     * Binding of the toolbar layout included in this screen; its own views and its showToolbar
     * variable are reached through it.
     */
    @NonNull
    public final LayoutToolbarBinding appBar;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView textWeatherForecastHeader;

    @NonNull
    public final LinearLayout weatherPredictionLayout;

    @NonNull
    public final TabLayout weatherTabView;

    protected ActivityWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LayoutToolbarBinding appBar, ImageView backBtn, ViewPager2 pager,
            TextView textWeatherForecastHeader, LinearLayout weatherPredictionLayout,
            TabLayout weatherTabView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.appBar);
        this.backBtn = backBtn;
        this.pager = pager;
        this.textWeatherForecastHeader = textWeatherForecastHeader;
        this.weatherPredictionLayout = weatherPredictionLayout;
        this.weatherTabView = weatherTabView;
    }

    @NonNull
    public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_weather through the library, which returns the binding registered for
        // that layout; root supplies layout parameters and attachToRoot decides whether the new
        // view is added to it.
        return ViewDataBinding.<ActivityWeatherBinding>inflateInternal(inflater,
                R.layout.activity_weather, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with false means the view is inflated detached, without layout parameters
        // from any container.
        return ViewDataBinding.<ActivityWeatherBinding>inflateInternal(inflater,
                R.layout.activity_weather, null, false, component);
    }

    public static ActivityWeatherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWeatherBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view as the root of activity_weather; the cast holds because
        // the library builds that layout's binding as a subclass of this type.
        return (ActivityWeatherBinding) bind(component, view, R.layout.activity_weather);
    }
}
