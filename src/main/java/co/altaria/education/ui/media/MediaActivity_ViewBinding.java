/*
 * Binds MediaActivity's four view fields to views found by id and clears them again in unbind.
 * Utils.findRequiredViewAsType fails when a view is missing or has a different type, so the layout
 * must contain all four ids. Once unbind has run, this binding cannot be used again.
 */
package co.altaria.education.ui.media;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class MediaActivity_ViewBinding implements Unbinder {
  private MediaActivity target;

  public MediaActivity_ViewBinding(MediaActivity target) {
    // The window's decor view is the root that all four ids are looked up under.
    this(target, target.getWindow().getDecorView());
  }

  public MediaActivity_ViewBinding(MediaActivity target, View source) {
    this.target = target;

    target.mediaRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_media, "field 'mediaRecyclerView'", RecyclerView.class);
    target.emptyResultsLayout = Utils.findRequiredViewAsType(source, R.id.layout_results_empty, "field 'emptyResultsLayout'", RelativeLayout.class);
    target.noResultsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_no_results, "field 'noResultsTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MediaActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the bindings as cleared before the view fields are released.
    this.target = null;

    target.mediaRecyclerView = null;
    target.emptyResultsLayout = null;
    target.noResultsTextView = null;
    target.toolbar = null;
  }
}
