/*
 * Builds each partner app's page, clicks its install button and returns the data URI of the view
 * intent it starts. That URI must be a store search for the app's name.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.altaria.education.R;
import co.altaria.education.ui.canovalator.CanOvalatorActivity;
import co.altaria.education.ui.contraterres.ContraTerresActivity;

/** The partner apps: each page's install button looks its app up in the store. */
@RunWith(RobolectricTestRunner.class)
public class PartnerAppsJobTest {

    private static String storeSearch(Class<? extends Activity> page) {
        Activity activity = Robolectric.buildActivity(page).setup().get();
        activity.findViewById(R.id.btn_install).performClick();
        Intent store = AppScreens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The URI's string form keeps its encoding, so a space in a name shows as %20, as the
        // second check expects.
        return store.getData().toString();
    }

    @Test
    public void installOpensTheStoreAtTheApp() {
        assertEquals("market://search?q=CanOvalator", storeSearch(CanOvalatorActivity.class));
        assertEquals("market://search?q=Contra%20Terres", storeSearch(ContraTerresActivity.class));
    }
}
