/*
 * Binds the views of a DataFormsActivity layout into that activity's fields and later releases
 * them. The two-argument constructor looks up each view by id under a source view and casts it to
 * the field's type. unbind() then nulls every field and the binder's own reference, so a binder
 * can be unbound only once.
 */
package co.altaria.education.ui.more.forms;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;
import co.altaria.education.ui.custom.CustomSwipeRefreshLayout;

public class DataFormsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() clears it. A null value marks the bindings as already
   * released.
   */
  private DataFormsActivity target;

  public DataFormsActivity_ViewBinding(DataFormsActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DataFormsActivity_ViewBinding(DataFormsActivity target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws IllegalStateException when an id is missing or
    // the view has a different type. Binding therefore fails on the first bad lookup instead of
    // leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyDataFormsLayout = Utils.findRequiredViewAsType(source, R.id.bookmarks_empty_layout, "field 'emptyDataFormsLayout'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.dataFormsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_bookmarks, "field 'dataFormsRecyclerView'", RecyclerView.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.bg_empty_image, "field 'emptyImageView'", ImageView.class);
    target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.text_empty_view, "field 'emptyViewText'", TextView.class);
    target.searchWorkshopEditTextView = Utils.findRequiredViewAsType(source, R.id.edit_text_search_workshops, "field 'searchWorkshopEditTextView'", AppCompatEditText.class);
    target.dataFormsCountTextView = Utils.findRequiredViewAsType(source, R.id.data_forms_count_text_view, "field 'dataFormsCountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DataFormsActivity target = this.target;
    // A second unbind() fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emptyDataFormsLayout = null;
    target.swipeRefreshLayout = null;
    target.dataFormsRecyclerView = null;
    target.emptyImageView = null;
    target.emptyViewText = null;
    target.searchWorkshopEditTextView = null;
    target.dataFormsCountTextView = null;
  }
}
