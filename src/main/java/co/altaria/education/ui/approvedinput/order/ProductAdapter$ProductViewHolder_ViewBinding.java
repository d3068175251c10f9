/*
 * Binds the three text fields of a product row holder to the quantity, product and amount views in
 * its layout, and clears them on unbind. The constructor must run before the holder's fields are
 * used. Unbind nulls the stored target before the fields, so a repeated call throws
 * IllegalStateException.
 */
package co.altaria.education.ui.approvedinput.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class ProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ProductViewHolder target;

  public ProductAdapter$ProductViewHolder_ViewBinding(ProductAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or is not a TextView.
    target.quantityTextView = Utils.findRequiredViewAsType(source, R.id.text_view_quantity, "field 'quantityTextView'", TextView.class);
    target.productTextView = Utils.findRequiredViewAsType(source, R.id.text_view_product, "field 'productTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.text_view_amount, "field 'amountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductAdapter.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quantityTextView = null;
    target.productTextView = null;
    target.amountTextView = null;
  }
}
