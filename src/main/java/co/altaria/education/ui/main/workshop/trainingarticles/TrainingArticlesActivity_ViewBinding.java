/*
 * Binds the training articles activity's view fields to views found by id, and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view. Each required
 * lookup fails immediately if the id is absent or the view has a different type. unbind may only
 * be called once.
 */
package co.altaria.education.ui.main.workshop.trainingarticles;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.google.android.material.tabs.TabLayout;

public class TrainingArticlesActivity_ViewBinding implements Unbinder {
  private TrainingArticlesActivity target;

  public TrainingArticlesActivity_ViewBinding(TrainingArticlesActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public TrainingArticlesActivity_ViewBinding(TrainingArticlesActivity target, View source) {
    this.target = target;

    // The string names the field in the error message if the view is missing or of the wrong
    // class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.articlesCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_categorized_articles, "field 'articlesCoordinatorLayout'", CoordinatorLayout.class);
    target.emptyResultsLayout = Utils.findRequiredViewAsType(source, R.id.layout_results_empty, "field 'emptyResultsLayout'", RelativeLayout.class);
    target.noResultsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_no_results, "field 'noResultsTextView'", TextView.class);
    target.articlesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_categorized_articles, "field 'articlesRecyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_resource_filter, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    TrainingArticlesActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the references lets the views be released together with the activity.
    target.toolbar = null;
    target.articlesCoordinatorLayout = null;
    target.emptyResultsLayout = null;
    target.noResultsTextView = null;
    target.articlesRecyclerView = null;
    target.tabLayout = null;
  }
}
