/*
 * Checks where the app sends a user at start: first use goes to onboarding and then sign-in, and a
 * user without a session goes to sign-in. It also checks that French chosen on onboarding carries
 * into the next screens, and that six logo taps open a server chooser which switches to staging.
 * The tests run on the real application and its component; the server switch is checked by the
 * saved base URL and by a new component instance.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import co.altaria.education.App;
import co.altaria.education.R;
import co.altaria.education.di.AppComponent;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.loginpreference.LoginPreferenceActivity;
import co.altaria.education.ui.languageselector.LanguageSelectorActivity;
import co.altaria.education.ui.main.MainActivity;
import co.altaria.education.ui.onboarding.OnBoardingActivity;
import org.junit.Before;
import co.altaria.education.host.AppHost;

/** The launcher's routing, onboarding and the server switch, on the real App and its component. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the class name of the screen an intent targets.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstUseGoesThroughOnboardingToSignIn() {
        // Only create is run; the routing happens there, and the intent it started is read next.
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(OnBoardingActivity.class.getName(), started(AppScreens.nextStarted()));

        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        onBoarding.findViewById(R.id.btn_get_started).performClick();

        assertEquals(LoginPreferenceActivity.class.getName(), started(AppScreens.nextStarted()));
        Application app = RuntimeEnvironment.getApplication();
        // Get started also clears the first-use flag; with it cleared, the launcher goes to
        // sign-in, as the no-session test shows.
        assertFalse(new PrefManager(app, new Gson()).isFirstTimeUse());
    }

    @Test
    public void frenchChosenOnOnboardingShowsTheNextScreensInFrench() {
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // Tapping the language text starts the language selector.
        onBoarding.findViewById(R.id.text_view_language).performClick();
        androidx.recyclerview.widget.RecyclerView languages = Robolectric
                .buildActivity(LanguageSelectorActivity.class, AppScreens.nextStarted()).setup().get()
                .findViewById(R.id.recycler_view);
        // The looper is idled so the list lays out its rows before row 1 is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        languages.findViewHolderForAdapterPosition(1).itemView.performClick(); // Français, then a restart
        // The selector restarts in French; its proceed button then starts onboarding again.
        Robolectric.buildActivity(LanguageSelectorActivity.class, AppScreens.nextStarted()).setup().get()
                .findViewById(R.id.btn_proceed).performClick();

        OnBoardingActivity french = Robolectric.buildActivity(OnBoardingActivity.class, AppScreens.nextStarted()).setup().get();
        // The onboarding button's label is now the French one.
        assertEquals("Commencer", ((android.widget.TextView) french.findViewById(R.id.btn_get_started)).getText().toString());
    }

    @Test
    public void launcherSendsAUserWithoutSessionToSignIn() {
        // With first use off and no session saved, the launcher goes straight to the sign-in
        // choice.
        new PrefManager(RuntimeEnvironment.getApplication(), new Gson()).setFirstTimeUse(false);
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(LoginPreferenceActivity.class.getName(), started(AppScreens.nextStarted()));
    }

    @Test
    public void sixTapsOnTheLogoSwitchTheServer() {
        LoginPreferenceActivity loginPreference = Robolectric.buildActivity(LoginPreferenceActivity.class).setup().get();
        AppComponent before = App.getInstance().getAppComponent();
        // Six taps on the logo open the server chooser dialog.
        for (int i = 0; i < 6; i++) loginPreference.findViewById(R.id.image_view_logo).performClick();

        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 1 is picked, and the saved URL check below shows it is staging.
        chooser.getListView().performItemClick(null, 1, 1);
        chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The looper is idled so the work posted by the confirm button runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        PrefManager prefManager = new PrefManager(RuntimeEnvironment.getApplication(), new Gson());
        assertEquals(co.altaria.education.util.baseUrl.STAGING.getUrl(), prefManager.getBaseUrl());
        // A different component instance shows the app's component was rebuilt after the switch.
        assertNotSame(before, App.getInstance().getAppComponent());
        // The test-mode banner is shown once the staging server is chosen.
        assertEquals(android.view.View.VISIBLE, loginPreference.findViewById(R.id.layout_test_mode).getVisibility());
    }
}
