/*
 * Uses ButterKnife to look up the activity's toolbar and install button by id and assign them to
 * its fields, then sets both fields back to null on unbind.
 */
package co.altaria.education.ui.canovalator;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class CanOvalatorActivity_ViewBinding implements Unbinder {
  private CanOvalatorActivity target;

  public CanOvalatorActivity_ViewBinding(CanOvalatorActivity target) {
    // The search starts at the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CanOvalatorActivity_ViewBinding(CanOvalatorActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.installAppText = Utils.findRequiredViewAsType(source, R.id.btn_install, "field 'installAppText'", Button.class);
  }

  @Override
  public void unbind() {
    CanOvalatorActivity target = this.target;
    // Clearing the target first makes a second unbind call throw rather than quietly run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.installAppText = null;
  }
}
