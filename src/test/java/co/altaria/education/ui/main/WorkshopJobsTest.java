package co.altaria.education.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.altaria.education.R;
import co.altaria.education.ui.main.workshop.manage.CameraviewActivity;
import co.altaria.education.ui.main.workshop.manage.ConductWorkshopActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J27 and J28: the workshop list of the seeded forms, and starting a workshop with a venue photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WorkshopJobsTest {

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.text_view_workshop_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void theListSplitsUpcomingAndPast_searchesByTitle_andAWorkshopStartsWithAVenuePhoto() {
        MainActivity main = UserSteps.signIn();
        UserSteps.tap(main, R.id.navigation_workshop);
        RecyclerView list = main.findViewById(R.id.recycler_view_workshops);
        TabLayout tabs = main.findViewById(R.id.tab_layout_workshop_filter);

        UserSteps.waitUntil("the upcoming workshops", () -> list.getChildCount() > 0);
        assertEquals(List.of("Compost making"), titles(list));
        tabs.getTabAt(1).select();
        UserSteps.waitUntil("the past workshops", () -> titles(list).contains("Seed selection"));
        UserSteps.type(main.findViewById(R.id.edit_text_search_workshops), "compost");
        UserSteps.waitUntil("the search", () -> list.getChildCount() == 0);
        UserSteps.type(main.findViewById(R.id.edit_text_search_workshops), "");
        tabs.getTabAt(0).select();
        UserSteps.waitUntil("the upcoming workshops", () -> titles(list).contains("Compost making"));

        list.getChildAt(0).performClick();
        ConductWorkshopActivity conduct = UserSteps.followTo(ConductWorkshopActivity.class);
        assertEquals("Compost making", ((TextView) conduct.findViewById(R.id.workshop_title)).getText().toString());
        // The "Start workshop" row asks for a venue photo first.
        ((View) conduct.findViewById(R.id.start_workshop).getParent().getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        CameraviewActivity camera = UserSteps.followTo(CameraviewActivity.class);
        UserSteps.tap(camera, R.id.picture_take_picture);
        UserSteps.waitUntil("the photo preview", () -> camera.findViewById(R.id.picture_preview).getVisibility() == View.VISIBLE);
        UserSteps.tap(camera, R.id.picture_confirm_picture);
        assertTrue(camera.isFinishing());

        Activity again = UserSteps.start(ConductWorkshopActivity.class, conduct.getIntent());
        assertEquals(View.VISIBLE, again.findViewById(R.id.start_workshop_check).getVisibility());
    }
}
