/*
 * Binds the activity's grid and proceed button from its layout and clears them in unbind. Each
 * lookup throws if the view is missing or not the expected type, and a second unbind throws
 * because the stored activity is already null.
 */
package co.altaria.education.ui.main.workshop.manage.posteval;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class ImagesActivity_ViewBinding implements Unbinder {
  private ImagesActivity target;

  public ImagesActivity_ViewBinding(ImagesActivity target) {
    // The window's decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  public ImagesActivity_ViewBinding(ImagesActivity target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'gridView'", GridView.class);
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.nav_proceed_btn, "field 'proceedBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ImagesActivity target = this.target;
    // The check before clearing makes a repeated unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.proceedBtn = null;
  }
}
