/*
 * Runs the settings screen: onCreate loads the default SharedPreferences, binds the layout's
 * views, reads user and device values from the launching Intent, and attaches listeners so that
 * each toggle writes its own preference key. Row clicks go through one onClick dispatcher keyed by
 * view id. Depending on the row, it opens a web page, switches theme by relaunching the screen,
 * clears the error log, zips and shares images, or starts the logout or reverse-sync dialogs.
 * Fingerprint enrolment runs through the helper's callbacks, which all report into one bottom
 * sheet built by createDialog. Three broadcast receivers are registered in onResume and
 * unregistered in onPause, so those two calls must stay paired.
 */
package com.jalmevio.surveys.ui.settings;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.SurveysCheckListAdapter;
import com.jalmevio.surveys.broadcast.DataSyncBroadcastReceiver;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Language;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.MainActivity.MainActivityPhone;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.editprofile.ChangePasswordActivity;
import com.jalmevio.surveys.ui.editprofile.EditProfileActivity;
import com.jalmevio.surveys.ui.errorhandler.ErrorReportActivity;
import com.jalmevio.surveys.ui.login.LoginActivity;
import com.jalmevio.surveys.ui.webview.WebViewActivity;
import com.jalmevio.surveys.utility.Org;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;
import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.multidots.fingerprintauth.FingerPrintUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;

public class SettingsActivity extends BaseActivity implements View.OnClickListener, FingerPrintAuthCallback {

    /**
     * Does nothing on receipt. An instance is registered in onResume for the job-done action and
     * unregistered in onPause, so both calls must keep using the same field.
     */
    static class RequestsUtilityJobDoneBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Log tag used by zipAppFiles when it catches a ZipException.
     */
    private static final String TAG = "ui.settings";
    /**
     * Request code passed with the share chooser; onActivityResult matches it to close the zip
     * sheet once the chooser returns.
     */
    private static final int SHARE_REQUEST_CODE = 100;
    TextView language, skip, creditPage;
    /**
     * Filled in onCreate with three entries, ids 0 to 2, carrying the codes "en", "fr" and "es"
     * with their localized names.
     */
    ArrayList<Language> languages;
    TextView userAgreement, privacyPolicy, helpCenter, others, screen, versionHeader, versionName, about, showCreditsDescription, showCreditsHeader, verifyIdHeader, verifyIhDesc,
            showQuestionListHeader, showQuestionListDescription, desc, mappingTypeHeader, mappingTypeDescription;
    RelativeLayout logout, hardRefresh, fullRefresh, themeLayout, sendErrorLogs, revertSync;
    SwitchButton showQuestionList, showCredits, fingerprint;
    Button update;
    /**
     * Index of the selected theme, 0 to 4. It is read from "app_theme" with a default of 1 and
     * rewritten by the theme clicks before the screen is relaunched.
     */
    int appTheme;
    View view, zipView;
    Toolbar toolbar;
    RelativeLayout themeOne, themeTwo, themeThree, themeFour, themeFive;
    ImageView themeOneBg, themeTwoBg, themeThreeBg, themeFourBg, themeFiveBg, close, imageArea;
    LayoutInflater inflater, zipBottomSheetLayoutInflator;
    CheckBox mapDialogPrompt;
    /**
     * Fingerprint bottom sheet created once in createDialog. Every fingerprint callback rewrites
     * its image, text and buttons and shows it again.
     */
    private RoundedBottomSheetDialog builder;
    /**
     * Zip progress sheet. It is created only in the organisation branch at the end of onCreate and
     * stays null otherwise.
     */
    private RoundedBottomSheetDialog zipBottomSheetBuilder;
    Button button, shareZipButton;
    ProgressDialog pDialog;
    /**
     * Stays null when "fingerprint_available" is false, which is why onPause and initFingerPrint
     * check it before calling it.
     */
    private FingerPrintAuthHelper mFingerPrintAuthHelper;
    String gcmCode, phoneIME, deviceId, userToken, androidVersion, aggId, username, password;
    SharedPreferences prefs;
    /**
     * One editor shared by every handler in this screen; its writes persist only after a commit or
     * apply.
     */
    SharedPreferences.Editor edit;
    TextView themeOneTxt, themeTwoTxt, themeThreeTxt, themeFourTxt, themeFiveTxt;
    DataSyncBroadcastReceiver dataSyncBroadcastReceiver;
    RequestsUtilityJobDoneBroadcastReceiver requestsUtilityJobDoneBroadcastReceiver;
    AppAliveBroadcast appAliveBroadcast;
    boolean fingerprintAvailable = false;
    boolean isLangSpinnerInitialised = false;
    boolean isFromModule = true;
    /**
     * Kept in step with the "fingerprint_enabled" preference: onAuthSuccess sets both to true and
     * the disable confirmation sets both to false.
     */
    boolean fingerPrintEnabled = false;
    RelativeLayout clearLogs;
    View div8;
    SwitchButton backgroundSync;
    Uri shareUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the global handler only when the current one is of another type, so recreating
        // the screen, as a theme change does, does not replace it each time.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(this));
        }
        setContentView(R.layout.settings);
        // Publishes this screen as the current permission activity; onDestroy clears the reference
        // only if it still points here.
        StaticVariables.permissionRequestActivity = this;

        DaggerAppComponent.create().inject(this);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        // With no stored value the index is 1, which marks the second theme as selected.
        appTheme = prefs.getInt("app_theme", 1);

        languages = new ArrayList<>();
        languages.add(new Language(0, getResources().getString(R.string.english), "en"));
        languages.add(new Language(1, getResources().getString(R.string.french), "fr"));
        languages.add(new Language(2, getResources().getString(R.string.spanish), "es"));
        pDialog = new ProgressDialog(this);
        // Defaults to true, so the fingerprint row is shown until the flag has been stored as
        // false.
        fingerprintAvailable = prefs.getBoolean("fingerprint_available", true);
        fingerPrintEnabled = prefs.getBoolean("fingerprint_enabled", false);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.settings);

        themeLayout = findViewById(R.id.theme_layout);
        // The theme picker and the reverse sync row below start hidden, although click listeners
        // are still attached to their views.
        themeLayout.setVisibility(View.GONE);
        sendErrorLogs = findViewById(R.id.send_error_layout);
        language = findViewById(R.id.language);
        versionName = findViewById(R.id.version_name);
        showQuestionListHeader = findViewById(R.id.show_questions_list_header);
        showQuestionListDescription = findViewById(R.id.show_questions_list_description);

        showCreditsDescription = findViewById(R.id.show_credits_description);
        showCreditsHeader = findViewById(R.id.show_credits_header);
        div8 = findViewById(R.id.div8);

        mappingTypeHeader = findViewById(R.id.mapping_type_header);
        mappingTypeDescription = findViewById(R.id.mapping_type_description);
        mapDialogPrompt = findViewById(R.id.map_dialog_prompt);

        fingerprint = findViewById(R.id.verify_id);
        verifyIhDesc = findViewById(R.id.verify_id_desc);
        verifyIdHeader = findViewById(R.id.verify_id_header);


        about = findViewById(R.id.about);
        versionHeader = findViewById(R.id.version);
        helpCenter = findViewById(R.id.help_center);
        privacyPolicy = findViewById(R.id.privacy);
        userAgreement = findViewById(R.id.user_agreement);
        creditPage = findViewById(R.id.gaip_credit_link);
        others = findViewById(R.id.others);
        logout = findViewById(R.id.logout_layout);
        showCredits = findViewById(R.id.show_credits);
        showQuestionList = findViewById(R.id.show_questions_list);
        revertSync = findViewById(R.id.rev_sync_layout);
        revertSync.setVisibility(View.GONE);

        themeOne = findViewById(R.id.theme_one);
        themeTwo = findViewById(R.id.theme_two);
        themeThree = findViewById(R.id.theme_three);
        themeFour = findViewById(R.id.theme_four);
        themeFive = findViewById(R.id.theme_five);

        themeOneBg = findViewById(R.id.theme_one_bg);
        themeTwoBg = findViewById(R.id.theme_two_bg);
        themeThreeBg = findViewById(R.id.theme_three_bg);
        themeFourBg = findViewById(R.id.theme_four_bg);
        themeFiveBg = findViewById(R.id.theme_five_bg);

        themeOneTxt = findViewById(R.id.theme_one_txt);
        themeTwoTxt = findViewById(R.id.theme_two_txt);
        themeThreeTxt = findViewById(R.id.theme_three_txt);
        themeFourTxt = findViewById(R.id.theme_four_txt);
        themeFiveTxt = findViewById(R.id.theme_five_txt);
        hardRefresh = findViewById(R.id.full_ref_layout);
        fullRefresh = findViewById(R.id.real_full_ref_layout);
        zipAndShare = findViewById(R.id.zipAndShare);
        clearLogs = findViewById(R.id.clean_logs_layout);
        about = findViewById(R.id.about);

        screen = findViewById(R.id.screen);

        update = findViewById(R.id.update);
        backgroundSync = findViewById(R.id.background_sync);

        // Any of these extras may be absent, in which case getStringExtra returns null for it.
        gcmCode = getIntent().getStringExtra("gcm_reg_id");
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        deviceId = getIntent().getStringExtra("device_id");
        androidVersion = getIntent().getStringExtra("android_version");
        aggId = getIntent().getStringExtra("aggregator_id");
        userToken = getIntent().getStringExtra("user_token");
        versionName.setText("7.3.5");

        themeOne.setOnClickListener(this);
        themeTwo.setOnClickListener(this);
        themeThree.setOnClickListener(this);
        themeFour.setOnClickListener(this);
        themeFive.setOnClickListener(this);
        update.setOnClickListener(this);
        revertSync.setOnClickListener(this);
        hardRefresh.setOnClickListener(this);
        fullRefresh.setOnClickListener(this);
        zipAndShare.setOnClickListener(this);
        clearLogs.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        creditPage.setOnClickListener(this);

        // The stored state is applied before the listener is attached further down, so restoring
        // it cannot open the turn-off confirmation.
        backgroundSync.setChecked(prefs.getBoolean("sync_in_background", true));

        // Without fingerprint support no helper is created and the header, description and switch
        // are hidden. A hidden description also cannot be clicked, so initFingerPrint is never
        // reached.
        if (fingerprintAvailable) {
            mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(this, this);
            fingerprint.setChecked(fingerPrintEnabled);
        } else {
            fingerprint.setVisibility(View.GONE);
            verifyIhDesc.setVisibility(View.GONE);
            verifyIdHeader.setVisibility(View.GONE);
        }

        String email = prefs.getString("email", "");

        // Internal accounts can tap the language entry to see which server is in use
        if (email.contentEquals("bot@company.example") || email.contentEquals("tester@company.example")) {
            language.setOnClickListener(v -> {
                // The label depends only on whether the server URL contains "-dev"; any other URL
                // is reported as master.
                String serverDesc = StaticVariables.getServerUrl(SettingsActivity.this).contains("-dev") ? "You are on Dev" : "You are on Master";
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                builder.setTitle(serverDesc);
                builder.setMessage(StaticVariables.getServerUrl(SettingsActivity.this));
                builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
                builder.show();
            });
        }

        // The screen TextView's text must parse as an integer, because parseInt throws otherwise.
        // A value of 1 hides the question-list option, and any other number shows it.
        if (Integer.parseInt(screen.getText().toString()) == 1) {
            showQuestionListHeader.setVisibility(View.GONE);
            showQuestionListDescription.setVisibility(View.GONE);
            showQuestionList.setVisibility(View.GONE);
        } else {
            showQuestionListHeader.setVisibility(View.VISIBLE);
            showQuestionListDescription.setVisibility(View.VISIBLE);
            showQuestionList.setVisibility(View.VISIBLE);
        }

        // The package id defaults to 1. For example, 2 hides the mapping prompt and 3 or more
        // shows it.
        if (prefs.getInt("credit_package_id", 1) < 3) {
            mappingTypeHeader.setVisibility(View.GONE);
            mappingTypeDescription.setVisibility(View.GONE);
            mapDialogPrompt.setVisibility(View.GONE);
        } else {
            mappingTypeHeader.setVisibility(View.VISIBLE);
            mappingTypeDescription.setVisibility(View.VISIBLE);
            mapDialogPrompt.setVisibility(View.VISIBLE);
        }

        // One-time clean-up guarded by "string_prefs_deleted", which deleteStringPrefs sets after
        // it runs.
        if (!prefs.getBoolean("string_prefs_deleted", false)) {
            deleteStringPrefs();
        }

        dataSyncBroadcastReceiver = new DataSyncBroadcastReceiver();
        requestsUtilityJobDoneBroadcastReceiver = new RequestsUtilityJobDoneBroadcastReceiver();

        // Runs before the checked-change listeners below are attached, so restoring the stored
        // values does not write them back.
        initToggles();

        // Turning sync on is stored at once. Turning it off first asks for confirmation, and only
        // Continue stores false.
        backgroundSync.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                builder.setTitle(getResources().getString(R.string.info));
                builder.setMessage(getResources().getString(R.string.background_sync_note));
                builder.setPositiveButton(getResources().getString(R.string.continue_), (dialog, which) -> {
                    edit.putBoolean("sync_in_background", false);
                    edit.apply();
                    backgroundSync.setChecked(false);
                });
                // Cancel and back both switch it on again. That re-enters this listener with true,
                // which stores true.
                builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> backgroundSync.setChecked(true));
                builder.setOnCancelListener(dialog -> backgroundSync.setChecked(true));
                builder.show();
            } else {
                edit.putBoolean("sync_in_background", true);
                edit.apply();
                backgroundSync.setChecked(true);
            }
        });

        // These three switches use commit, which writes synchronously, instead of the apply used
        // for background sync.
        showQuestionList.setOnCheckedChangeListener((buttonView, isChecked) -> {
            edit.putBoolean("show_side_bar_questions_list", isChecked);
            edit.commit();
        });

        showCredits.setOnCheckedChangeListener((buttonView, isChecked) -> {
            edit.putBoolean("PREF_SHOW_CREDITS", isChecked);
            edit.commit();
        });

        mapDialogPrompt.setOnCheckedChangeListener((buttonView, isChecked) -> {
            edit.putBoolean("show_auto_mapping_dialog", isChecked);
            edit.commit();
        });

        // The credits toggle is only offered to organisation 13
        if (prefs.getInt("organisation_id", 0) != 13) {
            div8.setVisibility(View.GONE);
            showCreditsHeader.setVisibility(View.GONE);
            showCredits.setVisibility(View.GONE);
            showCreditsDescription.setVisibility(View.GONE);
        }

        sendErrorLogs.setOnClickListener(this);
        verifyIhDesc.setOnClickListener(this);
        logout.setOnClickListener(this);
        pDialog = new ProgressDialog(this);
        phoneIME = prefs.getString("device_id", "");
        // Needs the theme images bound and appTheme read, both done above.
        setCurrentTheme();
        // Must run before any fingerprint callback, since the callbacks write into the views this
        // creates.
        createDialog();
        // Zip and share of images is only offered to organisation 418
        if (organisationId == Org.QUANTITATIVE_ENGINEERING_DESIGN) {
            zipAndShare.setVisibility(View.VISIBLE);
            createZipBottomSheet();
        }
        // Read last, but still before any user input can reach the back or home handlers that use
        // it.
        isFromModule = getIntent().getBooleanExtra("from_a_module", true);
    }

    /**
     * Removes "show_accuracy" only when it is stored as a String, leaving other types under that
     * key alone. It then sets the guard flag, and because doLogout clears every key, the check
     * runs once more after the next login.
     */
    public void deleteStringPrefs() {
        if (prefs.getAll().get("show_accuracy") instanceof String) {
            prefs.edit().remove("show_accuracy").commit();
            System.out.println("Survey show accuracy string pref removed");
        }
        edit.putBoolean("string_prefs_deleted", true).commit();
    }

    /**
     * Each of the three switches defaults to on when its key has never been written.
     */
    public void initToggles() {
        showQuestionList.setChecked(prefs.getBoolean("show_side_bar_questions_list", true));
        showCredits.setChecked(prefs.getBoolean("PREF_SHOW_CREDITS", true));
        mapDialogPrompt.setChecked(prefs.getBoolean("show_auto_mapping_dialog", true));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home always finishes the screen, and it first opens MainActivityPhone only when
        // isFromModule is true.
        if (item.getItemId() == android.R.id.home) {
            if (isFromModule) {
                startActivity(new Intent(SettingsActivity.this, MainActivityPhone.class));
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        // Tries the market scheme first. If no app handles it, the ActivityNotFoundException falls
        // back to the web address of the same store listing.
        if (v.getId() == R.id.update) {
            String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }

        } else if (v.getId() == R.id.theme_one) {
            // Each theme branch stores its index with commit, which writes synchronously, so the
            // relaunched screen reads the new value in onCreate. For example, tapping theme_four
            // stores 3.
            appTheme = 0;
            edit.putInt("app_theme", 0);
            edit.commit();
            setCurrentTheme();
            reloadActivity();
        } else if (v.getId() == R.id.theme_two) {
            appTheme = 1;
            edit.putInt("app_theme", 1);
            edit.commit();
            setCurrentTheme();
            reloadActivity();
        } else if (v.getId() == R.id.theme_three) {
            appTheme = 2;
            edit.putInt("app_theme", 2);
            edit.commit();
            setCurrentTheme();
            reloadActivity();
        } else if (v.getId() == R.id.theme_four) {
            appTheme = 3;
            edit.putInt("app_theme", 3);
            edit.commit();
            setCurrentTheme();
            reloadActivity();
        } else if (v.getId() == R.id.theme_five) {
            appTheme = 4;
            edit.putInt("app_theme", 4);
            edit.commit();
            setCurrentTheme();
            reloadActivity();
        } else if (v.getId() == R.id.help_center) {
            // no action for the help center entry
        } else if (v.getId() == R.id.privacy) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("url", "https://core.company.example/privacy_policy"));
        } else if (v.getId() == R.id.user_agreement) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("url", "https://core.company.example/privacy_policy"));

        } else if (v.getId() == R.id.gaip_credit_link) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("url", "https://website.partner.example/"));
        } else if (v.getId() == R.id.logout_layout) {
            showLogOutDialog();
        } else if (v.getId() == R.id.rev_sync_layout) {
            showReverseSyncDialog();
        } else if (v.getId() == R.id.full_ref_layout) {
            basePresenter.updateRespondentsForResync(0);
            showSyncOptions();
        } else if (v.getId() == R.id.send_error_layout) {
            startActivity(new Intent(this, ErrorReportActivity.class));
        } else if (v.getId() == R.id.verify_id_desc) {
            initFingerPrint();
        } else if (v.getId() == R.id.real_full_ref_layout) {
            basePresenter.hasUnsyncedData();
            dataRefresh(true);
        } else if (v.getId() == R.id.zipAndShare) {
            // The sheet is shown before zipping starts. On success it stays open until
            // onActivityResult sees SHARE_REQUEST_CODE, and on failure it is not dismissed here.
            zipBottomSheetBuilder.show();
            if (!zipAppFiles()) {
                createNotificationDialog("Folder Not Found", "There are no HD images to share. Please make sure you have taken images that can be shared",
                        getString(R.string.dismiss), null, null).show();
            }
        } else if (v.getId() == R.id.clean_logs_layout) {
            // Deletes only ErrorLogs.txt in the Logs folder of the external files directory. When
            // the file is absent, no message is shown.
            File errorLogFile = new File(getExternalFilesDir(null).toString() + "/JALMEVIO/Logs/ErrorLogs.txt");
            if (errorLogFile.exists()) {
                if (errorLogFile.delete()) {
                    Toast.makeText(this, "Logs cleared successfully", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Error clearing logs", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Zips the TempImages folder into jalmevio_files.zip in the app's external files directory and
     * opens the share chooser. It returns true once the chooser has been started. Any ZipException
     * is logged and returns false, which the caller reports as no images to share.
     */
    private boolean zipAppFiles() {
        File directory = new File(getExternalFilesDir(null).toString() + "/JALMEVIO/TempImages");
        try {
            // The archive is written to the root of the external files directory under a fixed
            // name, next to the folder being zipped.
            File zipFile = new File(getExternalFilesDir(null).toString(), "jalmevio_files.zip");
            ZipFile zip = new ZipFile(zipFile);
            ZipParameters params = new ZipParameters();

            params.setCompressionMethod(8); // set compression method to deflate compression
            params.setCompressionLevel(5); // set compression level to normal compression

            zip.addFolder(directory, params);
            // The authority must name a FileProvider declared in the manifest whose paths cover
            // this file.
            Uri uri = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".module.fileProvider",
                    zipFile);
            shareZippedFile(uri);
            return true;
        } catch (ZipException e) {
            Log.e(TAG, e.getMessage());
            return false;
        }
    }

    TextView zipDesc;

    /**
     * Sends the zip as an application/zip stream, limited by setPackage to one target package.
     * Using startActivityForResult with SHARE_REQUEST_CODE lets onActivityResult close the zip
     * sheet when the chooser returns.
     */
    private void shareZippedFile(Uri uri) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sendIntent.setType("application/zip");
        sendIntent.setPackage("com.google.android.apps.docs");
        startActivityForResult(Intent.createChooser(sendIntent, "Send To"), SHARE_REQUEST_CODE);
    }

    ImageView zipClose;
    RelativeLayout zipAndShare;

    @Override
    protected void onResume() {
        super.onResume();
        // A new alive receiver is created on every resume, and onPause unregisters that same
        // instance. The other two receivers are created once in onCreate and re-registered on each
        // resume.
        appAliveBroadcast = new AppAliveBroadcast();
        registerReceiver(appAliveBroadcast, new IntentFilter("com.jalmevio.surveys.APP_ALIVE_BROADCAST"));
        registerReceiver(dataSyncBroadcastReceiver, new IntentFilter("com.jalmevio.surveys.broadcast"));
        registerReceiver(requestsUtilityJobDoneBroadcastReceiver, new IntentFilter("com.jalmevio.surveys.REQUEST_UTILITY_JOB_DONE"));
        int currentapiVersion = Build.VERSION.SDK_INT;
    }

    @Override
    protected void onPause() {
        // Each receiver must have been registered in onResume, so the two methods must keep the
        // same three receivers.
        unregisterReceiver(appAliveBroadcast);
        unregisterReceiver(dataSyncBroadcastReceiver);
        unregisterReceiver(requestsUtilityJobDoneBroadcastReceiver);
        // Stops any fingerprint scan in progress when the screen leaves the foreground, provided
        // the helper exists.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            if (mFingerPrintAuthHelper != null) {
                mFingerPrintAuthHelper.stopAuth();
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when no newer screen has already replaced it.
        if (StaticVariables.permissionRequestActivity == this) {
            StaticVariables.permissionRequestActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the screen. MainActivityPhone is started afterwards
        // only when isFromModule holds.
        super.onBackPressed();
        if (isFromModule) {
            startActivity(new Intent(SettingsActivity.this, MainActivityPhone.class));
        }
        finish();
    }

    /**
     * With unsynced data, the dialog offers force logout, sync or cancel, and force logout shows a
     * failure toast when allowedToLogout refuses. Without unsynced data, it is a plain
     * logout-or-cancel confirmation.
     */
    public void showLogOutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, new ThemeSwitcher(this).setAlertDialogTheme());
        builder.setTitle(getResources().getString(R.string.logout));
        builder.setCancelable(true);
        if (basePresenter.hasUnsyncedData()) {
            builder.setMessage(getResources().getString(R.string.there_are_unsynced_data));
            builder.setPositiveButton(getResources().getString(R.string.force_logout), (dialog, which) -> {
                if (allowedToLogout()) {
                    doLogout();
                } else {
                    Toast.makeText(SettingsActivity.this, getResources().getString(R.string.failed_to_logout), Toast.LENGTH_LONG).show();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.sync_data), (dialog, which) -> {
                showSyncDialog();
            });
            builder.setNeutralButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
            });
        } else {
            builder.setMessage(getResources().getString(R.string.verify_logout));
            builder.setPositiveButton(getResources().getString(R.string.logout), (dialog, which) -> doLogout());
            builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }


    /**
     * Logs the event, wipes the preferences while keeping two values, then starts the login screen
     * in a fresh task and finishes this one.
     */
    public void doLogout() {
        StaticVariables.saveErrorLogs("User logged out");
        String gcmRegId = prefs.getString("gcm_reg_id", "");
        int orgId = prefs.getInt("organisation_id", 0);
        // clear plus apply drops every key. The push registration id and the organisation id are
        // therefore read first and written back, the latter under "old_organisation_id".
        edit.clear();
        edit.apply();
        edit.putString("gcm_reg_id", gcmRegId);
        edit.putInt("old_organisation_id", orgId);
        edit.apply();
        Intent i = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so back from the login screen does not
        // return here.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Refuses only when "sync_before_logout" holds exactly "ACTIVATED". A missing key reads as ""
     * and allows logout.
     */
    public boolean allowedToLogout() {
        return !PreferenceManager.getDefaultSharedPreferences(this).getString("sync_before_logout", "").contentEquals("ACTIVATED");
    }

    @Override
    protected void finalizeQuestion() {

    }


    @Override
    public void onAuthFailed(int errorCode, String errorMessage) {
        dismissBuilderUse();
        if (errorMessage == null) {
            errorMessage = getResources().getString(R.string.f_auth_token_error);
        }
        imageArea.setImageDrawable(getResources().getDrawable(R.drawable.fingerprint_failed));
        desc.setText(errorMessage);
        button.setVisibility(View.GONE);
        skip.setVisibility(View.GONE);
        if (builder != null && !builder.isShowing()) {
            builder.show();
        }
    }

    @Override
    public void showSyncInProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, new ThemeSwitcher(this).setAlertDialogTheme());
        builder.setTitle(getResources().getString(R.string.data_sync));
        builder.setMessage(getResources().getString(R.string.sync_in_progress));
        builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Shows exactly one of the five check images, the one at index appTheme, and hides the other
     * four. A value outside 0 to 4 matches no case and changes nothing; for example, the default 1
     * shows themeTwoBg.
     */
    public void setCurrentTheme() {
        switch (appTheme) {
            case 0:
                setThemeSelected(themeOneBg);
                setThemeUnSelected(themeTwoBg);
                setThemeUnSelected(themeThreeBg);
                setThemeUnSelected(themeFourBg);
                setThemeUnSelected(themeFiveBg);
                break;
            case 1:
                setThemeSelected(themeTwoBg);
                setThemeUnSelected(themeOneBg);
                setThemeUnSelected(themeThreeBg);
                setThemeUnSelected(themeFourBg);
                setThemeUnSelected(themeFiveBg);
                break;
            case 2:
                setThemeSelected(themeThreeBg);
                setThemeUnSelected(themeOneBg);
                setThemeUnSelected(themeTwoBg);
                setThemeUnSelected(themeFourBg);
                setThemeUnSelected(themeFiveBg);
                break;
            case 3:
                setThemeSelected(themeFourBg);
                setThemeUnSelected(themeOneBg);
                setThemeUnSelected(themeTwoBg);
                setThemeUnSelected(themeThreeBg);
                setThemeUnSelected(themeFiveBg);
                break;
            case 4:
                setThemeSelected(themeFiveBg);
                setThemeUnSelected(themeOneBg);
                setThemeUnSelected(themeTwoBg);
                setThemeUnSelected(themeThreeBg);
                setThemeUnSelected(themeFourBg);
                break;
        }
    }

    public void setThemeSelected(ImageView themeImage) {
        themeImage.setVisibility(View.VISIBLE);
    }

    public void setThemeUnSelected(ImageView themeImage) {
        themeImage.setVisibility(View.GONE);
    }


    /**
     * Relaunches the same Intent, so extras such as "from_a_module" carry over. The zero
     * transitions around both calls and the NO_ANIMATION flag keep the swap from animating.
     */
    public void reloadActivity() {
        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
        overridePendingTransition(0, 0);
    }

    /**
     * Lists the surveys that getSyncedSurveyData keeps from getSurveys(false). An empty result
     * shows the empty text with only OK; otherwise a checklist with Sync and Cancel is shown.
     */
    public void showReverseSyncDialog() {
        View surveyListDialog = getLayoutInflater().inflate(R.layout.survey_list_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, new ThemeSwitcher(this).setAlertDialogTheme());
        builder.setTitle(getResources().getString(R.string.sync_data));
        builder.setView(surveyListDialog);

        RelativeLayout surveyListLayout = surveyListDialog.findViewById(R.id.main);
        TextView emptyText = surveyListDialog.findViewById(R.id.empty_txt);
        ListView surveyList = surveyListDialog.findViewById(R.id.lvSurvey_listMain);
        CheckBox allCheckBox = surveyListDialog.findViewById(R.id.cbCheckBoxRow);

        ArrayList<Survey> allSurveys = basePresenter.getSurveys(false);
        ArrayList<Survey> surveys = basePresenter.getSyncedSurveyData(allSurveys);

        if (surveys.size() == 0) {
            surveyListLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);

            builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                dialog.dismiss();
            });

        } else {

            surveyListLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);

            SurveysCheckListAdapter surveysCheckListAdapter = new SurveysCheckListAdapter(this, surveys);
            surveyList.setAdapter(surveysCheckListAdapter);

            // Caps the list at ten and a half rows, measured from the first row. For example, a 48
            // px row gives (int)(48 * 10.5) = 504 px. Lists of ten or fewer keep their natural
            // height.
            if (surveyList.getCount() > 10) {

                View v = surveysCheckListAdapter.getView(0, null, surveyList);
                v.measure(0, 0);
                int height = (int) (v.getMeasuredHeight() * 10.5);
                surveyList.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
            }

            // Sets every survey's selected flag to match the master box, then rebuilds the adapter
            // on the same list so the rows redraw.
            allCheckBox.setOnClickListener(view -> {
                if (allCheckBox.isChecked()) {
                    for (Survey survey : surveys) {
                        survey.setSelected(true);
                    }
                    surveyList.setAdapter(new SurveysCheckListAdapter(this, surveys));
                } else {
                    for (Survey survey : surveys) {
                        survey.setSelected(false);
                    }
                    surveyList.setAdapter(new SurveysCheckListAdapter(this, surveys));
                }
            });

            builder.setPositiveButton(getResources().getString(R.string.sync), (dialog, which) -> {

                // Sync needs at least one selected survey; otherwise only a toast is shown and
                // nothing is sent.
                if (surveysCheckListAdapter.getSelectedCount() > 0) {

                    ArrayList<Integer> selectedSurveys = surveysCheckListAdapter.getSelectedIds();
                    // Unboxes the selected ids into an int array in the same order; for example,
                    // [4, 9] becomes {4, 9}.
                    int[] selectedSurveysIds = new int[selectedSurveys.size()];

                    int index = 0;

                    for (Integer i : selectedSurveys) {
                        selectedSurveysIds[index] = selectedSurveys.get(index);
                        index++;
                    }

                    showSelectedReverseSurveysDialog(selectedSurveysIds);

                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_survey_selected), Toast.LENGTH_SHORT).show();
                }
            });

            builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
            });

        }

        builder.show();

    }

    /**
     * Shows the chosen surveys' titles for confirmation. Reverse then sends one reverse broadcast
     * per transaction found, and Cancel only closes the dialog.
     */
    public void showSelectedReverseSurveysDialog(int[] surveyIds) {
        View selectedSurveysDialog = getLayoutInflater().inflate(R.layout.selected_surveys_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, new ThemeSwitcher(this).setAlertDialogTheme());
        builder.setTitle(getResources().getString(R.string.sync_surveys_list));
        builder.setView(selectedSurveysDialog);

        TextView selectedSurveysText = selectedSurveysDialog.findViewById(R.id.sync_surveys_list);
        TextView headingText = selectedSurveysDialog.findViewById(R.id.description_text);
        headingText.setText(getResources().getString(R.string.reverse_confirm_msg));

        String selectedSurveysTxt = "";
        // Each survey found adds a "- title" line followed by a blank line. Ids that getSurvey
        // returns null for are skipped silently.
        for (int surveyId : surveyIds) {
            Survey survey = basePresenter.getSurvey(surveyId);

            if (survey != null) {
                selectedSurveysTxt += ("- " + survey.getTitle() + "\n\n");
            }
        }

        selectedSurveysText.setText(selectedSurveysTxt);

        builder.setPositiveButton(getResources().getString(R.string.reverse), (dialog, which) -> {
            ArrayList<Integer> transactionsIDs = new ArrayList<>();
            Log.d("Survey Ids List", Arrays.toString(surveyIds));
            // A transaction id of -1 means none was found, and that survey is left out. For
            // example, ids {4, 9} where 9 yields -1 send one broadcast.
            for (int surveyId : surveyIds) {
                int transactionId = basePresenter.getTransactionId(surveyId);
                if (transactionId != -1) {
                    transactionsIDs.add(transactionId);
                }
            }
            // The reverse request is addressed to DataSyncBroadcastReceiver by class.
            // The receiver reverses one transaction a broadcast, read as "transaction_id".
            for (int transactionId : transactionsIDs)
                sendBroadcast(new Intent(this, DataSyncBroadcastReceiver.class).setAction("com.jalmevio.surveys.broadcast").putExtra("action", "reverse").putExtra("transaction_id", String.valueOf(transactionId)).putExtra("sync_live", true));
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
        });

        builder.show();

    }

    /**
     * If fingerprint is already enabled, a tap asks to disable it. Otherwise it starts a scan and
     * shows the sheet, whose contents the callbacks then update.
     */
    private void initFingerPrint() {
        if (fingerPrintEnabled) {
            confirmDisableFingerPrintAuth();
        } else {
            if (mFingerPrintAuthHelper != null) {
                mFingerPrintAuthHelper.startAuth();
            }
            if (builder != null && !builder.isShowing()) {
                builder.show();
            }
        }
    }

    /**
     * Confirming clears the field, the stored preference and the switch together. Cancel leaves
     * all three unchanged.
     */
    void confirmDisableFingerPrintAuth() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.disable_fingerprint_auth));
        builder.setMessage(getResources().getString(R.string.disable_fingerprint_auth_medssage));
        builder.setPositiveButton(getString(R.string.disable_fingerprint_auth), (dialog, which) -> {
            fingerPrintEnabled = false;
            edit.putBoolean("fingerprint_enabled", false);
            edit.apply();
            fingerprint.setChecked(false);
        });
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss());

        builder.show();
    }


    @Override
    public void onNoFingerPrintHardwareFound() {
        dismissBuilderUse();
        verifyIhDesc.setVisibility(View.GONE);
        verifyIdHeader.setVisibility(View.GONE);
        fingerprint.setVisibility(View.GONE);
    }

    @Override
    protected void onPermissionGranted() {

    }

    @Override
    public void onNoFingerPrintRegistered() {
        dismissBuilderUse();
        imageArea.setImageDrawable(getResources().getDrawable(R.drawable.jalmevio_fingerprint));
        desc.setText(getResources().getString(R.string.please_configure_fingerprint));
        button.setVisibility(View.VISIBLE);
        skip.setVisibility(View.VISIBLE);
        if (builder != null && !builder.isShowing()) {
            builder.show();
        }

        // The skip listener is set again on each call and replaces the previous one with the same
        // action.
        skip.setOnClickListener(v -> {
            if (builder != null && builder.isShowing()) {
                builder.dismiss();
            }
        });

    }



    @Override
    public void onBelowMarshmallow() {
        dismissBuilderUse();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHARE_REQUEST_CODE) {
            zipBottomSheetBuilder.dismiss();
        }
    }

    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
        // This dismiss fires the sheet's dismiss listener, which stops authentication before the
        // sheet is shown again.
        dismissBuilderUse();
        imageArea.setImageDrawable(getResources().getDrawable(R.drawable.fingerprint_success));
        desc.setText(getResources().getString(R.string.verification_success));
        button.setVisibility(View.GONE);
        skip.setVisibility(View.GONE);
        if (builder != null && !builder.isShowing()) {
            builder.show();

        }

        close.setOnClickListener(v -> {
            if (builder != null && builder.isShowing()) {
                builder.dismiss();
            }
        });

        fingerPrintEnabled = true;
        edit.putBoolean("fingerprint_enabled", true);
        edit.apply();
        fingerprint.setChecked(true);
        mFingerPrintAuthHelper.stopAuth();

    }

    /**
     * Closes the fingerprint sheet only when it exists and is showing. Its dismiss listener then
     * stops authentication.
     */
    void dismissBuilderUse() {
        if (builder != null && builder.isShowing()) {
            builder.dismiss();
        }
    }

    /**
     * Opens the device security settings so a fingerprint can be enrolled. The View argument is
     * not read.
     */
    public void openSettings(View view) {
        FingerPrintUtils.openSecuritySettings(this);
    }

    /**
     * Builds the fingerprint sheet once and keeps its close button, settings button, skip button,
     * image and description in fields for the callbacks to change. Settings and skip start hidden,
     * and the text starts with the touch-scanner prompt.
     */
    private void createDialog() {
        builder = new RoundedBottomSheetDialog(this);
        inflater = getLayoutInflater();
        view = inflater.inflate(R.layout.bottom_sheet_fingerprint, null);
        close = view.findViewById(R.id.close);
        button = view.findViewById(R.id.open_settings);
        skip = view.findViewById(R.id.skip);
        imageArea = view.findViewById(R.id.fingerprint_square);
        button.setVisibility(View.GONE);
        skip.setVisibility(View.GONE);
        desc = view.findViewById(R.id.desc);
        desc.setText(getResources().getString(R.string.touch_your_scanner));
        builder.setContentView(view);

        close.setOnClickListener(v -> {
            if (builder != null && builder.isShowing()) {
                builder.dismiss();
            }
        });

        builder.setOnDismissListener(dialog -> {
            // The same check that onPause uses before stopping authentication.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                mFingerPrintAuthHelper.stopAuth();
        });

        // Cancelling the sheet stops authentication under the same version check as dismissing it.
        builder.setOnCancelListener(dialog -> {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                mFingerPrintAuthHelper.stopAuth();
        });
    }

    /**
     * Builds the zip sheet once with only its close button active. The share button starts hidden,
     * and the dismiss and cancel listeners do nothing.
     */
    private void createZipBottomSheet() {
        zipBottomSheetBuilder = new RoundedBottomSheetDialog(this);
        zipBottomSheetLayoutInflator = getLayoutInflater();
        zipView = zipBottomSheetLayoutInflator.inflate(R.layout.bottom_sheet_zip_share, null);
        zipClose = zipView.findViewById(R.id.close);
        shareZipButton = zipView.findViewById(R.id.shareZippedFile);
        shareZipButton.setVisibility(View.GONE);
        zipDesc = zipView.findViewById(R.id.desc);

        zipBottomSheetBuilder.setContentView(zipView);
        // A touch outside also closes the sheet, which does not stop a zip already under way.
        zipBottomSheetBuilder.setCanceledOnTouchOutside(true);

        zipClose.setOnClickListener(v -> {
            if (zipBottomSheetBuilder != null && zipBottomSheetBuilder.isShowing()) {
                zipBottomSheetBuilder.dismiss();
            }
        });

        zipBottomSheetBuilder.setOnDismissListener(dialog -> {

        });

        zipBottomSheetBuilder.setOnCancelListener(dialog -> {

        });
    }


    /**
     * Builds a new sheet on every call. Each radio button stores its mode in "return_module" as
     * soon as it is tapped: 1 for last modules, 2 for the list and 3 for a custom module, with
     * only 3 showing the spinner.
     */
    public void showModuleDialog(View v) {
        View moduleDialog = getLayoutInflater().inflate(R.layout.default_module_dialog, null);

        RoundedBottomSheetDialog moduleDialogBuilder = new RoundedBottomSheetDialog(this);
        moduleDialogBuilder.setContentView(moduleDialog);

        Button btnCancel = moduleDialog.findViewById(R.id.cancel);
        ImageView close = moduleDialog.findViewById(R.id.close);
        RadioButton lastModules = moduleDialog.findViewById(R.id.radio_last);
        RadioButton moduleSelectionMode = moduleDialog.findViewById(R.id.radio_list);
        RadioButton customMainModule = moduleDialog.findViewById(R.id.radio_custom);
        Spinner custommainModuleSelection = moduleDialog.findViewById(R.id.spinner);
        RelativeLayout spinnerLayout = moduleDialog.findViewById(R.id.spinner_layout);

        ArrayList<String> mainModules = new ArrayList<>();
        // Index 0 is the prompt entry, so a stored position of 0 selects the prompt rather than a
        // module.
        mainModules.add(getResources().getString(R.string.select_module));
        mainModules.add(getResources().getString(R.string.profile_farmer));
        mainModules.add(getResources().getString(R.string.map_farms));
        mainModules.add(getResources().getString(R.string.certify_farmers));
        mainModules.add(getResources().getString(R.string.manage_workshops));
        mainModules.add(getResources().getString(R.string.collect_data));


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mainModules);
        custommainModuleSelection.setAdapter(dataAdapter);

        btnCancel.setOnClickListener(v1 -> moduleDialogBuilder.dismiss());

        close.setOnClickListener(v12 -> moduleDialogBuilder.dismiss());

        lastModules.setOnClickListener(v13 -> {
            spinnerLayout.setVisibility(View.GONE);
            edit.putInt("return_module", 1);
            edit.apply();
        });

        moduleSelectionMode.setOnClickListener(v1 -> {
            spinnerLayout.setVisibility(View.GONE);
            edit.putInt("return_module", 2);
            edit.apply();
        });

        customMainModule.setOnClickListener(v14 -> {
            spinnerLayout.setVisibility(View.VISIBLE);
            edit.putInt("return_module", 3);
            edit.apply();
        });

        // Stores the spinner position as the custom choice; setSelection during restore can also
        // pass through here.
        custommainModuleSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                edit.putInt("custom_module_selection", position);
                edit.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                edit.putInt("return_module", 0);
                edit.apply();
            }
        });

        // Restores the saved mode; 0 or any other value leaves every radio unchecked and the
        // spinner hidden.
        int returnModule =  prefs.getInt("return_module", 0);
        if (returnModule == 1) {
            lastModules.setChecked(true);
        } else if (returnModule == 2) {
            moduleSelectionMode.setChecked(true);
        } else if (returnModule == 3) {
            customMainModule.setChecked(true);
            spinnerLayout.setVisibility(View.VISIBLE);
            custommainModuleSelection.setSelection(prefs.getInt("custom_module_selection", 0));
        }

        moduleDialogBuilder.show();
    }

    public void initPasswordChange(View view) {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    public void initProfileEdit(View view) {
        startActivity(new Intent(this, EditProfileActivity.class));
    }

    /**
     * Answers each app-alive request by broadcasting an "alive" action tagged with this screen's
     * name. As an inner class, it uses the enclosing activity's sendBroadcast.
     */
    private class AppAliveBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Surveys Broadcast", "App Broadcast Received [SettingsActivity]");
            sendBroadcast(new Intent("com.jalmevio.surveys.broadcast").putExtra("action", "alive").putExtra("from", "SettingsActivity"));
        }
    }
}
