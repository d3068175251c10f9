/*
 * Binds and clears the five view fields of a CategoryCoursesViewHolder. It follows the same
 * lookup-and-cast pattern as the activity binding, but searches only the row view passed in. The
 * holder constructor triggers it through ButterKnife.bind, so every inflated row gets its own
 * instance.
 */
package co.altaria.education.ui.course.categorycourses;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class CategoryCoursesAdapter$CategoryCoursesViewHolder_ViewBinding implements Unbinder {
  private CategoryCoursesAdapter.CategoryCoursesViewHolder target;

  @UiThread
  public CategoryCoursesAdapter$CategoryCoursesViewHolder_ViewBinding(
      CategoryCoursesAdapter.CategoryCoursesViewHolder target, View source) {
    this.target = target;

    // Lookups are scoped to this row's view, so identical ids in other rows never collide.
    target.categoryCourseLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_category_course, "field 'categoryCourseLayout'", RelativeLayout.class);
    target.courseImageView = Utils.findRequiredViewAsType(source, R.id.image_view_course, "field 'courseImageView'", ImageView.class);
    target.courseNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_name, "field 'courseNameTextView'", TextView.class);
    target.courseLengthTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_length, "field 'courseLengthTextView'", TextView.class);
    target.courseDurationTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_duration, "field 'courseDurationTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryCoursesAdapter.CategoryCoursesViewHolder target = this.target;
    // Clearing the target first makes any repeated unbind fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryCourseLayout = null;
    target.courseImageView = null;
    target.courseNameTextView = null;
    target.courseLengthTextView = null;
    target.courseDurationTextView = null;
  }
}
