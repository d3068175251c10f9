/*
 * Binds a notification row's title, description and relative-time views into the view holder's
 * fields, and clears them on unbind.
 */
package co.altaria.education.ui.more.notifications;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.github.curioustechizen.ago.RelativeTimeTextView;

public class NotificationsAdapter$NotificationsViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.NotificationsViewHolder target;

  public NotificationsAdapter$NotificationsViewHolder_ViewBinding(
      NotificationsAdapter.NotificationsViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes these lookups throw, with the quoted field name in
    // the message.
    target.notificationGroup = Utils.findRequiredViewAsType(source, R.id.text_view_notification_group, "field 'notificationGroup'", TextView.class);
    target.notificationGist = Utils.findRequiredViewAsType(source, R.id.text_view_description, "field 'notificationGist'", TextView.class);
    target.notificationTimeAgo = Utils.findRequiredViewAsType(source, R.id.time_ago, "field 'notificationTimeAgo'", RelativeTimeTextView.class);
  }

  @Override
  public void unbind() {
    NotificationsAdapter.NotificationsViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its references to the row's views.
    target.notificationGroup = null;
    target.notificationGist = null;
    target.notificationTimeAgo = null;
  }
}
