package co.altaria.education.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.custom.PasswordCustomTextInputLayout;
import co.altaria.education.ui.login.LoginActivity;
import co.altaria.education.ui.loginpreference.LoginPreferenceActivity;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;
import co.altaria.education.util.StaticUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.jalmevio.surveys.ui.surveys.DataSavingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

/**
 * A user's steps on the real screens, for the tests of the main tabs and the workshops: start an
 * activity, wait while the app works (its threads and the stub server), tap, type, and follow the
 * screen the app starts next.
 */
final class UserSteps {

    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    private UserSteps() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The permissions a field agent grants on the first start: location, camera and storage. */
    static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts an activity as Android does: one that finishes in onCreate is neither started nor resumed. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Runs the main thread's work until the condition holds, for at most 20 s. */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("Timed out waiting for " + what);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts and starts it, as Android would. */
    static Activity follow() {
        Intent[] next = new Intent[1];
        waitUntil("the next screen", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            return start(type, next[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows started screens until one of the given type is up. */
    static <T extends Activity> T followTo(Class<T> type) {
        for (int i = 0; i < 8; i++) {
            Activity activity = follow();
            if (type.isInstance(activity)) return type.cast(activity);
        }
        throw new AssertionError("Never reached " + type.getSimpleName());
    }

    /**
     * Opens the Workshops tab until it lists workshops. While the workshop forms are not unpacked
     * the tab starts DataSavingActivity, which unpacks them and their planned workshops and
     * finishes: the main screen stops under it and comes back after, as on a device.
     */
    static RecyclerView openWorkshops(MainActivity main) {
        tap(main, R.id.navigation_workshop);
        Intent[] next = new Intent[1];
        waitUntil("the workshops or the forms' unpacking", () -> shown(main) > 0
                || (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        if (next[0] != null) {
            assertEquals(DataSavingActivity.class.getName(), next[0].getComponent().getClassName());
            ActivityController<?> underneath = controllers.get(main);
            underneath.pause().stop();
            DataSavingActivity saving = start(DataSavingActivity.class, next[0]);
            waitUntil("the forms' unpacking", saving::isFinishing);
            underneath.restart().resume();
            waitUntil("the workshops", () -> shown(main) > 0);
        }
        return main.findViewById(R.id.recycler_view_workshops);
    }

    /** The workshop rows on the tab, once its list is laid out. */
    private static int shown(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recycler_view_workshops);
        return list == null ? 0 : list.getChildCount();
    }

    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(View view, String text) {
        ((EditText) view).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in as the seeded field agent awa (stub server) on the real screens: user name and
     * password, the first organisation, then the first download, until the main tabs show. Only
     * the onboarding (another job) is marked as seen.
     */
    static MainActivity signIn() {
        return signIn(1);
    }

    /** Signs in as {@link #signIn()} does, choosing the organisation at that row (1 or 2). */
    static MainActivity signIn(int organisationRow) {
        // A fresh install runs in a new process: the workshop list the app keeps in memory is empty.
        StaticUtils.workshopViewModels = new ArrayList<>();
        StaticUtils.isLoadWorkshopThreadAlive = false;
        grantPermissions();
        new PrefManager(app(), new Gson()).setFirstTimeUse(false);
        start(MainActivity.class, new Intent(app(), MainActivity.class));
        LoginPreferenceActivity preference = followTo(LoginPreferenceActivity.class);
        tap(preference, R.id.btn_username_login);
        LoginActivity login = followTo(LoginActivity.class);
        type(((TextInputLayout) login.findViewById(R.id.custom_text_input_layout_credentials)).getEditText(), "awa");
        type(((PasswordCustomTextInputLayout) login.findViewById(R.id.custom_text_input_layout_password)).getEditText(), "secret1");
        tap(login, R.id.btn_log_in);
        SelectOrganisationActivity organisations = followTo(SelectOrganisationActivity.class);
        AdapterView<?> spinner = organisations.findViewById(R.id.spinner_organizations);
        waitUntil("the organisations", () -> spinner.getCount() > 1);
        spinner.setSelection(organisationRow);
        tap(organisations, R.id.button_proceed);
        return followTo(MainActivity.class);
    }
}
