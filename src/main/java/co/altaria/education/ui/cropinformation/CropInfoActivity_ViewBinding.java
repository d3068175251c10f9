/*
 * Binds CropInfoActivity's view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view, so it finds views only after
 * setContentView has run. Each lookup fails with an exception naming the field if the id is
 * missing or the view has another type. unbind nulls the same six view fields and may be called
 * only once.
 */
package co.altaria.education.ui.cropinformation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.google.android.material.chip.ChipGroup;

public class CropInfoActivity_ViewBinding implements Unbinder {
  private CropInfoActivity target;

  public CropInfoActivity_ViewBinding(CropInfoActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public CropInfoActivity_ViewBinding(CropInfoActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cropInfoLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_crop_info, "field 'cropInfoLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.cropInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_crop_info, "field 'cropInfoRecyclerView'", RecyclerView.class);
    target.selectedCropInfoChipGroup = Utils.findRequiredViewAsType(source, R.id.chip_selected_crop_info, "field 'selectedCropInfoChipGroup'", ChipGroup.class);
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.btn_proceed, "field 'proceedBtn'", Button.class);
  }

  @Override
  public void unbind() {
    CropInfoActivity target = this.target;
    // After the first unbind, target is already null, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the injected presenter and MediaUtil are left as they are.
    target.toolbar = null;
    target.cropInfoLayout = null;
    target.swipeRefreshLayout = null;
    target.cropInfoRecyclerView = null;
    target.selectedCropInfoChipGroup = null;
    target.proceedBtn = null;
  }
}
