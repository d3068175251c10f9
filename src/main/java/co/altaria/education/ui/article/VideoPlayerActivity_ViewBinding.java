/*
 * Looks up the five views the video activity uses, the progress bar, close and download buttons,
 * player view and close-button layout, under the window's decor view and assigns them to its
 * fields, then nulls them again on unbind.
 */
package co.altaria.education.ui.article;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.google.android.exoplayer2.ui.PlayerView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // The one-argument form searches the whole window, so the activity's content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing view or a view of another type fails at bind time with a
   * message naming the field.
   */
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_video_view, "field 'progressBar'", ProgressBar.class);
    target.closeImageButton = Utils.findRequiredViewAsType(source, R.id.image_btn_close, "field 'closeImageButton'", ImageButton.class);
    target.downloadImageButton = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'downloadImageButton'", ImageButton.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.closeImageButtonLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_image_btn_close, "field 'closeImageButtonLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // Calling unbind a second time throws, as target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.closeImageButton = null;
    target.downloadImageButton = null;
    target.playerView = null;
    target.closeImageButtonLayout = null;
  }
}
