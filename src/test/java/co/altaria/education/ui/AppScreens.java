package co.altaria.education.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import co.altaria.education.R;

/** Waits for the app's work (main looper and the stub server's answers) in the job tests. */
final class AppScreens {

    private AppScreens() {
    }

    /** Runs the main looper (and its clock) until done holds, for at most 20 s. */
    static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("the app did not get there in 20 s");
    }

    /** The next activity the app starts. */
    static Intent nextStarted() {
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The message of the outcome popup the screen shows. */
    static String popupText() {
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.text_view_action_outcome)).getText().toString();
    }

    /** Types a code into the one-time-code boxes as a user does: one digit into the focused box. */
    static void typeCode(android.view.View otpLayout, String code) {
        for (char digit : code.toCharArray()) {
            ((android.widget.EditText) otpLayout.findFocus()).setText(String.valueOf(digit));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The last one-time code the stub server issued for this purpose and user. */
    static String lastCode(String purpose, String user) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("stubs/server/target/run/codes.txt"));
        for (int i = lines.size() - 1; i >= 0; i--) {
            String[] parts = lines.get(i).split(" ");
            if (parts[0].equals(purpose) && parts[1].equals(user)) return parts[2];
        }
        throw new AssertionError("no " + purpose + " code for " + user);
    }
}
