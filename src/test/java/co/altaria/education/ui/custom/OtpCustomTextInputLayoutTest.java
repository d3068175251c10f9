/*
 * Hosts an OtpCustomTextInputLayout alone in a bare AppCompatActivity and types one digit into
 * whichever box holds focus. It then checks that focus moves on, that the listener hears the
 * growing code, that clearing a box steps back and that setError shows and hides the error text.
 */
package co.altaria.education.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import co.altaria.education.R;

/** The one-time-code boxes that phone login and the recovery code are typed into. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtpCustomTextInputLayoutTest {

    @Test
    public void typingMovesFromBoxToBoxAndReportsTheCode() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        // The theme is set after get() and before create(), so the layout's views are inflated
        // under AppTheme.
        activity.setTheme(R.style.AppTheme);
        controller.create();
        OtpCustomTextInputLayout otp = new OtpCustomTextInputLayout(activity, null);
        activity.setContentView(otp);
        controller.start().resume().visible();
        // Runs the main looper's pending tasks so the layout has settled before the listener is
        // attached and typing begins.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> reported = new ArrayList<>();
        otp.addOtpListener(reported::add);

        // After each digit the looper is idled, so work queued by the text change runs before the
        // next digit; after four digits the asserts expect the fourth box to hold focus.
        for (char digit : "4821".toCharArray()) {
            ((EditText) otp.findFocus()).setText(String.valueOf(digit));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("4821", otp.getOtpText());
        // Only the last report is checked, so the test does not depend on how many reports came
        // before it.
        assertEquals("4821", reported.get(reported.size() - 1));
        assertSame(otp.findViewById(R.id.otp_text_input_four), otp.findFocus());

        ((EditText) otp.findFocus()).setText("");
        assertSame(otp.findViewById(R.id.otp_text_input_three), otp.findFocus());
        assertEquals("482", reported.get(reported.size() - 1));

        otp.setError("wrong code");
        TextView error = otp.findViewById(R.id.text_view_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("wrong code", error.getText().toString());
        // Passing null hides the error with INVISIBLE, not GONE, so the error line keeps its
        // space.
        otp.setError(null);
        assertEquals(View.INVISIBLE, error.getVisibility());
    }
}
