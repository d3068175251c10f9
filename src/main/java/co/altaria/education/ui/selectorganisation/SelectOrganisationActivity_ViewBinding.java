/*
 * Finds each view the activity binds by its id and assigns it to the matching field. unbind nulls
 * every field again. Each binding object supports one bind and one unbind; a second unbind throws.
 */
package co.altaria.education.ui.selectorganisation;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class SelectOrganisationActivity_ViewBinding implements Unbinder {
  private SelectOrganisationActivity target;

  public SelectOrganisationActivity_ViewBinding(SelectOrganisationActivity target) {
    // The window's decor view is used as the search root, so lookups cover the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SelectOrganisationActivity_ViewBinding(SelectOrganisationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name identifies which binding failed.
    target.selectOrganizationScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_select_organization, "field 'selectOrganizationScrollView'", ScrollView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_progress, "field 'progressLayout'", RelativeLayout.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.text_view_progress_text, "field 'progressText'", TextView.class);
    target.selectOrganizationCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_select_organization, "field 'selectOrganizationCoordinatorLayout'", CoordinatorLayout.class);
    target.selectOrganizationSubtitle = Utils.findRequiredViewAsType(source, R.id.select_organization_subtitle, "field 'selectOrganizationSubtitle'", TextView.class);
    target.organizationsSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_organizations, "field 'organizationsSpinner'", AppCompatSpinner.class);
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.button_proceed, "field 'proceedBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SelectOrganisationActivity target = this.target;
    // The target is nulled before the fields are cleared, so this binding keeps no reference to
    // the activity, and any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectOrganizationScrollView = null;
    target.progressLayout = null;
    target.progressText = null;
    target.selectOrganizationCoordinatorLayout = null;
    target.selectOrganizationSubtitle = null;
    target.organizationsSpinner = null;
    target.proceedBtn = null;
  }
}
