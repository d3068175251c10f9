/*
 * Shows current COVID-19 case figures along with an image slider and links that open in Custom
 * Tabs. onCreate injects dependencies, binds the views, fills the slider, attaches itself to the
 * presenter and starts the first load. The presenter calls back showProgress, setDataRefreshing,
 * hideProgress and then either onCovidInformationSuccess or onError. The last-updated text serves
 * as both a status line and a retry button: tapping it reloads the data.
 */
package co.altaria.education.ui.covid;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.CovidData;
import co.altaria.education.model.ImageSliderItem;
import co.altaria.education.ui.base.BaseActivity;

import com.smarteist.autoimageslider.SliderView;

import dagger.android.AndroidInjection;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class CovidInformationActivity extends BaseActivity implements View.OnClickListener, CovidInformationContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.num_new_cases_today)
    TextView numNewCasesTextView;
    @BindView(R.id.num_total_cases)
    TextView numTotalCasesTextView;
    @BindView(R.id.total_num_deaths)
    TextView totalNumDeathsTextView;
    @BindView(R.id.last_updated)
    TextView lastUpdatedTextView;
    @BindView(R.id.covid_update_5)
    TextView covidUpdateLinkTextView1;
    @BindView(R.id.covid_update_6)
    TextView covidUpdateLinkTextView3;
    @BindView(R.id.covid_update_7)
    TextView covidUpdateLinkTextView2;
    @BindView(R.id.imageSlider)
    SliderView imageSlider;
    @BindView(R.id.loading_progress)
    ProgressBar progressBar;

    @Inject
    CovidInformationPresenter presenter;
    @Inject
    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView below, because presenter is null until then.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_covid_information);
        // Must follow setContentView, since the views are looked up in the inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(R.string.covid_19_update);
        }

        // The last-updated text also serves as the refresh trigger, including after an error
        // message is shown there.
        lastUpdatedTextView.setOnClickListener(this);
        covidUpdateLinkTextView1.setOnClickListener(this);
        covidUpdateLinkTextView3.setOnClickListener(this);
        covidUpdateLinkTextView2.setOnClickListener(this);
        imageSlider.setOnClickListener(this);

        ImageSliderAdapter adapter = new ImageSliderAdapter(this);
        imageSlider.setSliderAdapter(adapter);
        // Fills the slider with the fixed set built by getImageItems; ImageSliderAdapter maps each
        // item to a bundled drawable.
        adapter.renewItems(getImageItems());

        // The view is attached before loading because loadCovidInformation calls getView
        // immediately.
        presenter.attachView(this);
        presenter.loadCovidInformation();
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, because every clickable view shares this one listener.
        if(v == lastUpdatedTextView) {
            presenter.loadCovidInformation();
        } else if(v == covidUpdateLinkTextView3) {
            launchChromeTabs("http://info-covid19.gouv.ci/welcome/prevention");
        } else if(v == covidUpdateLinkTextView2) {
            launchChromeTabs(getString(R.string.covid_update_7_link));
        } else if(v == covidUpdateLinkTextView1) {
            launchChromeTabs("https://www.gouv.ci/_grandossier.php?recordID=222");
        } else if(v == imageSlider) {
            // Passes the slider's current page index.
            showImagePopUp(imageSlider.getCurrentPagePosition());
        }
    }

    void showImagePopUp(int currentPagePosition) {

    }

    /**
     * Opens the link in a Custom Tab with the primary colour on its toolbar, the share action
     * enabled and the page title shown.
     */
    private void launchChromeTabs(String link) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabColorSchemeParams params = new CustomTabColorSchemeParams.Builder().setToolbarColor(getResources().getColor(R.color.colorPrimary)).build();
        builder.setDefaultColorSchemeParams(params);
        builder.setShareState(CustomTabsIntent.SHARE_STATE_ON);
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(this, Uri.parse(link));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Returning false lets other handlers process menu items other than home.
        return false;
    }

    /**
     * Builds nine items; the loop counter runs from 1 to 9, and the loop stops when it reaches 10.
     */
    private List<ImageSliderItem> getImageItems() {
        List<ImageSliderItem> imageSliderItems = new ArrayList<>();
        int i = 1;
        while (i < 10) {
            imageSliderItems.add(new ImageSliderItem(1, "", "", i));
            i++;
        }
        return imageSliderItems;
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDataRefreshing() {
        lastUpdatedTextView.setText(R.string.refreshing_data);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetworkAvailableError() {
    }

    @Override
    public void onCovidInformationSuccess(CovidData covidData) {
        // getUpdated is read as milliseconds since the epoch, which is what Date(long) expects; it
        // is formatted in the default time zone and locale.
        Date timeUpdated = new Date(covidData.getUpdated());
        String lastUpdated = new SimpleDateFormat("dd MMM, yyyy  HH:mm").format(timeUpdated);
        lastUpdatedTextView.setText(getString(R.string.last_updated_on, lastUpdated));
        // Uses grouping separators for the current locale; for example, 12345 becomes "12,345" in
        // an English locale.
        numNewCasesTextView.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(covidData.getTodayCases()));
        numTotalCasesTextView.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(covidData.getCases()));
        totalNumDeathsTextView.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(covidData.getDeaths()));
    }

    @Override
    public void onError(Throwable e) {
        // The presenter already hides the progress bar before calling this method; hiding it again
        // here covers callers that do not.
        e.printStackTrace();
        hideProgress();
        lastUpdatedTextView.setText(R.string.mde_something_went_wrong_retry);
    }
}
