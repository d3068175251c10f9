/*
 * Screen where a signed-in user picks an organisation. On creation it injects dependencies, binds
 * views, attaches itself to the presenter and asks it to load organisations. The presenter then
 * calls back into this view to toggle progress, fill the spinner or report errors. Pressing
 * proceed hands the chosen organisation to the presenter, and success restarts the app at the
 * splash screen in a fresh task.
 */
package co.altaria.education.ui.selectorganisation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.local.model.User;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.splash.SplashActivity;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SelectOrganisationActivity extends BaseActivity implements SelectOrganisationContract.View, View.OnClickListener {

    @BindView(R.id.coordinator_layout_select_organization)
    CoordinatorLayout selectOrganizationCoordinatorLayout;

    @BindView(R.id.scroll_view_select_organization)
    ScrollView selectOrganizationScrollView;

    @BindView(R.id.spinner_organizations)
    AppCompatSpinner organizationsSpinner;

    @BindView(R.id.select_organization_subtitle)
    TextView selectOrganizationSubtitle;

    @BindView(R.id.relative_layout_progress)
    RelativeLayout progressLayout;

    @BindView(R.id.text_view_progress_text)
    TextView progressText;

    @Inject
    Gson gson;

    @BindView(R.id.button_proceed)
    Button proceedBtn;

    @Inject
    SelectOrganisationPresenter presenter;

    private BottomSheetDialog errorBottomSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before the presenter field is used below.
        AndroidInjection.inject(this);
        Timber.e("navigateToSelectOrganizationScreen2");
        enableFullScreen();
        DataBindingUtil.setContentView(this, R.layout.activity_select_organization);
        // Binding must follow setContentView so that the ids resolve against the inflated layout;
        // the listener and text calls after it depend on the bound fields.
        ButterKnife.bind(this);
        proceedBtn.setOnClickListener(this);
        progressText.setText(getString(R.string.mde_please_wait));
        // The view is attached before the fetch starts, because the presenter calls getView
        // immediately.
        presenter.attachView(this);
        presenter.getOrganisations();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (errorBottomSheetDialog != null && errorBottomSheetDialog.isShowing()) {
            errorBottomSheetDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // Disabling both the button and the spinner stops a second selection request while one is
        // in flight.
        proceedBtn.setText(R.string.mde_processing);
        proceedBtn.setEnabled(false);
        organizationsSpinner.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        proceedBtn.setText(R.string.mde_proceed);
        proceedBtn.setEnabled(true);
        organizationsSpinner.setEnabled(true);
    }

    @Override
    public void showGetOrganisationProgress() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGetOrganisationProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void navigateToSplash() {
        Intent intent = new Intent(this, SplashActivity.class).putExtra("from_login", true);
        // Clearing the task removes this screen from the back stack, so the user cannot return to
        // it from the splash screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showGetOrganisationsError(String message) {
    }

    @Override
    public void showOrganisations(User user, List<Organisation> organisations) {
        selectOrganizationScrollView.setVisibility(View.VISIBLE);
        List<Organisation> adapterItems = new ArrayList<>();
        // The placeholder with id 0 takes index 0, so a selected position of 0 means nothing has
        // been chosen; onClick relies on this.
        adapterItems.add(0, new Organisation(0, getString(R.string.mde_select_from_list)));
        adapterItems.addAll(organisations);
        selectOrganizationSubtitle.setText(String.format(getString(R.string.mde_select_organisation_subtitle), user.getFirstName()));
        selectOrganizationSubtitle.setVisibility(View.VISIBLE);
        // The adapter is given the list that includes the placeholder, so spinner positions are
        // shifted by one relative to the presenter's list.
        organizationsSpinner.setAdapter(new OrganisationSpinnerAdapter(this, R.layout.item_spinner, R.id.text_view_spinner_label, adapterItems));
        selectOrganizationCoordinatorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoOrganisationSelectedError() {
        // This changes only the currently selected label, which is the placeholder row when the
        // error is raised.
        TextView spinnerText = (TextView) organizationsSpinner.getSelectedView();
        spinnerText.setError("");
        spinnerText.setTextColor(ContextCompat.getColor(this, R.color.error_text));
        spinnerText.setText(getString(R.string.mde_select_from_list));
    }

    @Override
    public void showOrganisationSelectionError(String message) {
        // The field is replaced on each call, and the lambda reads the field when it runs, so the
        // OK action dismisses whichever dialog was created most recently.
        errorBottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(
                this,
                "Error selecting Organisation. Please try again",
                getString(android.R.string.ok),
                false,
                () -> errorBottomSheetDialog.dismiss()
        );
        errorBottomSheetDialog.show();
    }

    @Override
    public void showNoNetworkAvailableError() {
        errorBottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(
                this,
                getString(R.string.mde_no_internet_connection),
                getString(android.R.string.ok),
                false,
                () -> {
                    // Without a network connection this screen cannot proceed, so OK also closes
                    // the activity.
                    errorBottomSheetDialog.dismiss();
                    finish();
                }
        );
        errorBottomSheetDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_proceed:
                // Position 0 is sent as null, which makes the presenter show the no-selection
                // error instead of making a request.
                presenter.selectOrganisation(organizationsSpinner.getSelectedItemPosition() == 0 ? null : ((Organisation) organizationsSpinner.getSelectedItem()));
                break;
        }
    }
}
