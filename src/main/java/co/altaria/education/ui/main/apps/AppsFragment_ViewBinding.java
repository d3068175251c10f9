/*
 * Binds AppsFragment's RecyclerView from the inflated view and clears it on unbind. The
 * constructor fails if the view id is absent. Because the first unbind clears the target, a second
 * unbind throws.
 */
package co.altaria.education.ui.main.apps;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class AppsFragment_ViewBinding implements Unbinder {
  private AppsFragment target;

  public AppsFragment_ViewBinding(AppsFragment target, View source) {
    this.target = target;

    target.appsRecyclerView = Utils.findRequiredViewAsType(source, R.id.apps_recyclerview, "field 'appsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appsRecyclerView = null;
  }
}
