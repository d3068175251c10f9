/*
 * Conducts the seeded first workshop under Robolectric, from sign-in through the conduct screen's
 * rows. The first test ticks a farmer present on AttendanceActivity and checks the saved
 * attendance answers and the attendants page. It then sends cards three ways: before any scan
 * (refused), after a faked scan result (attached), and with no network (failure). The second test
 * writes step 3 for the workshop, restarts the conduct screen, ends the workshop on its summary
 * and syncs it. Both read the workshop's response id from the conduct screen's intent.
 */
package co.altaria.education.ui.main;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.altaria.education.R;
import co.altaria.education.host.AppHost;
import co.altaria.education.ui.main.workshop.farmer.AttendanceActivity;
import co.altaria.education.ui.main.workshop.manage.ConductWorkshopActivity;
import co.altaria.education.ui.main.workshop.summary.WorkshopSummaryActivity;

import com.jalmevio.surveys.model.Farmer;
import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Ticking farmers present and sending their cards, and ending a workshop to its summary and syncing it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WorkshopConductJobsTest {

    /**
     * Runs before every test, so each test starts by booting the app host on the application
     * Robolectric created for it.
     */
    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /** Signs in and opens the first upcoming workshop (the seeded "Compost Making"). */
    private static ConductWorkshopActivity openWorkshop() {
        // Signs in at organisation row 1, then opens the Workshops tab, unpacking the forms first
        // if needed.
        MainActivity main = UserSteps.signIn();
        RecyclerView list = UserSteps.openWorkshops(main);
        list.getChildAt(0).performClick();
        return UserSteps.followTo(ConductWorkshopActivity.class);
    }

    /**
     * The clickable row is the label's grandparent, so taps go there rather than to the label.
     */
    private static void tapRow(ConductWorkshopActivity conduct, int labelId) {
        ((View) conduct.findViewById(labelId).getParent().getParent()).performClick();
    }

    @Test
    public void aTickedFarmerIsRecordedPresentAndListedAmongTheAttendants_andACardScannedForThemIsSent() {
        ConductWorkshopActivity conduct = openWorkshop();
        tapRow(conduct, R.id.take_attendance);
        AttendanceActivity attendance = UserSteps.followTo(AttendanceActivity.class);
        RecyclerView farmers = attendance.findViewById(R.id.recycler_view_farmers);
        UserSteps.waitUntil("the seeded farmers", () -> farmers.getChildCount() >= 2);
        // The adapter's count covers all farmers, not just the laid-out rows; it is compared again
        // after the list reloads.
        int listed = farmers.getAdapter().getItemCount();
        Repository db = new Repository(UserSteps.app());
        String name = ((TextView) farmers.getChildAt(0).findViewById(R.id.text_view_farmer_name)).getText().toString();
        Farmer ticked = null;
        // The first row's name is matched against template 1's farmers to learn which response id
        // the attendance should hold.
        for (Farmer farmer : db.getFarmers(db.getTemplate(1).getSurveyId(), null, false)) if (name.equals(farmer.getName())) ticked = farmer;

        // Ticks the first farmer; proceeding then saves attendance for exactly one farmer, as the
        // toast checks.
        farmers.getChildAt(0).performClick();
        UserSteps.tap(attendance, R.id.nav_proceed_btn);

        assertEquals("Attendance recorded for 1 farmer", ShadowToast.getTextOfLatestToast());
        // Page 1 of the pager is the attendants page.
        UserSteps.waitUntil("the attendants page", () -> ((androidx.viewpager2.widget.ViewPager2)
                attendance.findViewById(R.id.view_pager)).getCurrentItem() == 1);
        // The attendance form's answers: the farmer's and the workshop's response ids.
        Respondent saved = db.getRespondentWithSurvayId(db.getTemplate(21).getSurveyId()).get(0);
        // Question 2101 holds the farmer's response id and 2102 the workshop's.
        assertEquals(ticked.getResponseIdString(), db.getResponse(saved.getId(), 2101).getReponseValue());
        assertEquals(conduct.getIntent().getStringExtra("EXTRA_RESPONSE_ID_STRING"), db.getResponse(saved.getId(), 2102).getReponseValue());
        // ViewPager2's fragment adapter tags the fragment at position 1 as "f1".
        RecyclerView attendants = attendance.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.recycler_view_farmers);
        UserSteps.waitUntil("the attendant", () -> attendants.getChildCount() == 1);
        assertEquals(name, ((TextView) attendants.getChildAt(0).findViewById(R.id.text_view_farmer_name)).getText().toString());
        // Sending before any card is scanned: the server refuses the empty list, and the spinner stops.
        UserSteps.tap(attendance, R.id.syncDataButton);
        // String.valueOf turns a missing toast into "null" instead of throwing.
        UserSteps.waitUntil("the refusal", () -> "Something went wrong".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The progress bar is found through the attendant list's grandparent and must be gone
        // after the refusal.
        assertEquals(View.GONE, ((View) attendants.getParent().getParent()).findViewById(R.id.progress_bar).getVisibility());
        // Back on the farmers page, which reloads its list: every farmer is still there.
        RecyclerView.Adapter<?> before = farmers.getAdapter();
        // The reload is detected by a new adapter instance replacing the one saved above.
        attendance.switchPagerFragment(0);
        UserSteps.waitUntil("the farmers page", () -> farmers.getAdapter() != before);
        // The count must equal the one read before any farmer was ticked.
        assertEquals(listed, farmers.getAdapter().getItemCount());

        // A long press scans a card (the scanner is QRCodeScannerJobTest's), which is sent to the server.
        attendance.switchPagerFragment(1);
        UserSteps.waitUntil("the attendants page", () -> attendants.isShown());
        // A long press on the attendant row starts the scanner for a result.
        attendants.getChildAt(0).findViewById(R.id.linear_layout_attendant).performLongClick();
        Intent scan = shadowOf(attendance).getNextStartedActivityForResult().intent;
        // System.nanoTime makes the card value differ on each run.
        shadowOf(attendance).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_code_value", "CARD-" + System.nanoTime()));
        UserSteps.tap(attendance, R.id.syncDataButton);
        UserSteps.waitUntil("the card sent", () -> "Card Attached Successfully".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Offline nothing is sent, and the screen does not say that the card was attached.
        shadowOf(UserSteps.app().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network info set just above, sending fails.
        UserSteps.tap(attendance, R.id.syncDataButton);
        UserSteps.waitUntil("the failure", () -> "Something went wrong".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * A workshop at step 3 can be ended to its summary, which syncs.
     */
    @Test
    public void anEvaluatedWorkshopEndsOnItsSummary_whichSyncs() {
        ConductWorkshopActivity conduct = openWorkshop();
        String responseId = conduct.getIntent().getStringExtra("EXTRA_RESPONSE_ID_STRING");
        // Step 3: started, attendance taken and post-evaluation saved (the workshop jobs reach it).
        new JalmevioPreferenceManager(UserSteps.app()).put(responseId + "_PREF_WORKSHOP_STEP", 3);
        // Restarted so the new conduct screen is created with step 3 stored.
        conduct = UserSteps.start(ConductWorkshopActivity.class, conduct.getIntent());
        // Evaluated but not yet ended: the workshop is under way.
        tapRow(conduct, R.id.start_workshop);
        // Starting again only shows the already-started toast.
        assertEquals(conduct.getString(R.string.workshop_already_started), ShadowToast.getTextOfLatestToast());

        tapRow(conduct, R.id.end_workshop);
        WorkshopSummaryActivity summary = UserSteps.followTo(WorkshopSummaryActivity.class);
        // The summary must be for the seeded "Compost Making" workshop.
        assertEquals("Compost Making", ((android.widget.TextView) summary.findViewById(R.id.workshop_title)).getText().toString());

        UserSteps.tap(summary, R.id.btn_sync_data);
        // The sync toast is polled for, since it arrives after the app's threads and the server
        // answer.
        UserSteps.waitUntil("the sync", () -> "All data synced successfully".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
