/*
 * Home screen that lists the survey modules available from locally stored templates, and hosts the
 * navigation drawer, the notification banner and the refresh and sync actions. onCreate wires the
 * views, the drawer and the user header from shared preferences, then attaches the injected
 * presenters. onResume rebuilds the module list, asks the presenter to check for changes since the
 * last refresh, and shows or hides the notification banner based on the repository's unsynced and
 * notification state. When only the always-present data-collection module exists, the screen hands
 * over to MainActivityPhone and finishes. saveReferenceResponses walks a server JSON payload of
 * responses and reports the outcome through a database callback.
 */
package com.jalmevio.surveys.ui.mainactivityfirst;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.mardillu.animation.listanimator.animate.RLAnimator;
import com.mardillu.animation.listanimator.model.AnimationType;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Module;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.MainActivity.MainActivityPhone;
import com.jalmevio.surveys.ui.MainActivity.TabletContract;
import com.jalmevio.surveys.ui.MainActivity.TabletPresenter;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.draftactivity.DraftsActivity;
import com.jalmevio.surveys.ui.editprofile.EditProfileActivity;
import com.jalmevio.surveys.ui.farmermodules.ModulesAdapter;
import com.jalmevio.surveys.ui.flagactivity.FlagActivity;
import com.jalmevio.surveys.ui.notifications.NotificationsActivity;
import com.jalmevio.surveys.ui.settings.SettingsActivity;
import com.jalmevio.surveys.utility.StaticVariables;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivityFirst extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        TabletContract.MyView, MainActivityFirstContract.MyView{
    Toolbar toolbar;
    Typeface tf;
    ListView modulesList;
    ModulesAdapter modulesAdapter;
    AppBarLayout appBarLayout;
    LinearLayout notificationLayout;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    TextView name,organisation,versionText,welcomeText;
    ImageView notBell, notChip;
    View rootView;
    /**
     * Captured in onPrepareOptionsMenu, so it stays null until the system first prepares the
     * options menu.
     */
    Menu menuBar;

    /**
     * Filled in by the Dagger injection in onCreate and used for template lookups, the unsynced
     * and notification checks, and the application instance.
     */
    @Inject
    Repository basePresenter;
    @Inject
    TabletPresenter tabletPresenter;
    @Inject
    MainActivityFirstPresenter presenter;

    @Override
    public void checkPermission() {

    }

    @Override
    public void closeView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A handler is installed only when the current default is not already a
        // GlobalExceptionHandler, so recreating this activity does not replace the existing one
        // with a fresh one each time.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(this));
        }

        setContentView(R.layout.activity_main_first);

        // This must run before presenter, tabletPresenter or basePresenter is touched, because
        // they stay null until injection and the header block below already reads presenter.
        DaggerAppComponent.create().inject(this);

        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "refresh:data");

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.fragment_categories, null);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tf = Typeface.createFromAsset(getAssets(), "font/inter_regular.ttf");

        modulesList = findViewById(R.id.modules_list_view);
        appBarLayout = findViewById(R.id.appbar);
        notificationLayout = findViewById(R.id.notification_layout);
        notBell = findViewById(R.id.not_bell);
        notChip = findViewById(R.id.new_not_chip);
        versionText = findViewById(R.id.version_text);
        welcomeText = findViewById(R.id.main_title);

        modulesList.setVerticalScrollBarEnabled(false);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();
        // Clears the new_pers flag every time this screen is created.
        editor.putBoolean("new_pers", false);
        editor.apply();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The default drawer indicator is turned off in favour of a custom hamburger drawable.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(R.drawable.hamburger);

        drawer.addDrawerListener(toggle);
        getSupportActionBar().setElevation(0);
        toggle.syncState();

        // With the indicator disabled, the toggle no longer opens the drawer by itself, so this
        // listener opens it from the start edge.
        toggle.setToolbarNavigationClickListener(v -> drawer.openDrawer(GravityCompat.START));

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // pDialog is created here so that hideProgress and updateProgressText have a dialog to
        // work on.
        pDialog = new ProgressDialog(this);

        versionText.setText(getVersionText());

        // A null header view or a null files directory lands in the catch. The catch nulls name
        // and organisation even if they were already found, so the greeting falls back to the
        // generic one below.
        try{
            View headerView = findViewById(R.id.nav_header);
            name =  headerView.findViewById(R.id.name);
            organisation =  headerView.findViewById(R.id.organisation);
            ImageView emptyImg = headerView.findViewById(R.id.empty_user_img);
            CircleImageView circleImageView = headerView.findViewById(R.id.logo);
            String aggregatorID = preferenceManager.getString("aggregator_id", "0");
            // The avatar file is named after aggregator_id, which defaults to "0", e.g.
            // ".../JALMEVIO/Images/0.jpg".
            File sd = new File(getExternalFilesDir(null).toString() + "/JALMEVIO/Images/" + aggregatorID + ".jpg");
            // The avatar is loaded only when the local file exists; otherwise the placeholder
            // image is made visible instead.
            if(sd.exists()){
                presenter.jalmevioApplication.setImageWithPicasso(aggregatorID + ".jpg", circleImageView);
                emptyImg.setVisibility(View.GONE);
            }
            else {
                emptyImg.setVisibility(View.VISIBLE);
            }
        }
        catch (NullPointerException nullException){
            name = null;
            organisation = null;
        }


        String defName = prefs.getString("user_name", "");
        if(name != null && organisation != null){
            // The full name falls back to user_name, and then to an empty string.
            String realName = prefs.getString("user_full_name", defName);
            name.setText(realName);
            organisation.setText(prefs.getString("organisation_name", ""));
            // The shared copy defaults to "-", while the visible label defaults to an empty
            // string.
            StaticVariables.organisation = prefs.getString("organisation_name", "-");
            name.setTypeface(tf, Typeface.BOLD);
            organisation.setTypeface(tf);
            // The greeting uses the first space-separated word, e.g. "Sam Lee" gives "Sam". An
            // empty name gives an empty greeting name, because split returns a single empty
            // element.
            welcomeText.setText(getString(R.string.hello_username,  realName.split(" ")[0]));
        }
        else {
            welcomeText.setText(getString(R.string.hello_username,  "there"));
        }

        // Presenters are attached last, after every view they might update has been looked up.
        presenter.attachView(this);
        tabletPresenter.attachView(this);
    }

    @Override
    public void loadFragmentRequested() {

    }

    @Override
    public void logOut(Intent intent) {

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer, and leaves the screen only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPermissionGranted() {

    }

    @Override
    public void onResume(){
        super.onResume();

        // The list is rebuilt on every resume so that templates stored while away are shown. This
        // call can also redirect to MainActivityPhone and finish this screen.
        loadModules();

        // The day field is unpadded, so day 5 is written as "5" rather than "05". With no stored
        // last_refresh_date, the current time is used, so the check starts from now.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-d HH:mm:ss", Locale.US);
        String itemDate = df.format(new Date());
        String dateFrom = preferenceManager.getString("last_refresh_date", itemDate);

        presenter.checkChanges(dateFrom, true);

        // The banner and the red bell appear when either unsynced data or notifications exist, and
        // the click handler that opens notifications is attached only in that case.
        if(!basePresenter.hasUnsyncedData() && !basePresenter.hasNotificationData()){
            notificationLayout.setVisibility(View.GONE);
            notChip.setVisibility(View.GONE);
            notBell.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bell));
        }
        else {
            notificationLayout.setVisibility(View.VISIBLE);
            RelativeLayout notificationBox = findViewById(R.id.click_layout);
            notChip.setVisibility(View.VISIBLE);
            notBell.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bell_with_red));
            notificationBox.setOnClickListener(view -> startActivity(new Intent(MainActivityFirst.this,
                    NotificationsActivity.class)));
        }

        // A new receiver is created on each resume, and onPause tries to unregister it.
        requestDoneBroadcast = new ForeGroundSyncReceiver();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Clears the globally shared reference respondent when this screen is destroyed.
        StaticVariables.referenceRespondent = null;
    }

    @Override
    public void onPause(){
        super.onPause();

        // unregisterReceiver throws if the receiver is not registered, so any failure is swallowed
        // to let the pause complete.
        try {
            unregisterReceiver(requestDoneBroadcast);
        } catch (Exception ignored) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu_first, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_refresh) {
            dataRefresh(false);

        }
        else if(id == R.id.action_sync){
            showSyncOptions();
        }
        else if (id == R.id.action_settings) {
            // null is passed because goToSettings never reads its View argument.
            goToSettings(null);
        }

        // Handled items still return the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProgress(ProgressDialog progressDialog) {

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

    @Override
    public void showLogOutDialog(boolean hasUnsyncedData) {

    }

    @Override
    public void onReAuthenticationSuccess() {

    }

    @Override
    public void hideProgress(ProgressDialog progressDialog) {

    }

    @Override
    public void showProgress(ProgressDialog progressDialog, boolean cancelable) {

    }

    @Override
    public void showProgress(ProgressDialog progressDialog, String message) {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void updateProgress(ProgressDialog progressDialog, int count, int total) {

    }

    @Override
    public void showToast() {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menuBar = menu;

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == R.id.action_settings) {
            Intent intent = new Intent(MainActivityFirst.this, SettingsActivity.class);
            intent.putExtra("from_a_module", false);
            startActivity(intent);
        }
        else if (id == R.id.nav_draft) {
            // Drafts and flags open on top of this screen, which stays in the back stack.
            startNewActivity(new Intent(this, DraftsActivity.class), false);
        }
        else if (id == R.id.nav_flags) {
            startNewActivity(new Intent(this, FlagActivity.class), false);
        }

        // The drawer is closed for every item, including unrecognised ones, and returning true
        // marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    public void loadModules(){
        ArrayList<Module> modules = getModules();
        // getModules always adds the data-collection module, so a size of one means none of the
        // four template-backed modules is available. In that case the phone screen takes over and
        // this activity finishes.
        if(modules.size() == 1){
            startNewActivity(new Intent(MainActivityFirst.this, MainActivityPhone.class), true);
        }
        else {
            // Tapping a module starts a survey with the tapped value, all boolean options false
            // and no extra argument.
            modulesAdapter = new ModulesAdapter(MainActivityFirst.this, modules,
                    basePresenter.getJalmevioApplication(), s -> startSurvey(s, false, false, null,
                    false ));
            modulesList.setAdapter(modulesAdapter);

            //Animation Implementations
            RLAnimator rlAnimator = new RLAnimator();
            rlAnimator.animate(modulesList, AnimationType.LAYOUT_ANIMATION_FROM_BOTTOM, 0.1f);
        }
    }

    @Override
    public void updateProgressText() {
        pDialog.setMessage(getString(R.string.retrieving_surveys));
    }

    /**
     * Each template type is looked up once. A module appears only when its list is non-null and
     * non-empty, and modules always keep this fixed order.
     */
    public ArrayList<Module> getModules(){
        ArrayList<Module> modules = new ArrayList<>();
        ArrayList<SurveyTemplate> profileTemplates, mapTemplates, inspectTemplates, workshopTemplates;

        // Template type ids 1, 4, 19 and 20 feed modules 1 to 4 respectively. For example, with
        // only type 4 templates stored, the result is module 2 followed by module 5.
        profileTemplates = basePresenter.getTemplates(1);
        mapTemplates = basePresenter.getTemplates(4);
        inspectTemplates = basePresenter.getTemplates(19);
        workshopTemplates = basePresenter.getTemplates(20);

        if(profileTemplates != null && profileTemplates.size() > 0){
            modules.add(new Module(1, 1,
                    1, getResources().getString(R.string.profile_farmers),
                    getResources().getString(R.string.profile_farmers)));
        }

        if(mapTemplates != null && mapTemplates.size() > 0){
            modules.add(new Module(2, 2,
                    2, getResources().getString(R.string.map_farms),
                    getResources().getString(R.string.map_farms)));
        }

        if(inspectTemplates != null && inspectTemplates.size() > 0){
            modules.add(new Module(3, 3,
                    3, getResources().getString(R.string.inspect_farms),
                    getResources().getString(R.string.inspect_farms)));
        }

        if(workshopTemplates != null && workshopTemplates.size() > 0){
            modules.add(new Module(4, 4,
                    4, getResources().getString(R.string.manage_workshops),
                    getResources().getString(R.string.manage_workshops)));
        }

        // Module 5 is appended unconditionally, so the returned list is never empty.
        modules.add(new Module(5, 5, 5,
                getResources().getString(R.string.collect_data), getResources().getString(R.string.collect_data)));

        return modules;
    }

    /**
     * This and the following handlers take a View to fit the click-handler signature; the view
     * itself is never read.
     */
    public void goToNotifications(View view) {
        startActivity(new Intent(MainActivityFirst.this, NotificationsActivity.class));
    }

    public void initDataRefresh(View view) {
        dataRefresh(false);
    }

    public void initDataSync(View view) {
        showSyncOptions();
    }

    public void goToSettings(View view) {
        Intent intent = new Intent(MainActivityFirst.this, SettingsActivity.class);
        intent.putExtra("from_a_module", false);
        startActivity(intent);
    }

    public void initProfileEdit(View view) {
        startActivity(new Intent(MainActivityFirst.this, EditProfileActivity.class));
    }

    @Override
    public void hideProgress() {
        // The dialog is dismissed only while it is showing, so a call when it is already hidden
        // does nothing.
        if(pDialog.isShowing()){
            pDialog.dismiss();
        }
    }

    @Override
    protected void finalizeQuestion() {

    }

    @Override
    public void startNewActivity(Intent intent, boolean finishCurrent) {
        startActivity(intent);
        // When finishCurrent is true, this screen leaves the back stack, so Back from the new
        // screen does not return here.
        if(finishCurrent){
            finish();
        }
    }

    @Override
    public void hideProgress(boolean cancelable) {

    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Returns true once the whole payload parses and onLastResponseSaved has run. Returns false
     * after logging when any JSON access fails. The callback may be null, and then nothing is
     * reported.
     */
    public boolean saveReferenceResponses(JSONObject response, int moduleID, int formID,
                                          Database.SaveServerResponsesCallback callback) {
        try {
            Map<Integer, ArrayList<Integer>> skipAutoPilots = new HashMap<>();

            String rText = null;
            // An absent or null last_survey_response_id becomes -1, and so does responses_left.
            int questionID, responsesLeft = -1,
                    lastSurveyResponseID = response.isNull("last_survey_response_id") ? -1 :
                            response.getInt("last_survey_response_id");

            if(!response.isNull("responses_left")){
                responsesLeft = response.getInt("responses_left");
            }

            // A missing data array throws here and takes the error path.
            JSONArray shortQuestionResponses, longQuestionResponses,
                    responses = response.getJSONArray("data");

            for (int i = 0; i < responses.length(); i++) {
                JSONObject responseObj = responses.getJSONObject(i);

                if(!responseObj.isNull("survey_response_validated")){
                    responseObj.getJSONObject("survey_response_validated");
                }

                if(!responseObj.isNull("id")){
                    responseObj.getInt("id");
                }


                ContentValues values = new ContentValues();
                ContentValues secondValues = new ContentValues();
                ContentValues thirdValues = new ContentValues();

                if(!responseObj.isNull("parent_id")){
                    responseObj.getInt("parent_id");
                }

                if(!responseObj.isNull("created_at")){
                    responseObj.getString("created_at");
                }

                if(!responseObj.isNull("device_response_id")){
                    responseObj.getString("device_response_id");
                }

                if(!responseObj.isNull("correlator_id")){
                    responseObj.getString("correlator_id");
                }

                // Every entry must carry both arrays, even if they are empty. A missing key throws
                // and aborts the whole payload, so no success is reported for entries already
                // walked.
                shortQuestionResponses = responseObj.getJSONArray("short_question_responses");
                longQuestionResponses = responseObj.getJSONArray("long_question_responses");

                StringBuilder results = new StringBuilder();
                for (int j = 0; j < shortQuestionResponses.length(); j++) {
                    JSONObject shortResponse = shortQuestionResponses.getJSONObject(j);
                    questionID = shortResponse.getInt("question_id");

                    if(!shortResponse.isNull("short_response")){
                        rText = shortResponse.getString("short_response");
                    }

                    ContentValues detailValues = new ContentValues();

                    if(!responseObj.isNull("parent_id")){
                        responseObj.getInt("parent_id");
                    }

                    if(!responseObj.isNull("remarks")){
                        responseObj.getString("remarks");
                    }

                    if(!responseObj.isNull("device_response_id")){
                        responseObj.getString("device_response_id");
                    }
                }
            }

            // For example, {"last_survey_response_id": null, "responses_left": 3, "data": []}
            // reaches here and reports -1, 3 and the given formID.
            if (callback != null) {
                callback.onLastResponseSaved(lastSurveyResponseID, responsesLeft, formID);
            }

            return true;

        } catch (Exception ex) {
            // Failures are logged through StaticVariables, printed, and forwarded to
            // callback.onError before falling through to return false.
            StaticVariables.saveErrorLogs(ex);
            ex.printStackTrace();

            if (callback != null) {
                callback.onError(ex);
            }
        }

        return false;
    }
}
