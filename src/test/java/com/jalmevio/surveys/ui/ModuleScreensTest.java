/*
 * Drives the survey module's screens under Robolectric, one flow per test, by building each
 * activity from the intent the screen before it started. The helpers share one pattern: settle
 * advances the paused main looper in small steps until a condition holds, so answers from the
 * server's threads can land. Around it, next takes the queued start intent and checks its class,
 * and toastAfterClick and dialogMessage wait for the feedback a tap produces. Most flows begin
 * with signInAs, which runs login, PIN setup, organisation choice and the form download to reach
 * the home screen. Other tests seed the default preferences, the local database or files under the
 * app's external files directory, and then open a single screen with the extras it reads. Those
 * stores and the started-activity queue are the state every step of a test shares.
 */
package com.jalmevio.surveys.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.model.data.local.RepositoryTest;
import com.jalmevio.surveys.ui.MainActivity.MainActivityPhone;
import com.jalmevio.surveys.ui.certificateactivity.ActivityCertificate;
import com.jalmevio.surveys.ui.certificationfarmerprofile.CertificationFarmerProfile;
import com.jalmevio.surveys.ui.downloadprogress.DownloadProgressActivity;
import com.jalmevio.surveys.ui.editprofile.ChangePasswordActivity;
import com.jalmevio.surveys.ui.editprofile.EditProfileActivity;
import com.jalmevio.surveys.ui.errorhandler.ErrorReportActivity;
import com.jalmevio.surveys.ui.farmer.ProfileActivity;
import com.jalmevio.surveys.ui.farmercertification.ActivityFarmerCertification;
import com.jalmevio.surveys.ui.farmerlist.FarmerListActivity;
import com.jalmevio.surveys.ui.finish.FinishActivity;
import com.jalmevio.surveys.ui.flaggedquestion.FlaggedQuestionsActivity;
import com.jalmevio.surveys.ui.fragment.question.TextBoxFragment;
import com.jalmevio.surveys.ui.login.LoginActivity;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirst;
import com.jalmevio.surveys.ui.mapactivity.MapActivity;
import com.jalmevio.surveys.ui.pincode.PinCodeActivity;
import com.jalmevio.surveys.ui.requirechecks.RequirementsCheckActivity;
import com.jalmevio.surveys.ui.sectionquestion.SectionsQuestionActivity;
import com.jalmevio.surveys.ui.settings.SettingsActivity;
import com.jalmevio.surveys.ui.surveys.DataSavingActivity;
import com.jalmevio.surveys.ui.surveys.LocationPermissionRequestActivity;
import com.jalmevio.surveys.ui.welcomepage.WelcomePageActivity;
import com.jalmevio.surveys.ui.workshop.WorkshopActivity;
import com.jalmevio.surveys.ui.workshop.WorkshopInfoActivity;
import com.jalmevio.surveys.ui.workshop.WorkshopManagerActivity;
import com.jalmevio.surveys.ui.workshop.posteval.CommentsActivity;
import com.jalmevio.surveys.utility.APIUtility;
import com.jalmevio.surveys.utility.StaticVariables;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import co.altaria.education.host.AppHost;
import co.altaria.education.ui.main.MainActivity;

/**
 * The survey module's own program, from its launcher (SplashActivity) as a new user goes
 * through it, each screen started with the intent the one before gave, on the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ModuleScreensTest {

    /**
     * Each test starts only after AppHost.bootDevice has run on the Robolectric application.
     */
    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(app());
    }

    /**
     * Every helper and test goes through this one application object, so preferences, the database
     * and the queue of started activities written in one step are seen by the next.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * commit writes synchronously, so the value is stored before the screen built on the next line
     * reads it; apply would leave the write pending.
     */
    static void pref(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString(key, value).commit();
    }

    /** Runs the main looper and its clock until done holds, for at most 20 s (the server answers meanwhile). */
    static void settle(BooleanSupplier done) {
        // The deadline is wall-clock time, not looper time, because the server answers on real
        // threads. Each pass runs 50 ms of virtual main-looper time, tests the condition, then
        // sleeps 50 ms of real time so background work can post its result. That gives at most
        // about 200 passes in 20 s.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The check comes after idling, so a condition that one pass makes true returns at
            // once without sleeping.
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as an unchecked exception, so callers need no throws
                // clause.
                throw new IllegalStateException(e);
            }
        }
        // Reached only when done never held before the deadline; callers rely on this to fail
        // instead of asserting on stale views.
        throw new AssertionError("the module did not get there in 20 s");
    }

    /** The next screen the module starts, built from the module's own intent. */
    static <T extends Activity> T next(Class<T> type) {
        // peek leaves the intent in the queue; the get on the next line removes it, so the
        // following call sees the start after this one.
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // An intent with no component, such as an implicit one, is compared by its toString. The
        // mismatch then shows the whole intent instead of throwing NullPointerException.
        assertEquals(type.getName(), intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible in turn, so the returned
        // activity has its views inflated and its listeners ready for performClick.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The cast is unchecked: an id that is not an EditText throws ClassCastException, and an id
     * missing from the layout throws NullPointerException.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The toast a tap on the view shows (waiting for the server's answer). */
    static String toastAfterClick(View view) {
        // The count is taken before the click so a toast left by an earlier step is not mistaken
        // for this one; only a toast shown after the tap ends the wait.
        int before = ShadowToast.shownToastCount();
        view.performClick();
        settle(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The message of the dialog shown once the server has answered. */
    static String dialogMessage() {
        // A ProgressDialog still on top means the result has not arrived. The wait ends only when
        // the latest dialog is showing and is some other kind.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        // android.R.id.message is the platform id of an alert dialog's message text; a dialog
        // without that view would fail here with NullPointerException.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Signs in on the login screen, sets the PIN, takes the first organisation and downloads its forms. */
    static MainActivityFirst signIn(LoginActivity login, String user, String password) {
        type(login, R.id.username, user);
        type(login, R.id.password, password);
        // The click only starts the sign-in; next then waits for the PIN screen the login opens
        // once the server accepts the account.
        login.findViewById(R.id.login_btn).performClick();
        PinCodeActivity pin = next(PinCodeActivity.class);
        // A two-digit PIN is tried first. The toast must equal pin_too_short formatted with 4, and
        // the same screen stays open, so the valid PIN is typed into it next.
        type(pin, R.id.pin, "12");
        assertEquals(pin.getString(R.string.pin_too_short, 4), toastAfterClick(pin.findViewById(R.id.pin_submit)));
        type(pin, R.id.pin, "1234");
        type(pin, R.id.confirm_pin, "1234");
        // With PIN and confirmation equal, the submit leads to the organisation list instead of a
        // toast.
        pin.findViewById(R.id.pin_submit).performClick();
        WelcomePageActivity welcome = next(WelcomePageActivity.class);
        ListView cards = welcome.findViewById(R.id.list);
        // The first organisation card is built from the adapter, outside the list's own layout,
        // and its main area is tapped to select it before proceed.
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.main).performClick();
        welcome.findViewById(R.id.proceed).performClick();
        // The download screen is built and resumed so its download runs; the following next waits
        // until it starts the home screen.
        next(DownloadProgressActivity.class);
        return next(MainActivityFirst.class);
    }

    /** Signs in as a user who has been through the requirements check. */
    static MainActivityFirst signInAs(String user, String password) {
        // Storage, fine location and camera are granted up front to match a user who has passed
        // the requirements check, so the screens that test these permissions go on without asking.
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA);
        // The login screen is built directly, skipping the splash and requirements screens that
        // the first test walks through.
        return signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), user, password);
    }

    /** Taps the module of that title on the home screen. */
    static void openModule(MainActivityFirst home, int title) {
        // Each row is inflated fresh by getView with no convertView and matched on its
        // module_title text. The first match is clicked, so two modules with the same title would
        // resolve to the earlier one.
        ListView modules = home.findViewById(R.id.modules_list_view);
        for (int i = 0; i < modules.getAdapter().getCount(); i++) {
            View row = modules.getAdapter().getView(i, null, modules);
            if (((TextView) row.findViewById(R.id.module_title)).getText().toString().equals(home.getString(title))) {
                // performClick runs the row's own click listener, which starts the module's first
                // screen; the caller picks it up with next.
                row.performClick();
                return;
            }
        }
        // Failing here names the title that was looked for, instead of letting a later next time
        // out after 20 s.
        throw new AssertionError("no module " + home.getString(title));
    }

    /** The row of the list on the screen that shows that title (a form's, a farmer's name). */
    static View row(ListView list, int titleId, String title) {
        // Only the list's laid-out children are searched, not the whole adapter, so the title must
        // be among the rows that fit on the 640dp-high screen. Children without titleId, such as
        // headers, give null and are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(titleId);
            if (shown != null && shown.getText().toString().equals(title)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    /** The first view of the given class under root, depth first. */
    static <T extends View> T first(View root, Class<T> type) {
        // The search is depth first and pre-order: root itself is tested before its children.
        if (type.isInstance(root)) return type.cast(root);
        // The instanceof test in the loop condition stops at leaf views, which have no children to
        // walk.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        // null when nothing under root matches; callers cast or dereference the result directly.
        return null;
    }

    @Test
    public void aNewUserGoesFromTheModulesLauncherToItsForms() {
        // The module's splash is a launcher of its own; Android still starts the app's.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // The package declares more than one launcher activity. The test expects the module's
        // splash as the last entry of the query, while getLaunchIntentForPackage picks the host's
        // MainActivity.
        List<android.content.pm.ResolveInfo> launchers = app().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(SplashActivity.class.getName(), launchers.get(launchers.size() - 1).activityInfo.name);
        assertEquals(MainActivity.class.getName(),
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()).getComponent().getClassName());

        // The splash is started with the launcher intent itself, its component set explicitly,
        // just as a tap on that launcher icon would deliver it.
        Robolectric.buildActivity(SplashActivity.class, launcher.setClassName(app(), SplashActivity.class.getName())).setup();
        RequirementsCheckActivity check = next(RequirementsCheckActivity.class);
        // The click handler is called with a null view, as the buttons in these screens are
        // throughout these tests.
        check.checkRequirements(null);
        // The request the screen made is read back so the grant and the result carry exactly the
        // permissions and request code it asked for.
        ShadowActivity.PermissionsRequest asked = shadowOf(check).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        // This removes the permission dialog's intent from the queue, so the next call to next
        // sees the login screen instead of it.
        shadowOf(app()).getNextStartedActivity(); // the system's permission dialog
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested permission
        // is reported as granted.
        check.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.username, "awa");
        type(login, R.id.password, "wrong");
        // A wrong password must leave the screen in place with wrong_username_password, and the
        // same activity is then reused for the real sign-in.
        assertEquals(login.getString(R.string.wrong_username_password), toastAfterClick(login.findViewById(R.id.login_btn)));

        MainActivityFirst home = signIn(login, "awa", "secret1");
        // The greeting is hello_username formatted with the display name the server returns for
        // the account, which differs in case from the user name typed.
        assertEquals(home.getString(R.string.hello_username, "Awa"), ((TextView) home.findViewById(R.id.main_title)).getText().toString());
        // A non-empty list from getSurveys(false) shows the download stored the forms locally
        // before the home screen opened.
        assertTrue(new Repository(app()).getSurveys(false).size() > 0);
        // The forms' list, then the categories, each of which lists its forms.
        openModule(home, R.string.collect_data);
        MainActivityPhone phone = next(MainActivityPhone.class);
        ListView forms = phone.findViewById(R.id.lvSurvey_listMain);
        // The subtitle is read from the content view inside the row titled Farmer profile, so the
        // description is tied to the right form.
        assertEquals("Register a farmer and the farm.", ((TextView) row(forms, R.id.title, "Farmer profile").findViewById(R.id.content)).getText().toString());
        // The search box filters the forms by title (the filter answers from its own thread).
        type(phone, R.id.search_txt, "soil");
        // Filtering is asynchronous, so the test waits until the adapter holds exactly one form
        // beyond the list's header rows. Header views count in getCount, which is why their number
        // is added.
        settle(() -> forms.getAdapter().getCount() == forms.getHeaderViewsCount() + 1);
        phone.findViewById(R.id.nav_categories).performClick();
        // The categories tab swaps the adapter on the same list id, so the wait is on the
        // adapter's class and the list is looked up again afterwards.
        settle(() -> ((ListView) phone.findViewById(R.id.lvSurvey_listMain)).getAdapter() instanceof com.jalmevio.surveys.activity.adapter.CategoryAdapter);
        ListView categories = phone.findViewById(R.id.lvSurvey_listMain);
        // Both items are joined into one string so a single assertion checks the two category
        // names and their order.
        assertEquals("[Certification, Data forms]", "[" + categories.getAdapter().getItem(0) + ", " + categories.getAdapter().getItem(1) + "]");
        // The second category is tapped; the screen it starts is read without being built, only to
        // check its origin extra.
        categories.getAdapter().getView(1, null, categories).performClick();
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("surveys", shadowOf(app()).getNextStartedActivity().getStringExtra("origin"));
    }

    @Test
    public void onlyOrganisationsThatMayCollectDataAreOffered() {
        // Three organisations are seeded in the preference the welcome page reads. Their
        // permission_id lists are 1,2 and 2,42 and 12, and only one of them has an
        // organisation_setting object. The list must show two, so one is filtered out on its
        // permissions.
        pref("organisations_json", "{\"data\":["
                + "{\"id\":7,\"name\":\"Green Valley\",\"permission_id\":\"1,2\",\"credit_package_id\":1,\"organisation_setting\":null},"
                + "{\"id\":8,\"name\":\"Blue Hills\",\"permission_id\":\"2,42\",\"credit_package_id\":1,\"organisation_setting\":{\"alpha_code\":\"BH\"}},"
                + "{\"id\":9,\"name\":\"Viewers\",\"permission_id\":\"12\",\"credit_package_id\":1,\"organisation_setting\":null}]}");
        WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
        assertEquals(2, ((ListView) welcome.findViewById(R.id.list)).getAdapter().getCount());
    }

    /** Registers a new agent on the stub server (awa's account is shared by other tests). */
    static void register(String email, String password) throws Exception {
        // The request goes to API_MAIN plus register. Email and password are pasted into the JSON
        // body unescaped, so they must hold no quote or backslash.
        HttpURLConnection register = (HttpURLConnection) new URL(APIUtility.API_MAIN + "register").openConnection();
        register.setRequestMethod("POST");
        register.setDoOutput(true);
        register.setRequestProperty("Content-Type", "application/json");
        register.getOutputStream().write(("{\"name\":\"Kofi Mensah\",\"email\":\"" + email + "\",\"password\":\"" + password + "\"}")
                .getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and reads the status; anything but 201 Created fails
        // the test before sign-in is attempted.
        assertEquals(201, register.getResponseCode());
    }

    /** A QR code the server does not know: the login says it failed instead of closing its dialog silently. */
    @Test
    public void aQrCodeTheServerDoesNotKnowSaysTheLoginFailed() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int before = ShadowToast.shownToastCount();
        // The scan result is delivered by calling onActivityResult directly with request code 1
        // and a scanner_result extra, so no scanner activity runs.
        login.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("scanner_result", "QR-NOBODY"));
        // Counting toasts from before the call ensures the assertion reads the toast this failed
        // login shows.
        settle(() -> ShadowToast.shownToastCount() > before);
        assertEquals(login.getString(R.string.unable_to_login), ShadowToast.getTextOfLatestToast());
    }

    /** With none of the modules' forms the home screen gives way to the forms' list, so back from it leaves. */
    @Test
    public void withoutModulesTheHomeGivesWayToTheFormsList() {
        MainActivityFirst home = Robolectric.buildActivity(MainActivityFirst.class).setup().get();
        // Nothing has been downloaded in this test, so during setup alone the home screen has
        // already started the forms list; no settle is needed before reading the queue.
        assertEquals(MainActivityPhone.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows the home screen closed itself, which is why back from the forms list
        // leaves the app.
        assertTrue(home.isFinishing());
    }

    /** Forms that a sync brings to the empty list are shown in place of the empty view, and a sync in the foreground tells its result. */
    @Test
    public void formsASyncBringsToTheEmptyListAreShown() throws Exception {
        MainActivityPhone phone = Robolectric.buildActivity(MainActivityPhone.class).setup().get();
        // The empty view must be showing first, so the later assertions prove the broadcast
        // replaced it.
        settle(() -> phone.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        StaticVariables.mContext = app();
        // The sample form from RepositoryTest is saved as a download would save it, while the list
        // is on screen.
        new Repository(app()).saveSurveysAndSurveyParts(new JSONObject(RepositoryTest.FORM));
        // The broadcast action is the one sent when a sync job is done; idling the main looper
        // runs the list's receiver before the checks.
        app().sendBroadcast(new Intent("com.jalmevio.surveys.REQUEST_UTILITY_JOB_DONE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, phone.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.VISIBLE, phone.findViewById(R.id.swipe_refresh_layout).getVisibility());
        // A sync in the foreground (background sync off) tells its result in a dialog.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("sync_in_background", false).commit();
        // The dialog is opened for one selected entry, then confirmed with its positive button,
        // starting a sync in the foreground because background sync was just turned off.
        phone.showSelectedSurveysDialog(new int[]{1});
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        // incomplete_sync is expected as the dialog's text, which shows the result is reported
        // rather than dropped.
        assertEquals(phone.getString(R.string.incomplete_sync), dialogMessage());
        // No progress dialog may remain showing, so the waiting dialog must be dismissed when the
        // result arrives.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
    }

    /** An old user's copy of the old folder that fails is tried again on the next launch. */
    @Test
    public void theOldFolderIsCopiedAgainAfterAFailedCopy() throws Exception {
        // The old folder under external storage gets a one-byte database file, giving the
        // migration something to copy.
        File old = new File(android.os.Environment.getExternalStorageDirectory(), "JALMEVIO");
        old.mkdirs();
        Files.write(new File(old, "surveys.db").toPath(), new byte[]{1});
        // A folder of that name where the copy goes makes it fail.
        new File(app().getExternalFilesDir(null), "JALMEVIO/surveys.db").mkdirs();
        // An old user who has passed the requirements check takes the splash's migration path
        // instead of the first-run screens.
        pref("user_status", "old");
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("checked_all_requirements", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The wait ends when the splash starts its next screen, by which point the copy attempt is
        // over.
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // The migration flag must still be false, so the next launch tries the copy again.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("is_data_migrated_to_scoped_storage", false));
    }

    @Test
    public void settingsChangeThePasswordAndTheProfileOnTheServerThenLogOut() throws Exception {
        // nanoTime makes each run's address new, so repeated runs against the same server never
        // meet an existing account.
        String email = "agent" + System.nanoTime() + "@example.org";
        register(email, "first-pass1");
        MainActivityFirst home = signInAs(email, "first-pass1");
        // Settings opens from the home screen's options menu item, not from a button.
        shadowOf(home).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = next(SettingsActivity.class);

        // With a null view, initPasswordChange behaves as its click handler would and starts the
        // password screen.
        settings.initPasswordChange(null);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        View action = change.findViewById(R.id.btn_action);
        type(change, R.id.current_password, "wrong");
        // One button serves every step of the form; a wrong current password gives
        // wrong_password_retry and keeps the screen on the first step.
        assertEquals(change.getString(R.string.wrong_password_retry), toastAfterClick(action));
        type(change, R.id.current_password, "first-pass1");
        // The correct current password is accepted without a toast, and the new-password fields
        // are filled only after this click.
        action.performClick();
        type(change, R.id.new_password, "short");
        type(change, R.id.conf_password, "short");
        // A five-character password is refused with weak_password before any match check.
        assertEquals(change.getString(R.string.weak_password), toastAfterClick(action));
        type(change, R.id.new_password, "second-pass2");
        type(change, R.id.conf_password, "second-pass3");
        // Two strong but different entries give passwords_not_match.
        assertEquals(change.getString(R.string.passwords_not_match), toastAfterClick(action));
        type(change, R.id.conf_password, "second-pass2");
        action.performClick();
        // The success message arrives in a dialog after the server answers, hence dialogMessage
        // instead of a toast.
        assertEquals(change.getString(R.string.password_changed_successfully), dialogMessage());

        settings.initProfileEdit(null);
        EditProfileActivity profile = next(EditProfileActivity.class);
        type(profile, R.id.full_name, "Kofi");
        profile.findViewById(R.id.update_btn).performClick();
        // A one-word name is refused with an error set on the field itself, not a toast.
        assertEquals(profile.getString(R.string.enter_full_name), ((EditText) profile.findViewById(R.id.full_name)).getError().toString());
        type(profile, R.id.full_name, "Kofi Mensah Junior");
        type(profile, R.id.phone_number, "0991234567");
        profile.findViewById(R.id.update_btn).performClick();
        // This ten-digit number is refused with valid_phone_number_required on the phone field.
        assertEquals(profile.getString(R.string.valid_phone_number_required), ((EditText) profile.findViewById(R.id.phone_number)).getError().toString());
        // The photo: the camera writes it where the update sends it from.
        profile.initImageUpdate(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.save_layout).performClick();
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        String aggregator = PreferenceManager.getDefaultSharedPreferences(app()).getString("aggregator_id", "0");
        // The file path is built from aggregator_id, defaulting to 0, under JALMEVIO/Images, where
        // the update sends the picture from.
        File photo = new File(app().getExternalFilesDir(null), "JALMEVIO/Images/" + aggregator + ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The camera result carries null data, so the screen must take the photo from the file
        // written above rather than from the intent.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        // For a non-negative nanoTime the remainder plus 1000000 always has seven digits: a
        // remainder of 42 gives 0241000042. Each run therefore sends a different valid number.
        type(profile, R.id.phone_number, "024" + (System.nanoTime() % 9000000 + 1000000));
        profile.findViewById(R.id.update_btn).performClick();
        assertEquals(profile.getString(R.string.profile_updated_successfully), dialogMessage());
        // The new full name is stored in user_full_name only after the server accepts the update.
        assertEquals("Kofi Mensah Junior", PreferenceManager.getDefaultSharedPreferences(app()).getString("user_full_name", ""));

        // Logging out asks for confirmation; its positive button ends the session and opens the
        // login screen.
        settings.findViewById(R.id.logout_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LoginActivity login = next(LoginActivity.class);
        // The server took the new password.
        type(login, R.id.username, email);
        type(login, R.id.password, "second-pass2");
        login.findViewById(R.id.login_btn).performClick();
        // Reaching the PIN screen with the new password proves the server stored the change.
        next(PinCodeActivity.class);
    }

    @Test
    public void anInspectedFarmerShowsTheCertification() {
        MainActivityFirst home = signInAs("awa", "secret1");
        openModule(home, R.string.inspect_farms);
        // Opening the module shows the data-saving screen first, then the farmer list the
        // assertions use.
        next(DataSavingActivity.class);
        FarmerListActivity farmers = next(FarmerListActivity.class);
        // The list screen takes its title from the module that opened it.
        assertEquals(home.getString(R.string.inspect_farms), farmers.getSupportActionBar().getTitle().toString());
        ListView list = farmers.findViewById(R.id.list);
        // Not inspected yet: the farmer's inspection starts, linked to the farmer.
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        row(list, R.id.name, "Kouassi Amani").findViewById(R.id.item_layout).performClick();
        next(LocationPermissionRequestActivity.class);
        SectionsQuestionActivity inspection = next(SectionsQuestionActivity.class);
        // Half a second of looper time lets the section fragment load and lay out its questions
        // before they are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewGroup questions = inspection.getSupportFragmentManager().findFragmentById(R.id.content_frame).requireView().findViewById(R.id.questions_container);
        for (int n = 0; n < 2; n++) {
            // Tapping a question opens its answer dialog; its radio group holds the choices in
            // order.
            questions.getChildAt(n).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The first question complies (Yes), the second does not (No).
            ((RadioButton) ((RadioGroup) dialog.findViewById(R.id.radio_group)).getChildAt(n)).setChecked(true);
            dialog.findViewById(R.id.done_button).performClick();
            // Each answer is followed by an idle so the page updates before the next question is
            // tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        View page = inspection.getSupportFragmentManager().findFragmentById(R.id.content_frame).requireView();
        // Proceed moves to the page that holds the submit button, which is looked up again after
        // idling.
        page.findViewById(R.id.nav_proceed_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        inspection.getSupportFragmentManager().findFragmentById(R.id.content_frame).requireView().findViewById(R.id.submit).performClick();
        next(FinishActivity.class);

        // The farmer list is still alive under the finish screen, and tapping the inspected farmer
        // now opens a dialog with a certificate option.
        row(list, R.id.name, "Kouassi Amani").findViewById(R.id.item_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_certificate).performClick();
        CertificationFarmerProfile certified = next(CertificationFarmerProfile.class);
        // One of the two inspection questions complied with.
        assertEquals(1, ((ListView) certified.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals("50%", ((TextView) certified.findViewById(R.id.score)).getText().toString());
        certified.findViewById(R.id.layout_view_certification).performClick();
        ActivityFarmerCertification certification = next(ActivityFarmerCertification.class);
        // The certificate gets the farmer's compliance score.
        certification.findViewById(R.id.layout_view_certification).performClick();
        // The certificate shows the same score with one decimal, 50.0%, unlike the 50% of the
        // profile.
        assertEquals("50.0%", ((TextView) next(ActivityCertificate.class).findViewById(R.id.compliance_score)).getText().toString());
    }

    /** A farm mapped from a farmer of Map farms (its point, and that farmer picked in the form) is then listed for the farmer. */
    @Test
    public void aFarmMappedFromAFarmerIsListedForThatFarmer() {
        // The shared account is signed in again because each test starts from a fresh application.
        openModule(signInAs("awa", "secret1"), R.string.map_farms);
        next(DataSavingActivity.class);
        ListView list = next(FarmerListActivity.class).findViewById(R.id.list);
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        row(list, R.id.name, "Kouassi Amani").findViewById(R.id.item_layout).performClick();
        // The farmer dialog's proceed option starts the mapping form linked to that farmer.
        ShadowDialog.getLatestDialog().findViewById(R.id.proceed).performClick();
        next(LocationPermissionRequestActivity.class);
        next(DataSavingActivity.class);
        SectionsQuestionActivity form = next(SectionsQuestionActivity.class);
        // The point is saved directly in the form's database under question 4101 as a one-element
        // JSON array with the LONGLAT type, the way the map question stores it.
        new Database(app()).open().saveResponse(form.getIntent().getIntExtra("survey_id", 0), form.getIntent().getIntExtra("respondent_id", 0), 4101, 0,
                "[\"5.3364,-4.0267\"]", StaticVariables.LONGLAT, 0, 0, 0, "", 0, 0, "", 1, 0, "", 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View page = form.getSupportFragmentManager().findFragmentById(R.id.content_frame).requireView();
        ((ViewGroup) page.findViewById(R.id.questions_container)).getChildAt(1).performClick();
        // The farmer question's list of the profile form's farmers (under the loading dialog while it loads).
        Dialog farmers = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        ListView choices = farmers.findViewById(R.id.list);
        // The choices are read only once their adapter is set and the loading dialog has closed.
        settle(() -> choices.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
        // The loop starts after the header rows and checks every choice, clicking the one whose
        // title matches.
        for (int i = choices.getHeaderViewsCount(); i < choices.getAdapter().getCount(); i++) {
            View choice = choices.getAdapter().getView(i, null, choices);
            if (((TextView) choice.findViewById(R.id.title)).getText().toString().equals("Kouassi Amani")) choice.performClick();
        }
        farmers.findViewById(R.id.done_button).performClick();
        page.findViewById(R.id.nav_proceed_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        form.getSupportFragmentManager().findFragmentById(R.id.content_frame).requireView().findViewById(R.id.submit).performClick();
        next(FinishActivity.class);

        row(list, R.id.name, "Adjoua Yao").findViewById(R.id.item_layout).performClick();
        // The other farmer's dialog shows an empty mapping_profile text, so the new farm is linked
        // to one farmer only.
        assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mapping_profile)).getText().toString());
        row(list, R.id.name, "Kouassi Amani").findViewById(R.id.item_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mapping_update).performClick();
        ListView farms = next(com.jalmevio.surveys.ui.farm.FarmsActivity.class).findViewById(R.id.list);
        // Exactly one farm is listed for the farmer the form was filled for.
        assertEquals(1, farms.getAdapter().getCount());
    }

    @Test
    public void theWorkshopsListEachWorkshopOnceAndSyncAllSendsThem() {
        openModule(signInAs("awa", "secret1"), R.string.manage_workshops);
        next(DataSavingActivity.class);
        ListView list = next(WorkshopActivity.class).findViewById(R.id.list);
        // The seed's two workshops, as the download got them (with any the server was sent before), once each.
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getItem(i));
        assertEquals(1, Collections.frequency(rows, "Seed selection\nDaloa market hall · 2026-11-10"));
        assertEquals(1, Collections.frequency(rows, "Compost making\nBouake school yard · 2026-12-28"));
        // One made on the device: a completed respondent plus the reference copy the preview saves.
        Repository repository = new Repository(app());
        // The first template returned by getTemplates(20) supplies the survey id for a workshop
        // made on the device.
        int surveyId = repository.getTemplates(20).get(0).getSurveyId();
        int respondentId = (int) repository.createRespondent(surveyId, 0, 0, 1, 1, 0, null, 0, null, 0);
        // Question 2001 holds the workshop's name as a text-box answer; updateRespondent then
        // marks the respondent completed.
        repository.saveResponse(surveyId, respondentId, 2001, 0, "Maize storage", StaticVariables.TEXTBOX, 0, 0, 0, "", 0, 0, "", 1, 0, "", 0, 0);
        repository.updateRespondent(respondentId);
        repository.saveReferenceResponse(surveyId, respondentId, null, 0);
        // A new WorkshopActivity is built because the open one read the list before the device's
        // workshop existed.
        list = Robolectric.buildActivity(WorkshopActivity.class).setup().get().findViewById(R.id.list);
        assertEquals(rows.size() + 1, list.getAdapter().getCount());
        // The device's workshop comes first in the rebuilt list, one row more than before.
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("Maize storage\n"));

        // Tapping position 0 opens that workshop's info, then its manager, then the sync options.
        list.performItemClick(null, 0, 0);
        next(WorkshopInfoActivity.class).manageWorkshop(null);
        next(WorkshopManagerActivity.class).syncWorkshop(null);
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.lvSurvey_listMain);
        // The first option is chosen with its own item id as the click's id argument.
        options.performItemClick(null, 0, options.getAdapter().getItemId(0));
        // The test ends only when the repository reports no unsynced data, so the workshop must
        // have been sent.
        settle(() -> !repository.hasUnsyncedData());
    }

    /** A farmer saved on the device is listed with the downloaded ones; each opens its profile, named, with its answers. */
    @Test
    public void eachFarmerOpensItsProfile() {
        MainActivityFirst home = signInAs("awa", "secret1");
        Database db = new Database(app()).open();
        // The form id is the int derived from the form's UUID, the same key the downloaded form is
        // stored under.
        int form = StaticVariables.getLongFromUUID("110c0a52-1b1e-4c55-9d2e-000000000011");
        int saved = (int) db.createRespondent(form, 0, 0, 1, 1, 0, null, 0, null, 0);
        // Question 1101 holds the name with type 5 and 1102 the phone number with type 10; the
        // reference copy then makes the farmer listable.
        db.saveResponse(form, saved, 1101, 0, "Ama Kouassi", 5, 0, 0, 0, "", 0, 0, "", 1, 0, "", 0, 0);
        db.saveResponse(form, saved, 1102, 0, "2250700001003", 10, 0, 0, 0, "", 0, 0, "", 1, 0, "", 0, 0);
        db.saveReferenceResponse(form, saved, db.getSurvey(form), 0);
        openModule(home, R.string.profile_farmers);
        next(DataSavingActivity.class);
        ListView list = next(FarmerListActivity.class).findViewById(R.id.list);
        // One farmer saved on the device and one downloaded are checked the same way: name on the
        // profile and phone number among its answers.
        for (String[] farmer : new String[][] {{"Ama Kouassi", "2250700001003"}, {"Kouassi Amani", "2250700001001"}}) {
            row(list, R.id.name, farmer[0]).findViewById(R.id.item_layout).performClick();
            ProfileActivity profile = next(ProfileActivity.class);
            assertEquals(farmer[0], ((TextView) profile.findViewById(R.id.name)).getText().toString());
            ArrayList<View> phone = new ArrayList<>();
            profile.findViewById(R.id.answers).findViewsWithText(phone, farmer[1], View.FIND_VIEWS_WITH_TEXT);
            // Exactly one view under answers may show the phone number, so it is neither missing
            // nor repeated.
            assertEquals(1, phone.size());
        }
    }

    @Test
    public void theMapOfAFormPlotsItsBoundaries() throws Exception {
        openModule(signInAs("awa", "secret1"), R.string.collect_data);
        ListView forms = next(MainActivityPhone.class).findViewById(R.id.lvSurvey_listMain);
        // The inspection is started from the list; its farm boundary is saved as the map question saves it.
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The inspection is started from the form's response area on its row in the forms list.
        row(forms, R.id.title, "Farm inspection").findViewById(R.id.relative_layout_response).performClick();
        next(LocationPermissionRequestActivity.class);
        next(DataSavingActivity.class);
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // The form screen's intent is taken without building it, only to read the survey and
        // respondent ids the boundary is saved for.
        Intent started = shadowOf(app()).getNextStartedActivity();
        int surveyId = started.getIntExtra("survey_id", 0);
        // Question 1903 gets three corner points as a JSON array of strings with the POLYGON type.
        new Database(app()).open().saveResponse(surveyId, started.getIntExtra("respondent_id", 0), 1903, 0,
                "[\"5.3364,-4.0267\",\"5.3370,-4.0270\",\"5.3360,-4.0275\"]", StaticVariables.POLYGON, 0, 0, 0, "", 0, 0, "", 1, 0, "", 0, 0);

        row(forms, R.id.title, "Farm inspection").findViewById(R.id.options).performClick();
        // The options' popup menu: its summary row, then the summary's map.
        ListView options = first(shadowOf(app()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // Items are matched by menu id, not by position, so the summary entry is clicked
            // wherever it appears.
            if (((android.view.MenuItem) options.getAdapter().getItem(i)).getItemId() == R.id.summary) options.performItemClick(null, i, 0);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.map_layout).performClick();
        MapActivity map = next(MapActivity.class);
        // The map screen hides its progress bar once its data has loaded; only then is the map
        // read.
        settle(() -> map.findViewById(R.id.progressBarIndeterminate).getVisibility() == View.GONE);
        // The map ends on the boundary's first point.
        GoogleMap[] plotted = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.mapMainMap)).getMapAsync(ready -> plotted[0] = ready);
        settle(() -> plotted[0] != null);
        assertEquals(5.3364, plotted[0].getCameraPosition().target.latitude, 1e-6);
        // The camera must target the first point's latitude, 5.3364, at zoom exactly 16.
        assertEquals(16, plotted[0].getCameraPosition().zoom, 0);
    }

    /** A form's summary reads its questions before it is begun, and shows the responses and pictures made on the device (a draft is no response). */
    @Test
    public void aFormsSummaryShowsItsQuestionsResponsesAndPictures() throws Exception {
        openModule(signInAs("awa", "secret1"), R.string.collect_data);
        ListView forms = next(MainActivityPhone.class).findViewById(R.id.lvSurvey_listMain);
        Database db = new Database(app()).open();
        int form = StaticVariables.getLongFromUUID("110c0a52-1b1e-4c55-9d2e-000000000011");
        int response = (int) db.createRespondent(form, 0, 0, 1, 1, 0, null, 0, null, 0);
        db.saveResponse(form, response, 1101, 0, "Kofi Mensah", 5, 0, 0, 0, "", 0, 0, "", 1, 0, "", 0, 0);
        // Question 1106 holds the picture file names as a JSON array, type 17; the file itself is
        // written below.
        db.saveResponse(form, response, 1106, 1, "[\"farmer.jpg\"]", 17, 0, 0, 0, "", 0, 0, "", 1, 0, "", 0, 0);
        db.updateRespondent(response);
        // A draft: its picture question still holds the empty list.
        db.saveResponse(form, (int) db.createRespondent(form, 0, 0, 1, 1, 0, null, 0, null, 0), 1106, 1, "[]", 17, 0, 0, 0, "", 0, 0, "", 1, 0, "", 0, 0);
        File images = new File(app().getExternalFilesDir(null), "JALMEVIO/Images");
        images.mkdirs();
        Files.write(new File(images, "farmer.jpg").toPath(), new byte[] {0});
        // The supplier reopens the summary for each check because opening a screen from it leaves
        // the dialog behind.
        java.util.function.Supplier<Dialog> summary = () -> {
            row(forms, R.id.title, "Farmer profile").findViewById(R.id.options).performClick();
            ListView options = first(shadowOf(app()).getLatestPopupWindow().getContentView(), ListView.class);
            for (int i = 0; i < options.getAdapter().getCount(); i++) {
                if (((android.view.MenuItem) options.getAdapter().getItem(i)).getItemId() == R.id.summary) options.performItemClick(null, i, 0);
            }
            return ShadowDialog.getLatestDialog();
        };
        Dialog sheet = summary.get();
        // Only the completed respondent counts: one response and one unsent image.
        assertEquals("1", ((TextView) sheet.findViewById(R.id.total_responses)).getText().toString());
        assertEquals("1", ((TextView) sheet.findViewById(R.id.unsent_images)).getText().toString());
        sheet.findViewById(R.id.questions_layout).performClick();
        // The question list is read from the form definition even though no response has started
        // it.
        assertEquals(16, ((ListView) next(com.jalmevio.surveys.ui.questionlist.QuestionsListActivity.class).findViewById(R.id.list)).getAdapter().getCount());
        summary.get().findViewById(R.id.responses_layout).performClick();
        ListView responses = next(com.jalmevio.surveys.ui.responses.ResponsesActivity.class).findViewById(R.id.list);
        assertEquals(1, responses.getAdapter().getCount());
        assertTrue(responses.getAdapter().getItem(0).toString().startsWith("Kofi Mensah\n"));
        summary.get().findViewById(R.id.gallery_layout).performClick();
        // The gallery grid holds the single picture file written to the images folder.
        assertEquals(1, ((android.widget.GridView) next(com.jalmevio.surveys.ui.gallery.GalleryActivity.class).findViewById(R.id.grid)).getAdapter().getCount());
    }

    @Test
    public void accountReportAndCommentScreensRefuseWhatTheyCheck() {
        ErrorReportActivity report = Robolectric.buildActivity(ErrorReportActivity.class).setup().get();
        report.initErrorSending(null);
        // An empty description gives please_provide_description.
        assertEquals(report.getString(R.string.please_provide_description), ShadowToast.getTextOfLatestToast());
        type(report, R.id.description_box, "app crashed on save");
        report.initErrorSending(null);
        // A four-word description gives description_more_than_5_words.
        assertEquals(report.getString(R.string.description_more_than_5_words), ShadowToast.getTextOfLatestToast());

        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class).setup().get();
        type(comments, R.id.remarks, "good turnout this time");
        comments.moveToSignature(null);
        // Four words of remarks are refused with not_enough_words before the signature step.
        assertEquals(comments.getString(R.string.not_enough_words), ShadowToast.getTextOfLatestToast());
    }

    /** Nothing in the code starts FlaggedQuestionsActivity: it is started with the extras its code reads. */
    @Test
    public void flaggedAnswersOpenOnTheFormsFirstQuestion() throws Exception {
        StaticVariables.mContext = app();
        Repository repository = new Repository(app());
        repository.saveSurveysAndSurveyParts(new JSONObject(RepositoryTest.FORM));
        // The form is saved both as a downloaded form and as an on-demand copy with 100, so the
        // flagged screen finds its questions.
        repository.saveSurveyOnDemand(new JSONObject(RepositoryTest.FORM), null, 100);
        // A respondent the server flagged for review, as the download saves it.
        repository.saveFlaggedResponse(new JSONArray("[{\"id\":55,\"remarks\":\"check the name\",\"title\":\"Awa\"}]"), RepositoryTest.UUID);
        Intent intent = new Intent(app(), FlaggedQuestionsActivity.class)
                .putExtra("survey_id", StaticVariables.getLongFromUUID(RepositoryTest.UUID)).putExtra("respondent_id", 1);

        FlaggedQuestionsActivity flagged = Robolectric.buildActivity(FlaggedQuestionsActivity.class, intent).setup().get();
        // Idling lets the screen load its questions before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Full name", ((TextView) flagged.findViewById(R.id.tvQuesTabMain)).getText().toString());
        // The list shows four entries, and the first question's text is on the tab.
        assertEquals(4, ((ListView) flagged.findViewById(R.id.lvSurvey_listMain)).getAdapter().getCount());
        // Its editor, a text box for the text question, opens under it.
        assertTrue(flagged.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TextBoxFragment);
    }

    @Test
    public void settingsReverseASyncShareTheImagesAndStopTheBackgroundSync() throws Exception {
        StaticVariables.mContext = app();
        Repository repository = new Repository(app());
        repository.saveSurveysAndSurveyParts(new JSONObject(RepositoryTest.FORM));
        // The respondent is created for the sample form and marked completed before the sync state
        // is set.
        int respondentId = (int) repository.createRespondent(StaticVariables.getLongFromUUID(RepositoryTest.UUID), 0, 0, 1, 1, 0, null, 0, null, 0);
        repository.updateRespondent(respondentId);
        // As a sync leaves it: sent in transaction 41, whose respondents the sync receiver keeps.
        ContentValues sent = new ContentValues();
        sent.put("data_sent_status", 1);
        sent.put("sent_status", 1);
        sent.put("transaction_id", 41);
        repository.updateRespondent(respondentId, sent);
        // The preference named after transaction 41 lists the respondent's id as a JSON array of
        // strings, as the sync leaves it.
        pref("respondents_41", "[\"" + respondentId + "\"]");
        File images = new File(app().getExternalFilesDir(null), "JALMEVIO/TempImages");
        images.mkdirs();
        // A file in TempImages gives the zip something to hold, so its length is above zero.
        Files.write(new File(images, "plot.jpg").toPath(), new byte[]{1, 2, 3});
        // Zip and share is offered to organisation 418 only.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("organisation_id", 418).commit();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rev_sync_layout).performClick();
        AlertDialog forms = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = forms.findViewById(R.id.lvSurvey_listMain);
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.survey_check)).setChecked(true);
        // The first confirmation takes the checked form; the second dialog must also be confirmed
        // before the sync is reversed.
        forms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, repository.getRespondent(respondentId).getSentStatus());
        // Sent status back at 0 and unsynced data reported mean the respondent will be sent again.
        assertTrue(repository.hasUnsyncedData());

        settings.findViewById(R.id.zipAndShare).performClick();
        // The started intent is a chooser; the real share intent is its EXTRA_INTENT, whose type
        // must be application/zip.
        Intent share = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/zip", share.getType());
        assertTrue(new File(app().getExternalFilesDir(null), "jalmevio_files.zip").length() > 0);

        ((CompoundButton) settings.findViewById(R.id.background_sync)).setChecked(false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default of true means a missing key fails the check, so false must have been
        // written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("sync_in_background", true));
    }
}
