/*
 * Exposes the views with ids of the activity_climate_map layout as final fields, and offers
 * factories that either inflate the layout or bind a view tree that is already inflated. The
 * factories give the layout id to ViewDataBinding, which returns an instance of the concrete
 * subclass. That subclass finds the views and passes them to the protected constructor in a fixed
 * argument order. The fields are set once there and never reassigned, so callers read them
 * directly after inflate or bind returns. No bindable variables are declared, so nothing is pushed
 * into the views from here.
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
 * Binding for the views with ids of the activity_climate_map layout.
 */
public abstract class ActivityClimateMapBinding extends ViewDataBinding {

    /**
     * Parameters follow the alphabetical order of the field names, not their order in the layout.
     * The subclass must pass each view in exactly this order, because neighbouring parameters of
     * the same type, such as textViewZoneDescription and textViewZoneName, would be swapped
     * without any error.
     */
    protected ActivityClimateMapBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.TextView btnSeeMore,
            @NonNull android.widget.FrameLayout cardViewContainer,
            @NonNull com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton confirmCustomLocation,
            @NonNull android.widget.TextView guidePlaceholder,
            @NonNull android.widget.LinearLayout llMyZone,
            @NonNull android.widget.LinearLayout llSettings,
            @NonNull androidx.fragment.app.FragmentContainerView map,
            @NonNull android.widget.LinearLayout mapLegend,
            @NonNull android.widget.ImageView marker,
            @NonNull android.view.View menuAnchor,
            @NonNull android.widget.RadioGroup radioGroup,
            @NonNull android.widget.RadioButton rbCurrentLocation,
            @NonNull android.widget.RadioButton rbCustomLocation,
            @NonNull com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton seeZoneProfile,
            @NonNull com.google.android.material.tabs.TabLayout tabLayout,
            @NonNull android.widget.TextView textViewZoneDescription,
            @NonNull android.widget.TextView textViewZoneName) {
        // The base class sizes its table of observed fields from localFieldCount; the subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.btnSeeMore = btnSeeMore;
        this.cardViewContainer = cardViewContainer;
        this.confirmCustomLocation = confirmCustomLocation;
        this.guidePlaceholder = guidePlaceholder;
        this.llMyZone = llMyZone;
        this.llSettings = llSettings;
        this.map = map;
        this.mapLegend = mapLegend;
        this.marker = marker;
        this.menuAnchor = menuAnchor;
        this.radioGroup = radioGroup;
        this.rbCurrentLocation = rbCurrentLocation;
        this.rbCustomLocation = rbCustomLocation;
        this.seeZoneProfile = seeZoneProfile;
        this.tabLayout = tabLayout;
        this.textViewZoneDescription = textViewZoneDescription;
        this.textViewZoneName = textViewZoneName;
    }

    @NonNull
    public final android.widget.TextView btnSeeMore;

    @NonNull
    public final android.widget.FrameLayout cardViewContainer;

    @NonNull
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton confirmCustomLocation;

    @NonNull
    public final android.widget.TextView guidePlaceholder;

    @NonNull
    public final android.widget.LinearLayout llMyZone;

    @NonNull
    public final android.widget.LinearLayout llSettings;

    /**
     * This is the container view only; the fragment inside it has to be fetched through a fragment
     * manager.
     */
    @NonNull
    public final androidx.fragment.app.FragmentContainerView map;

    @NonNull
    public final android.widget.LinearLayout mapLegend;

    @NonNull
    public final android.widget.ImageView marker;

    /**
     * Typed as a plain View, so callers get only View methods unless they cast.
     */
    @NonNull
    public final android.view.View menuAnchor;

    @NonNull
    public final android.widget.RadioGroup radioGroup;

    @NonNull
    public final android.widget.RadioButton rbCurrentLocation;

    @NonNull
    public final android.widget.RadioButton rbCustomLocation;

    @NonNull
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton seeZoneProfile;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final android.widget.TextView textViewZoneDescription;

    @NonNull
    public final android.widget.TextView textViewZoneName;

    /**
     * Uses the component held by DataBindingUtil, which stays null unless the app sets a default.
     */
    @NonNull
    public static ActivityClimateMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters, and the caller must add
     * getRoot() to a parent itself.
     */
    @NonNull
    @Deprecated
    public static ActivityClimateMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityClimateMapBinding>inflateInternal(inflater, R.layout.activity_climate_map, root, attachToRoot, component);
    }

    /**
     * Binds a view tree that was already inflated from this layout, using the default component.
     */
    public static ActivityClimateMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding picks the binding class from the layout id, and the result is then cast to
     * this type.
     */
    @Deprecated
    public static ActivityClimateMapBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityClimateMapBinding) bind(component, view, R.layout.activity_climate_map);
    }
}
