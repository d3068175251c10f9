/*
 * Signs in, switches to the Apps tab and collects the app-name views on screen by walking the
 * whole view tree. It then checks the first row and the list's size, and taps that row to reach
 * CropInfoActivity.
 */
package co.altaria.education.ui.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import co.altaria.education.R;
import co.altaria.education.host.AppHost;
import co.altaria.education.ui.cropinformation.CropInfoActivity;

/**
 * The Apps tab lists this build's apps (crop information and courses; the manuals and web
 * pages are only in the other build's list) and opens the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppsTabJobTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /** The name views of the app rows on screen. */
    private static void shownApps(View view, List<TextView> names) {
        // isShown needs this view and every ancestor to be visible, so hidden name views elsewhere
        // in the window are left out.
        if (view.getId() == R.id.app_name && view.isShown()) names.add((TextView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownApps(((ViewGroup) view).getChildAt(i), names);
    }

    @Test
    public void theAppsTabListsItsAppsAndOpensCropInformation() {
        MainActivity main = UserSteps.signIn();
        UserSteps.tap(main, R.id.navigation_apps);
        List<TextView> names = new ArrayList<>();
        // names is cleared on each poll, so a repeated walk does not add the same views twice.
        UserSteps.waitUntil("the apps", () -> {
            names.clear();
            shownApps(main.getWindow().getDecorView(), names);
            return !names.isEmpty();
        });
        assertEquals("Crop information", names.get(0).getText().toString());
        // The name view's grandparent is cast to the RecyclerView, so this relies on the name
        // sitting directly in a row layout that is itself a child of the list; 2 is the number of
        // apps this build lists.
        assertEquals(2, ((RecyclerView) names.get(0).getParent().getParent()).getAdapter().getItemCount());

        ((View) names.get(0).getParent()).performClick();
        UserSteps.followTo(CropInfoActivity.class);
    }
}
