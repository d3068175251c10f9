/*
 * Signs in, opens the crop list, and checks the choice rule end to end. Proceeding with nothing
 * chosen shows the no-crop message. Tapping the first and third rows adds two chips, the second
 * reading Cocoa, and proceeding then starts the weather screen. That screen is built from the
 * started intent and must show the weather tab first and the crop calendar tab second.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.altaria.education.R;
import co.altaria.education.ui.cropinformation.CropInfoActivity;
import co.altaria.education.ui.cropinformation.weather.WeatherActivity;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import co.altaria.education.host.AppHost;

/** Choose crops from the stub server's list, then their weather. */
@RunWith(RobolectricTestRunner.class)
public class CropsWeatherJobTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    @Test
    public void choosesCropsThenSeesTheirWeather() {
        SignInJobsTest.logIn("awa", "secret1");
        CropInfoActivity crops = Robolectric.buildActivity(CropInfoActivity.class).setup().get();
        RecyclerView list = crops.findViewById(R.id.recycler_view_crop_info);
        // The screen rebuilds its list, dropping any choice, each time the crops reach it (from the
        // table, then from the server), so the test waits until the list has stayed for two seconds.
        Object[] shown = {null};
        long[] since = {0};
        AppScreens.settle(() -> {
            if (list.getAdapter() != shown[0]) {
                shown[0] = list.getAdapter();
                since[0] = System.currentTimeMillis();
            }
            // Because since starts at 0, a null adapter that never changes would pass the time
            // test at once; the shown[0] != null check prevents that. The count of 3 must also
            // hold, so a list that is short when it rests keeps the wait going.
            return shown[0] != null && list.getAdapter().getItemCount() == 3
                    && System.currentTimeMillis() - since[0] >= 2000;
        });

        crops.findViewById(R.id.btn_proceed).performClick();
        // With nothing chosen yet, the popup must carry the no-crop error.
        assertEquals(crops.getString(R.string.mde_no_crop_selected_error), AppScreens.popupText());

        SignedInSteps.tapRow(list, 3, 0);
        list.scrollToPosition(2); // the third row is below the fold of the test's small screen
        SignedInSteps.tapRow(list, 3, 2);
        ChipGroup chosen = crops.findViewById(R.id.chip_selected_crop_info);
        // One chip for each tapped row; chip 1 comes from the second tap, on row 3.
        assertEquals(2, chosen.getChildCount());
        assertEquals("Cocoa", ((TextView) chosen.getChildAt(1).findViewById(R.id.text_view_crop_name)).getText().toString());

        crops.findViewById(R.id.btn_proceed).performClick();
        Intent next = AppScreens.nextStarted();
        assertEquals(WeatherActivity.class.getName(), next.getComponent().getClassName());
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, next).setup().get();
        TabLayout tabs = weather.findViewById(R.id.weather_tab_view);
        assertEquals(weather.getString(R.string.mde_weather), tabs.getTabAt(0).getText().toString());
        assertEquals(weather.getString(R.string.mde_crop_calendar), tabs.getTabAt(1).getText().toString());
    }
}
