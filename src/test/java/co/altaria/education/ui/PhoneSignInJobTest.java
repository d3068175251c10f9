/*
 * Covers phone login with a one-time code. A number is typed with a default country, the log-in
 * button is clicked once enabled, and the test waits for the code entry layout. Typing the code
 * the stub server recorded for the full international number leads to organisation selection,
 * while any other code shows an error popup. A recreated activity keeps the code step. One test
 * converts a bodiless 204 phone login response directly.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import retrofit2.Response;

import co.altaria.education.R;
import co.altaria.education.data.remote.model.LoginResponseDTO;
import co.altaria.education.data.remote.model.PhoneLoginResponseDTO;
import co.altaria.education.ui.custom.PhoneNumberCustomTextInputLayout;
import co.altaria.education.ui.phonenumberlogin.PhoneNumberLoginActivity;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;
import co.altaria.education.util.MiscExtKt;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import co.altaria.education.host.AppHost;

/** Log in by phone and a one-time code (the stub server writes the code it sends). */
@RunWith(RobolectricTestRunner.class)
public class PhoneSignInJobTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    private static PhoneNumberLoginActivity askForACode() {
        // The no-argument form builds and sets up a fresh activity; the other form takes a
        // controller so that a caller can later recreate the same activity.
        return askForACode(Robolectric.buildActivity(PhoneNumberLoginActivity.class).setup());
    }

    private static PhoneNumberLoginActivity askForACode(ActivityController<PhoneNumberLoginActivity> controller) {
        PhoneNumberLoginActivity activity = controller.get();
        PhoneNumberCustomTextInputLayout phone = activity.findViewById(R.id.til_phone_number);
        // The tests look the code up under 2250700000001, which is the CI calling code 225 in
        // front of the local number.
        phone.setDefaultCountry("CI");
        phone.getEditText().setText("0700000001");
        // Clicks only after the button turns enabled following the number entry.
        AppScreens.settle(() -> activity.findViewById(R.id.btn_log_in).isEnabled());
        activity.findViewById(R.id.btn_log_in).performClick();
        // The code layout's presence marks that the code step has been reached.
        AppScreens.settle(() -> activity.findViewById(R.id.otp_layout) != null);
        return activity;
    }

    @Test
    public void logsInWithTheCodeSentToThePhone() throws Exception {
        PhoneNumberLoginActivity activity = askForACode();
        AppScreens.typeCode(activity.findViewById(R.id.otp_layout), AppScreens.lastCode("otp", "2250700000001"));
        assertEquals(SelectOrganisationActivity.class.getName(),
                AppScreens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeShowsAnError() throws Exception {
        PhoneNumberLoginActivity activity = askForACode();
        String code = AppScreens.lastCode("otp", "2250700000001");
        // Picks 2222 if the real code is 1111 and 1111 otherwise, so the typed code always differs
        // from the one sent.
        AppScreens.typeCode(activity.findViewById(R.id.otp_layout), code.equals("1111") ? "2222" : "1111");
        assertEquals(activity.getString(R.string.unable_to_verify_code), AppScreens.popupText());
    }

    @Test
    public void aCodeAnsweredWithNoBodyStaysSuccessfulWithoutABody() {
        Response<LoginResponseDTO> converted =
                MiscExtKt.toLoginResponseDTOResponse(Response.success(204, (PhoneLoginResponseDTO) null));
        assertEquals(204, converted.code());
        assertNull(converted.body());
    }

    @Test
    public void aTurnedScreenStaysOnTheCodeStep() throws Exception {
        ActivityController<PhoneNumberLoginActivity> controller =
                Robolectric.buildActivity(PhoneNumberLoginActivity.class).setup();
        askForACode(controller);
        // recreate rebuilds the activity the way a rotation would, and the new instance must still
        // show the code layout.
        PhoneNumberLoginActivity turned = controller.recreate().get();
        assertNotNull(turned.findViewById(R.id.otp_layout));
    }
}
