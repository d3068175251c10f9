/*
 * Attaches the all-crops holder's text view and later detaches it. The constructor looks up
 * text_view_all_infested_crops in source and fails if the view is missing or is not a TextView.
 * unbind clears that field and the stored target.
 */
package co.altaria.education.ui.main.infestation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class InfestedCropsAdapter$AllCropViewHolder_ViewBinding implements Unbinder {
  private InfestedCropsAdapter.AllCropViewHolder target;

  public InfestedCropsAdapter$AllCropViewHolder_ViewBinding(InfestedCropsAdapter.AllCropViewHolder target,
      View source) {
    this.target = target;

    target.allInfestedCropTextView = Utils.findRequiredViewAsType(source, R.id.text_view_all_infested_crops, "field 'allInfestedCropTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    InfestedCropsAdapter.AllCropViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allInfestedCropTextView = null;
  }
}
