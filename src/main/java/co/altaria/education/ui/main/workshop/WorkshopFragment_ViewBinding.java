/*
 * Connects a WorkshopFragment to the views of its inflated layout. The constructor looks up ten
 * views by resource id in the given root and stores each one in the matching fragment field, and
 * unbind clears those fields again. The binding holds the fragment until unbind, which may succeed
 * only once per instance.
 */
package co.altaria.education.ui.main.workshop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class WorkshopFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private WorkshopFragment target;

  /**
   * Each lookup searches source for the id and casts the view to the given class. A missing or
   * mismatched view makes the call fail with a message naming the quoted field, so the layout must
   * contain all ten ids.
   */
  public WorkshopFragment_ViewBinding(WorkshopFragment target, View source) {
    this.target = target;

    target.workshopLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_workshop, "field 'workshopLayout'", LinearLayout.class);
    target.emptyWorkshopLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_empty_workshop, "field 'emptyWorkshopLayout'", RelativeLayout.class);
    target.emptyWorkshopTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_empty_workshop_title, "field 'emptyWorkshopTitleTextView'", TextView.class);
    target.emptyWorkshopTextView = Utils.findRequiredViewAsType(source, R.id.text_view_empty_workshop_text, "field 'emptyWorkshopTextView'", TextView.class);
    target.searchWorkshopEditTextView = Utils.findRequiredViewAsType(source, R.id.edit_text_search_workshops, "field 'searchWorkshopEditTextView'", AppCompatEditText.class);
    target.workshopRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_workshops, "field 'workshopRecyclerView'", RecyclerView.class);
    target.contentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.content_loading_progress_bar, "field 'contentLoadingProgressBar'", ContentLoadingProgressBar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ExtendedFloatingActionButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_workshop_filter, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // Copying into a local and nulling the field before clearing the views means a second unbind
    // throws instead of touching the fragment again.
    WorkshopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding on to the old view hierarchy after
    // unbinding.
    target.workshopLayout = null;
    target.emptyWorkshopLayout = null;
    target.emptyWorkshopTitleTextView = null;
    target.emptyWorkshopTextView = null;
    target.searchWorkshopEditTextView = null;
    target.workshopRecyclerView = null;
    target.contentLoadingProgressBar = null;
    target.fab = null;
    target.progressBar = null;
    target.tabLayout = null;
  }
}
