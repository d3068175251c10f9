/*
 * Exercises the sign-in screens against the server. It covers log-in, field and credential errors,
 * sending the messaging token after sign-in, and the forgot-password path. That path goes through
 * the recovery code and the reset, then logs in with the new password. logIn is static so
 * SignedInSteps and other job tests reuse it. Each screen in a flow is built from the intent the
 * screen before it started, taken with AppScreens.nextStarted, so the steps must run in order.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.main.MainActivity;
import co.altaria.education.ui.login.LoginActivity;
import co.altaria.education.ui.recoverycode.RecoveryCodeActivity;
import co.altaria.education.ui.resetpassword.ResetPasswordActivity;
import co.altaria.education.ui.forgotpassword.ForgotPasswordActivity;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import co.altaria.education.host.AppHost;

/** Log in with user name and password, and forgot password (as yao), against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the edit text inside a material input layout found by id.
     */
    private static EditText field(android.app.Activity activity, int id) {
        return ((TextInputLayout) activity.findViewById(id)).getEditText();
    }

    /**
     * Returns the edit text of the custom password layout found by id.
     */
    private static EditText password(android.app.Activity activity, int id) {
        return ((co.altaria.education.ui.custom.PasswordCustomTextInputLayout) activity.findViewById(id)).getEditText();
    }

    /** Logs a seeded user in through LoginActivity; the other jobs that need a session use it. */
    static void logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        field(login, R.id.custom_text_input_layout_credentials).setText(user);
        password(login, R.id.custom_text_input_layout_password).setText(password);
        login.findViewById(R.id.btn_log_in).performClick();
        // A log-in counts as successful only if the organisation screen is the next one started.
        assertEquals(SelectOrganisationActivity.class.getName(),
                AppScreens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void logsInWithUserNameAndPassword() {
        logIn("awa", "secret1");
    }

    @Test
    public void sendsTheDevicesTokenAfterSignIn() throws Exception {
        // The shared sign-in from MoreJobsTest runs first, so a session and organisation exist.
        MoreJobsTest.signInToAnOrganisation();
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication(), new Gson());
        // With first use off, the main screen is not sent to onboarding, as StartJobsTest's
        // first-use case is.
        prefs.setFirstTimeUse(false);
        prefs.setOrganizationInitialDataLoaded(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The server's log is read from a path relative to the working directory; the condition
        // holds once it has a line with fcm_code followed by this token.
        Path log = Paths.get("stubs/server/target/server.log");
        AppScreens.settle(() -> {
            try {
                return new String(Files.readAllBytes(log)).contains("fcm_code " + token);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void loginChecksItsFieldsAndTheServersAnswer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty form gives the required-field error on the credentials layout.
        login.findViewById(R.id.btn_log_in).performClick();
        assertEquals(login.getString(R.string.mde_field_is_required),
                ((TextInputLayout) login.findViewById(R.id.custom_text_input_layout_credentials)).getError());

        field(login, R.id.custom_text_input_layout_credentials).setText("awa");
        password(login, R.id.custom_text_input_layout_password).setText("wrong-password");
        login.findViewById(R.id.btn_log_in).performClick();
        // A wrong password is refused by the server and shown as a popup text.
        assertEquals(login.getString(R.string.mde_invalid_credentials), AppScreens.popupText());
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // A failed send gives the button its label back.
        field(forgot, R.id.custom_text_input_layout_credentials).setText("nobody");
        forgot.findViewById(R.id.btn_send_code).performClick();
        assertEquals(forgot.getString(R.string.unexpected_error_occurred), AppScreens.popupText());
        // The popup is dismissed before the button label is read back.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("Send code", ((android.widget.TextView) forgot.findViewById(R.id.btn_send_code)).getText().toString());
        field(forgot, R.id.custom_text_input_layout_credentials).setText("yao");
        // A known user gets a code sent and is taken on to the recovery screen.
        forgot.findViewById(R.id.btn_send_code).performClick();
        Intent toRecovery = AppScreens.nextStarted();
        assertEquals(RecoveryCodeActivity.class.getName(), toRecovery.getComponent().getClassName());

        RecoveryCodeActivity recovery = Robolectric.buildActivity(RecoveryCodeActivity.class, toRecovery).setup().get();
        String retry = ((android.widget.TextView) recovery.findViewById(R.id.text_view_did_not_get_code)).getText().toString();
        // The retry label shows a countdown of 0 minutes and two-digit seconds, e.g. "Retry in 0
        // min(s) : 59 sec(s)"; while it runs, the resend link is gone.
        assertTrue(retry, retry.matches("Retry in 0 min\\(s\\) : \\d\\d sec\\(s\\)"));
        assertEquals(android.view.View.GONE, recovery.findViewById(R.id.text_view_resend_code).getVisibility());
        // AppScreens.lastCode is asked for the latest reset code sent to that phone number, and
        // the code is typed into the OTP field.
        String code = AppScreens.lastCode("reset", "2250700000002");
        AppScreens.typeCode(recovery.findViewById(R.id.custom_text_input_layout_otp), code);
        recovery.findViewById(R.id.btn_proceed).performClick();
        Intent toReset = AppScreens.nextStarted();
        assertEquals(ResetPasswordActivity.class.getName(), toReset.getComponent().getClassName());

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset).setup().get();
        password(reset, R.id.custom_text_input_layout_password).setText("newpass1");
        password(reset, R.id.custom_text_input_layout_confirm_password).setText("newpass1");
        reset.findViewById(R.id.btn_reset_password).performClick();
        // A matching pair of new passwords gives the success popup.
        assertEquals(reset.getString(R.string.mde_password_reset_success_text), AppScreens.popupText());
        // Logging in with the new password shows the reset took effect.
        logIn("yao", "newpass1");
    }

    @Test
    public void resetChecksThePasswords() {
        // The reset screen is built directly with extras, so the field checks run without the
        // recovery step.
        Intent intent = new Intent().putExtra("EXTRA_PHONE_NUMBER", "awa").putExtra("EXTRA_RESET_CODE", "0000");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        // A three-letter password gives the invalid-password error on its own field.
        password(reset, R.id.custom_text_input_layout_password).setText("abc");
        reset.findViewById(R.id.btn_reset_password).performClick();
        assertEquals(reset.getString(R.string.mde_invalid_password), errorOf(reset, R.id.custom_text_input_layout_password));

        // Two different passwords, each long enough, give the mismatch error on the confirm field
        // instead.
        password(reset, R.id.custom_text_input_layout_password).setText("abcd1");
        password(reset, R.id.custom_text_input_layout_confirm_password).setText("abcd2");
        reset.findViewById(R.id.btn_reset_password).performClick();
        assertEquals(reset.getString(R.string.mde_passwords_do_not_match),
                errorOf(reset, R.id.custom_text_input_layout_confirm_password));
    }

    /**
     * Reads the error text view nested inside a custom input layout found by id.
     */
    private static String errorOf(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id).findViewById(R.id.text_view_error))
                .getText().toString();
    }
}
