/*
 * Signs a new user up by phone and checks the register form's validation. fill builds a new
 * register screen each time, types the name and phone under a default country, and types the
 * password. It then picks an age range and the second gender option and presses register; the
 * tests read the started intent or the field errors afterwards. The sign-up test follows the
 * organisation screen to the splash screen, then logs in over HTTP to read back the saved gender.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.host.AppHost;
import co.altaria.education.ui.custom.PasswordCustomTextInputLayout;
import co.altaria.education.ui.custom.PhoneNumberCustomTextInputLayout;
import co.altaria.education.ui.register.RegisterActivity;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;
import co.altaria.education.ui.splash.SplashActivity;

/** Sign up by phone (RegisterActivity, POST /register) and its field checks. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /**
     * Each call builds a new screen, so any error read afterwards comes only from this call's
     * values; ageRange is a spinner position, and position 0 is rejected, as the last check shows.
     */
    private RegisterActivity fill(String country, String name, String phone, String password, int ageRange) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((TextInputLayout) activity.findViewById(R.id.text_input_layout_name)).getEditText().setText(name);
        PhoneNumberCustomTextInputLayout phoneField = activity.findViewById(R.id.custom_text_input_layout_credentials);
        // The default country sets how the typed local number is read; BJ and CI are the countries
        // used below.
        phoneField.setDefaultCountry(country);
        phoneField.getEditText().setText(phone);
        ((PasswordCustomTextInputLayout) activity.findViewById(R.id.custom_text_input_layout_password))
                .getEditText().setText(password);
        ((Spinner) activity.findViewById(R.id.age_range_spinner)).setSelection(ageRange);
        ((ViewGroup) activity.findViewById(R.id.gender)).getChildAt(1).performClick(); // Female
        // Register is pressed only after every field is filled, so the checks see all the values.
        activity.findViewById(R.id.btn_register).performClick();
        return activity;
    }

    @Test
    public void signsUpByPhone() throws Exception {
        // A new number each run: the stub server keeps its accounts while it runs.
        String phone = String.format("0197%06d", new Random().nextInt(1_000_000));
        // The phone is 0197 plus six zero-padded digits: a random 42 gives 0197000042. Position 2
        // is an accepted age range, so the screen moves on to the organisation screen.
        fill("BJ", "Ama Kouassi", phone, "pass1234", 2);
        assertEquals(SelectOrganisationActivity.class.getName(),
                AppScreens.nextStarted().getComponent().getClassName());
        // A Benin number signs up to organisation 2, the only one the server lists: it is chosen.
        Robolectric.buildActivity(SelectOrganisationActivity.class).setup();
        // With one organisation listed, building the screen is enough to start the splash screen,
        // with no tap, and the chosen organisation is saved in preferences.
        assertEquals(SplashActivity.class.getName(), AppScreens.nextStarted().getComponent().getClassName());
        assertEquals("Mono Valley Producers",
                new PrefManager(RuntimeEnvironment.getApplication(), new Gson()).getOrganisation().getName());
        // A direct POST of JSON credentials logs in to read the stored account back; the body is
        // read as text and must carry the female gender tapped in fill.
        String user = new OkHttpClient().newCall(new Request.Builder().url("https://api.service.example/login")
                .post(RequestBody.create("{\"username\":\"" + phone + "\",\"password\":\"pass1234\"}",
                        MediaType.get("application/json"))).build()).execute().body().string();
        assertTrue(user, user.contains("\"gender\":\"female\""));
    }

    @Test
    public void checksTheNamePasswordAndAgeRange() {
        // A two-letter name is rejected with an error on the name layout.
        RegisterActivity activity = fill("CI", "Al", "0700000077", "pass1234", 2);
        assertEquals(activity.getString(R.string.mde_invalid_name),
                ((TextInputLayout) activity.findViewById(R.id.text_input_layout_name)).getError());

        // A three-letter password is rejected; its error shows in the custom layout's own error
        // text view rather than through getError.
        activity = fill("CI", "Ama Kouassi", "0700000077", "abc", 2);
        assertEquals(activity.getString(R.string.mde_invalid_password),
                ((android.widget.TextView) activity.findViewById(R.id.custom_text_input_layout_password)
                        .findViewById(R.id.text_view_error)).getText().toString());

        // Age range position 0 gives a toast, not a field error.
        activity = fill("CI", "Ama Kouassi", "0700000077", "pass1234", 0);
        assertEquals(activity.getString(R.string.mde_select_age_range), ShadowToast.getTextOfLatestToast());
    }
}
