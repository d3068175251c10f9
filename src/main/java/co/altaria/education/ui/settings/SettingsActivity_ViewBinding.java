/*
 * Connects SettingsActivity's view fields to views in its layout and disconnects them again. The
 * constructor looks up each id and assigns the matching field. unbind sets every one of those
 * fields back to null and allows only one call.
 */
package co.altaria.education.ui.settings;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has a different type. The quoted field name goes into
    // that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editProfileTextView = Utils.findRequiredViewAsType(source, R.id.text_view_edit_profile, "field 'editProfileTextView'", TextView.class);
    target.logoutTextView = Utils.findRequiredViewAsType(source, R.id.text_view_logout, "field 'logoutTextView'", TextView.class);
    target.reportProblemTextView = Utils.findRequiredViewAsType(source, R.id.text_view_report_problem, "field 'reportProblemTextView'", TextView.class);
    target.termsOfServiceTextView = Utils.findRequiredViewAsType(source, R.id.text_view_terms_of_service, "field 'termsOfServiceTextView'", TextView.class);
    target.privacyTextView = Utils.findRequiredViewAsType(source, R.id.text_view_privacy, "field 'privacyTextView'", TextView.class);
    target.languageAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.auto_complete_text_view_language, "field 'languageAutoCompleteTextView'", AutoCompleteTextView.class);
    target.versionNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_view_app_version_number, "field 'versionNumberTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editProfileTextView = null;
    target.logoutTextView = null;
    target.reportProblemTextView = null;
    target.termsOfServiceTextView = null;
    target.privacyTextView = null;
    target.languageAutoCompleteTextView = null;
    target.versionNumberTextView = null;
  }
}
