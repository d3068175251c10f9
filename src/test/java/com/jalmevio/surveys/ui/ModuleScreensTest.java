package com.jalmevio.surveys.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.google.gson.JsonParser;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.model.data.local.RepositoryTest;
import com.jalmevio.surveys.ui.MainActivity.MainActivityPhone;
import com.jalmevio.surveys.ui.downloadprogress.DownloadProgressActivity;
import com.jalmevio.surveys.ui.editprofile.ChangePasswordActivity;
import com.jalmevio.surveys.ui.editprofile.EditProfileActivity;
import com.jalmevio.surveys.ui.errorhandler.ErrorReportActivity;
import com.jalmevio.surveys.ui.flaggedquestion.FlaggedQuestionsActivity;
import com.jalmevio.surveys.ui.fragment.question.TextBoxFragment;
import com.jalmevio.surveys.ui.login.LoginActivity;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirst;
import com.jalmevio.surveys.ui.pincode.PinCodeActivity;
import com.jalmevio.surveys.ui.requirechecks.RequirementsCheckActivity;
import com.jalmevio.surveys.ui.settings.SettingsActivity;
import com.jalmevio.surveys.ui.welcomepage.WelcomePageActivity;
import com.jalmevio.surveys.ui.workshop.posteval.CommentsActivity;
import com.jalmevio.surveys.utility.APIUtility;
import com.jalmevio.surveys.utility.StaticVariables;
import com.squareup.picasso.PicassoProvider;
import com.yariksoffice.lingver.Lingver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

/** J41: the survey module's own screens (the host App is not in the build yet: its base class stands in). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = JalmevioApplication.class)
public class ModuleScreensTest {

    /**
     * FileProvider keeps each authority's roots in a static cache, which outlives a test's files
     * folder (Robolectric gives every test a new one; a device keeps one).
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void pref(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString(key, value).commit();
    }

    static String next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String toastAfterClick(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void splashPinAndOrganisationCardsLeadANewUserIn() {
        Lingver.init(app());
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(RequirementsCheckActivity.class.getName(), next());

        PinCodeActivity pin = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
        type(pin, R.id.pin, "12");
        assertEquals(pin.getString(R.string.p7_pin_too_short, 4), toastAfterClick(pin.findViewById(R.id.pin_submit)));
        type(pin, R.id.pin, "1234");
        type(pin, R.id.confirm_pin, "1243");
        assertEquals(pin.getString(R.string.p7_pins_do_not_match), toastAfterClick(pin.findViewById(R.id.pin_submit)));
        type(pin, R.id.confirm_pin, "1234");
        pin.findViewById(R.id.pin_submit).performClick();
        assertEquals(WelcomePageActivity.class.getName(), next());

        // Only organisations whose permissions hold "2" may collect data.
        pref("organisations_json", "{\"data\":["
                + "{\"id\":7,\"name\":\"Green Valley\",\"permission_id\":\"1,2\",\"credit_package_id\":1,\"organisation_setting\":null},"
                + "{\"id\":8,\"name\":\"Blue Hills\",\"permission_id\":\"2,42\",\"credit_package_id\":1,\"organisation_setting\":{\"alpha_code\":\"BH\"}},"
                + "{\"id\":9,\"name\":\"Viewers\",\"permission_id\":\"12\",\"credit_package_id\":1,\"organisation_setting\":null}]}");
        WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
        assertEquals(2, ((ListView) welcome.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void accountReportAndCommentScreensRefuseWhatTheyCheck() {
        pref("password", "secret12");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        View action = change.findViewById(R.id.btn_action);
        type(change, R.id.current_password, "wrong");
        assertEquals(change.getString(R.string.wrong_password_retry), toastAfterClick(action));
        type(change, R.id.current_password, "secret12");
        action.performClick();
        assertEquals(View.VISIBLE, change.findViewById(R.id.new_password_layout).getVisibility());
        type(change, R.id.new_password, "short");
        type(change, R.id.conf_password, "short");
        assertEquals(change.getString(R.string.weak_password), toastAfterClick(action));
        type(change, R.id.conf_password, "different1");
        assertEquals(change.getString(R.string.passwords_not_match), toastAfterClick(action));

        ErrorReportActivity report = Robolectric.buildActivity(ErrorReportActivity.class).setup().get();
        report.initErrorSending(null);
        assertEquals(report.getString(R.string.please_provide_description), ShadowToast.getTextOfLatestToast());
        type(report, R.id.description_box, "app crashed on save");
        report.initErrorSending(null);
        assertEquals(report.getString(R.string.description_more_than_5_words), ShadowToast.getTextOfLatestToast());

        // Picasso's provider, which a device starts from the manifest.
        Robolectric.setupContentProvider(PicassoProvider.class);
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        type(profile, R.id.full_name, "Awa");
        profile.findViewById(R.id.update_btn).performClick();
        assertEquals(profile.getString(R.string.enter_full_name), ((EditText) profile.findViewById(R.id.full_name)).getError().toString());
        type(profile, R.id.full_name, "Awa Kone");
        type(profile, R.id.phone_number, "0991234567");
        profile.findViewById(R.id.update_btn).performClick();
        assertEquals(profile.getString(R.string.valid_phone_number_required), ((EditText) profile.findViewById(R.id.phone_number)).getError().toString());

        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class).setup().get();
        type(comments, R.id.remarks, "good turnout this time");
        comments.moveToSignature(null);
        assertEquals(comments.getString(R.string.not_enough_words), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeListsTheFormsAndSettingsLogsOut() throws Exception {
        StaticVariables.mContext = app();
        Repository repository = new Repository(app());
        repository.saveSurveyList(JsonParser.parseString("{\"data\":[{\"name\":\"Farmers\",\"surveys\":[{\"id\":\""
                + RepositoryTest.UUID + "\",\"name\":\"Farmer profile\",\"form_elements\":\"5,2,9,22\"}]}]}").getAsJsonObject());
        repository.saveSurveysAndSurveyParts(new JSONObject(RepositoryTest.FORM));

        MainActivityPhone home = Robolectric.buildActivity(MainActivityPhone.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The forms' categories come first; the drawer's Forms item lists the forms themselves.
        ListView categories = home.findViewById(R.id.lvSurvey_listMain);
        assertEquals("Farmers", String.valueOf(categories.getAdapter().getItem(0)));
        // A category row asks the screen for the forms' list: it restarts on that origin.
        categories.getAdapter().getView(0, null, categories).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivityPhone.class.getName(), restart.getComponent().getClassName());
        assertEquals("surveys", restart.getStringExtra("origin"));
        home.findViewById(R.id.nav_surveys).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView forms = home.findViewById(R.id.lvSurvey_listMain);
        assertEquals("Farmer profile", ((Survey) forms.getAdapter().getItem(forms.getHeaderViewsCount())).getTitle());
        // The search box filters the forms by title (the filter answers from its own thread).
        type(home, R.id.search_txt, "soil");
        for (int i = 0; i < 100 && forms.getAdapter().getCount() > 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, forms.getAdapter().getCount());

        pref("user_status", "old");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.logout_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), next());
        assertEquals("new", PreferenceManager.getDefaultSharedPreferences(app()).getString("user_status", "new"));
    }

    @Test
    public void flaggedAnswersOpenOnTheFormsFirstQuestion() throws Exception {
        StaticVariables.mContext = app();
        Repository repository = new Repository(app());
        repository.saveSurveysAndSurveyParts(new JSONObject(RepositoryTest.FORM));
        repository.saveSurveyOnDemand(new JSONObject(RepositoryTest.FORM), null, 100);
        // A respondent the server flagged for review, as the download saves it.
        repository.saveFlaggedResponse(new JSONArray("[{\"id\":55,\"remarks\":\"check the name\",\"title\":\"Awa\"}]"), RepositoryTest.UUID);
        Intent intent = new Intent(app(), FlaggedQuestionsActivity.class)
                .putExtra("survey_id", StaticVariables.getLongFromUUID(RepositoryTest.UUID)).putExtra("respondent_id", 1);

        FlaggedQuestionsActivity flagged = Robolectric.buildActivity(FlaggedQuestionsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Full name", ((TextView) flagged.findViewById(R.id.tvQuesTabMain)).getText().toString());
        assertEquals(4, ((ListView) flagged.findViewById(R.id.lvSurvey_listMain)).getAdapter().getCount());
        // Its editor, a text box for the text question, opens under it.
        assertTrue(flagged.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TextBoxFragment);
    }

    @Test
    public void settingsReverseASyncShareTheImagesAndStopTheBackgroundSync() throws Exception {
        StaticVariables.mContext = app();
        Repository repository = new Repository(app());
        repository.saveSurveysAndSurveyParts(new JSONObject(RepositoryTest.FORM));
        int respondentId = (int) repository.createRespondent(StaticVariables.getLongFromUUID(RepositoryTest.UUID), 0, 0, 1, 1, 0, null, 0, null, 0);
        repository.updateRespondent(respondentId);
        // As a sync leaves it: sent in transaction 41, whose respondents the sync receiver keeps.
        ContentValues sent = new ContentValues();
        sent.put("data_sent_status", 1);
        sent.put("sent_status", 1);
        sent.put("transaction_id", 41);
        repository.updateRespondent(respondentId, sent);
        pref("respondents_41", "[\"" + respondentId + "\"]");
        File images = new File(app().getExternalFilesDir(null), "JALMEVIO/TempImages");
        images.mkdirs();
        Files.write(new File(images, "plot.jpg").toPath(), new byte[]{1, 2, 3});
        // Zip and share is offered to organisation 418 only.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("organisation_id", 418).commit();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rev_sync_layout).performClick();
        AlertDialog forms = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = forms.findViewById(R.id.lvSurvey_listMain);
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.survey_check)).setChecked(true);
        forms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, repository.getRespondent(respondentId).getSentStatus());
        assertTrue(repository.hasUnsyncedData());

        settings.findViewById(R.id.zipAndShare).performClick();
        Intent share = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/zip", share.getType());
        assertTrue(new File(app().getExternalFilesDir(null), "jalmevio_files.zip").length() > 0);

        ((CompoundButton) settings.findViewById(R.id.background_sync)).setChecked(false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("sync_in_background", true));
    }

    /** Registers a new agent on the stub server (awa's account is shared by other tests) and signs in as them. */
    static void signInAsANewAgent(String email, String password) throws Exception {
        HttpURLConnection register = (HttpURLConnection) new URL(APIUtility.API_MAIN + "register").openConnection();
        register.setRequestMethod("POST");
        register.setDoOutput(true);
        register.setRequestProperty("Content-Type", "application/json");
        register.getOutputStream().write(("{\"name\":\"Kofi Mensah\",\"email\":\"" + email + "\",\"password\":\"" + password + "\"}")
                .getBytes(StandardCharsets.UTF_8));
        assertEquals(201, register.getResponseCode());
        pref("gcm_reg_id", "test-registration");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, email);
        type(login, R.id.password, password);
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(PinCodeActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    /** The latest dialog once the server has answered (up to 10 s). */
    static android.app.Dialog awaitDialog(int message) throws InterruptedException {
        String text = app().getString(message);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            TextView shown = dialog == null ? null : dialog.findViewById(android.R.id.message);
            if (shown != null && text.equals(shown.getText().toString())) return dialog;
            Thread.sleep(50);
        }
        android.app.Dialog last = ShadowDialog.getLatestDialog();
        throw new AssertionError("no dialog: " + text + (last == null ? "" : ", last: " + ((TextView) last.findViewById(android.R.id.message)).getText()));
    }

    @Test
    public void theProfileAndThePasswordAreChangedOnTheServer() throws Exception {
        String email = "agent" + System.nanoTime() + "@example.org";
        signInAsANewAgent(email, "first-pass1");
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The photo the agent took for the profile, where the camera step leaves it.
        File photo = new File(app().getExternalFilesDir(null), "JALMEVIO/Images/"
                + PreferenceManager.getDefaultSharedPreferences(app()).getString("aggregator_id", "0") + ".jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});

        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        type(profile, R.id.full_name, "Kofi Mensah Junior");
        type(profile, R.id.phone_number, "024" + (System.nanoTime() % 9000000 + 1000000));
        type(profile, R.id.email, email);
        profile.findViewById(R.id.update_btn).performClick();
        awaitDialog(R.string.profile_updated_successfully);
        assertEquals("Kofi Mensah Junior", PreferenceManager.getDefaultSharedPreferences(app()).getString("user_full_name", ""));

        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.current_password, "first-pass1");
        change.findViewById(R.id.btn_action).performClick();
        type(change, R.id.new_password, "second-pass2");
        type(change, R.id.conf_password, "second-pass2");
        change.findViewById(R.id.btn_action).performClick();
        awaitDialog(R.string.password_changed_successfully);
        assertEquals("second-pass2", PreferenceManager.getDefaultSharedPreferences(app()).getString("password", ""));
    }

    @Test
    public void aReportGoesOutByMailWithTheErrorLog() throws Exception {
        StaticVariables.mContext = app();
        StaticVariables.saveErrorLogs(new IllegalStateException("form failed to save"));
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ErrorReportActivity report = Robolectric.buildActivity(ErrorReportActivity.class).setup().get();
        type(report, R.id.description_box, "the form closed when I saved it");
        report.initErrorSending(null);
        Intent mail = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("the form closed when I saved it", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void theModulesStartTheProfileFormOrListTheForms() throws Exception {
        StaticVariables.mContext = app();
        Repository repository = new Repository(app());
        // The farmer form is a profile template (type 1), so the home shows the profiling module.
        repository.saveSurveysAndSurveyParts(new JSONObject(RepositoryTest.FORM));
        repository.saveSurveyOnDemand(new JSONObject(RepositoryTest.FORM), null, 100);

        MainActivityFirst home = Robolectric.buildActivity(MainActivityFirst.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView modules = home.findViewById(R.id.modules_list_view);
        assertEquals(2, modules.getAdapter().getCount());
        modules.getAdapter().getView(0, null, modules).performClick();
        Intent form = shadowOf(app()).getNextStartedActivity();
        assertEquals(StaticVariables.getLongFromUUID(RepositoryTest.UUID), form.getIntExtra("survey_id", 0));
        modules.getAdapter().getView(1, null, modules).performClick();
        Intent list = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivityPhone.class.getName(), list.getComponent().getClassName());
        assertEquals("surveys", list.getStringExtra("origin"));
    }

    /** The next activity started, waiting (up to 10 s) for the server's answers to come back. */
    static Intent awaitStarted() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void signInChoosesAnOrganisationAndDownloadsItsForms() throws Exception {
        // A registration id is already held, so the login does not wait for a push token.
        pref("gcm_reg_id", "test-registration");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(login.getString(R.string.username_error), ShadowToast.getTextOfLatestToast());
        type(login, R.id.username, "awa");
        type(login, R.id.password, "secret1");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(PinCodeActivity.class.getName(), awaitStarted().getComponent().getClassName());

        // awa's organisations, from the server, as cards; the first is chosen.
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
        ListView cards = welcome.findViewById(R.id.list);
        assertEquals(2, cards.getAdapter().getCount());
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.main).performClick();
        welcome.findViewById(R.id.proceed).performClick();
        Intent download = awaitStarted();
        assertEquals(DownloadProgressActivity.class.getName(), download.getComponent().getClassName());

        Robolectric.buildActivity(DownloadProgressActivity.class, download).setup();
        assertEquals(MainActivityFirst.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(new Repository(app()).getSurveys(false).size() > 0);
    }
}
