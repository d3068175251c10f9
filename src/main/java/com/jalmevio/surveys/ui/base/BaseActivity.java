/*
 * Shared base for the app's screens. In onCreate it loads preferences and the stored organisation
 * id, then applies the theme and status-bar colour before the activity itself is created.
 * Subclasses then call its helpers. These start a survey by creating a respondent and choosing a
 * question screen, and ask for runtime permissions through Dexter before handing control to the
 * subclass's onPermissionGranted. They also drive data sync: organisations are uploaded on a
 * worker thread, surveys are sent through a broadcast, and ForeGroundSyncReceiver closes the
 * progress dialog when a done broadcast arrives. Further helpers capture or pick photos, build
 * themed dialogs, normalise date strings and back up the database before logging out, sharing
 * fields such as dialog, pDialog, wakeLock, imageFile and abruptDestroy between calls.
 */
package com.jalmevio.surveys.ui.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.SurveysCheckListAdapter;
import com.jalmevio.surveys.broadcast.DataSyncBroadcastReceiver;
import com.jalmevio.surveys.model.LoadedOrganisation;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.model.data.remote.RemoteDataSource;
import com.jalmevio.surveys.ui.MainActivity.TabletPresenter;
import com.jalmevio.surveys.ui.downloadprogress.DownloadProgressActivity;
import com.jalmevio.surveys.ui.farmermodules.ProfileSurveysAdapter;
import com.jalmevio.surveys.ui.login.ReAuthenticateActivity;
import com.jalmevio.surveys.ui.question.QuestionActivity;
import com.jalmevio.surveys.ui.refresh.RefreshLoadingActivity;
import com.jalmevio.surveys.ui.sectionquestion.SectionsQuestionActivity;
import com.jalmevio.surveys.utility.DatabaseUtils;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Subclasses supply two hooks. onPermissionGranted runs once every permission asked through
 * customPermissionRationale is granted, or at once on Android versions before 6.0.
 * finalizeQuestion runs from the save option of displayActionDialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Injected data layer used for surveys, respondents, notes and organisations;
     * doOrganisationSync builds its own Repository if this is still null when its thread runs.
     */
    @Inject
    protected Repository basePresenter;
    /**
     * Injected presenter whose clear() runs just before a full download is started from
     * dataRefresh.
     */
    @Inject
    protected TabletPresenter tabletPresenter;

    /**
     * Path where the last camera capture is expected; set by dispatchCameraIntent and checked for
     * existence in onActivityResult for request code 1.
     */
    private File imageFile;
    /**
     * The one dialog slot shared by the justification, action and image-option dialogs, so each
     * click handler dismisses whichever of them was built last.
     */
    protected AlertDialog dialog;
    /**
     * Typeface given to dialog text views by the helpers here; its value comes from outside these
     * methods, and a null leaves the views on their default face.
     */
    protected Typeface tf;

    /**
     * Builder reused by displayActionDialog and displayImageOptions; each call replaces it with a
     * fresh one.
     */
    protected AlertDialog.Builder builder;

    /**
     * Preference wrapper used for the organisation id, the attendance flag and aggregator_id;
     * prefs is the default shared preferences, read for sync_in_background and by dataRefresh.
     */
    protected JalmevioPreferenceManager preferenceManager;
    protected SharedPreferences prefs;
    /**
     * Editor for prefs, obtained once in onCreate; writes through it stay pending until a subclass
     * applies or commits them.
     */
    protected SharedPreferences.Editor edit;

    /**
     * Organisation id read in onCreate, 0 when none is stored; doOrganisationSync reads it again
     * into a local of the same name.
     */
    protected int organisationId = 0;

    protected abstract void onPermissionGranted();

    protected abstract void finalizeQuestion();

    /**
     * Which image option was chosen last: 1 for camera and 2 for gallery, matching the request
     * codes 1 and 2 handled in onActivityResult.
     */
    protected int imageSource = 1;

    /**
     * Starts true and is cleared by the delete action and by either image option before the screen
     * is left on purpose.
     */
    protected boolean abruptDestroy = true;

    /**
     * Used only to hide the keyboard from the justification dialog; it has to be assigned before
     * that save button is tapped with the reason field focused.
     */
    protected InputMethodManager inputMethodManager;
    /**
     * Needed by showDataSyncInProgress to create the wake lock, so it must be assigned before a
     * foreground sync is shown.
     */
    protected PowerManager powerManager;
    /**
     * Progress dialog shown during a sync; ForeGroundSyncReceiver dismisses it when the done
     * broadcast arrives.
     */
    protected ProgressDialog pDialog;
    /**
     * Receiver registered for the done action by both progress dialogs; it has to be assigned
     * before either dialog is shown.
     */
    protected ForeGroundSyncReceiver requestDoneBroadcast;
    /**
     * Created the first time it is needed and reused afterwards; acquired only by
     * showDataSyncInProgress.
     */
    protected PowerManager.WakeLock wakeLock;
    /**
     * Created in onCreate and used by doOrganisationSync for the upload call.
     */
    private RemoteDataSource remoteDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        preferenceManager = new JalmevioPreferenceManager(this);
        remoteDataSource = new RemoteDataSource(this, null);

        ThemeSwitcher themeSwitcher = new ThemeSwitcher(this);
        // The theme is applied before super.onCreate below, so every view the activity creates
        // uses it.
        themeSwitcher.setTheme();

        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's own
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(new ThemeSwitcher(this).setColorPrimaryDark());
        }
        organisationId = preferenceManager.getInt("organisation_id", 0);

        // super.onCreate runs last, after the preferences and theme have been set up.
        super.onCreate(savedInstanceState);
    }

    /**
     * Saves the attendance flag, then looks the survey up; a missing survey only shows a toast.
     * Only a survey with reference survey id 0 gets a new respondent and a question screen. For a
     * referenced survey no screen starts, but the position reset and finish() below still follow
     * their flags.
     */
    public void startSurvey(int surveyId, boolean exitPreviousActivity, boolean preserveSectionStats, ArrayList<String> respondentIdList, boolean isFromAttendance) {
        preferenceManager.put("is_from_attendance", isFromAttendance);
        Intent intent;
        Survey survey = basePresenter.getSurvey(surveyId);
        if (survey == null) {
            Toast.makeText(this, R.string.linked_survey_not_exist, Toast.LENGTH_LONG).show();
        } else {
            if (survey.getReferenceSurveyId() == 0) {

                // The repository returns the new respondent id as a long, which is narrowed to int
                // for the intent extra.
                int respondentId = (int) basePresenter.createAndGetRespondentId(survey.getServerId(), 0, 0, 1, 1, 0);

                // Display type 1 always opens QuestionActivity, and type 2 opens it too when the
                // survey has no sections. Any other case opens SectionsQuestionActivity. For
                // example, type 2 with 0 sections gives QuestionActivity, while type 2 with 3
                // sections, or type 3, gives SectionsQuestionActivity.
                if (survey.getAndroidDisplayType() == 1) {
                    intent = new Intent(BaseActivity.this, QuestionActivity.class);
                } else {
                    if (survey.getAndroidDisplayType() == 2 && basePresenter.getSections(surveyId).size() == 0) {
                        intent = new Intent(BaseActivity.this, QuestionActivity.class);
                    } else {
                        intent = new Intent(BaseActivity.this, SectionsQuestionActivity.class);
                    }
                }
                intent.putExtra("survey_id", surveyId);
                intent.putExtra("respondent_id", respondentId);
                // The list of respondent ids travels as an extra only when a list was passed in.
                if (respondentIdList != null) {
                    intent.putExtra("respondent_id_string", respondentIdList);
                }
                startActivity(intent);
            }
            // When preserveSectionStats is true, the shared static LAST_POSITION is put back to 0.
            if (preserveSectionStats) {
                StaticVariables.LAST_POSITION = 0;
            }

            // Finishing happens after startActivity, so the new screen replaces this one in the
            // back stack.
            if (exitPreviousActivity) {
                finish();
            }
        }
    }

    /**
     * Requests the given permissions; if they are denied, offers to open the app settings.
     */
    private void requestPermission(String[] permissions,
                                   final int dialogTitle, final int dialogMessage) {
        // Dexter reports every permission in one result. If any is denied, the dialog offers the
        // app settings page; onPermissionGranted runs only when all of them are granted.
        Dexter.withActivity(this)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (!report.areAllPermissionsGranted()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
                            builder.setTitle(dialogTitle);
                            builder.setMessage(dialogMessage);
                            builder.setPositiveButton(R.string.go_to_settings, (dialog, which) -> openSettings());
                            builder.setNegativeButton(BaseActivity.this.getResources().getString(R.string.cancel), (dialog1, which) -> dialog1.dismiss());
                            builder.show();
                        } else {
                            onPermissionGranted();
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions1, PermissionToken token) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
                        builder.setTitle(dialogTitle);
                        builder.setMessage(dialogMessage);
                        builder.setPositiveButton(BaseActivity.this.getResources().getString(R.string.ok), (dialog, which) -> dialog.dismiss());
                        builder.show();
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Before Android 6.0 permissions are granted at install time, so the hook fires immediately.
     * From 6.0 on, a dialog that cannot be cancelled explains the need first and starts the
     * request on OK.
     */
    public void customPermissionRationale(String[] permissions, final int title,
                                          final int message) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onPermissionGranted();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                dialog.dismiss();
                requestPermission(permissions, title, message);
            });
            builder.show();
        }
    }

    public void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens the system app-details page for the package named here, where the user can grant
        // the permissions by hand.
        intent.setData(Uri.fromParts("package", "com.jalmevio.surveys", null));
        startActivity(intent);
    }

    protected void openNFCSettings() {
        // Opens the wireless settings screen; the only caller here is showEnableNFC's settings
        // button.
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        startActivity(intent);
    }

    protected void showEnableNFC() {
        android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(
                this);
        alertbox.setTitle(R.string.enable_nfc);
        alertbox.setMessage(R.string.please_enable_nfc);

        alertbox.setPositiveButton(
                getResources().getString(R.string.settings),
                (dialog, which) -> {
                    dialog.dismiss();
                    openNFCSettings();
                });

        alertbox.setNegativeButton(getResources().getString(R.string.cancel),
                (dialog, which) -> dialog.dismiss());
        alertbox.show();
    }


    /**
     * Converts density-independent units to whole pixels; displayActionDialog uses it to size its
     * window.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Scales by the screen's density dpi over 160; with a densityDpi of 320, 10 dp gives 20 px.
        int px = Math.round(dp * ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * inputMethodManager must be set before save is tapped while the reason field has focus.
     */
    public void showJustificationNoteDialog(final int surveyId, final int respondentId, final int questionId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, new ThemeSwitcher(this).setAlertDialogTheme());
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.justification_note_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();

        TextView header = (TextView) view.findViewById(R.id.header);
        final EditText reason = (EditText) view.findViewById(R.id.reason);
        final TextInputLayout answerTil = (TextInputLayout) view.findViewById(R.id.answer_til);
        TextView description = (TextView) view.findViewById(R.id.description);
        TextView note = (TextView) view.findViewById(R.id.note);
        Button save = (Button) view.findViewById(R.id.save);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);

        cancel.setTextColor(new ThemeSwitcher(this).setColorAccent());
        save.setBackgroundDrawable(new ThemeSwitcher(this).setButtonColorAccent());

        header.setTypeface(tf, Typeface.BOLD);
        reason.setTypeface(tf);
        description.setTypeface(tf);
        save.setTypeface(tf);
        note.setTypeface(tf);
        cancel.setTypeface(tf);

        // Cancel closes the dialog without saving anything.
        cancel.setOnClickListener(view1 -> dialog.dismiss());

        save.setOnClickListener(view1 -> {
            String theReason = reason.getText().toString();
            // An empty reason keeps the dialog open and puts an error on the text field. A
            // non-empty one is saved first and the dialog is closed after.
            if (!theReason.isEmpty()) {
                // The keyboard is hidden only when the reason field still has focus, so it does
                // not stay on screen after the dialog closes.
                if (reason.isFocused()) {
                    reason.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(reason.getWindowToken(), 0);
                }
                saveJustificationNote(theReason, surveyId, respondentId, questionId);
                dialog.dismiss();
            } else {
                answerTil.setError(getResources().getString(R.string.just_note_error_msg));
            }

        });
    }

    /**
     * Stores the note through the repository, passing 0 for the three trailing arguments. On
     * success it shows a toast and finishes the activity; on failure nothing visible happens and
     * the screen stays open.
     */
    public void saveJustificationNote(String note, int surveyId, int respondentId, int questionId) {
        boolean isSaved = basePresenter.saveJustificationNote(surveyId, respondentId, questionId, note, 0, 0, 0);
        if (isSaved) {
            Toast.makeText(this, getResources().getString(R.string.just_note_saved), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Offers two actions. Save dismisses the dialog and hands over to the subclass's
     * finalizeQuestion. Delete clears abruptDestroy and finishes the screen without finalizing.
     */
    public void displayActionDialog() {
        builder = new AlertDialog.Builder(this, new ThemeSwitcher(this).setAlertDialogTheme());
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.section_dialog_action_layout, null);

        builder.setTitle(getResources().getString(R.string.select_action));
        builder.setView(view);
        builder.setCancelable(true);

        LinearLayout saveLayout = (LinearLayout) view.findViewById(R.id.save_layout);
        LinearLayout deleteLayout = (LinearLayout) view.findViewById(R.id.delete_layout);
        ImageView save = (ImageView) view.findViewById(R.id.save_img);
        ImageView delete = (ImageView) view.findViewById(R.id.delete_img);
        Drawable saveImg = getResources().getDrawable(R.drawable.save);
        Drawable deleteImg = getResources().getDrawable(R.drawable.delete);
        saveImg.setColorFilter(new ThemeSwitcher(this).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        deleteImg.setColorFilter(new ThemeSwitcher(this).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        save.setImageDrawable(saveImg);
        delete.setImageDrawable(deleteImg);
        TextView saveMsg = (TextView) view.findViewById(R.id.save_msg);
        TextView deleteMsg = (TextView) view.findViewById(R.id.delete_msg);
        saveMsg.setTypeface(tf);
        deleteMsg.setTypeface(tf);

        // This view's text, as set by the layout, picks the dialog size below.
        TextView devicesTxt = (TextView) view.findViewById(R.id.screen);

        // The handlers read the dialog field when clicked, and it is assigned by create() before
        // any click can happen.
        saveLayout.setOnClickListener(view1 -> {
            dialog.dismiss();
            finalizeQuestion();
        });

        deleteLayout.setOnClickListener(view12 -> {
            dialog.dismiss();
            abruptDestroy = false;
            finish();
        });
        dialog = builder.create();
        dialog.show();

        // Size is applied after show(). Text "2" gives 410 by 270 dp and "3" gives 560 by 355 dp;
        // any other text keeps the default size. At densityDpi 320, 410 dp becomes 820 px.
        String totalDevice = devicesTxt.getText().toString();
        if (totalDevice.contentEquals("2")) {
            dialog.getWindow().setLayout(dpToPx(410), dpToPx(270));
        } else if (totalDevice.contentEquals("3")) {
            dialog.getWindow().setLayout(dpToPx(560), dpToPx(355));
        }
    }

    /**
     * Builds two plain Survey objects only to reuse ProfileSurveysAdapter as a menu. Ids 1 and 2
     * carry the titles for syncing everything and for choosing surveys.
     */
    public void showSyncOptions() {
        ArrayList<Survey> surveys = new ArrayList<>();

        Survey survey1 = new Survey();
        survey1.setServerId(1);
        survey1.setId(1);
        survey1.setTitle(getString(R.string.sync_all_data));
        survey1.setDescription(getString(R.string.sync_all_collected_data));

        Survey survey2 = new Survey();
        survey2.setServerId(2);
        survey2.setId(2);
        survey2.setTitle(getString(R.string.sync_selcted_data));
        survey2.setDescription(getString(R.string.select_which_forms_to_sync));

        surveys.add(survey1);
        surveys.add(survey2);

        View view =
                getLayoutInflater().inflate(R.layout.dialog_select_profile_survey, null);
        final RoundedBottomSheetDialog dialog = new RoundedBottomSheetDialog(this);
        dialog.setContentView(view);

        ListView mainListView = view.findViewById(R.id.lvSurvey_listMain);
        ImageView close = view.findViewById(R.id.close);
        TextView headerText = view.findViewById(R.id.header_text);
        TextView description = view.findViewById(R.id.description);

        mainListView.setAdapter(new ProfileSurveysAdapter(this, surveys));
        headerText.setText(R.string.choose_an_option);
        description.setText(R.string.data_sync_format_description);

        // l is the row id reported by the adapter: 2 opens the survey picker through
        // dataSyncAction, and any other value syncs everything.
        mainListView.setOnItemClickListener((adapterView, view1, i, l) -> {
            dialog.dismiss();
            if (l == 2) {
                dataSyncAction();
            } else {
                Toast.makeText(this, getResources().getString(R.string.syncing_all_data), Toast.LENGTH_LONG).show();
                // A database export runs before any upload starts.
                new DatabaseUtils(this, null).exportDB(null);
                // When surveys hold data, organisations are uploaded with their toasts suppressed,
                // and every such survey's server id is sent for sync. For example, surveys with
                // server ids 5 and 9 give selected = {5, 9}.
                ArrayList<Survey> surveysWithData = basePresenter.getSurveysWithData();
                if (surveysWithData.size() > 0) {
                    doOrganisationSync(true);

                    int[] selected = new int[surveysWithData.size()];
                    for (int j = 0; j < surveysWithData.size(); j++) {
                        selected[j] = surveysWithData.get(j).getServerId();
                    }
                    syncAllSurveys(selected);
                } else {
                    // With no survey data but some loaded organisations, only the organisation
                    // upload runs, with the customers progress dialog and its toasts.
                    ArrayList<LoadedOrganisation> loadedOrganisations = basePresenter.getLoadedOrganisations(null, true);
                    if (loadedOrganisations.size() > 0) {
                        showCustomersSyncingDialog();
                        doOrganisationSync(false);
                    } else {
                        // Neither surveys with data nor loaded organisations exist, so only this
                        // toast is shown.
                        Toast.makeText(this, "No data to sync", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        close.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Progress dialog for the customers-only upload. Unlike showDataSyncInProgress it can be
     * cancelled and takes no wake lock; the registered receiver closes it on the done broadcast.
     */
    private void showCustomersSyncingDialog() {
        pDialog = new ProgressDialog(this);
        pDialog.setTitle(getResources().getString(R.string.data_sync));
        pDialog.setMessage(getResources().getString(R.string.syncing_customers));
        pDialog.setCancelable(true);
        pDialog.show();

        IntentFilter intentFilter = new IntentFilter("com.jalmevio.surveys.DEEP_LINK_REQUEST_DONE_BROADCAST");
        registerReceiver(requestDoneBroadcast, intentFilter);
    }

    /**
     * Handles the done broadcast. It closes the progress dialog, releasing the wake lock if it is
     * held, then reports the result from the action extra: completed_sync, incomplete_sync or
     * nothing_to_sync. Any other value gives a dialog with only the title.
     */
    public class ForeGroundSyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
                // the customers-only sync shows the progress dialog without taking a wake lock
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(getResources().getString(R.string.data_sync));

            // The broadcast must carry an action extra; calling contentEquals on a missing one
            // throws a NullPointerException.
            if (intent.getStringExtra("action").contentEquals("completed_sync")) {
                builder.setMessage(getResources().getString(R.string.sync_complete));
            } else if (intent.getStringExtra("action").contentEquals("incomplete_sync")) {
                builder.setMessage(getResources().getString(R.string.incomplete_sync));
            } else if (intent.getStringExtra("action").contentEquals("nothing_to_sync")) {
                builder.setMessage(getResources().getString(R.string.you_have_no_data_sync_pending));
            }
            builder.show();
        }
    }

    private void dataSyncAction() {
        // SYNCING_IN_PROGRESS is set by syncAllSurveys. While it is true, a second request only
        // shows the in-progress notice.
        if (!StaticVariables.SYNCING_IN_PROGRESS) {
            new DatabaseUtils(this, null).exportDB(null);

            // Starts the quiet organisation upload on its own thread, then opens the survey picker
            // at once without waiting for it.
            doOrganisationSync(true);
            showSyncDialog();
        } else {
            showSyncInProgressDialog();
        }
    }

    /**
     * Uploads loaded organisations on a new thread. Each one becomes an object in an organisations
     * array under parent_id, with industry and localisation fixed at 1. For example, three loaded
     * organisations give an array of three objects. Passing true suppresses the start and finish
     * toasts; the failure toast always shows.
     */
    public void doOrganisationSync(boolean openDataSyncInProgress) {
        Thread thread = new Thread(() -> {
            // This runs on the worker thread, so the fallback repository is created there when
            // injection left the field null.
            if (basePresenter == null) {
                basePresenter = new Repository(BaseActivity.this);
            }

            // Reads the id again from preferences rather than using the field set in onCreate.
            int organisationId = preferenceManager.getInt("organisation_id");

            JsonObject params = new JsonObject();
            params.addProperty("parent_id", organisationId);
            JsonArray orgArr = new JsonArray();

            ArrayList<LoadedOrganisation> loadedOrganisations = basePresenter.getLoadedOrganisations(null, true);

            // With nothing loaded the thread ends quietly, with no request and no toast even when
            // toasts were wanted.
            if (loadedOrganisations.size() == 0) {
                return;
            }

            if (!openDataSyncInProgress) {
                // Toasts must be posted to the UI thread because this code runs on the worker
                // thread.
                runOnUiThread(() -> Toast.makeText(BaseActivity.this, getString(R.string.syncing_customers), Toast.LENGTH_LONG).show());
            }

            for (LoadedOrganisation loadedOrganisation : loadedOrganisations) {
                JsonObject orgObj = new JsonObject();
                orgObj.addProperty("business_name", loadedOrganisation.getQuestionOneResponse());
                orgObj.addProperty("business_type", loadedOrganisation.getOrganisationTypeId());
                orgObj.addProperty("phone_number", loadedOrganisation.getQuestionTwoResponse());
                orgObj.addProperty("uuid", loadedOrganisation.getResponseIdString());
                orgObj.addProperty("country", loadedOrganisation.getCountryId());
                orgObj.addProperty("industry", 1);
                orgObj.addProperty("localisation", 1);
                orgObj.addProperty("community", loadedOrganisation.getCommunity());
                orgObj.addProperty("owner_name", loadedOrganisation.getOwnerName());
                orgObj.addProperty("region_id", loadedOrganisation.getRegionId());
                orgObj.addProperty("district_id", loadedOrganisation.getDistrictId());
                orgObj.addProperty("email", loadedOrganisation.getQuestionThreeResponse());

                orgArr.add(orgObj);
            }
            params.add("organisations", orgArr);

            // The callback receives an array. Each element's survey response id is marked as
            // synced in the local store, so it can be told apart from organisations that still
            // need uploading.
            remoteDataSource.createOrganisations(BaseActivity.this, params, new CompleteCallback() {
                @Override
                public void done(JsonElement jsonElement) {
                    // A null response updates nothing and shows no completion toast.
                    if (jsonElement != null) {
                        JsonArray jsonArray = jsonElement.getAsJsonArray();
                        for (JsonElement jsonElem : jsonArray) {
                            JsonObject jsonObject = jsonElem.getAsJsonObject();

                            // Each returned element must contain the SURVEY_RESPONSE_ID key; a
                            // missing key throws on getAsInt.
                            int surveyResponseId = jsonObject.get(StaticVariables.SURVEY_RESPONSE_ID).getAsInt();

                            basePresenter.updateLoadedOrganisationSyncStatus(true, surveyResponseId);
                        }

                        if (!openDataSyncInProgress) {
                            runOnUiThread(() -> Toast.makeText(BaseActivity.this, getString(R.string.organisation_sync_completed), Toast.LENGTH_SHORT).show());
                        }
                    }
                }

                @Override
                public void failed(String message) {
                    // The server's failure message is shown whether or not toasts were suppressed
                    // for the start and finish.
                    runOnUiThread(() -> Toast.makeText(BaseActivity.this, message, Toast.LENGTH_LONG).show());
                }
            }, 100);

        });
        thread.start();
    }

    /**
     * Lists the surveys holding data, each with a checkbox. With none, it shows the empty text,
     * deletes pending sync notifications and leaves only the relabelled positive button.
     */
    public void showSyncDialog() {
        final ArrayList<Survey> surveys = basePresenter.getSurveysWithData();
        final View surveyListLayout = getLayoutInflater().inflate(R.layout.survey_list_dialog, null);
        final Dialog dialog = new Dialog(this, new ThemeSwitcher(this).setAlertDialogTheme());

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(surveyListLayout);
        dialog.setCancelable(true);

        RelativeLayout mainLayout = surveyListLayout.findViewById(R.id.main);
        TextView emptyTxt = surveyListLayout.findViewById(R.id.empty_txt);
        ListView mainListView = surveyListLayout.findViewById(R.id.lvSurvey_listMain);
        final CheckBox checkBox = surveyListLayout.findViewById(R.id.cbCheckBoxRow);
        TextView positiveButton = surveyListLayout.findViewById(R.id.positive_button);
        TextView negativeButton = surveyListLayout.findViewById(R.id.negative_button);
        emptyTxt.setTypeface(tf);

        if (surveys.size() == 0) {
            mainLayout.setVisibility(View.GONE);
            emptyTxt.setVisibility(View.VISIBLE);

            basePresenter.deleteSyncNotifications();
            positiveButton.setText(getResources().getString(R.string.ok));
            negativeButton.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            emptyTxt.setVisibility(View.GONE);

            final SurveysCheckListAdapter adapter = new SurveysCheckListAdapter(this, surveys);
            mainListView.setAdapter(adapter);

            //set arbitrary height for list view if more than 5
            if (mainListView.getCount() > 5) {
                // The first row is measured with unspecified size constraints so the list height
                // can be based on its natural height. For example, a 48 px row makes the list 264
                // px tall.
                View listItem = adapter.getView(0, null, mainListView);
                listItem.measure(0, 0);
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (5.5 * listItem.getMeasuredHeight()));
                mainListView.setLayoutParams(params);
            }

            // Select-all sets every survey's flag, then gives the list a new adapter over the same
            // objects so the checkboxes redraw.
            checkBox.setOnClickListener(view -> {
                if (checkBox.isChecked()) {
                    for (Survey theSurvey : surveys) {
                        theSurvey.setSelected(true);
                    }
                    ListView checkListView = surveyListLayout.findViewById(R.id.lvSurvey_listMain);
                    checkListView.setAdapter(new SurveysCheckListAdapter(BaseActivity.this, surveys));

                } else {
                    for (Survey theSurvey : surveys) {
                        theSurvey.setSelected(false);
                    }
                    ListView checkListView = surveyListLayout.findViewById(R.id.lvSurvey_listMain);
                    checkListView.setAdapter(new SurveysCheckListAdapter(BaseActivity.this, surveys));
                }
            });

            // Selected ids are copied in adapter order into an int array for the confirmation
            // dialog; for example, selections 3 and 7 give {3, 7}. With nothing selected only a
            // toast is shown.
            positiveButton.setOnClickListener(view -> {
                dialog.dismiss();
                if (adapter.getSelectedCount() > 0) {
                    int[] selected = new int[adapter.getSelectedIds().size()];
                    int i = 0;
                    for (Integer id : adapter.getSelectedIds()) {
                        selected[i] = adapter.getSelectedIds().get(i);
                        i++;
                    }
                    showSelectedSurveysDialog(selected);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_survey_selected), Toast.LENGTH_LONG).show();
                }
            });

            negativeButton.setOnClickListener(view -> dialog.dismiss());
        }
        dialog.show();
    }

    /**
     * The global flag is raised before the broadcast, so dataSyncAction refuses a second start.
     * The explicit broadcast reaches DataSyncBroadcastReceiver with the sync action, the ids and
     * sync_live set to true.
     */
    private void syncAllSurveys(int[] selected) {
        StaticVariables.SYNCING_IN_PROGRESS = true;
        sendBroadcast(new Intent(BaseActivity.this, DataSyncBroadcastReceiver.class).
                setAction("com.jalmevio.surveys.broadcast").
                putExtra("action", "sync").
                putExtra("selected", selected).
                putExtra("sync_live", true)
        );
        // sync_in_background defaults to true. Only when it is turned off does the blocking
        // progress dialog with its wake lock appear.
        if (!prefs.getBoolean("sync_in_background", true)) {
            showDataSyncInProgress();
        }
    }

    /**
     * Asks for confirmation before syncing. Each id that still maps to a survey is listed as a
     * dash and its title followed by a blank line; ids with no survey are skipped. Confirming
     * calls syncAllSurveys with the same array.
     */
    public void showSelectedSurveysDialog(final int[] selected) {
        View selectedSurveysDialog = getLayoutInflater().inflate(R.layout.selected_surveys_dialog_layout, null);
        final Dialog dialog = new Dialog(this, new ThemeSwitcher(this).setAlertDialogTheme());

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(selectedSurveysDialog);
        dialog.setCancelable(true);

        TextView positiveButton = selectedSurveysDialog.findViewById(R.id.positive_button);
        TextView negativeButton = selectedSurveysDialog.findViewById(R.id.negative_button);
        TextView surveysTxt = selectedSurveysDialog.findViewById(R.id.sync_surveys_list);

        StringBuilder stringBuilder = new StringBuilder();
        for (int id : selected) {
            Survey subSurvey = basePresenter.getSurvey(id);
            if (subSurvey != null) {
                stringBuilder.append("- ").append(subSurvey.getTitle()).append("\n\n");
            }
        }
        surveysTxt.setText(stringBuilder.toString());
        positiveButton.setOnClickListener(view -> {
            dialog.dismiss();
            syncAllSurveys(selected);
        });
        negativeButton.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    public void dataRefresh(final boolean fullRefresh) {
        // Only whether this count is zero matters below.
        int savedResponses = basePresenter.isAnyQuestionsSaved();
        View customInfoDialog = getLayoutInflater().inflate(R.layout.dialog_custom_info, null);
        final Dialog dialog = new Dialog(this, new ThemeSwitcher(this).setAlertDialogTheme());

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(customInfoDialog);
        dialog.setCancelable(true);

        TextView header = customInfoDialog.findViewById(R.id.header);
        TextView message = customInfoDialog.findViewById(R.id.message);
        TextView positiveButton = customInfoDialog.findViewById(R.id.positive_button);
        TextView negativeButton = customInfoDialog.findViewById(R.id.negative_button);

        if (fullRefresh) {
            header.setText(R.string.full_refresh);
            message.setText(R.string.confirm_refresh_message);
        } else {
            header.setText(R.string.refresh);
            message.setText(R.string.confirm_partial_refresh_message);
        }

        // with no saved responses a full download is always done
        boolean refreshEverything = savedResponses == 0 || fullRefresh;

        positiveButton.setText(R.string.refresh);
        negativeButton.setText(R.string.cancel);
        // A full refresh clears tabletPresenter, opens the download screen with the stored
        // organisation id (0 if absent) and finishes this screen. Otherwise RefreshLoadingActivity
        // opens on top. For example, 3 saved responses with fullRefresh false gives the partial
        // path.
        positiveButton.setOnClickListener(view -> {
            dialog.dismiss();
            if (refreshEverything) {
                tabletPresenter.clear();
                Intent intent = new Intent(BaseActivity.this, DownloadProgressActivity.class);
                intent.putExtra("org_id", prefs.getInt("organisation_id", 0));
                startActivity(intent);
                finish();
            } else {
                doDataRefresh();
            }

        });
        negativeButton.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * A null or empty description shows a placeholder text. A sectionCount of 0 or less hides both
     * the section header and its count.
     */
    public void showSurveyInformation(String title, String description, int questionCount, int sectionCount) {
        View surveyInformation = getLayoutInflater().inflate(R.layout.dialog_survey_info, null);
        final Dialog dialog = new Dialog(this, new ThemeSwitcher(this).setAlertDialogTheme());

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(surveyInformation);
        dialog.setCancelable(true);

        TextView surveyTitle = surveyInformation.findViewById(R.id.survey_title_text);
        TextView surveyDescription = surveyInformation.findViewById(R.id.survey_description_text);
        TextView questionsCountTxt = surveyInformation.findViewById(R.id.survey_questions_count_text);
        TextView positiveButton = surveyInformation.findViewById(R.id.positive_button);
        TextView sectionsCountTxt = surveyInformation.findViewById(R.id.survey_section_count_text);
        TextView sectionsCountHeader = surveyInformation.findViewById(R.id.section_count_header);

        surveyTitle.setText(title);
        surveyDescription.setText(description == null || description.isEmpty() ? getString(R.string.no_description) : description);
        questionsCountTxt.setText(getString(R.string.x_total_questions, questionCount));

        if (sectionCount > 0) {
            sectionsCountTxt.setText(getString(R.string.x_total_sections, sectionCount));
        } else {
            sectionsCountHeader.setVisibility(View.GONE);
            sectionsCountTxt.setVisibility(View.GONE);

        }

        positiveButton.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    private void doDataRefresh() {
        Intent intent = new Intent(BaseActivity.this, RefreshLoadingActivity.class);
        startActivity(intent);
    }

    public void reAuthenticateUser() {
        Intent intent = new Intent(this, ReAuthenticateActivity.class);
        startActivity(intent);
    }

    /**
     * Requires powerManager to be set. Every call acquires the reused full wake lock with a
     * five-minute timeout, so it lets go by itself if no done broadcast arrives. The progress
     * dialog cannot be cancelled and closes only through ForeGroundSyncReceiver.
     */
    void showDataSyncInProgress() {
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "sync:data");
        }
        wakeLock.acquire(5 * 60 * 1000L /*5 minutes*/);

        pDialog = new ProgressDialog(this);
        pDialog.setTitle(getResources().getString(R.string.data_sync));
        pDialog.setMessage(getResources().getString(R.string.data_sync_in_progress));
        pDialog.setCancelable(false);
        pDialog.show();

        IntentFilter intentFilter = new IntentFilter("com.jalmevio.surveys.DEEP_LINK_REQUEST_DONE_BROADCAST");
        registerReceiver(requestDoneBroadcast, intentFilter);
    }

    public void showSyncInProgressDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, new ThemeSwitcher(this).setAlertDialogTheme());
        builder.setTitle(getResources().getString(R.string.data_sync));
        builder.setMessage(getResources().getString(R.string.sync_in_progress));
        builder.setPositiveButton(getResources().getString(R.string.ok),
                (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reuses the action layout with camera and gallery icons and labels. Each option records
     * imageSource and clears abruptDestroy before checking permissions.
     */
    public void displayImageOptions(final String responseUuid) {
        builder = new AlertDialog.Builder(this, new ThemeSwitcher(this).setAlertDialogTheme());
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.section_dialog_action_layout, null);

        builder.setTitle(getResources().getString(R.string.select_action));
        builder.setView(view);
        builder.setCancelable(true);

        LinearLayout saveLayout = (LinearLayout) view.findViewById(R.id.save_layout);
        LinearLayout deleteLayout = (LinearLayout) view.findViewById(R.id.delete_layout);
        ImageView save = (ImageView) view.findViewById(R.id.save_img);
        ImageView delete = (ImageView) view.findViewById(R.id.delete_img);

        Drawable saveImg = getResources().getDrawable(R.drawable.camera);
        Drawable deleteImg = getResources().getDrawable(R.drawable.picture);
        saveImg.setColorFilter(new ThemeSwitcher(this).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        deleteImg.setColorFilter(new ThemeSwitcher(this).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        save.setImageDrawable(saveImg);
        delete.setImageDrawable(deleteImg);

        TextView saveMsg = (TextView) view.findViewById(R.id.save_msg);
        TextView deleteMsg = (TextView) view.findViewById(R.id.delete_msg);

        saveMsg.setText(getResources().getString(R.string.camera));
        deleteMsg.setText(getResources().getString(R.string.gallery));

        saveMsg.setTypeface(tf);
        deleteMsg.setTypeface(tf);

        saveLayout.setOnClickListener(view1 -> {
            dialog.dismiss();
            abruptDestroy = false;
            imageSource = 1;
            // Only the camera permission is checked, yet storage is requested along with it. Once
            // all are granted, the subclass's onPermissionGranted decides the next step and can
            // read imageSource.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA};
                customPermissionRationale(permissions, R.string.media_permission_title,
                        R.string.media_permission_body);
            } else {
                dispatchCameraIntent(responseUuid);
            }

        });

        deleteLayout.setOnClickListener(view12 -> {
            dialog.dismiss();
            abruptDestroy = false;
            imageSource = 2;
            // The gallery path checks write-storage permission; when it is held, the picker result
            // comes back with request code 2.
            if (ActivityCompat.checkSelfPermission(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                customPermissionRationale(permissions, R.string.media_permission_title,
                        R.string.media_permission_body);
            } else {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, 2);
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Does nothing unless some app can handle image capture. The photo is named after
     * responseUuid, so each response keeps at most one camera image.
     */
    protected void dispatchCameraIntent(String responseUuid) {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

        if (cameraIntent.resolveActivity(BaseActivity.this.getPackageManager()) != null) {
            // Photos are kept under the app's external files directory in JALMEVIO/Images, created
            // on first use.
            File file = new File(getExternalFilesDir(null).toString() + "/JALMEVIO/Images");
            if (!file.exists()) {
                file.mkdirs();
            }

            File f = new File(file + "/" + responseUuid + ".jpg");
            // An earlier file with the same name is deleted, so the existence check in
            // onActivityResult only passes for a new capture.
            if (f.exists()) {
                f.delete();
            }

            imageFile = new File(file + "/" + responseUuid + ".jpg");

            // Same path as imageFile. It is shared through FileProvider under the package name
            // plus .module.fileProvider, and that authority must match a provider declared for the
            // app.
            File photoFile = new File(file, responseUuid + ".jpg");
            Uri photoURI = FileProvider.getUriForFile(this,
                    this.getApplicationContext().getPackageName()
                            + ".module.fileProvider",
                    photoFile);
            Log.d("Survey idk", "/" + responseUuid + ".jpg");
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(cameraIntent, 1);
        }
    }

    /**
     * Camera results (code 1) only check that the expected file now exists, showing a toast if
     * not. Gallery results (code 2) turn the picked URI into a file path through the DATA column
     * and copy it into the images folder. Every call ends in super.onActivityResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (imageFile != null) {
                Log.d("Survey camera path", imageFile.getPath());
                if (!imageFile.exists()) {
                    Toast.makeText(this, getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                }
            }

        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data == null) {
                Toast.makeText(this, getResources().getString(R.string.image_not_selected), Toast.LENGTH_LONG).show();
                return;
            }
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = BaseActivity.this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            String filePath = null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // getColumnIndex gives -1 when the column is absent, which leaves filePath
                    // null and shows the cannot-access toast.
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex >= 0) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
            if (filePath == null) {
                Toast.makeText(this, getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                return;
            }

            Log.d("Survey gallery path", filePath);

            File f = new File(filePath);
            if (f.exists()) {
                // The copy is named after aggregator_id, defaulting to "0". For example, "42"
                // writes Images/42.jpg and replaces any earlier file with that name.
                String aggregatorId = preferenceManager.getString("aggregator_id", "0");
                File finalFile = new File(getExternalFilesDir(null).toString() + "/JALMEVIO/Images/" + aggregatorId + ".jpg");
                moveFile(new File(filePath), finalFile);
            } else {
                Toast.makeText(this, getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies the bytes in a single transferTo call and leaves the source file in place. Both
     * channels close through try-with-resources; errors are only printed.
     */
    public void moveFile(File file, File dest) {
        try (FileChannel destination = new FileOutputStream(dest).getChannel();
             FileChannel source = new FileInputStream(file).getChannel()) {

            source.transferTo(0, source.size(), destination);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getVersionText() {
        return "Fieldbook v" + "7.3.5" + "-" + "2069";
    }

    /**
     * Keeps the text before the first space, splits it on dashes and requires exactly three
     * numeric parts, padding one-digit parts with a zero, for example "5" becomes "05". Null,
     * empty or malformed input, or any part that does not parse, returns January 1 of the current
     * year.
     */
    public String preFormatDate(String originalStr) {
        Calendar calendar = Calendar.getInstance();
        int theYear = calendar.get(Calendar.YEAR);

        if (originalStr == null) {
            return theYear + "-01-01";
        }

        String timeSection = "";

        String[] dateTimeSplit = originalStr.split(" ");
        String dateSection = dateTimeSplit[0];

        //consider activity-date to be yyyy-mm-dd
        String[] datesplit = dateSection.split("-");
        if (datesplit.length != 3) {
            return theYear + "-01-01";
        } else {

            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < datesplit.length; i++) {
                String date = datesplit[i];
                try {
                    Integer.parseInt(date);

                    if (date.length() == 1) {
                        date = "0" + date;
                    }

                    // timeSection stays empty, so the last part gets a trailing space that the
                    // trim below removes; the time of day is never kept.
                    if (i == datesplit.length - 1) {
                        builder.append(date).append(" ").append(timeSection);
                    } else {
                        builder.append(date).append("-");
                    }
                } catch (Exception ex) {

                    return theYear + "-01-01";
                }
            }

            String theDate = builder.toString().trim();
            if (theDate.isEmpty()) {
                return theYear + "-01-01";
            } else {
                return theDate.trim();
            }
        }
    }

    /**
     * Exports a copy named Backup_ followed by the organisation id and the current epoch
     * milliseconds, for example Backup_4_ plus the millis for organisation 4. It then opens the
     * database, logs out and closes it, so the backup is taken before logout.
     */
    public void backupAndResetDb(int organisationId) {
        long now = new Date().getTime();
        new DatabaseUtils(this, null).exportDB("Backup_" + organisationId + "_" + now);

        Database database = new Database(this);
        database.open();
        database.logout();
        database.close();
    }

    /**
     * Builds the dialog but does not show it; the caller calls show(). Both buttons dismiss before
     * calling the listener, which may be null.
     */
    public Dialog createNotificationDialog(String title, String message, String positiveButtonText, String negativeButtonText, DialogButtonClickedListener clickedListener) {
        View notificationDialog = getLayoutInflater().inflate(R.layout.general_notification_dialog_layout, null);
        final Dialog dialog = new Dialog(this, new ThemeSwitcher(this).setAlertDialogTheme());

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(notificationDialog);
        dialog.setCancelable(true);

        TextView titleTxt = notificationDialog.findViewById(R.id.title);
        TextView positiveButton = notificationDialog.findViewById(R.id.positive_button);
        TextView negativeButton = notificationDialog.findViewById(R.id.negative_button);
        TextView messageTxt = notificationDialog.findViewById(R.id.message);

        titleTxt.setText(title);
        messageTxt.setText(message);
        positiveButton.setText(positiveButtonText);

        // The negative button is made visible and labelled only when its text is given; otherwise
        // it keeps whatever visibility the layout gives it.
        if (negativeButtonText != null) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeButtonText);
        }

        positiveButton.setOnClickListener(view -> {
            dialog.dismiss();
            if (clickedListener != null) {
                clickedListener.positiveButtonClicked();
            }
        });

        negativeButton.setOnClickListener(view -> {
            dialog.dismiss();
            if (clickedListener != null) {
                clickedListener.negativeButtonClicked();
            }
        });
        return dialog;
    }
}
