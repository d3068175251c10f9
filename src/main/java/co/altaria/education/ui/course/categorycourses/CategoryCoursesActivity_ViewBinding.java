/*
 * Connects the @BindView fields of CategoryCoursesActivity to the views of its layout and clears
 * them again. Each lookup finds a view by id and casts it to the field's type. The quoted field
 * name is used in the error raised when the view is missing or has the wrong type. unbind nulls
 * every field and rejects a second call.
 */
package co.altaria.education.ui.course.categorycourses;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class CategoryCoursesActivity_ViewBinding implements Unbinder {
  private CategoryCoursesActivity target;

  @UiThread
  public CategoryCoursesActivity_ViewBinding(CategoryCoursesActivity target) {
    // Uses the window's decor view as the search root, so this must run after setContentView has
    // put the layout in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryCoursesActivity_ViewBinding(CategoryCoursesActivity target, View source) {
    this.target = target;

    // Each required lookup throws rather than leaving a field null, so a layout without one of
    // these ids fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.categoryNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_list_title, "field 'categoryNameTextView'", TextView.class);
    target.categoryCoursesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_category_courses, "field 'categoryCoursesRecyclerView'", RecyclerView.class);
    target.categoryCoursesRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_category_list, "field 'categoryCoursesRelativeLayout'", RelativeLayout.class);
    target.emptyCoursesLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_empty_courses, "field 'emptyCoursesLinearLayout'", LinearLayout.class);
    target.goToCategoriesButton = Utils.findRequiredViewAsType(source, R.id.button_go_to_categories_list, "field 'goToCategoriesButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryCoursesActivity target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.categoryNameTextView = null;
    target.categoryCoursesRecyclerView = null;
    target.categoryCoursesRelativeLayout = null;
    target.emptyCoursesLinearLayout = null;
    target.goToCategoriesButton = null;
  }
}
