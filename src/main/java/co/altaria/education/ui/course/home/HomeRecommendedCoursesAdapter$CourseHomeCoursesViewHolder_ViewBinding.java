/*
 * Connects the recommended-course view holder's four fields, the row layout, image, title and
 * lesson-count text, to views in the shared item layout, and clears them on unbind. The
 * constructor fails if an id is missing or its view has another type. unbind may run only once.
 */
package co.altaria.education.ui.course.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class HomeRecommendedCoursesAdapter$CourseHomeCoursesViewHolder_ViewBinding
    implements Unbinder {
  private HomeRecommendedCoursesAdapter.CourseHomeCoursesViewHolder target;

  public HomeRecommendedCoursesAdapter$CourseHomeCoursesViewHolder_ViewBinding(
      HomeRecommendedCoursesAdapter.CourseHomeCoursesViewHolder target, View source) {
    this.target = target;

    // Uses the same ids as the recent-course binding, because both adapters inflate
    // item_recent_recommended_courses.
    target.courseRecentCoursesLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_home_course, "field 'courseRecentCoursesLayout'", RelativeLayout.class);
    target.courseImageView = Utils.findRequiredViewAsType(source, R.id.image_view_course, "field 'courseImageView'", ImageView.class);
    target.courseNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_name, "field 'courseNameTextView'", TextView.class);
    target.courseLengthTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_length, "field 'courseLengthTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendedCoursesAdapter.CourseHomeCoursesViewHolder target = this.target;
    // A second call finds target already null and throws, so the holder's fields are nulled
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseRecentCoursesLayout = null;
    target.courseImageView = null;
    target.courseNameTextView = null;
    target.courseLengthTextView = null;
  }
}
