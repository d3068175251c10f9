package com.jalmevio.surveys.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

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
import com.jalmevio.surveys.ui.login.LoginActivity;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirst;
import com.jalmevio.surveys.ui.pincode.PinCodeActivity;
import com.jalmevio.surveys.ui.requirechecks.RequirementsCheckActivity;
import com.jalmevio.surveys.ui.settings.SettingsActivity;
import com.jalmevio.surveys.ui.welcomepage.WelcomePageActivity;
import com.jalmevio.surveys.ui.workshop.posteval.CommentsActivity;
import com.jalmevio.surveys.utility.StaticVariables;
import com.squareup.picasso.PicassoProvider;
import com.yariksoffice.lingver.Lingver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J41: the survey module's own screens (the host App is not in the build yet: its base class stands in). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = JalmevioApplication.class)
public class ModuleScreensTest {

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
        home.findViewById(R.id.nav_surveys).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView forms = home.findViewById(R.id.lvSurvey_listMain);
        assertEquals("Farmer profile", ((Survey) forms.getAdapter().getItem(forms.getHeaderViewsCount())).getTitle());

        pref("user_status", "old");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.logout_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), next());
        assertEquals("new", PreferenceManager.getDefaultSharedPreferences(app()).getString("user_status", "new"));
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
