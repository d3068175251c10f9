/*
 * Binds CameraviewActivity's six view fields to their layout ids, and unbind clears them again.
 * Each lookup requires its view to exist and to have the stated type. Unbind may run only once for
 * each binding.
 */
package co.altaria.education.ui.main.workshop.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.xlythe.view.camera.CameraView;

public class CameraviewActivity_ViewBinding implements Unbinder {
  private CameraviewActivity target;

  public CameraviewActivity_ViewBinding(CameraviewActivity target) {
    // Uses the window's decor view as the search root, so the ids are resolved across the whole
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CameraviewActivity_ViewBinding(CameraviewActivity target, View source) {
    this.target = target;

    // The field-name string is used only in the error raised when the id is missing or the view
    // has the wrong type.
    target.viewfinder = Utils.findRequiredViewAsType(source, R.id.viewfinder, "field 'viewfinder'", CameraView.class);
    target.picturePreview = Utils.findRequiredViewAsType(source, R.id.picture_preview, "field 'picturePreview'", ImageView.class);
    target.pictureCancel = Utils.findRequiredViewAsType(source, R.id.picture_cancel, "field 'pictureCancel'", ImageView.class);
    target.pictureTakePicture = Utils.findRequiredViewAsType(source, R.id.picture_take_picture, "field 'pictureTakePicture'", ImageView.class);
    target.pictureConfirm = Utils.findRequiredViewAsType(source, R.id.picture_confirm_picture, "field 'pictureConfirm'", ImageView.class);
    target.takePictureProgress = Utils.findRequiredViewAsType(source, R.id.take_picture_progress, "field 'takePictureProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CameraviewActivity target = this.target;
    // A second unbind throws, because the first one clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewfinder = null;
    target.picturePreview = null;
    target.pictureCancel = null;
    target.pictureTakePicture = null;
    target.pictureConfirm = null;
    target.takePictureProgress = null;
  }
}
