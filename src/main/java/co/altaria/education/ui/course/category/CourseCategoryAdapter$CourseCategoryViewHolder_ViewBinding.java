/*
 * Binds a category row's layout, two text views and icon from the row view into
 * CourseCategoryViewHolder, and clears them on unbind. The holder's constructor calls
 * ButterKnife.bind with the row view, and that call performs these lookups.
 */
package co.altaria.education.ui.course.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class CourseCategoryAdapter$CourseCategoryViewHolder_ViewBinding implements Unbinder {
  private CourseCategoryAdapter.CourseCategoryViewHolder target;

  public CourseCategoryAdapter$CourseCategoryViewHolder_ViewBinding(CourseCategoryAdapter.CourseCategoryViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if item_course_category lacks the id or holds a view of another type, for
    // example if cl_course_category stops being a RelativeLayout.
    target.courseCategoryLayout = Utils.findRequiredViewAsType(source, R.id.cl_course_category, "field 'courseCategoryLayout'", RelativeLayout.class);
    target.courseCategoryNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_category_name, "field 'courseCategoryNameTextView'", TextView.class);
    target.courseCountTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_count, "field 'courseCountTextView'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.image_view_course_category, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseCategoryAdapter.CourseCategoryViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseCategoryLayout = null;
    target.courseCategoryNameTextView = null;
    target.courseCountTextView = null;
    target.icon = null;
  }
}
