/*
 * Looks up the archive screen's eight views and assigns them to the activity's bound fields, then
 * clears them on unbind. The one-argument constructor uses the window's decor view as the search
 * root, so it must run after the activity's layout is set. The two-argument form accepts any root
 * view.
 */
package co.altaria.education.ui.main.workshop.archive;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class WorkshopArchiveActivity_ViewBinding implements Unbinder {
  private WorkshopArchiveActivity target;

  public WorkshopArchiveActivity_ViewBinding(WorkshopArchiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkshopArchiveActivity_ViewBinding(WorkshopArchiveActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws at once with the
    // field's name in the message, so no field is left null after construction.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.archiveLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_archive, "field 'archiveLayout'", LinearLayout.class);
    target.emotyArchiveLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_empty_archive, "field 'emotyArchiveLayout'", RelativeLayout.class);
    target.emotyArchiveTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_empty_archive_title, "field 'emotyArchiveTitleTextView'", TextView.class);
    target.emptyArchiveTextView = Utils.findRequiredViewAsType(source, R.id.text_view_empty_archive_text, "field 'emptyArchiveTextView'", TextView.class);
    target.searchArchiveEditTextView = Utils.findRequiredViewAsType(source, R.id.edit_text_search_archives, "field 'searchArchiveEditTextView'", AppCompatEditText.class);
    target.archiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_archives, "field 'archiveRecyclerView'", RecyclerView.class);
    target.contentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.content_loading_progress_bar, "field 'contentLoadingProgressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    WorkshopArchiveActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views, so those views can
    // be released with the window.
    target.toolbar = null;
    target.archiveLayout = null;
    target.emotyArchiveLayout = null;
    target.emotyArchiveTitleTextView = null;
    target.emptyArchiveTextView = null;
    target.searchArchiveEditTextView = null;
    target.archiveRecyclerView = null;
    target.contentLoadingProgressBar = null;
  }
}
