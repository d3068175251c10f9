/*
 * Binds the activity's tabs, view pager and toolbar fields to views found by id, and throws with
 * the field's name if a view is missing or has another type. The one-argument constructor searches
 * the window's decor view.
 */
package co.altaria.education.ui.main.workshop.farmer;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.google.android.material.tabs.TabLayout;

public class AttendanceActivity_ViewBinding implements Unbinder {
  private AttendanceActivity target;

  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceActivity_ViewBinding(AttendanceActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AttendanceActivity target = this.target;
    // Unbinding works once: it clears the target and nulls the three fields, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.toolbar = null;
  }
}
