/*
 * Looks up each view the detail activity needs in a root view and stores it in the matching
 * activity field, then sets those fields back to null on unbind. Every lookup happens in the
 * constructor, so the fields are usable as soon as it returns. A binding can be unbound only once;
 * the activity's view fields stay null after that until a new binding is created.
 */
package co.altaria.education.ui.approvedinput.detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.github.demono.AutoScrollViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.willy.ratingbar.ScaleRatingBar;

public class ApprovedInputDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private ApprovedInputDetailActivity target;

  public ApprovedInputDetailActivity_ViewBinding(ApprovedInputDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or the view is not of the given class, and
   * the quoted field description goes into the error message.
   */
  public ApprovedInputDetailActivity_ViewBinding(ApprovedInputDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imagesTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_approved_images, "field 'imagesTabLayout'", TabLayout.class);
    target.starProductFab = Utils.findRequiredViewAsType(source, R.id.fab_star_product, "field 'starProductFab'", FloatingActionButton.class);
    target.imagesViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_approved_input_images, "field 'imagesViewPager'", AutoScrollViewPager.class);
    target.approvedInputNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_approved_input_name, "field 'approvedInputNameTextView'", TextView.class);
    target.approvedInputPriceTextView = Utils.findRequiredViewAsType(source, R.id.text_view_approved_input_price, "field 'approvedInputPriceTextView'", TextView.class);
    target.approvedInputDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.text_view_approved_input_description, "field 'approvedInputDescriptionTextView'", TextView.class);
    target.approvedInputRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar_approved_input, "field 'approvedInputRatingBar'", ScaleRatingBar.class);
    target.approvedInputRatingTextView = Utils.findRequiredViewAsType(source, R.id.text_view_rating, "field 'approvedInputRatingTextView'", TextView.class);
    target.approvedInputTotalRatingsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_number_of_ratings, "field 'approvedInputTotalRatingsTextView'", TextView.class);
    target.approvedInputAverageRatingsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_average_ratings, "field 'approvedInputAverageRatingsTextView'", TextView.class);
    target.ratingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_ratings, "field 'ratingsRecyclerView'", RecyclerView.class);
    target.addToCartBtn = Utils.findRequiredViewAsType(source, R.id.btn_add_to_cart, "field 'addToCartBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ApprovedInputDetailActivity target = this.target;
    // The target is read and cleared before any field is nulled, so a second call throws instead
    // of quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity no longer keeps the old view hierarchy
    // reachable through these fields.
    target.toolbar = null;
    target.imagesTabLayout = null;
    target.starProductFab = null;
    target.imagesViewPager = null;
    target.approvedInputNameTextView = null;
    target.approvedInputPriceTextView = null;
    target.approvedInputDescriptionTextView = null;
    target.approvedInputRatingBar = null;
    target.approvedInputRatingTextView = null;
    target.approvedInputTotalRatingsTextView = null;
    target.approvedInputAverageRatingsTextView = null;
    target.ratingsRecyclerView = null;
    target.addToCartBtn = null;
  }
}
