package co.altaria.education.ui.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.altaria.education.R;
import co.altaria.education.host.AppHost;
import co.altaria.education.ui.main.workshop.farmer.AttendanceActivity;
import co.altaria.education.ui.main.workshop.manage.ConductWorkshopActivity;
import co.altaria.education.ui.main.workshop.summary.WorkshopSummaryActivity;

import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J29 ticking farmers present, J28 ending a workshop to its summary and syncing it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WorkshopConductJobsTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /** Signs in and opens the first upcoming workshop (the seeded "Compost Making"). */
    private static ConductWorkshopActivity openWorkshop() {
        MainActivity main = UserSteps.signIn();
        RecyclerView list = UserSteps.openWorkshops(main);
        list.getChildAt(0).performClick();
        return UserSteps.followTo(ConductWorkshopActivity.class);
    }

    private static void tapRow(ConductWorkshopActivity conduct, int labelId) {
        ((View) conduct.findViewById(labelId).getParent().getParent()).performClick();
    }

    @Test
    public void aTickedFarmerIsRecordedPresentAndListedAmongTheAttendants() {
        ConductWorkshopActivity conduct = openWorkshop();
        tapRow(conduct, R.id.take_attendance);
        AttendanceActivity attendance = UserSteps.followTo(AttendanceActivity.class);
        RecyclerView farmers = attendance.findViewById(R.id.recycler_view_farmers);
        UserSteps.waitUntil("the seeded farmers", () -> farmers.getChildCount() == 2);

        farmers.getChildAt(0).performClick();
        UserSteps.tap(attendance, R.id.nav_proceed_btn);

        assertEquals("Attendance recorded for 1 farmer", ShadowToast.getTextOfLatestToast());
        UserSteps.waitUntil("the attendants page", () -> ((androidx.viewpager2.widget.ViewPager2)
                attendance.findViewById(R.id.view_pager)).getCurrentItem() == 1);
    }

    @Test
    public void anEvaluatedWorkshopEndsOnItsSummary_whichSyncs() {
        ConductWorkshopActivity conduct = openWorkshop();
        String responseId = conduct.getIntent().getStringExtra("EXTRA_RESPONSE_ID_STRING");
        // Step 3: started, attendance taken and post-evaluation saved (J27-J30 reach it).
        new JalmevioPreferenceManager(UserSteps.app()).put(responseId + "_PREF_WORKSHOP_STEP", 3);
        conduct = UserSteps.start(ConductWorkshopActivity.class, conduct.getIntent());

        tapRow(conduct, R.id.end_workshop);
        WorkshopSummaryActivity summary = UserSteps.followTo(WorkshopSummaryActivity.class);
        assertEquals("Compost Making", ((android.widget.TextView) summary.findViewById(R.id.workshop_title)).getText().toString());

        UserSteps.tap(summary, R.id.btn_sync_data);
        UserSteps.waitUntil("the sync", () -> "All data synced successfully".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
