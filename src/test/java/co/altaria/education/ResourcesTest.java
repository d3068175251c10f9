/*
 * Runs on a plain Application and reads resources through two generated R classes. The app name
 * must be "Education" and identical through both packages. A layout inflated by its id must
 * contain the title view id.
 */
package co.altaria.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resource apk that the build makes with aapt loads, and the app's R resolves in it. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void appResourcesResolveThroughR() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Education", app.getString(R.string.app_name));
        assertEquals(app.getString(R.string.app_name),
                app.getString(com.jalmevio.surveys.R.string.app_name));
        // A null parent inflates the layout without attaching it anywhere.
        View view = LayoutInflater.from(app).inflate(R.layout.abc_action_bar_title_item, null);
        assertNotNull(view.findViewById(R.id.action_bar_title));
    }
}
