package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashSet;

import co.altaria.education.R;
import co.altaria.education.ui.loginpreference.LoginPreferenceActivity;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import co.altaria.education.host.AppHost;

/**
 * J7 log in with Google. Google Play services' sign-in screen is not here: as its stand-in, the
 * test answers the screen's request with a signed-in account (yao's Google id), as that screen does.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInJobTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    @Test
    public void logsInWithAGoogleAccount() {
        LoginPreferenceActivity loginPreference = Robolectric.buildActivity(LoginPreferenceActivity.class).setup().get();
        loginPreference.findViewById(R.id.btn_google_login).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(loginPreference).getNextStartedActivityForResult();
        assertEquals(3, signIn.requestCode);
        // The app's list of started screens holds the sign-in screen too: it is answered here.
        assertEquals(signIn.intent, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        GoogleSignInAccount account = GoogleSignInAccount.zaa("google-yao-0002", null, "yao@example.org",
                "Yao Koffi", "Yao", "Koffi", Uri.EMPTY, 0L, "google-yao-0002", new HashSet<>());
        Intent answer = new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(loginPreference).receiveResult(signIn.intent, Activity.RESULT_OK, answer);

        assertEquals(SelectOrganisationActivity.class.getName(),
                P3Screens.nextStarted().getComponent().getClassName());
    }
}
