/*
 * Shows the organisations the user may pick from, read from the cached organisations JSON in
 * shared preferences, and verifies the chosen one with the server through WelcomePagePresenter.
 * Only entries whose permission list contains "2" are kept. A single remaining entry is selected
 * and verified at once; an empty list leads to a logout dialog. Tapping a card stores its id and
 * name in preferences and flips the card, and Proceed sends that id to the presenter. On success,
 * moveToNextActivity routes to the main, download or permission screen; a job-done broadcast
 * received while the screen is resumed also opens the main screen.
 */
package com.jalmevio.surveys.ui.welcomepage;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Organisation;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.downloadprogress.DownloadProgressActivity;
import com.jalmevio.surveys.ui.downloadprogress.PermissionRequestActivity;
import com.jalmevio.surveys.ui.login.LoginActivity;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirst;
import com.jalmevio.surveys.utility.StaticVariables;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class WelcomePageActivity extends BaseActivity implements View.OnClickListener, WelcomePageContract.MyView {

    /**
     * Filled only by getOrgsFromJSONArray, which appends to it; the adapter reads this same list.
     */
    ArrayList<Organisation> organisationArrayList;
    TextView screen;
    TextView selectOrg;
    ListView listView;
    EasyFlipView lastClickView;
    Button proceed;
    ProgressDialog pDialog;

    PowerManager powerManager;
    PowerManager.WakeLock wakeLock;

    /**
     * These hold the currently selected organisation. They are set by the single-organisation path
     * or by the last tap, and read when verifying and routing.
     */
    int orgId;
    int creditPackageId;
    String userToken;
    String userOrgName;
    String selectedOrgJson;
    /**
     * selectedOrgPosition is the row tapped last; position and count track repeated taps on the
     * same row so the Proceed button can be toggled.
     */
    int selectedOrgPosition = -1;
    int position = -1;
    int count = 0;
    Resources resources;
    RequestsUtilityJobDoneBroadcastReceiver requestUtilityBroadcast;
    ProgressBar progressBar;

    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    @Inject
    WelcomePagePresenter presenter;

    @Override
    protected void finalizeQuestion() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // FLAG_SECURE keeps the window out of screenshots and off non-secure displays; if
            // setting it fails, the error is logged and the screen still loads.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch(Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_org_selection);
        DaggerAppComponent.create().inject(this);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();

        organisationArrayList = new ArrayList<>();
        resources = getResources();
        pDialog = new ProgressDialog(this);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "welcome:page");

        screen = (TextView) findViewById(R.id.screen);
        selectOrg = (TextView) findViewById(R.id.header);
        listView = (ListView) findViewById(R.id.list);
        proceed = (Button) findViewById(R.id.proceed);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        requestUtilityBroadcast = new RequestsUtilityJobDoneBroadcastReceiver();

        try {
            // A missing preference gives "", which JSONObject rejects. That exception, like any
            // other parse error here, goes to the catch below, which logs it; the list stays empty
            // and no dialog is shown.
            JSONObject mData = new JSONObject(prefs.getString("organisations_json", ""));

            // The return value is not used because the method fills organisationArrayList
            // directly; on a parse error it returns null but may already have added the earlier
            // entries.
            getOrgsFromJSONArray(mData.getJSONArray("data"));

            if (organisationArrayList != null && organisationArrayList.size() > 0) {
                Log.d("Survey", "Organisation List Size: " + organisationArrayList.size());
                if (organisationArrayList.size() == 1) {
                    //the user has only one organisation, so it is selected and verified right away

                    selectedOrgPosition = 0;

                    userToken = organisationArrayList.get(0).getToken();
                    userOrgName = organisationArrayList.get(0).getName();
                    orgId = organisationArrayList.get(0).getOrgId();
                    selectedOrgJson = organisationArrayList.get(0).getOrgJson();

                    edit.putInt("organisation_id", orgId);
                    edit.putString("organisation_name", userOrgName);
                    // Only this single-organisation path also writes organisation_name_second.
                    edit.putString("organisation_name_second", userOrgName);

                    edit.apply();

                    creditPackageId = organisationArrayList.get(0).getCreditPackageId();

                    // Runs before presenter.attachView at the end of onCreate; the presenter
                    // checks for a null view before every callback.
                    verifyOrganisation(orgId);

                }

                OrganisationAdapter organisationAdapter = new OrganisationAdapter(this, organisationArrayList, new OrganisationAdapter.ItemClickedListener() {
                    @Override
                    public void onItemClicked(View view, Organisation item, int position) {

                        selectedOrgPosition = position;

                        if (organisationArrayList.size() > 0) {

                            // Counts taps per row. The first tap on a row sets count to 1 and each
                            // repeat tap increments it. For example, three taps on row 2 give
                            // counts 1, 2 and 3, so Proceed is enabled, disabled, then enabled
                            // again. A tap on another row resets count to 1.
                            if (selectedOrgPosition == WelcomePageActivity.this.position) {
                                count++;
                            } else {
                                WelcomePageActivity.this.position = selectedOrgPosition;
                                count = 1;
                            }

                            if (WelcomePageActivity.this.position != -1 && count != 0 && count % 2 == 0) {
                                proceed.setEnabled(false);
                                proceed.setBackgroundResource(R.drawable.button_pressed4);
                            } else {
                                proceed.setBackgroundResource(R.drawable.button_primary);
                                proceed.setEnabled(true);
                            }

                            // The selection is stored even when Proceed ends up disabled, so orgId
                            // always belongs to the row tapped last.
                            userToken = organisationArrayList.get(selectedOrgPosition).getToken();
                            userOrgName = organisationArrayList.get(selectedOrgPosition).getName();
                            orgId = organisationArrayList.get(selectedOrgPosition).getOrgId();
                            selectedOrgJson = organisationArrayList.get(selectedOrgPosition).getOrgJson();

                            edit.putInt("organisation_id", orgId);
                            edit.putString("organisation_name", userOrgName);
                            edit.apply();

                            creditPackageId = organisationArrayList.get(selectedOrgPosition).getCreditPackageId();

                            // view is the row's main layout, so the flipper is looked up inside
                            // the tapped row only.
                            EasyFlipView flipView = view.findViewById(R.id.flipper);
                            flipView(flipView);
                        }
                    }
                });

                listView.setAdapter(organisationAdapter);
                // Row taps are handled by the adapter's listener on each row's main layout; this
                // list listener does nothing.
                listView.setOnItemClickListener((parent, view, position, id) -> {
                });
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(R.string.login_not_allowed);
                builder.setMessage(getString(R.string.login_not_allowed_descr));
                builder.setCancelable(false);
                // The dialog cannot be cancelled, so its only way out is this button, which logs
                // out.
                builder.setPositiveButton(R.string.close_jalmevio, (dialog, which) -> doLogout());

                builder.show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }

        // Reached after the list path and after a caught exception, but not after the
        // no-organisation dialog, which returns early.
        edit.putBoolean("is_old_user", true);
        edit.apply();

        // Until this call, and again after detachView in onDestroy, the presenter skips its
        // callbacks to this view.
        presenter.attachView(this);
    }

    // logout
    public void doLogout() {
        // Read before the clear so the registration id survives while every other preference is
        // wiped.
        String gcmReg = prefs.getString("gcm_reg_id", "");

        edit.clear();
        edit.apply();

        edit.putString("gcm_reg_id", gcmReg);
        edit.apply();

        Intent intent = new Intent(WelcomePageActivity.this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes this activity and everything beneath it, so
        // Back cannot return to the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        finish();
    }

    public void proceed(View view) {
        // Sends the orgId set by the single-organisation path or by the last tapped card; it is 0
        // if neither has run.
        verifyOrganisation(orgId);
    }

    /**
     * Performs the flip animation
     *
     * @param mFlipView the flipview element
     */
    private void flipView(EasyFlipView mFlipView) {

        //flip the previous view to reset state.
        if (lastClickView != null && lastClickView.getCurrentFlipState().equals(EasyFlipView.FlipState.BACK_SIDE)) {
            lastClickView.flipTheView();
        }

        // The tapped card becomes lastClickView, so the next tap on a different card can flip it
        // back.
        if (mFlipView != null) {
            mFlipView.flipTheView();
            lastClickView = mFlipView;
        }

    }

    @Override
    protected void onPermissionGranted() {

    }

    @Override
    public void showToast() {

    }

    @Override
    public void showToast(String message) {
        Toast.makeText(WelcomePageActivity.this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void showProgress(ProgressDialog progressDialog) {

    }

    @Override
    public void closeView() {

    }

    @Override
    public void startNewActivity(Intent intent, boolean finish) {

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
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed and unregistered in onPause, so a job-done broadcast sent
        // while this screen is paused is not received here.
        registerReceiver(requestUtilityBroadcast, new IntentFilter("com.jalmevio.surveys.REQUEST_UTILITY_JOB_DONE"));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(requestUtilityBroadcast);
        super.onPause();
    }

    class RequestsUtilityJobDoneBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Opens the main screen and finishes this one.
            startMainActivity();

        }
    }

    /**
     * Appends to organisationArrayList and returns it. Only entries whose comma-separated
     * permission_id contains exactly "2" are kept: "1,2,5" qualifies, but "12,22" does not.
     */
    public ArrayList<Organisation> getOrgsFromJSONArray(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String[] permissions = jsonObject.getString("permission_id").split(",");
                boolean canReviewResponse = false;
                for (String permission : permissions) {
                    if (permission.equals("2")) {
                        canReviewResponse = true;
                        break;
                    }
                }
                if (canReviewResponse) {

                    Organisation organisation = new Organisation();

                    // The token field is given the raw permission_id string.
                    organisation.setToken(jsonObject.getString("permission_id"));
                    organisation.setOrgId(jsonObject.getInt("id"));
                    organisation.setName(jsonObject.getString("name"));
                    organisation.setOrgJson(jsonObject.toString());

                    // organisation_setting and alpha_code may be JSON null. A null alpha_code is
                    // stored as "", and with no settings the alpha code keeps the Organisation
                    // default.
                    JSONObject orgSettings = jsonObject.isNull("organisation_setting") ? null : jsonObject.getJSONObject("organisation_setting");
                    if (orgSettings != null) {
                        organisation.setAlphaCode(orgSettings.isNull("alpha_code") ? "" : orgSettings.getString("alpha_code"));
                    }
                    // A missing credit_package_id throws and ends the whole parse, so later
                    // entries are not read.
                    organisation.setCreditPackageId(jsonObject.getInt("credit_package_id"));

                    organisationArrayList.add(organisation);
                }

            }
            return organisationArrayList;
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
            return null;
        }
    }

    public void startMainActivity() {
        Intent i = new Intent(WelcomePageActivity.this, MainActivityFirst.class);
        startActivity(i);

        finish();
    }

    @Override
    public void showDownloadError(Throwable t) {

    }

    @Override
    public void moveToNextActivity(JSONObject mData) {

        progressBar.setVisibility(View.GONE);
        // WRITE_EXTERNAL_STORAGE decides between continuing here and PermissionRequestActivity,
        // which receives the same org_id and screen extras.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            if (preferenceManager.getInt("old_organisation_id") == orgId) {
                //same organisation as before: its data is already downloaded,
                //hence to the main activity
                preferenceManager.put("is_all_data_downloaded", true);
                startActivity(new Intent(WelcomePageActivity.this, MainActivityFirst.class));
                finish();

            } else {
                //another organisation: its data has to be downloaded from the server,
                //hence to the download activity
                backupAndResetDb(this.orgId);
                // The download screen receives the organisation id and the current text of the
                // screen label.
                Intent intent = new Intent(WelcomePageActivity.this, DownloadProgressActivity.class);
                intent.putExtra("org_id", orgId);
                intent.putExtra("screen", screen.getText().toString());
                intent.putExtra("from_login", true);
                startActivity(intent);
            }
        } else {
            Intent requestPermissionsIntent = new Intent(WelcomePageActivity.this, PermissionRequestActivity.class);
            requestPermissionsIntent.putExtra("org_id", orgId);
            requestPermissionsIntent.putExtra("screen", screen.getText().toString());
            startActivity(requestPermissionsIntent);
        }
    }

    public void verifyOrganisation(int orgId) {
        // Shows progress and disables Proceed while the presenter's request runs;
        // moveToNextActivity hides the progress bar again.
        progressBar.setVisibility(View.VISIBLE);
        proceed.setEnabled(false);
        proceed.setBackgroundResource(R.drawable.button_pressed4);
        presenter.setOrganisation(orgId);
    }

    /**
     * The download callbacks of the view contract from here on have no effect on this screen.
     */
    @Override
    public void onSurveyDownloadStart(int max) {

    }

    @Override
    public void onResponseDownloadStart(int max) {

    }

    @Override
    public void onSurveyDownloadEnd() {

    }

    @Override
    public void onResponseDownloadEnd() {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onError(Throwable t, String question) {

    }

    @Override
    public void onSurveyDownloadProgress(double totalCount, double currentProgress) {

    }

    @Override
    public void onResponseDownloadProgress(double totalCount, double currentProgress) {

    }

    @Override
    public void onBeginTransaction(int max) {

    }

}
