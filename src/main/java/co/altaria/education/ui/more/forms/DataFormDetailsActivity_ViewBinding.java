/*
 * Binds the view fields of DataFormDetailsActivity to views in its layout and releases them again.
 * The one-argument constructor searches from the window's decor view. The two-argument constructor
 * looks up each id under the given root and throws if a view is missing or has another type, using
 * the quoted field name in the error. unbind clears every field and may be called only once.
 */
package co.altaria.education.ui.more.forms;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class DataFormDetailsActivity_ViewBinding implements Unbinder {
  private DataFormDetailsActivity target;

  public DataFormDetailsActivity_ViewBinding(DataFormDetailsActivity target) {
    // The decor view is the window root, so it contains the content view. The activity must have
    // called setContentView before binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public DataFormDetailsActivity_ViewBinding(DataFormDetailsActivity target, View source) {
    this.target = target;

    // Each lookup checks the view's type, so changing a field's declared type needs a matching
    // view in the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dataFormTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_workshop_title, "field 'dataFormTitleTextView'", TextView.class);
    target.numQuestionsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_facilitator_name, "field 'numQuestionsTextView'", TextView.class);
    target.dataFormsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_post_eval_workshops, "field 'dataFormsRecyclerView'", RecyclerView.class);
    target.dataFormAddedOnTextView = Utils.findRequiredViewAsType(source, R.id.text_view_added_on, "field 'dataFormAddedOnTextView'", TextView.class);
    target.dataFormCompleteChipTextView = Utils.findRequiredViewAsType(source, R.id.text_view_workshop_status_chip, "field 'dataFormCompleteChipTextView'", TextView.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.bg_empty_image, "field 'emptyImageView'", ImageView.class);
    target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.text_empty_view, "field 'emptyViewText'", TextView.class);
    target.emptyDataFormsLayout = Utils.findRequiredViewAsType(source, R.id.bookmarks_empty_layout, "field 'emptyDataFormsLayout'", RelativeLayout.class);
    target.contentDataFormsLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentDataFormsLayout'", LinearLayout.class);
    target.btnStartSurvey = Utils.findRequiredViewAsType(source, R.id.btn_start_survey, "field 'btnStartSurvey'", Button.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ExtendedFloatingActionButton.class);
  }

  @Override
  public void unbind() {
    DataFormDetailsActivity target = this.target;
    // The target is nulled on the next line, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views so they can be collected
    // even while the activity object is still referenced.
    target.toolbar = null;
    target.dataFormTitleTextView = null;
    target.numQuestionsTextView = null;
    target.dataFormsRecyclerView = null;
    target.dataFormAddedOnTextView = null;
    target.dataFormCompleteChipTextView = null;
    target.emptyImageView = null;
    target.emptyViewText = null;
    target.emptyDataFormsLayout = null;
    target.contentDataFormsLayout = null;
    target.btnStartSurvey = null;
    target.fab = null;
  }
}
