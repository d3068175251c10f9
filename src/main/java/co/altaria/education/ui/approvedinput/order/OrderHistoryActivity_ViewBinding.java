/*
 * Connects OrderHistoryActivity's toolbar and fragment container fields to views in its layout,
 * and clears them on unbind. ButterKnife.bind(this) in the activity uses the one-argument
 * constructor, which searches the window's decor view.
 */
package co.altaria.education.ui.approvedinput.order;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
  private OrderHistoryActivity target;

  @UiThread
  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target) {
    // Searching the decor view finds the ids only after setContentView, which is why onCreate
    // binds after setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view has another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fragmentContainerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainerLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryActivity target = this.target;
    // A second unbind fails here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fragmentContainerLayout = null;
  }
}
