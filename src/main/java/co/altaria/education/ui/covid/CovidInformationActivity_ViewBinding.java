/*
 * Looks up the COVID information screen's ten views by id and stores them in the activity's
 * package-private fields, then releases them in unbind. The one-argument constructor searches the
 * activity window's decor view, so it must run after setContentView. unbind nulls each field and
 * can run only once.
 */
package co.altaria.education.ui.covid;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.smarteist.autoimageslider.SliderView;

public class CovidInformationActivity_ViewBinding implements Unbinder {
  private CovidInformationActivity target;

  @UiThread
  public CovidInformationActivity_ViewBinding(CovidInformationActivity target) {
    // Uses the window's decor view as the root, so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CovidInformationActivity_ViewBinding(CovidInformationActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has another class; the field name in quotes is used
    // in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.numNewCasesTextView = Utils.findRequiredViewAsType(source, R.id.num_new_cases_today, "field 'numNewCasesTextView'", TextView.class);
    target.numTotalCasesTextView = Utils.findRequiredViewAsType(source, R.id.num_total_cases, "field 'numTotalCasesTextView'", TextView.class);
    target.totalNumDeathsTextView = Utils.findRequiredViewAsType(source, R.id.total_num_deaths, "field 'totalNumDeathsTextView'", TextView.class);
    target.lastUpdatedTextView = Utils.findRequiredViewAsType(source, R.id.last_updated, "field 'lastUpdatedTextView'", TextView.class);
    target.covidUpdateLinkTextView1 = Utils.findRequiredViewAsType(source, R.id.covid_update_5, "field 'covidUpdateLinkTextView1'", TextView.class);
    target.covidUpdateLinkTextView3 = Utils.findRequiredViewAsType(source, R.id.covid_update_6, "field 'covidUpdateLinkTextView3'", TextView.class);
    target.covidUpdateLinkTextView2 = Utils.findRequiredViewAsType(source, R.id.covid_update_7, "field 'covidUpdateLinkTextView2'", TextView.class);
    target.imageSlider = Utils.findRequiredViewAsType(source, R.id.imageSlider, "field 'imageSlider'", SliderView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CovidInformationActivity target = this.target;
    // A repeated unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.numNewCasesTextView = null;
    target.numTotalCasesTextView = null;
    target.totalNumDeathsTextView = null;
    target.lastUpdatedTextView = null;
    target.covidUpdateLinkTextView1 = null;
    target.covidUpdateLinkTextView3 = null;
    target.covidUpdateLinkTextView2 = null;
    target.imageSlider = null;
    target.progressBar = null;
  }
}
