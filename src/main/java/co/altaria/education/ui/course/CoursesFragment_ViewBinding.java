/*
 * Looks up the pager and tab layout in the fragment's inflated view and assigns them to its
 * fields. unbind nulls those fields and the target, so a second unbind throws.
 */
package co.altaria.education.ui.course;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.google.android.material.tabs.TabLayout;

public class CoursesFragment_ViewBinding implements Unbinder {
  private CoursesFragment target;

  public CoursesFragment_ViewBinding(CoursesFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the view or the view has a different type,
    // naming the field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_course, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_course, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CoursesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
