/*
 * Lets the user pick an adaptation level from 1 to 4 with a radio group and stores the choice in
 * PrefManager. The level is then either returned to the calling activity or saved to the user's
 * profile through ClimateMapPresenter. onCreate checks the radio button for the level passed in
 * and asks the presenter for the profile, which arrives through showUserProfile and is later
 * needed by updateAdaptationLevel. Saving, the back key and the confirmation dialog all branch on
 * whether the activity was started for a result and whether the level differs from the one it
 * opened with. A successful profile save ends the activity half a second later.
 */
package co.altaria.education.ui.impactzones;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.User;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dagger.android.AndroidInjection;

import es.dmoral.toasty.Toasty;

import java.io.File;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class AdaptationLevelActivity extends BaseActivity implements ClimateMapContract.View {

    private ProgressDialog progressDialog;
    private BottomSheetDialog bottomSheetDialog;

    private RadioGroup radioGroup;

    private LinearLayout back;

    /**
     * Level the screen opened with. It is compared against the selection to detect a change, and
     * written back to prefs when changes are discarded.
     */
    private int initialAdaptationLevel;

    /**
     * Last checked radio id, or -1 before any check. The listener is set before the initial check
     * below, so an incoming level of 1 to 4 already sets this field.
     */
    private int checkButton = -1;

    @Inject
    PrefManager prefManager;

    @Inject
    ClimateMapPresenter presenter;

    @Inject
    MediaUtil mediaUtil;

    private Button saveButton;

    private TextView showMore;

    private AlertDialog confirmDialog;

    private User user;

    private boolean showOptions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        DataBindingUtil.setContentView(this, R.layout.activity_adaptation_level);

        presenter.attachView(this);

        saveButton = findViewById(R.id.nav_proceed_btn);
        back = findViewById(R.id.back);

        radioGroup = findViewById(R.id.radio_group);

        showMore = findViewById(R.id.toggle_view);

        // A missing extra is treated as level 1.
        int currentAdaptationLevel = getIntent().getIntExtra("current_adaptation_level", 1);
        showOptions = getIntent().getBooleanExtra("show_options", true);

        initialAdaptationLevel =currentAdaptationLevel;

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            this.checkButton = checkedId;
        });

        // Levels 1 to 4 map to minimum, bronze, silver and gold. Any other value leaves no button
        // checked and checkButton at -1.
        if (currentAdaptationLevel == 1) {
            radioGroup.check(R.id.minimum);
        } else if (currentAdaptationLevel == 2) {
            radioGroup.check(R.id.bronze);
        } else if (currentAdaptationLevel == 3) {
            radioGroup.check(R.id.silver);
        } else if (currentAdaptationLevel == 4) {
            radioGroup.check(R.id.gold);
        }

        if  (showOptions) {
            radioGroup.setVisibility(View.VISIBLE);
            showMore.setVisibility(View.GONE);

        } else {
            radioGroup.setVisibility(View.GONE);
            showMore.setVisibility(View.VISIBLE);

        }

        showMore.setOnClickListener(v -> {
            toggleOptionsView();
        });

        // The profile arrives later through showUserProfile. Until then user is null, and
        // updateAdaptationLevel only shows an error.
        presenter.loadUserProfile();

        // showProgress and hideProgress check for null, so calls made before this point do
        // nothing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Writes the selection to prefs before branching. When started for a result it just returns
     * the level. Otherwise it saves the profile only when the level changed: opened at 2 with gold
     * checked gives 4, which differs, so updateAdaptationLevel runs. An unchanged level exits with
     * the stored level.
     */
    public void saveAdaptationLevel(View view) {
        if (checkButton == -1) {
            Toast.makeText(this, getString(R.string.please_select_a_level), Toast.LENGTH_LONG).show();
        } else {
            int selectedAdaptationLevel = getSelectedAdaptationLevelByRadioId();
            prefManager.setAdaptationLevel(selectedAdaptationLevel);

            if (isCalledForResult()) {
                exitWithResult();
            } else if (isAdaptationLevelChanged()) {
                updateAdaptationLevel();
            } else {
                exitWithResult();
            }

        }
    }

    /**
     * Returns -1 when no button is checked.
     */
    private int getSelectedAdaptationLevelByRadioId(){
        int selectedAdaptationLevel = -1;

        int checkedId = radioGroup.getCheckedRadioButtonId();

        if (checkedId == R.id.minimum) {
            selectedAdaptationLevel = 1;
        } else if (checkedId ==  R.id.bronze) {
            selectedAdaptationLevel = 2;
        } else if (checkedId ==  R.id.silver) {
            selectedAdaptationLevel = 3;
        } else if (checkedId ==  R.id.gold) {
            selectedAdaptationLevel = 4;
        }

        return selectedAdaptationLevel;
    }

    /**
     * Exits without a level when nothing was ever checked. Otherwise it asks before discarding a
     * changed level.
     */
    public void goBack(View view) {
        if (checkButton == -1) {
            exitWithoutResult();
        } else {
            confirmAdaptationLevelChanges();
        }
    }

    /**
     * Collapsing also hides the save button, so saving needs the list expanded.
     */
    public void toggleOptionsView() {
        if (radioGroup.getVisibility()==View.VISIBLE)  {
            radioGroup.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            showMore.setText(R.string.show_more);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            showMore.setText(R.string.show_less);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the back control, including the
        // unsaved-change prompt.
        goBack(null);
    }

    @Override
    public void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.saving_data));
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showNoNetworkAvailableError() {
        // An open sheet is dismissed first, so repeated errors leave only one sheet on screen.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }

        bottomSheetDialog = UserInterfaceUtil.createNoInternetDialog(this,
                () -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    @Override
    public void showUserProfile(User user) {
        this.user = user;
        Timber.e("user => %s", user == null? "null": user.toString());
    }


    @Override
    public void showImpactZoneUpdateError(String err) {
        // The message argument is ignored; the toast text is fixed.
        Toasty.error(this, getString(R.string.unable_to_update_adaptation_level)).show();
    }

    @Override
    public void showImpactZoneUpdateSuccess() {
        Toasty.success(this, getString(R.string.adaptation_level_updated_successfully)).show();

        // The Handler uses the calling thread's looper, and the result is sent 500 ms after the
        // success toast.
        new Handler().postDelayed(() -> {
            exitWithResult();
        }, 500);


    }

    private void confirmAdaptationLevelChanges() {
        if (isAdaptationLevelChanged()) {
            showAdaptationChangedDialog();
        } else {
            exitWithoutResult();
        }
    }

    private  boolean isAdaptationLevelChanged(){
        if (checkButton == -1) {
            return false;
        }

        int selectedAdaptationLevel = getSelectedAdaptationLevelByRadioId();

        // Example: opened at 3 with silver checked gives 3, so the level counts as unchanged.
        boolean changed = (initialAdaptationLevel != selectedAdaptationLevel);
        return changed;
    }

    private boolean isCalledForResult(){
        // getCallingActivity is non-null only when this activity was started for a result.
        ComponentName caller = getCallingActivity();
        if (caller != null) {
            Timber.e("caller => %s", caller.toString());
        } else {
            return false;
        }

        return true;
    }

    /**
     * Both exits use result code 100. The returned level is whatever prefs hold: the stored
     * selection after a save, or the initial level after a discard.
     */
    private void exitWithResult() {
        int newAdaptationLevel = prefManager.getAdaptationLevel();
        Intent result = new Intent();
        result.putExtra("adaptation_level", newAdaptationLevel);
        setResult(100, result);
        finish();
    }

    /**
     * Uses the same result code as exitWithResult but sends no data, so the caller gets no level.
     */
    private void exitWithoutResult() {
        setResult(100, null);
        finish();
    }

    private void showAdaptationChangedDialog() {
        confirmDialog = UserInterfaceUtil
                .createActionConfirmationAlertDialog(this, new SpannableString(getString(R.string.adaptation_level_has_changed)),
                        getString(R.string.mde_save), getString(R.string.discard),
                        new UserInterfaceUtil.ActionConfirmationCallback() {
                            @Override
                            public void onPositiveButtonClicked() {
                                // There is no change check here because the dialog only opens when
                                // the level changed. Outside a result request it goes straight to
                                // the profile save.
                                confirmDialog.dismiss();
                                int newAdaptationLevel = getSelectedAdaptationLevelByRadioId();
                                prefManager.setAdaptationLevel(newAdaptationLevel);

                                if (isCalledForResult()) {
                                    exitWithResult();
                                }  else {
                                    updateAdaptationLevel();
                                }

                            }

                            @Override
                            public void onNegativeButtonClicked() {
                                confirmDialog.dismiss();
                                // Restores the opening level in prefs, so the caller still
                                // receives a level, namely the original one.
                                prefManager.setAdaptationLevel(initialAdaptationLevel);
                                exitWithResult();
                            }
                        });

        confirmDialog.show();
    }

    private void updateAdaptationLevel() {
        // Without a loaded profile there is nothing to send, so the error toast shows and the
        // screen stays open.
        if (user == null) {
            showImpactZoneUpdateError(null);
            return;
        }
        String imagePath = user.getImageUrl();
        File image = null;

        // The image is sent only when the path is non-blank and the file exists; otherwise null is
        // passed.
        if (!StringUtils.isBlank(imagePath)) {
            image = mediaUtil.getFileOnlyIfExists(imagePath);
        }

        // A missing phone number is filled from prefs with any '+' removed. This also changes the
        // held user object.
        if(user.getPhoneNumber()==null|| user.getPhoneNumber().isEmpty()){
            user.setPhoneNumber(prefManager.getUserPhoneNumber().replace("+",""));
        }

        // Level, impact zone and country code come from prefs, so the level just stored is the one
        // that gets saved.
        presenter.saveProfile(image, user.getFullName(),
                user.getEmail(), user.getPhoneNumber(),
                prefManager.getAdaptationLevel(),
                prefManager.getClimateImpactZone(), user.isPhoneNumberVerified(),
                prefManager.getCountryISOCode());

    }

}
