/*
 * Binds the eight view fields of a MediaViewHolder to the views in an inflated item layout, and
 * later clears them. The constructor keeps the holder as its target and fills each field by
 * resource id through Utils.findRequiredViewAsType, which also checks the view's type. unbind
 * nulls every field and the target, so each binding can be cleared only once.
 */
package co.altaria.education.ui.media;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class MediaAdapter$MediaViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills; unbind sets it to null to mark the binding as
   * cleared.
   */
  private MediaAdapter.MediaViewHolder target;

  public MediaAdapter$MediaViewHolder_ViewBinding(MediaAdapter.MediaViewHolder target,
      View source) {
    this.target = target;

    target.mediaLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_media, "field 'mediaLayout'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_thumbnail, "field 'imageView'", ImageView.class);
    target.mediaTypeImageView = Utils.findRequiredViewAsType(source, R.id.image_view_media_type, "field 'mediaTypeImageView'", ImageView.class);
    target.cloudImageView = Utils.findRequiredViewAsType(source, R.id.image_view_cloud, "field 'cloudImageView'", ImageView.class);
    target.cancelDownloadImageBtn = Utils.findRequiredViewAsType(source, R.id.image_button_cancel_download, "field 'cancelDownloadImageBtn'", ImageButton.class);
    target.downloadProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_download, "field 'downloadProgressBar'", ProgressBar.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'titleTextView'", TextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.text_view_duration, "field 'durationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local before the field is nulled, so its view fields can still be
    // cleared below.
    MediaAdapter.MediaViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaLayout = null;
    target.imageView = null;
    target.mediaTypeImageView = null;
    target.cloudImageView = null;
    target.cancelDownloadImageBtn = null;
    target.downloadProgressBar = null;
    target.titleTextView = null;
    target.durationTextView = null;
  }
}
