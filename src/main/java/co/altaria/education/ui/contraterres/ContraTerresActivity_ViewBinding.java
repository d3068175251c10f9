/*
 * Assigns the activity's toolbar and install button from its view tree to its fields, and clears
 * them on unbind. Unbind nulls the target reference first, so a second unbind throws instead of
 * clearing twice.
 */
package co.altaria.education.ui.contraterres;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class ContraTerresActivity_ViewBinding implements Unbinder {
  private ContraTerresActivity target;

  public ContraTerresActivity_ViewBinding(ContraTerresActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ContraTerresActivity_ViewBinding(ContraTerresActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.installAppText = Utils.findRequiredViewAsType(source, R.id.btn_install, "field 'installAppText'", Button.class);
  }

  @Override
  public void unbind() {
    ContraTerresActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.installAppText = null;
  }
}
