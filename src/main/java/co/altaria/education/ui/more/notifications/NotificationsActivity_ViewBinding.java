/*
 * Looks up each of the activity's seven bound views by id and stores it in the matching field,
 * then clears those fields again on unbind.
 */
package co.altaria.education.ui.more.notifications;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;
import co.altaria.education.ui.custom.CustomSwipeRefreshLayout;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    // Uses the window's decor view as the root to search, so the activity's layout must already be
    // set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyDataFormsLayout = Utils.findRequiredViewAsType(source, R.id.bookmarks_empty_layout, "field 'emptyDataFormsLayout'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.dataFormsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_bookmarks, "field 'dataFormsRecyclerView'", RecyclerView.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.bg_empty_image, "field 'emptyImageView'", ImageView.class);
    target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.text_empty_view, "field 'emptyViewText'", TextView.class);
    target.btnStartSurvey = Utils.findRequiredViewAsType(source, R.id.btn_start_survey, "field 'btnStartSurvey'", Button.class);
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target and every view field drops this object's and the activity's references to the
    // views.
    this.target = null;

    target.toolbar = null;
    target.emptyDataFormsLayout = null;
    target.swipeRefreshLayout = null;
    target.dataFormsRecyclerView = null;
    target.emptyImageView = null;
    target.emptyViewText = null;
    target.btnStartSurvey = null;
  }
}
