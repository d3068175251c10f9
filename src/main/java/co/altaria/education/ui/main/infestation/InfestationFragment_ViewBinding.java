/*
 * Connects InfestationFragment's two annotated view fields to views in an inflated layout and
 * clears them again. The constructor looks up each id in the source view and fails if a view is
 * missing or of the wrong type. unbind nulls the fields and may run only once.
 */
package co.altaria.education.ui.main.infestation;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class InfestationFragment_ViewBinding implements Unbinder {
  private InfestationFragment target;

  public InfestationFragment_ViewBinding(InfestationFragment target, View source) {
    this.target = target;

    target.addInfestationFab = Utils.findRequiredViewAsType(source, R.id.fab_add_infestation, "field 'addInfestationFab'", FloatingActionButton.class);
    target.infestationSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_infestations, "field 'infestationSpinner'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    InfestationFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addInfestationFab = null;
    target.infestationSpinner = null;
  }
}
