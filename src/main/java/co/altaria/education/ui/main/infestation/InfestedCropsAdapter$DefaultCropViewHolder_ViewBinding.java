/*
 * Attaches the single-crop holder's text view and later detaches it. The constructor looks up
 * text_view_infested_crop in source and fails if the view is absent or is not a TextView. unbind
 * clears both the field and the stored target.
 */
package co.altaria.education.ui.main.infestation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class InfestedCropsAdapter$DefaultCropViewHolder_ViewBinding implements Unbinder {
  private InfestedCropsAdapter.DefaultCropViewHolder target;

  public InfestedCropsAdapter$DefaultCropViewHolder_ViewBinding(
      InfestedCropsAdapter.DefaultCropViewHolder target, View source) {
    this.target = target;

    target.infestedCropTextView = Utils.findRequiredViewAsType(source, R.id.text_view_infested_crop, "field 'infestedCropTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    InfestedCropsAdapter.DefaultCropViewHolder target = this.target;
    // unbind works only once: a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infestedCropTextView = null;
  }
}
