/*
 * Connects the category view holder's two fields to views in its item layout, and clears them
 * again. The constructor looks up each id in the source view and fails if the view is missing or
 * has another type. unbind nulls the fields and may run only once.
 */
package co.altaria.education.ui.course.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class HomeCourseCategoriesAdapter$CourseHomeCoursesViewHolder_ViewBinding
    implements Unbinder {
  private HomeCourseCategoriesAdapter.CourseHomeCoursesViewHolder target;

  public HomeCourseCategoriesAdapter$CourseHomeCoursesViewHolder_ViewBinding(
      HomeCourseCategoriesAdapter.CourseHomeCoursesViewHolder target, View source) {
    this.target = target;

    // The field name passed as text is what appears in the error if the id is missing or the view
    // type does not match.
    target.courseCategoriesLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_home_categories, "field 'courseCategoriesLayout'", RelativeLayout.class);
    target.categoryNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_category_name, "field 'categoryNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeCourseCategoriesAdapter.CourseHomeCoursesViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseCategoriesLayout = null;
    target.categoryNameTextView = null;
  }
}
