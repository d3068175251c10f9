/*
 * Signs up and then logs in through each social button, and checks an account that is not found
 * and cancels on the account screen. signIn taps a button and builds the account screen from the
 * intent the app started for a result. It types an email and name there, confirms or cancels, then
 * hands that screen's result back to the app screen. Each run makes its email from
 * System.nanoTime, so sign-up does not meet an account made earlier.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import co.altaria.education.R;
import co.altaria.education.host.AppHost;
import co.altaria.education.ui.loginpreference.LoginPreferenceActivity;
import co.altaria.education.ui.registerpreference.RegisterPreferenceActivity;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;

/**
 * Sign up and log in with Google or Facebook (POST /register, /login/social): each button opens
 * the service's account screen (the stubs/libs stand-in), where the account is typed, as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInJobTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /** Taps the button, then types the account on the account screen it opens and confirms or cancels. */
    private static void signIn(Activity app, int button, String email, boolean confirm) throws Exception {
        app.findViewById(button).performClick();
        // The request for a result holds the account screen's intent.
        ShadowActivity.IntentForResult asked = shadowOf(app).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the app's list holds it too
        // The account screen's class is loaded from the intent's component name, so either
        // service's screen is built the same way.
        Activity screen = Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName())
                .asSubclass(Activity.class), asked.intent).setup().get();
        ((EditText) screen.findViewById(android.R.id.text1)).setText(email);
        ((EditText) screen.findViewById(android.R.id.input)).setText("Ama Kouassi");
        // button1 confirms and button2 cancels.
        screen.findViewById(confirm ? android.R.id.button1 : android.R.id.button2).performClick();
        // The account screen's result is delivered to the app as the reply to its request, as the
        // system would deliver it.
        shadowOf(app).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void assertOrganisationScreenNext() {
        assertEquals(SelectOrganisationActivity.class.getName(), AppScreens.nextStarted().getComponent().getClassName());
    }

    private void signsUpThenLogsIn(int signUpButton, int logInButton) throws Exception {
        // A new account each run: the stub server keeps its accounts while it runs.
        String email = "ama" + System.nanoTime() + "@example.org";
        // Sign-up goes through the register preference screen and log-in through the login
        // preference screen, both with the same email; each must lead to the organisation screen.
        signIn(Robolectric.buildActivity(RegisterPreferenceActivity.class).setup().get(), signUpButton, email, true);
        assertOrganisationScreenNext();
        signIn(Robolectric.buildActivity(LoginPreferenceActivity.class).setup().get(), logInButton, email, true);
        assertOrganisationScreenNext();
    }

    @Test
    public void signsUpThenLogsInWithGoogle() throws Exception {
        signsUpThenLogsIn(R.id.btn_google_signup, R.id.btn_google_login);
    }

    @Test
    public void signsUpThenLogsInWithFacebook() throws Exception {
        signsUpThenLogsIn(R.id.btn_facebook_signup, R.id.btn_facebook_login);
    }

    @Test
    public void anAccountNotSignedUpIsNotFound() throws Exception {
        LoginPreferenceActivity login = Robolectric.buildActivity(LoginPreferenceActivity.class).setup().get();
        // A fresh email that was never signed up gives the account-not-found popup.
        signIn(login, R.id.btn_facebook_login, "ama" + System.nanoTime() + "@example.org", true);
        assertEquals(login.getString(R.string.mde_account_not_found), AppScreens.popupText());
    }

    @Test
    public void aCancelOnTheAccountScreenIsShown() throws Exception {
        LoginPreferenceActivity login = Robolectric.buildActivity(LoginPreferenceActivity.class).setup().get();
        // Cancelling with an empty email shows each service's own cancel text, the first service
        // then the second.
        signIn(login, R.id.btn_google_login, "", false);
        assertEquals(login.getString(R.string.login_canceled), AppScreens.popupText());
        signIn(login, R.id.btn_facebook_login, "", false);
        assertEquals(login.getString(R.string.mde_facebook_login_cancelled), AppScreens.popupText());
    }
}
