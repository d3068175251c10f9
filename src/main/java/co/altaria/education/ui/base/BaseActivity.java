/*
 * Shared base for the app's activities. It holds the injected PrefManager and the fragment manager
 * fetched in onCreate, which onBackPressed and attachFragment depend on, so subclasses must call
 * super.onCreate before using either. It shows error, no-internet, thank-you and download-complete
 * dialogs, keeping the latest of each kind in a field so onDestroy can dismiss any still on
 * screen. A media download receiver is registered in onStart and unregistered in onStop, so the
 * completion popup appears only while the activity is visible. Surveys are launched through the
 * survey library with one shared configuration, and a zero survey id shows an error sheet instead.
 */
package co.altaria.education.ui.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.util.UserInterfaceUtil;
import co.altaria.education.util.baseUrl;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalmevio.surveys.api.JalmevioSurveys;
import com.jalmevio.surveys.api.Theme;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    PrefManager prefManager;

    private FragmentManager fragmentManager;
    private BottomSheetDialog bottomSheetDialog;
    private Dialog thankYouDialog;


    static {
        // Runs once when the class loads, before any subclass instance inflates a layout, so
        // vector drawables referenced from resources work in the compat views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Initialize fragment manager to manage fragments
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Display test mode banner on screen if app is on test mode.
     */
    public void displayTestModeBanner() {
        View testModePanel = findViewById(R.id.layout_test_mode);
        // Layouts without the test mode panel are skipped. prefManager is dereferenced directly,
        // so injection must have happened before this runs.
        if(testModePanel != null){
            // The banner is hidden only when the stored base URL equals the production URL,
            // ignoring case; any other URL shows it.
            testModePanel.setVisibility(
                    prefManager.getBaseUrl().equalsIgnoreCase(baseUrl.PRODUCTION.getUrl()) ?
                    View.GONE : View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        // Each dialog field holds only the most recently created dialog of its kind, so only that
        // one is dismissed here, and the activity's windows are closed before it is destroyed.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        if (thankYouDialog != null && thankYouDialog.isShowing()) {
            thankYouDialog.dismiss();
        }
        if (outcomeDialog != null && outcomeDialog.isShowing()) {
            outcomeDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * if the back stack is empty it will finish the Activity else pops the back stack
     */
    @Override
    public void onBackPressed() {
        // With nothing on the back stack the activity closes; otherwise only the top fragment
        // transaction is undone and the activity stays open.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            finish();
        } else {
            fragmentManager.popBackStack();
        }
    }

    /**
     * replaces the fragment in the container, adding it to the back stack
     * when fragments are already attached
     */
    public void attachFragment(View container, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(container.getId(), fragment);
        // The first fragment placed into an empty manager is not added to the back stack, so
        // pressing back from it finishes the activity instead of leaving an empty container; later
        // replacements can be popped.
        if (!fragmentManager.getFragments().isEmpty()) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * hides the status bar and displays as a full screen window
     */
    public void enableFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * shows the status bar and displays normally
     */
    public void disableFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void hideKeyboard(View view) {
        // A null view or a missing input method service makes this a no-op.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

    }

    /**
     * A zero survey id shows the error sheet. With no reference ids the call is delegated to the
     * two-argument overload; otherwise the ids are passed to startSurvey. Any failure while
     * preparing or starting is logged and swallowed, so the caller is not told of it.
     */
    public void startSurveyForResult(int surveyId, int requestCode, String... referenceIds) {
        if (surveyId == 0) {
            showErrorBottomDialog(getString(R.string.mde_linked_survey_not_exist));
        } else if (referenceIds.length == 0) {
            startSurveyForResult(surveyId, requestCode);
        } else {
            try {
                JalmevioSurveys jalmevioSurveys = prepareSurvey(surveyId, requestCode);
                jalmevioSurveys.startSurvey(referenceIds);
            } catch (Exception e) {
                Timber.e(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the same zero-id check as the varargs overload, then starts the survey without
     * reference ids; any exception is only logged.
     */
    public void startSurveyForResult(int surveyId, int requestCode) {
        if (surveyId == 0) {
            showErrorBottomDialog(getString(R.string.mde_linked_survey_not_exist));
        } else {
            try {
                JalmevioSurveys jalmevioSurveys = prepareSurvey(surveyId, requestCode);
                jalmevioSurveys.startSurvey();
            } catch (Exception e) {
                Timber.e(e);
                e.printStackTrace();
            }
        }

    }

    /**
     * Declared to throw, which is why both callers wrap it in try/catch. It binds the launcher to
     * this activity, together with the given survey id and request code.
     */
    private JalmevioSurveys prepareSurvey(int surveyId, int requestCode) throws Exception {
        JalmevioSurveys jalmevioSurveys = new JalmevioSurveys();
        // Every survey uses the same settings: reference survey id 0, no preview, a fixed colour
        // theme and the "JALMEVIO" root folder.
        jalmevioSurveys
                .with(this)
                .setSurveyId(surveyId)
                .setReferenceSurveyId(0)
                .setRequestCode(requestCode)
                .setShowPreview(false)
                .setHexColorCode("#ff0000")
                .setIntColorCode(Theme.INSYT_APP_THEME)
                .setRootFolder("JALMEVIO");
        return jalmevioSurveys;
    }

    public void showThankYouDialog() {
        View content = LayoutInflater.from(this).inflate(R.layout.layout_thank_you, null);
        // The field is assigned before the click can happen, so the lambda dismisses this dialog.
        // A second call replaces the field, and the earlier dialog is then no longer reached by
        // onDestroy.
        thankYouDialog = UserInterfaceUtil.createFullScreenClosableDialog(this, content);
        content.findViewById(R.id.btn_back_to_home).setOnClickListener(v -> {
            thankYouDialog.dismiss();
        });
        thankYouDialog.show();

    }

    public void showErrorBottomDialog(String errorMessage) {

        // The lambda reads bottomSheetDialog at click time, so it dismisses whichever sheet the
        // field holds at that moment.
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this,
                errorMessage, getString(android.R.string.ok), false, () -> {
                    bottomSheetDialog.dismiss();
                });
        bottomSheetDialog.show();
    }

    public void showNetworkErrorDialog() {

        // Shares the bottomSheetDialog field with showErrorBottomDialog, so showing one kind of
        // sheet replaces the other in the field that onDestroy checks.
        bottomSheetDialog = UserInterfaceUtil.createNoInternetDialog(this, () -> {
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The registration is wrapped in try/catch, so a failure is only printed and the activity
        // keeps running without the receiver.
        try {
            // The action string must match the one the media download broadcast is sent with.
            registerReceiver(mediaDownloadReceiver, new IntentFilter("Media download"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing the banner on every resume lets a changed base URL show up.
        displayTestModeBanner();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws if the receiver is not registered. Catching that means a
            // failed registration in onStart cannot crash onStop.
            unregisterReceiver(mediaDownloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private and reassigned on each download broadcast; onDestroy dismisses it if it is
     * still showing.
     */
    BottomSheetDialog outcomeDialog;
    BroadcastReceiver mediaDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every matching broadcast builds and shows a new popup with the download-complete
            // text and a done button, replacing the previous reference held in outcomeDialog.
            outcomeDialog = UserInterfaceUtil.createActionOutcomePopupDialog(BaseActivity.this,
                    getString(R.string.ag_media_download_is_complete), getString(R.string.done), true, () -> {
                        outcomeDialog.dismiss();
                    });
            outcomeDialog.show();

        }
    };


}
