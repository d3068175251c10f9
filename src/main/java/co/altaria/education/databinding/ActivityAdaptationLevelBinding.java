/*
 * Gives typed access to the views of the activity_adaptation_level layout, with one final field
 * per view that has an id and a separate binding for the included toolbar. The static inflate and
 * bind methods build an instance from a LayoutInflater or from an existing view through
 * ViewDataBinding. The variants without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated ones. The constructor only stores the views it receives;
 * ActivityAdaptationLevelBindingImpl finds them in the view hierarchy.
 */
package co.altaria.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.altaria.education.R;

public abstract class ActivityAdaptationLevelBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar layout; the fields are in alphabetical order by name, not in
   * layout order.
   */
  @NonNull
  public final LayoutToolbarBinding appBar;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final RadioButton bronze;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView climateTitle;

  @NonNull
  public final RadioButton gold;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RadioButton minimum;

  @NonNull
  public final LinearLayout navCancelBtn;

  @NonNull
  public final Button navProceedBtn;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton silver;

  @NonNull
  public final TextView textViewZoneDescription;

  @NonNull
  public final TextView toggleView;

  /**
   * Arguments arrive in the same alphabetical order as the fields, and the Impl fills each from
   * its slot in the bindings array. _localFieldCount is the number of observed fields, which the
   * Impl sets to 1 for appBar.
   */
  protected ActivityAdaptationLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding appBar, LinearLayout back, RelativeLayout bottomBar, RadioButton bronze,
      CardView cardView, TextView climateTitle, RadioButton gold, RelativeLayout headerLayout,
      ImageView imgClose, RadioButton minimum, LinearLayout navCancelBtn, Button navProceedBtn,
      RadioGroup radioGroup, RadioButton silver, TextView textViewZoneDescription,
      TextView toggleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Links the toolbar binding to this one as its container, so its rebind requests are routed
    // through this binding.
    setContainedBinding(this.appBar);
    this.back = back;
    this.bottomBar = bottomBar;
    this.bronze = bronze;
    this.cardView = cardView;
    this.climateTitle = climateTitle;
    this.gold = gold;
    this.headerLayout = headerLayout;
    this.imgClose = imgClose;
    this.minimum = minimum;
    this.navCancelBtn = navCancelBtn;
    this.navProceedBtn = navProceedBtn;
    this.radioGroup = radioGroup;
    this.silver = silver;
    this.textViewZoneDescription = textViewZoneDescription;
    this.toggleView = toggleView;
  }

  @NonNull
  public static ActivityAdaptationLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set in DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdaptationLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_adaptation_level; with attachToRoot false, the root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityAdaptationLevelBinding>inflateInternal(inflater, R.layout.activity_adaptation_level, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdaptationLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdaptationLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false create the view detached and without parent layout parameters.
    return ViewDataBinding.<ActivityAdaptationLevelBinding>inflateInternal(inflater, R.layout.activity_adaptation_level, null, false, component);
  }

  public static ActivityAdaptationLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdaptationLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_adaptation_level, since bind
    // looks up the binding by that layout id.
    return (ActivityAdaptationLevelBinding)bind(component, view, R.layout.activity_adaptation_level);
  }
}
