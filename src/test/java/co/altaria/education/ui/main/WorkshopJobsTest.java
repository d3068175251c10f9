/*
 * Robolectric tests of the workshop list on a fixed small screen, each starting from a freshly
 * booted app host. One test walks a signed-in user through the upcoming and past tabs and the
 * title search, then starts a workshop by photographing the venue. The other feeds two view models
 * straight into the list adapter and the archive adapter and checks their filters. The titles
 * helper reads what the screen shows, so the list assertions see only rows that are laid out.
 */
package co.altaria.education.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.altaria.education.R;
import co.altaria.education.ui.main.workshop.WorkshopAdapter;
import co.altaria.education.ui.main.workshop.WorkshopViewModel;
import co.altaria.education.ui.main.workshop.archive.ArchiveAdapter;
import co.altaria.education.ui.main.workshop.manage.CameraviewActivity;
import co.altaria.education.ui.main.workshop.manage.ConductWorkshopActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import co.altaria.education.host.AppHost;

/** The workshop list of the seeded forms, and starting a workshop with a venue photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WorkshopJobsTest {

    /**
     * Runs before each test, so every test starts from the device state that AppHost sets up for
     * the application.
     */
    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /**
     * Counts only the children the RecyclerView has attached, so the result is what is on screen
     * rather than the adapter's full data. Every row must hold a text_view_workshop_title
     * TextView, or the lookup and cast fail.
     */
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
        RecyclerView list = UserSteps.openWorkshops(main);
        TabLayout tabs = main.findViewById(R.id.tab_layout_workshop_filter);

        // Just after opening, the upcoming tab (index 0) shows the one seeded upcoming workshop.
        assertEquals(List.of("Compost Making"), titles(list));
        // Tab 1 holds the past workshops. The list refills after the selection rather than at
        // once, so the test polls the rows until the past seed appears.
        tabs.getTabAt(1).select();
        UserSteps.waitUntil("the past workshops", () -> titles(list).contains("Seed Selection"));
        // No past workshop matches "compost", so the filtered list drops to zero rows. Clearing
        // the text restores the full list before the test switches back to the upcoming tab.
        UserSteps.type(main.findViewById(R.id.edit_text_search_workshops), "compost");
        UserSteps.waitUntil("the search", () -> list.getChildCount() == 0);
        UserSteps.type(main.findViewById(R.id.edit_text_search_workshops), "");
        tabs.getTabAt(0).select();
        UserSteps.waitUntil("the upcoming workshops", () -> titles(list).contains("Compost Making"));

        // The first row opens the conduct screen for that workshop, and the title shown there must
        // match the row.
        list.getChildAt(0).performClick();
        ConductWorkshopActivity conduct = UserSteps.followTo(ConductWorkshopActivity.class);
        assertEquals("Compost Making", ((TextView) conduct.findViewById(R.id.workshop_title)).getText().toString());
        // The "Start workshop" row asks for a venue photo first.
        ((View) conduct.findViewById(R.id.start_workshop).getParent().getParent()).performClick();
        // The device's back camera: Robolectric's camera hands over a picture (an empty JPEG).
        Camera.CameraInfo back = new Camera.CameraInfo();
        // The back-facing camera is registered under id 0 before the dialog is confirmed, so a
        // camera exists when the camera screen opens.
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Confirms the dialog that the start row opened by pressing its positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        CameraviewActivity camera = UserSteps.followTo(CameraviewActivity.class);
        UserSteps.tap(camera, R.id.picture_take_picture);
        // The preview shows only after the shot has been handled, so the test waits for it before
        // it presses confirm.
        UserSteps.waitUntil("the photo preview", () -> camera.findViewById(R.id.picture_preview).getVisibility() == View.VISIBLE);
        UserSteps.tap(camera, R.id.picture_confirm_picture);
        // Confirming the photo closes the camera screen.
        assertTrue(camera.isFinishing());

        // A fresh conduct screen, started with the same intent, shows whether the start step was
        // recorded: its check mark must be visible.
        Activity again = UserSteps.start(ConductWorkshopActivity.class, conduct.getIntent());
        assertEquals(View.VISIBLE, again.findViewById(R.id.start_workshop_check).getVisibility());
    }

    /** A data form or workshop may come without a title: a search passes over it. */
    @Test
    public void aSearchPassesOverAnItemWithNoTitle() {
        // The two models differ only in id and title, so the outcome of the search depends on the
        // title alone.
        WorkshopViewModel untitled = new WorkshopViewModel(1, null, "-", "-", "2026-12-28", false, "-",
                new ArrayList<>(), true, false, false, false, "-", 0, 1);
        WorkshopViewModel compost = new WorkshopViewModel(2, "Compost Making", "-", "-", "2026-12-28", false, "-",
                new ArrayList<>(), true, false, false, false, "-", 0, 1);
        // The click callbacks do nothing, because only filtering is tested.
        WorkshopAdapter forms = new WorkshopAdapter(UserSteps.app(), model -> { });
        ArchiveAdapter archive = new ArchiveAdapter(UserSteps.app(), model -> { });
        // Each adapter is handed its own mutable list holding the untitled model and the titled
        // one.
        forms.refill(new ArrayList<>(List.of(untitled, compost)));
        archive.refill(new ArrayList<>(List.of(untitled, compost)));
        // The filters publish their results later, so the test waits until each adapter holds
        // exactly one item. The untitled item must be passed over, not break the search.
        forms.getFilter().filter("compost");
        archive.getFilter().filter("compost");
        UserSteps.waitUntil("the searches", () -> forms.getItemCount() == 1 && archive.getItemCount() == 1);
        assertEquals(List.of(compost), forms.getItems());
        assertEquals(List.of(compost), archive.getItems());
    }
}
