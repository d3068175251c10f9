/*
 * Finds a PostEvaluationActivity's toolbar, workshop title and facilitator name text views, and
 * survey list by id, and stores them in its fields; unbind nulls them again. The one-argument form
 * searches the window's decor view, so the layout must already be set. A missing view, or one of
 * the wrong type, makes the lookup throw.
 */
package co.altaria.education.ui.main.workshop.postevaluation;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class PostEvaluationActivity_ViewBinding implements Unbinder {
  private PostEvaluationActivity target;

  public PostEvaluationActivity_ViewBinding(PostEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostEvaluationActivity_ViewBinding(PostEvaluationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.workshopTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_workshop_title, "field 'workshopTitleTextView'", TextView.class);
    target.facilitatorNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_facilitator_name, "field 'facilitatorNameTextView'", TextView.class);
    target.postEvaluationWorkshopsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_post_eval_workshops, "field 'postEvaluationWorkshopsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostEvaluationActivity target = this.target;
    // Clearing target on the first unbind makes a second call throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.workshopTitleTextView = null;
    target.facilitatorNameTextView = null;
    target.postEvaluationWorkshopsRecyclerView = null;
  }
}
