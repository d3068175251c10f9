/*
 * Opens the new-farmer form from a workshop's attendance screen and saves it again and again. Each
 * time it fills only the field the last save rejected, so the checks are met in the order the form
 * runs them: name, age, language, community, crop, then photo. Errors are read from each field's
 * EditText error and from toasts, pick lists are answered through ShadowDialog, and the camera
 * through a faked activity result. The second test opens the same form in NewFarmerActivity and
 * checks its action bar and toggle labels.
 */
package co.altaria.education.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import co.altaria.education.R;
import co.altaria.education.ui.main.workshop.farmer.AttendanceActivity;
import co.altaria.education.ui.main.workshop.farmer.ui.main.newfarmer.NewFarmerActivity;
import co.altaria.education.ui.main.workshop.farmer.ui.main.newfarmer.NewFarmerFragment;
import co.altaria.education.ui.main.workshop.manage.ConductWorkshopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import co.altaria.education.host.AppHost;

/** The checks of the new-farmer form, one after the other as the form runs them, then the registered farmer attending. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewFarmerChecksTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /** Taps the form's own Save, on top of the farmer list (whose button has the same id). */
    private static void save(AttendanceActivity screen) {
        // The form is found among the activity's fragments by type, so the click reaches the
        // form's Save and not the farmer list's button that has the same id.
        for (androidx.fragment.app.Fragment form : screen.getSupportFragmentManager().getFragments()) {
            if (form instanceof NewFarmerFragment) {
                form.requireView().findViewById(R.id.nav_proceed_btn).performClick();
                // Idling the main looper lets the work the click queued finish before the caller
                // reads errors or toasts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("The new-farmer form is not open");
    }

    private static String errorAfterSave(AttendanceActivity screen, int field) {
        save(screen);
        CharSequence error = ((EditText) screen.findViewById(field)).getError();
        // A null result means the field shows no error after the save.
        return error == null ? null : error.toString();
    }

    @Test
    public void theFormChecksNameAgeLanguageCommunityCropAndPhoto() {
        MainActivity main = UserSteps.signIn();
        androidx.recyclerview.widget.RecyclerView list = UserSteps.openWorkshops(main);
        list.getChildAt(0).performClick();
        ConductWorkshopActivity conduct = UserSteps.followTo(ConductWorkshopActivity.class);
        ((View) conduct.findViewById(R.id.take_attendance).getParent().getParent()).performClick();
        AttendanceActivity attendance = UserSteps.followTo(AttendanceActivity.class);
        UserSteps.waitUntil("the farmer list", () -> attendance.findViewById(R.id.fab_new_farmer) != null);
        UserSteps.tap(attendance, R.id.fab_new_farmer);
        UserSteps.waitUntil("the new-farmer form", () -> attendance.findViewById(R.id.full_name) != null);

        // An empty name and the single word "Ama" get the same message; the two-word "Ama Boateng"
        // moves the check on to age.
        assertEquals("Enter full name (e.g Ama Boateng)", errorAfterSave(attendance, R.id.full_name));
        assertEquals(attendance.getString(R.string.mde_please_coreect_all_validations), ShadowToast.getTextOfLatestToast());
        UserSteps.type(attendance.findViewById(R.id.full_name), "Ama");
        assertEquals("Enter full name (e.g Ama Boateng)", errorAfterSave(attendance, R.id.full_name));
        UserSteps.type(attendance.findViewById(R.id.full_name), "Ama Boateng");
        assertEquals("Enter farmer age here", errorAfterSave(attendance, R.id.age));
        UserSteps.type(attendance.findViewById(R.id.age), "17");
        // Both 17 and 100 get the range message and 45 is accepted; text that is not a number gets
        // its own message.
        assertEquals("Age must be between 17 & 100", errorAfterSave(attendance, R.id.age));
        UserSteps.type(attendance.findViewById(R.id.age), "100");
        assertEquals("Age must be between 17 & 100", errorAfterSave(attendance, R.id.age));
        UserSteps.type(attendance.findViewById(R.id.age), "ab");
        assertEquals("Valid age required", errorAfterSave(attendance, R.id.age));
        UserSteps.type(attendance.findViewById(R.id.age), "45");
        assertEquals("Choose language", errorAfterSave(attendance, R.id.language));

        // Language and crop are chosen from a list dialog, which pickFirst answers.
        UserSteps.tap(attendance, R.id.language);
        pickFirst();
        assertEquals("Provide community", errorAfterSave(attendance, R.id.community));
        UserSteps.type(attendance.findViewById(R.id.community), "Bouake");
        assertEquals("Choose crop", errorAfterSave(attendance, R.id.crop));
        UserSteps.tap(attendance, R.id.crop);
        pickFirst();
        // Every field now passes its check, so the save stops at the missing photo.
        save(attendance);
        // The photo's toast shows first, then the form's "correct all" toast over it.
        assertTrue(ShadowToast.showedToast("Please upload an image"));
        assertEquals(attendance.getString(R.string.mde_please_coreect_all_validations), ShadowToast.getTextOfLatestToast());

        // A camera closed without a photo leaves the photo missing.
        UserSteps.tap(attendance, R.id.farmer_image_add);
        // No camera runs: the intent the tap started for a result is taken from the shadow and
        // answered directly.
        android.content.Intent camera = shadowOf(attendance).getNextStartedActivityForResult().intent;
        shadowOf(attendance).receiveResult(camera, android.app.Activity.RESULT_CANCELED, null);
        // Clearing the recorded toasts means the next showedToast check can only pass on a new
        // toast, so it proves the cancelled camera still leaves the photo missing.
        ShadowToast.reset();
        save(attendance);
        assertTrue(ShadowToast.showedToast("Please upload an image"));

        // With a photo the farmer is registered and attends: listed by name among the attendants.
        UserSteps.tap(attendance, R.id.farmer_image_add);
        // The camera app hands the photo back.
        camera = shadowOf(attendance).getNextStartedActivityForResult().intent;
        // The test expects an empty intent with RESULT_OK to be accepted as the photo.
        shadowOf(attendance).receiveResult(camera, android.app.Activity.RESULT_OK, new android.content.Intent());
        save(attendance);
        assertEquals(attendance.getString(R.string.mde_profile_saved_attendance_recorded), ShadowToast.getTextOfLatestToast());
        // The attendants are read from the fragment tagged f1.
        androidx.recyclerview.widget.RecyclerView attendants = attendance.getSupportFragmentManager().findFragmentByTag("f1")
                .requireView().findViewById(R.id.recycler_view_farmers);
        UserSteps.waitUntil("the new attendant", () -> attendants.getChildCount() == 1);
        assertEquals("Ama Boateng", ((TextView) attendants.getChildAt(0).findViewById(R.id.text_view_farmer_name)).getText().toString());
    }

    /** The form's other host: NewFarmerActivity keeps its own action bar, and the toggles are labelled. */
    @Test
    public void theFormOpensInNewFarmerActivityWithLabelledToggles() {
        NewFarmerActivity screen = UserSteps.start(NewFarmerActivity.class, new android.content.Intent(UserSteps.app(), NewFarmerActivity.class));
        // Idling lets the form's fragment finish setting up before its views are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The form's own toolbar is hidden in this host, and the activity's action bar carries the
        // New farmer title.
        assertEquals(View.GONE, screen.findViewById(R.id.toolbar).getVisibility());
        assertEquals(screen.getString(R.string.new_farmer), screen.getSupportActionBar().getTitle().toString());
        ViewGroup gender = screen.findViewById(R.id.gender);
        ViewGroup phone = screen.findViewById(R.id.phone_available);
        // Each toggle group's first two children are read as text views: Male before Female, and
        // Yes before No.
        assertEquals("Male", ((TextView) gender.getChildAt(0)).getText().toString());
        assertEquals("Female", ((TextView) gender.getChildAt(1)).getText().toString());
        assertEquals("Yes", ((TextView) phone.getChildAt(0)).getText().toString());
        assertEquals("No", ((TextView) phone.getChildAt(1)).getText().toString());
    }

    /**
     * Clicks the first entry of the latest list dialog and dismisses it; child 0 is the first
     * entry only while the list is scrolled to its top.
     */
    private static void pickFirst() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = dialog.getListView();
        options.performItemClick(options.getChildAt(0), 0, options.getItemIdAtPosition(0));
        dialog.dismiss();
    }
}
