/*
 * Binds the two views of a lesson-detail view holder by resource id when it is constructed, and
 * sets them back to null on unbind.
 */
package co.altaria.education.ui.course.lessondetails;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class LessonDetailsAdapter$LessonDetailViewHolder_ViewBinding implements Unbinder {
  private LessonDetailsAdapter.LessonDetailViewHolder target;

  @UiThread
  public LessonDetailsAdapter$LessonDetailViewHolder_ViewBinding(
      LessonDetailsAdapter.LessonDetailViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // LinearLayout, so the item layout must contain both ids.
    target.lessonDetailPageLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_lesson_detail_page, "field 'lessonDetailPageLayout'", LinearLayout.class);
    target.detailPageView = Utils.findRequiredView(source, R.id.view_detail_page, "field 'detailPageView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonDetailsAdapter.LessonDetailViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call lands here and throws; each binding
    // can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lessonDetailPageLayout = null;
    target.detailPageView = null;
  }
}
