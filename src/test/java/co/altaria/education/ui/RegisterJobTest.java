package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import co.altaria.education.R;
import co.altaria.education.ui.custom.PasswordCustomTextInputLayout;
import co.altaria.education.ui.custom.PhoneNumberCustomTextInputLayout;
import co.altaria.education.ui.register.RegisterActivity;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;

/** J4 sign up by phone (RegisterActivity, POST /register) and its field checks. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    private RegisterActivity fill(String name, String phone, String password, int ageRange) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((TextInputLayout) activity.findViewById(R.id.text_input_layout_name)).getEditText().setText(name);
        PhoneNumberCustomTextInputLayout phoneField = activity.findViewById(R.id.custom_text_input_layout_credentials);
        phoneField.setDefaultCountry("CI");
        phoneField.getEditText().setText(phone);
        ((PasswordCustomTextInputLayout) activity.findViewById(R.id.custom_text_input_layout_password))
                .getEditText().setText(password);
        ((Spinner) activity.findViewById(R.id.age_range_spinner)).setSelection(ageRange);
        activity.findViewById(R.id.btn_register).performClick();
        return activity;
    }

    @Test
    public void signsUpByPhone() {
        // A new number each run: the stub server keeps its accounts while it runs.
        String phone = String.format("0799%06d", new Random().nextInt(1_000_000));
        fill("Ama Kouassi", phone, "pass1234", 2);
        assertEquals(SelectOrganisationActivity.class.getName(),
                P3Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void checksTheNamePasswordAndAgeRange() {
        RegisterActivity activity = fill("Al", "0700000077", "pass1234", 2);
        assertEquals(activity.getString(R.string.mde_invalid_name),
                ((TextInputLayout) activity.findViewById(R.id.text_input_layout_name)).getError());

        activity = fill("Ama Kouassi", "0700000077", "abc", 2);
        assertEquals(activity.getString(R.string.mde_invalid_password),
                ((android.widget.TextView) activity.findViewById(R.id.custom_text_input_layout_password)
                        .findViewById(R.id.text_view_error)).getText().toString());

        activity = fill("Ama Kouassi", "0700000077", "pass1234", 0);
        assertEquals(activity.getString(R.string.mde_select_age_range), ShadowToast.getTextOfLatestToast());
    }
}
