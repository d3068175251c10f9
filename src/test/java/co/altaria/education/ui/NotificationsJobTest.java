/*
 * Writes a data-download notification straight into the survey module's database, then opens the
 * notifications list from More and checks the entry's text. Tapping the entry must start the
 * splash screen with download_from_articles set to false, the path that downloads the forms again.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmevio.surveys.model.NotificationGroup;
import com.jalmevio.surveys.model.data.local.Database;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.altaria.education.R;
import co.altaria.education.host.AppHost;
import co.altaria.education.ui.more.MoreActivity;
import co.altaria.education.ui.more.notifications.NotificationsActivity;
import co.altaria.education.ui.splash.SplashActivity;

/** Notifications: a form that changed on the server is listed; a tap downloads the forms again. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listsANotificationAndATapDownloadsTheForms() {
        MoreJobsTest.signInToAnOrganisation();
        // As the survey module records it when it finds a changed form.
        Database database = new Database(RuntimeEnvironment.getApplication()).open();
        database.addNotification(NotificationGroup.DATA_DOWNLOAD_REQUIRED, "Data form update",
                "Farm census was updated", "2026-12-16 09:30:00");
        database.close();

        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.notification).performClick();
        Intent toNotifications = AppScreens.nextStarted();
        NotificationsActivity notifications = Robolectric.buildActivity(NotificationsActivity.class, toNotifications).setup().get();
        RecyclerView list = notifications.findViewById(R.id.recycler_view_bookmarks);
        // Rows load after setup, so the test waits for a first child before reading its
        // description.
        AppScreens.settle(() -> list.getChildCount() > 0);
        assertEquals("Farm census was updated",
                ((TextView) list.getChildAt(0).findViewById(R.id.text_view_description)).getText().toString());

        list.getChildAt(0).performClick();
        Intent toSplash = AppScreens.nextStarted();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        // With true as the default, a missing extra would fail this assert, so the extra must be
        // present and false.
        assertFalse(toSplash.getBooleanExtra("download_from_articles", true));
    }
}
