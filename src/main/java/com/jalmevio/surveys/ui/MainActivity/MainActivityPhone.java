/*
 * Runs the phone home screen: a toolbar and drawer around one content frame that swaps between the
 * categories, surveys, drafts and flags fragments. onCreate injects the presenters, picks the
 * first fragment from intent extras and the category count, fills the drawer header from
 * preferences, and attaches the view to TabletPresenter last. onResume registers seven receivers
 * and onPause unregisters them, so they react only while the screen is resumed. When a refresh job
 * reports done, the menu is rebuilt and a server list of time ranges is matched against local
 * image files by the timestamp in each file name, and the matches are broadcast to
 * DataSyncBroadcastReceiver. The inherited pDialog and wakeLock are shared by the presenter
 * callbacks and the receivers.
 */
package com.jalmevio.surveys.ui.MainActivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.koushikdutta.ion.Ion;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.broadcast.DataSyncBroadcastReceiver;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.editprofile.EditProfileActivity;
import com.jalmevio.surveys.ui.fragment.general.SurveysFragment;
import com.jalmevio.surveys.ui.fragment.general.categories.CategoriesFragment;
import com.jalmevio.surveys.ui.fragment.general.drafts.DraftsFragment;
import com.jalmevio.surveys.ui.fragment.general.flags.FlagFragment;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirst;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirstPresenter;
import com.jalmevio.surveys.ui.notifications.NotificationsActivity;
import com.jalmevio.surveys.ui.settings.SettingsActivity;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityPhone extends BaseActivity implements TabletContract.MyView {

    /**
     * Tag for the log lines written by isDateBetween and the refresh-done receiver.
     */
    final String TAG = MainActivityPhone.class.getSimpleName();
    final int REQUEST_CHECK_SETTINGS = 0x1;

    JalmevioApplication app;
    DrawerLayout mDrawerLayout;
    Toolbar toolbar;
    TextView titleTxt;
    NavigationView navigView;
    TextView versionText;
    ImageView notBell, notificationBell, notChip;
    TextView name;
    TextView organisation;
    /**
     * Read once in onCreate. Zero sends every launch that is not from a flag to the surveys list,
     * whatever the origin extra says.
     */
    int numCategories;

    RefreshActivityBroadcastReceiver refreshActivityBroadcastReceiver;
    AppAliveBroadcast appAliveBroadcast;
    UpdateDownloadProgressReceiver updateDownloadProgressReceiver;
    ChangeFragmentReceiver changeFragmentReceiver;
    /**
     * Unlike the other receivers, this one is created again on every onResume rather than once in
     * onCreate.
     */
    ForeGroundSyncReceiver requestDoneBroadcast;
    RequestsUtilityJobDoneBroadcastReceiver requestUtilityBroadcast;
    DataSyncBroadcastReceiver dataSyncBroadcastReceiver;
    RelativeLayout quickActionLayout;

    RelativeLayout rootLayout;
    Typeface light, tf;
    SharedPreferences mSharedPreferences;
    ProgressDialog foreGroundSyncDialog;

    /**
     * Static, and set only in onCreateOptionsMenu. Until the menu is inflated it is null, and
     * showSortBy and hideSortBy then return without doing anything.
     */
    public static Menu mainMenu;
    String phoneIME;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    JalmevioPreferenceManager preferenceManager;

    /**
     * Both presenters are null until DaggerAppComponent injects them in onCreate.
     */
    @Inject
    MainActivityFirstPresenter mainActivityFirstPresenter;
    @Inject
    TabletPresenter tabletPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instanceof check installs the global handler once. A recreated activity keeps the
        // handler already in place instead of replacing it with a new one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(this));
        }
        setContentView(R.layout.main_phone);
        // Injection must come before getNumCategories below, because tabletPresenter is null until
        // this call.
        DaggerAppComponent.create().inject(this);

        toolbar = findViewById(R.id.toolbar);
        mDrawerLayout = findViewById(R.id.drawer_layout);

        titleTxt = findViewById(R.id.title);

        navigView = findViewById(R.id.nav_view);

        quickActionLayout = findViewById(R.id.fam_quick_actions_layout);
        versionText = findViewById(R.id.version_text);

        notBell = findViewById(R.id.not_bell);
        notificationBell = findViewById(R.id.notification_bell);
        notChip = findViewById(R.id.new_not_chip);
        rootLayout = findViewById(R.id.root_layout);

        // Stores this instance in the static currentActivity slot, which other code can read.
        StaticVariables.currentActivity = MainActivityPhone.this;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();

        // Clears the new_pers flag every time this screen is created.
        edit.putBoolean("new_pers", false);
        edit.apply();

        tf = Typeface.createFromAsset(getAssets(), "font/inter_regular.ttf");
        app = (JalmevioApplication) getApplication();

        changeFragmentReceiver = new ChangeFragmentReceiver();
        updateDownloadProgressReceiver = new UpdateDownloadProgressReceiver();
        preferenceManager = new JalmevioPreferenceManager(this);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock is built here but not acquired. The sync and download receivers release
        // it, and only when isHeld reports true.
        wakeLock = Objects.requireNonNull(powerManager).newWakeLock(PowerManager.FULL_WAKE_LOCK, "surveys:refresh");

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        titleTxt.setTypeface(tf, Typeface.BOLD);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The drawer indicator is turned off so the hamburger drawable shows. With the indicator
        // off, toolbar navigation clicks go to the listener below, which opens the drawer.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(R.drawable.hamburger);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        toggle.setToolbarNavigationClickListener(view -> mDrawerLayout.openDrawer(GravityCompat.START));
        // Must come before the fragment choice below, which depends on this count.
        numCategories = tabletPresenter.getNumCategories();
        loadFragmentRequested();

        // Runs only on a fresh start. After recreation the fragment manager restores the earlier
        // fragment, and replacing it would throw that state away.
        if (savedInstanceState == null) {

            Fragment fragment = null;

            // If from_flag is true, the flags list shows. Otherwise, zero categories gives
            // surveys. With categories, a missing origin gives categories, an empty origin or
            // "surveys" gives surveys, and any other origin gives categories. Example: three
            // categories with origin "surveys" open the surveys list titled Surveys.
            if (!getIntent().getBooleanExtra("from_flag", false)) {
                if (numCategories == 0) {
                    fragment = new SurveysFragment();
                    titleTxt.setText(getResources().getString(R.string.surveys));
                } else {
                    if (getIntent().getStringExtra("origin") == null) {
                        fragment = new CategoriesFragment();
                        titleTxt.setText(getResources().getString(R.string.categories));
                    } else {
                        if (getIntent().getStringExtra("origin").isEmpty()) {
                            fragment = new SurveysFragment();
                            titleTxt.setText(getResources().getString(R.string.surveys));
                        } else {
                            if (getIntent().getStringExtra("origin").contentEquals("surveys")) {
                                fragment = new SurveysFragment();
                                titleTxt.setText(getResources().getString(R.string.surveys));
                            } else {
                                fragment = new CategoriesFragment();
                                titleTxt.setText(getResources().getString(R.string.categories));
                            }
                        }
                    }
                }
            } else {
                fragment = new FlagFragment();
                titleTxt.setText(getResources().getString(R.string.flags));
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }

        versionText.setText(getVersionText());

        // Header views may be missing from this layout. In that case findViewById returns null,
        // and the catch leaves name and organisation null so the check below skips filling them.
        try {
            View headerLayout = findViewById(R.id.nav_header);
            name = headerLayout.findViewById(R.id.name);
            organisation = headerLayout.findViewById(R.id.organisation);

            ImageView emptyImg = headerLayout.findViewById(R.id.empty_user_img);
            CircleImageView circleImageView = headerLayout.findViewById(R.id.logo);

            // The image path is the external files dir plus JALMEVIO/Images/<aggregator_id>.jpg.
            // With no stored id, the default "0" gives 0.jpg.
            String aggregatorId = preferenceManager.getString("aggregator_id", "0");
            String imagePath = getExternalFilesDir(null).toString() + "/JALMEVIO/Images/" + aggregatorId + ".jpg";
            File imageFile = new File(imagePath);

            // The placeholder is hidden only when the image file exists. Otherwise it stays
            // visible and the logo view is left untouched.
            if (imageFile.exists()) {
                mainActivityFirstPresenter.getJalmevioApplication().setImageWithPicasso(aggregatorId + ".jpg", circleImageView);
                emptyImg.setVisibility(View.GONE);
            } else {
                emptyImg.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            name = null;
            organisation = null;
        }

        if (name != null && organisation != null) {
            // The name falls back from user_full_name to user_name, then to an empty string.
            name.setText(prefs.getString("user_full_name", prefs.getString("user_name", "")));
            organisation.setText(prefs.getString("organisation_name", ""));
            // The static copy uses "-" when organisation_name is unset, while the label shows an
            // empty string.
            StaticVariables.organisation = prefs.getString("organisation_name", "-");
            name.setTypeface(tf, Typeface.BOLD);
            organisation.setTypeface(tf);
        }

        quickActionLayout.setClickable(false);
        refreshActivityBroadcastReceiver = new RefreshActivityBroadcastReceiver();
        appAliveBroadcast = new AppAliveBroadcast();
        requestUtilityBroadcast = new RequestsUtilityJobDoneBroadcastReceiver();
        dataSyncBroadcastReceiver = new DataSyncBroadcastReceiver();

        StaticVariables.LAST_POSITION = 0;
        light = Typeface.createFromAsset(getAssets(), "font/inter_regular.ttf");
        mSharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Every pDialog-based progress method below works on this dialog, not on the
        // ProgressDialog argument it receives.
        pDialog = new ProgressDialog(this);
        phoneIME = preferenceManager.getString("device_id");

        // The drawer opens by itself only while "open" is 1, which is its default. commit writes 0
        // synchronously, so later creations skip this.
        if (prefs.getInt("open", 1) == 1) {
            mDrawerLayout.openDrawer(GravityCompat.START);
            edit.putInt("open", 0);
            edit.commit();
        }

        // from_error 1 replaces whatever start fragment was chosen above with the drafts list.
        // Unlike that choice, it also runs after recreation and leaves the title unchanged.
        if (getIntent().getIntExtra("from_error", 0) == 1) {
            Fragment fragment = new DraftsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
        loadFragmentRequested();
        // Attached last, after every view, receiver and pDialog has been created.
        tabletPresenter.attachView(this);
    }

    @Override
    public void checkPermission() {
        // Re-reads the device id that requestEmptyImages later sends as device_id.
        phoneIME = preferenceManager.getString("device_id");
    }

    @Override
    public void showProgress(ProgressDialog progressDialog, boolean cancelable) {
        // A cancelable request shows nothing. Only a non-cancelable one shows pDialog, posted to
        // the UI thread.
        if (!cancelable) {
            runOnUiThread(() -> pDialog.show());
        }
    }

    @Override
    public void showProgress(ProgressDialog progressDialog, String message) {
        // Posted to the UI thread so that background callbacks can call this. Repeated calls only
        // change the text and never show the dialog twice.
        runOnUiThread(() -> {
            pDialog.setMessage(message);
            if (!pDialog.isShowing()) {
                pDialog.show();
            }
        });
    }

    /**
     * Rewrites pDialog's message on the UI thread and ignores the dialog passed in.
     */
    @Override
    public void updateProgress(ProgressDialog progressDialog, int count, int total) {
        // Example: count 3 and total 10 give "Downloading images \n3  out of 10".
        runOnUiThread(() -> pDialog.setMessage("Downloading images \n" + count + "  out of " + total));
    }

    @Override
    public void hideProgress(ProgressDialog progressDialog) {
        // Works on the dialog passed in, not pDialog. A null dialog or one that is not showing is
        // left as it is.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLogOutDialog(boolean hasUnsyncedData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, new ThemeSwitcher(this).setAlertDialogTheme());
        builder.setTitle(getResources().getString(R.string.logout));
        builder.setCancelable(true);

        // With unsynced data, the dialog offers force logout, sync or cancel. Force logout still
        // passes through allowedToLogout and shows a failure toast when that refuses.
        if (hasUnsyncedData) {
            builder.setMessage(getResources().getString(R.string.there_are_unsynced_data));
            builder.setPositiveButton(getResources().getString(R.string.force_logout), (dialog, id) -> {
                if (allowedToLogout()) {
                    tabletPresenter.doLogout();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.failed_to_logout), Toast.LENGTH_LONG).show();
                }
            });

            builder.setNegativeButton(getResources().getString(R.string.sync_data), (dialog, which) -> showSyncOptions());

            builder.setNeutralButton(getResources().getString(R.string.cancel), (dialog, id) -> dialog.dismiss());
        } else {
            builder.setMessage(getResources().getString(R.string.verify_logout));
            builder.setPositiveButton(getResources().getString(R.string.logout), (dialog, id) -> tabletPresenter.doLogout());
            builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> dialog.dismiss());
        }
        builder.show();
    }

    public void selectDrawerItem(View view) {
        // Posted to the current thread's looper with zero delay, so the fragment swap runs after
        // this click returns, while closeDrawers below runs at once.
        new Handler().postDelayed(() -> {
            Fragment fragment = null;
            // Sort-by is hidden first and shown again only for the surveys entry.
            hideSortBy();

            if (view.getId() == R.id.nav_categories) {
                fragment = new CategoriesFragment();
                titleTxt.setText(getResources().getString(R.string.categories));
            } else if (view.getId() == R.id.nav_surveys) {
                fragment = new SurveysFragment();
                titleTxt.setText(getResources().getString(R.string.surveys));
                showSortBy();
            } else if (view.getId() == R.id.nav_draft) {
                fragment = new DraftsFragment();
                titleTxt.setText(getResources().getString(R.string.drafts));
            } else if (view.getId() == R.id.nav_flags) {
                fragment = new FlagFragment();
                titleTxt.setText(getResources().getString(R.string.flags));
            } else if (view.getId() == R.id.action_settings) {
                goToSettings();
            }

            if (fragment != null) {

                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();

            }
        }, 0);
        mDrawerLayout.closeDrawers();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A fresh instance each time. onPause unregisters the one registered here, so every resume
        // and pause pair one register with one unregister.
        requestDoneBroadcast = new ForeGroundSyncReceiver();
        // RECEIVER_NOT_EXPORTED stops other apps from delivering broadcasts to these receivers.
        registerReceiver(requestDoneBroadcast, new IntentFilter("com.jalmevio.surveys.DEEP_LINK_REQUEST_DONE_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(refreshActivityBroadcastReceiver, new IntentFilter("com.jalmevio.surveys.REFRESH_ACTIVITY_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(appAliveBroadcast, new IntentFilter("com.jalmevio.surveys.APP_ALIVE_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(changeFragmentReceiver, new IntentFilter("com.jalmevio.surveys.CHANGE_FRAGMENT_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(requestUtilityBroadcast, new IntentFilter("com.jalmevio.surveys.REQUEST_UTILITY_JOB_DONE"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(dataSyncBroadcastReceiver, new IntentFilter("com.jalmevio.surveys.broadcast"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(updateDownloadProgressReceiver, new IntentFilter("com.jalmevio.surveys.NEW_DOWNLOAD_PROGRESS_UPDATE"), Context.RECEIVER_NOT_EXPORTED);

        // The pattern pads the month but not the day. With no stored last_refresh_date, the
        // current time is formatted and passed instead.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-d HH:mm:ss", Locale.US);

        String defaultDate = (formatter.format(new Date()));
        String time = preferenceManager.getString("last_refresh_date", defaultDate);

        mainActivityFirstPresenter.checkChanges(time,true);

        // The red bell and chip show when either kind of data is pending. Only notification data
        // also adds the indefinite snackbar, whose action calls dataRefresh(false).
        if (basePresenter.hasUnsyncedData() || basePresenter.hasNotificationData()) {
            notChip.setVisibility(View.VISIBLE);
            notificationBell.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bell_with_red));
            if (basePresenter.hasNotificationData()) {
                Snackbar.make(rootLayout, "You have form updates", Snackbar.LENGTH_INDEFINITE)
                        .setAction(getResources().getString(R.string.refresh_now), view -> dataRefresh(false))
                        .setActionTextColor(getResources().getColor(R.color.colorPrimary4))
                        .show();
            }
        } else {
            notChip.setVisibility(View.GONE);
            notificationBell.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bell));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // UpdateDownloadProgressReceiver can unregister itself on interruption, which makes a
        // second unregisterReceiver throw. It is last in this list, so the others are already
        // removed when that happens.
        try {
            unregisterReceiver(refreshActivityBroadcastReceiver);
            unregisterReceiver(appAliveBroadcast);
            unregisterReceiver(changeFragmentReceiver);
            unregisterReceiver(requestUtilityBroadcast);
            unregisterReceiver(dataSyncBroadcastReceiver);
            unregisterReceiver(requestDoneBroadcast);
            unregisterReceiver(updateDownloadProgressReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Kept static so that the drawer and sort handlers can toggle items without being passed a
        // menu.
        mainMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    private void showSortBy() {
        if (mainMenu == null) {
            return;
        }
        mainMenu.findItem(R.id.action_sort_by).setVisible(true);
    }

    private void hideSortBy() {
        if (mainMenu == null) {
            return;
        }
        mainMenu.findItem(R.id.action_sort_by).setVisible(false);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again each time the menu is invalidated. The refresh icon switches to the undone
        // variant while any survey is still not downloaded.
        if (tabletPresenter.getUnDownloadedSurveyCount() > 0) {
            menu.findItem(R.id.action_refresh).setIcon(getResources().getDrawable(R.drawable.ic_refresh_undone));
        } else {
            menu.findItem(R.id.action_refresh).setIcon(getResources().getDrawable(R.mipmap.ic_refresh));
        }

        ArrayList<SurveyTemplate> templateList = tabletPresenter.getTemplates(1);

        // The module item is only ever hidden here, never made visible. When templates exist it
        // keeps the visibility set in the menu resource.
        if (templateList == null || templateList.size() == 0) {
            menu.findItem(R.id.action_module).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home toggles the drawer and consumes the event. The other items act and then fall
        // through to the superclass.
        if (id == android.R.id.home) {
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawers();
            } else {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
            return true;
        } else if (id == R.id.action_refresh) {
            dataRefresh(false);
        } else if (id == R.id.action_sync) {
            showSyncOptions();
        } else if (id == R.id.action_settings) {
            goToSettings();
        } else if (id == R.id.action_module) {
            // Switching module replaces this activity with MainActivityFirst and removes this one
            // from the back stack.
            startActivity(new Intent(this, MainActivityFirst.class));
            finish();
        } else if (id == R.id.action_sort_by) {
            applySort();
        }
        return super.onOptionsItemSelected(item);
    }

    public void applySort() {
        final View submitView = getLayoutInflater().inflate(R.layout.dialog_sort_by, null);
        final Dialog dialog = new Dialog(this, new ThemeSwitcher(this).setAlertDialogTheme());
        // Clears the window background so only the inflated layout is drawn.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(submitView);
        dialog.setCancelable(true);

        TextView header = submitView.findViewById(R.id.header);
        RadioButton ascending = submitView.findViewById(R.id.ascending);
        RadioButton descending = submitView.findViewById(R.id.descending);
        TextView positiveButt = submitView.findViewById(R.id.positive_button);
        TextView negativeButt = submitView.findViewById(R.id.negative_button);
        header.setText(R.string.sort_by);
        positiveButt.setText(R.string.proceed);
        negativeButt.setText(R.string.cancel);

        // A choice is required. Ascending stores 1 and descending stores 2 under sort_survey_by,
        // then a new SurveysFragment replaces whatever the content frame held.
        positiveButt.setOnClickListener(v -> {
            if (!ascending.isChecked() && !descending.isChecked()) {
                Toast.makeText(this, R.string.please_select_sort, Toast.LENGTH_LONG).show();
                return;
            }
            if (ascending.isChecked()) {
                preferenceManager.put("sort_survey_by", 1);
            } else {
                preferenceManager.put("sort_survey_by", 2);
            }
            dialog.dismiss();

            final SurveysFragment surveysFragment = new SurveysFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, surveysFragment).commit();
        });
        negativeButt.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    private class RefreshActivityBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Answers an alive ping by sending action "alive" from MainActivityPhone on
     * com.jalmevio.surveys.broadcast. onResume registers dataSyncBroadcastReceiver for that same
     * action.
     */
    private class AppAliveBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Surveys Broadcast", "App Broadcast Received [MainActivityPhone]");
            Intent broadcastIntent = new Intent("com.jalmevio.surveys.broadcast");
            broadcastIntent.putExtra("action", "alive");
            broadcastIntent.putExtra("from", "MainActivityPhone");
            MainActivityPhone.this.sendBroadcast(broadcastIntent);
        }
    }

    /**
     * Restarts this screen without animation and passes on the broadcast's origin so onCreate
     * picks the fragment from it. The current intent is reused, so a from_flag or from_error extra
     * still carries over and still takes precedence.
     */
    private class ChangeFragmentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            MainActivityPhone.this.finish();
            // Overriding the transition after finish and again after startActivity suppresses both
            // the exit and the entry animation.
            MainActivityPhone.this.overridePendingTransition(0, 0);
            startActivity(getIntent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("origin", intent.getStringExtra("origin")));
            MainActivityPhone.this.overridePendingTransition(0, 0);
        }
    }

    /**
     * Copies the stored account values, each defaulting to an empty string, into the settings
     * intent and finishes this screen. goToSettings(View) below keeps this screen and sends only
     * from_a_module.
     */
    private void goToSettings() {
        Intent settings = new Intent(MainActivityPhone.this, SettingsActivity.class);
        settings.putExtra("gcm_reg_id", prefs.getString("gcm_reg_id", ""));
        settings.putExtra("username", prefs.getString("username", ""));
        settings.putExtra("password", prefs.getString("password", ""));
        settings.putExtra("device_id", prefs.getString("device_id", ""));
        settings.putExtra("android_version", prefs.getString("android_version", ""));
        settings.putExtra("aggregator_id", prefs.getString("aggregator_id", ""));
        settings.putExtra("user_token", prefs.getString("user_token", ""));
        startActivity(settings);
        finish();
    }

    public boolean allowedToLogout() {
        // Returns false only when sync_before_logout is exactly ACTIVATED. A missing value reads
        // as an empty string and allows logout.
        return !PreferenceManager.getDefaultSharedPreferences(this).getString("sync_before_logout", "").contentEquals("ACTIVATED");
    }

    @Override
    public void showSyncInProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, new ThemeSwitcher(this).setAlertDialogTheme());
        builder.setTitle(getResources().getString(R.string.data_sync));
        builder.setMessage(getResources().getString(R.string.sync_in_progress));
        builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void hideProgress() {
        // Acts on pDialog, unlike hideProgress(ProgressDialog), which dismisses its argument.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void updateProgressText() {
        pDialog.setMessage(getString(R.string.retrieving_surveys));
    }

    /**
     * Posts the device id and the stored gcm_reg_id. On response_code 1000, the returned data goes
     * through bundleFilesJson, and a non-empty result is broadcast as action empty_images with the
     * groups as JSON text in paths_array. Any other code is only logged.
     */
    private void requestEmptyImages() {
        Log.d("Survey", "Device Id: " + phoneIME);
        Ion.with(this)
                .load("https://surveys.example/testing-route/getEmptyImages")
                .setLogging("ION Exception", Log.ERROR)
                .setBodyParameter("device_id", phoneIME)
                .setBodyParameter("gcm_code", prefs.getString("gcm_reg_id", ""))
                .asJsonObject()
                .setCallback((e, result) -> {
                    // A null result means the request failed, and e holds the error. Parsing
                    // problems with a result are printed and also saved through saveErrorLogs.
                    if (result != null) {
                        try {
                            JSONObject response = new JSONObject(result.toString());
                            Log.d("Survey login json", response.toString());
                            if (response.getInt("response_code") == 1000) {
                                JSONArray dataArray = bundleFilesJson(response.getJSONArray("data"));
                                if (dataArray.length() > 0) {
                                    this.sendBroadcast(new Intent(this, DataSyncBroadcastReceiver.class)
                                            .setAction("com.jalmevio.surveys.broadcast")
                                            .putExtra("action", "empty_images")
                                            .putExtra("paths_array", dataArray.toString())
                                    );
                                }
                            } else {
                                Log.d("Empty images", response.toString());
                            }
                        } catch (Exception err) {
                            err.printStackTrace();
                            StaticVariables.saveErrorLogs(err);
                        }
                    } else {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * For each entry, start_timestamp and end_timestamp are parsed to milliseconds and matching
     * local images are collected. Each group goes at the same index as its entry, so gaps fill
     * with null. Example: matches for entries 0 and 2 only give [group0, null, group2].
     */
    public JSONArray bundleFilesJson(JSONArray origin) {
        JSONArray dataArray = new JSONArray();
        for (int count = 0; count < origin.length(); count++) {
            try {
                JSONObject dataObject = origin.getJSONObject(count);
                // With no time zone set, the format uses the device default, so the range is read
                // as local time.
                SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

                long startTime = inFormat.parse(dataObject.getString("start_timestamp")).getTime();
                long endTime = inFormat.parse(dataObject.getString("end_timestamp")).getTime();

                JSONArray pathsArray = findFilesInRange(startTime, endTime, dataObject.getInt("id"));
                if (pathsArray.length() > 0) {
                    dataArray.put(count, pathsArray);
                }
            } catch (ParseException | JSONException e) {
                // A bad timestamp or a missing key skips only this entry, and the loop goes on.
                e.printStackTrace();
            }
        }
        return dataArray;
    }

    // The first entry holds the id, the following entries are the matching image paths.
    public JSONArray findFilesInRange(long startDate, long endDate, int surveyId) throws JSONException {
        // Scans the JALMEVIO folder and its direct subfolders, one level deep. The id is written
        // only when the first image matches, so no match returns an empty array, which
        // bundleFilesJson drops. Example: two matching files give [id, path1, path2].
        JSONArray values = new JSONArray();
        File directory = new File(getExternalFilesDir(null).toString() + "/JALMEVIO");
        if (directory.exists()) {
            // Paths follow the order listFiles returns, which is not sorted.
            File[] dirContents = directory.listFiles();
            boolean first = true;
            int i = 1;
            assert dirContents != null;
            for (File thisFile : dirContents) {
                if (thisFile.isDirectory()) {
                    // Files nested deeper than this subfolder level are not examined.
                    for (File f : Objects.requireNonNull(thisFile.listFiles())) {
                        if (isImage(f) && isDateBetween(startDate, endDate, f)) {
                            if (first) {
                                values.put(0, surveyId);
                                first = false;
                            }
                            values.put(i, f.getPath());
                            i++;
                        }
                    }
                } else {
                    if (isImage(thisFile) && isDateBetween(startDate, endDate, thisFile)) {
                        if (first) {
                            values.put(0, surveyId);
                            first = false;
                        }
                        values.put(i, thisFile.getPath());
                        i++;
                    }
                }
            }
        }
        return values;
    }

    /**
     * Decodes only the bounds, so no pixels are loaded. A file that cannot be decoded leaves the
     * width or height at -1 and counts as not an image.
     */
    public static boolean isImage(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        BitmapFactory.Options dbo = new BitmapFactory.Options();
        dbo.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), dbo);
        return !(dbo.outWidth == -1 || dbo.outHeight == -1);
    }

    // The part of the file name after the last dash is read as a timestamp.
    private boolean isDateBetween(long startStamp, long endStamp, File f) {

        String lastTime;
        String[] lastPart;

        String fileName = f.getName();
        if (!fileName.contains("-")) {
            return false;
        }

        // Example: photo-1700000000000.jpg loses "jpg" and the dot, and its last dash part,
        // 1700000000000, is compared in milliseconds. A png name keeps "png" after the digits, so
        // it fails to parse and returns false.
        fileName = fileName.replace("jpg", "");
        fileName = fileName.replace(".", "");
        lastPart = fileName.split("-");
        lastTime = lastPart[lastPart.length - 1];

        Log.d(TAG, "YY isDateBetween: This time" + lastTime);

        long timeStamp;

        try {
            timeStamp = Long.parseLong(lastTime);
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
            return false;
        }

        // Both bounds are exclusive, so a stamp equal to the start or the end falls outside.
        return timeStamp > startStamp && timeStamp < endStamp;
    }

    @Override
    public void logOut(Intent intent) {
        // Opens the intent the presenter built and finishes this screen, so back does not return
        // to it.
        startActivity(intent);
        finish();
    }

    public void goToNotifications(View view) {
        startActivity(new Intent(this, NotificationsActivity.class));
    }

    /**
     * Starts the same refresh as the toolbar refresh item.
     */
    public void initDataRefresh(View view) {
        dataRefresh(false);
    }

    public void initDataSync(View view) {
        showSyncOptions();
    }

    /**
     * Unlike the private goToSettings, this keeps this screen on the back stack and sends only
     * from_a_module false.
     */
    public void goToSettings(View view) {
        startActivity(new Intent(MainActivityPhone.this, SettingsActivity.class).putExtra("from_a_module", false));
    }

    public void initProfileEdit(View view) {
        startActivity(new Intent(MainActivityPhone.this, EditProfileActivity.class));
    }

    @Override
    public void showToast() {

    }

    @Override
    public void showDialog() {

    }

    @Override
    protected void finalizeQuestion() {

    }

    @Override
    public void showProgress(ProgressDialog progressDialog) {

    }

    @Override
    public void closeView() {

    }

    @Override
    public void loadFragmentRequested() {

    }

    @Override
    public void startNewActivity(Intent intent, boolean isFinish) {

    }

    @Override
    protected void onPermissionGranted() {
    }

    @Override
    public void positiveButtonClicked() {

    }

    @Override
    public void negativeButtonClicked() {

    }

    @Override
    public void neutralButtonClicked() {

    }

    class ForeGroundSyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The dialog is dismissed and the wake lock released only when pDialog is showing. The
            // result dialog below shows either way.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivityPhone.this);
            builder.setTitle(getResources().getString(R.string.data_sync));
            // Message by action: completed_sync, incomplete_sync or nothing_to_sync. Any other
            // value leaves the dialog with only its title.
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

    class UpdateDownloadProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing new_progress counts as 3, and values over 100 are clamped. Example: 120
            // becomes 100, which closes the dialog.
            int progress = intent.getIntExtra("new_progress", 3);
            boolean isComplete = intent.getBooleanExtra("is_complete", false);
            boolean isInterrupted = intent.getBooleanExtra("interrupted", false);
            int progressStatus = intent.getIntExtra("data_type", 1);
            if (progress > 100) {
                progress = 100;
            }
            if (!isInterrupted) {
                pDialog.setProgress(progress);
                // Reaching 100 dismisses pDialog and releases a held wake lock, but only while the
                // dialog is showing.
                if (progress >= 100) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                        if (wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                    }
                }
            } else {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                }
                Toast.makeText(MainActivityPhone.this, getResources().getString(R.string.no_internet_msg), Toast.LENGTH_LONG).show();
                // The receiver unregisters itself, so later progress is ignored until the next
                // onResume registers it again.
                unregisterReceiver(updateDownloadProgressReceiver);
            }
        }
    }

    class RequestsUtilityJobDoneBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Invalidating runs onPrepareOptionsMenu again, so the refresh icon and module item
            // reflect the finished job. Then the empty-images check starts.
            supportInvalidateOptionsMenu();
            Log.d(TAG, "onReceive: AFTER REFRESH");
            requestEmptyImages();
        }
    }
}
