/*
 * Drives the adaptation level screen under Robolectric: a signed-in user opens it at level 1,
 * picks gold, presses proceed, and the test waits for the success toast before reading the stored
 * level back through PrefManager.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RadioGroup;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.impactzones.AdaptationLevelActivity;
import org.junit.Before;
import co.altaria.education.host.AppHost;

/** The adaptation level: choose a level, save, and the profile is sent to the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AdaptationLevelJobTest {

    /**
     * Runs before each test, so each one starts on a freshly booted app device rather than on
     * state left by an earlier test.
     */
    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savesTheChosenLevelToTheProfile() {
        SignInJobsTest.logIn("awa", "secret1");
        // The extra gives the level the screen starts from, so choosing gold is a real change away
        // from 1.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AdaptationLevelActivity.class)
                .putExtra("current_adaptation_level", 1);
        AdaptationLevelActivity level = Robolectric.buildActivity(AdaptationLevelActivity.class, open).setup().get();
        ((RadioGroup) level.findViewById(R.id.radio_group)).check(R.id.gold);
        level.findViewById(R.id.nav_proceed_btn).performClick();

        String saved = level.getString(R.string.adaptation_level_updated_successfully);
        // Waiting for the success toast, in 50 ms looper steps for at most 20 s, gives the save
        // time to finish before the preference is read.
        AppScreens.settle(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        // The gold choice is expected to be stored as 4, read back through a fresh PrefManager.
        assertEquals(4, new PrefManager(RuntimeEnvironment.getApplication(), new Gson()).getAdaptationLevel());
    }
}
