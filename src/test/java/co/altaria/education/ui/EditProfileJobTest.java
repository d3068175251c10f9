/*
 * Exercises the edit-profile screen after signing in to an organisation, with openProfile waiting
 * for the form and checking its layout first. The photo test registers a resolver for the
 * image-capture intent and taps the camera option in the picture dialog. It writes the decoded
 * constant into the file named by the EXTRA_OUTPUT uri, returns RESULT_OK and saves, then checks
 * the stored image url and that level and zone are kept. Other tests cover a gallery pick of an
 * unknown media id, a changed phone number saved as unverified and then restored, and the name and
 * email checks.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.editprofile.EditProfileActivity;
import org.junit.Before;
import co.altaria.education.host.AppHost;

/**
 * Edit profile with a photo, saved on the stub server. No camera is here: as its stand-in, the
 * test registers a camera app and, when the screen asks it for a picture, writes a small PNG to the
 * file the screen named and answers OK, as a camera app does.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /**
     * Base64 text, decoded in savesTheProfileWithANewPhoto and written as the captured picture's
     * bytes.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /**
     * The return type drives findViewById's generic cast, so a view of another type fails here
     * with ClassCastException.
     */
    private static TextInputLayout field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static EditProfileActivity openProfile() {
        MoreJobsTest.signInToAnOrganisation();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // A non-empty name shows that the user's profile has been loaded into the form.
        AppScreens.settle(() -> field(edit, R.id.text_input_layout_name).getEditText().length() > 0);
        // Its own form only (not the survey module's), in a scroll view that brings Save on screen.
        assertNull(edit.findViewById(R.id.update_btn));
        assertTrue(edit.findViewById(R.id.btn_save_profile).getParent().getParent() instanceof ScrollView);
        return edit;
    }

    @Test
    public void savesTheProfileWithANewPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A ResolveInfo with a package and class name lets a package-manager query for
        // ACTION_IMAGE_CAPTURE find an activity.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.stand.in";
        camera.activityInfo.name = "camera.stand.in.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        EditProfileActivity edit = openProfile();
        edit.findViewById(R.id.text_view_change_picture).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.linear_layout_camera).performClick();
        // The camera request is started for a result, and its intent carries the output uri the
        // screen chose.
        ShadowActivity.IntentForResult shot = shadowOf(edit).getNextStartedActivityForResult();
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The bytes go in the external cache dir under the uri's last path segment, where the
        // screen is expected to read them.
        try (FileOutputStream out = new FileOutputStream(new File(edit.getExternalCacheDir(), output.getLastPathSegment()))) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        // RESULT_OK with a null data intent, as an image-capture app returns after writing to
        // EXTRA_OUTPUT.
        shadowOf(edit).receiveResult(shot.intent, Activity.RESULT_OK, null);

        PrefManager prefs = new PrefManager(app, new Gson());
        // Level and zone are read before the save so the asserts after it can compare them.
        int level = prefs.getAdaptationLevel(), zone = prefs.getUser().getClimateImpactZone();
        field(edit, R.id.text_input_layout_name).getEditText().setText("Awa Kone");
        edit.findViewById(R.id.btn_save_profile).performClick();
        assertEquals(edit.getString(R.string.mde_profile_update_success_text), AppScreens.popupText());
        // A fresh PrefManager reads the user as stored after the save.
        String imageUrl = new PrefManager(app, new Gson()).getUser().getImageUrl();
        assertTrue(imageUrl, imageUrl.contains("/storage/profiles/"));
        // The save keeps awa's adaptation level and climate zone.
        assertEquals(level, prefs.getAdaptationLevel());
        assertEquals(zone, prefs.getUser().getClimateImpactZone());
    }

    @Test
    public void picksFromTheUsersPhotosAndIgnoresAnUnknownOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditProfileActivity edit = openProfile();
        edit.findViewById(R.id.text_view_change_picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_layout_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        // The gallery request must target the external images content uri.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // A picked item the media index has no row for leaves the screen as it was.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "999")));
        // Checks only that the screen stays open after the unknown item.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aChangedPhoneNumberIsSavedAsNotVerified() {
        EditProfileActivity edit = openProfile();
        TextView phone = edit.findViewById(R.id.custom_text_input_layout_credentials);
        String awasNumber = phone.getText().toString();
        // A random suffix is zero-padded by %06d, so 42 gives "0198000042", and the number differs
        // from the stored one on most runs.
        phone.setText(String.format("0198%06d", new Random().nextInt(1_000_000)));
        edit.findViewById(R.id.btn_save_profile).performClick();
        assertEquals(edit.getString(R.string.mde_profile_update_success_text), AppScreens.popupText());
        // The flag is read here, but its assert is left to the end so that the number is restored
        // even when the flag is wrong.
        boolean verified = new PrefManager(RuntimeEnvironment.getApplication(), new Gson()).getUser().isPhoneNumberVerified();
        // Awa's number back on the shared stub server, for the tests that sign in with it.
        ShadowDialog.getLatestDialog().dismiss();
        phone.setText(awasNumber);
        edit.findViewById(R.id.btn_save_profile).performClick();
        assertEquals(edit.getString(R.string.mde_profile_update_success_text), AppScreens.popupText());
        assertFalse(verified);
    }

    @Test
    public void checksTheNameAndEmail() {
        EditProfileActivity edit = openProfile();
        // A one-letter name must be refused with the invalid-name error on its field.
        field(edit, R.id.text_input_layout_name).getEditText().setText("A");
        edit.findViewById(R.id.btn_save_profile).performClick();
        assertEquals(edit.getString(R.string.mde_invalid_name), field(edit, R.id.text_input_layout_name).getError());

        field(edit, R.id.text_input_layout_name).getEditText().setText("Awa Kone");
        // With a valid name, an address with nothing after the @ must raise the email error
        // instead.
        field(edit, R.id.text_input_layout_email).getEditText().setText("awa@");
        edit.findViewById(R.id.btn_save_profile).performClick();
        assertEquals(edit.getString(R.string.mde_invalid_email_address), field(edit, R.id.text_input_layout_email).getError());
    }
}
