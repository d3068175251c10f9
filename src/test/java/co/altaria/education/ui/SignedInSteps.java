package co.altaria.education.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import co.altaria.education.R;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;
import co.altaria.education.ui.splash.SplashActivity;

/** Steps that job tests share: a signed-in user of an organisation, a tap on a list row. */
final class SignedInSteps {

    private SignedInSteps() {
    }

    /** Signs awa in and chooses her first organisation; returns the intent to the first download. */
    static Intent signInToAnOrganisation() {
        return signInToAnOrganisation(1);
    }

    /** Signs awa in and chooses the organisation at that row (1 or 2); returns the intent to the first download. */
    static Intent signInToAnOrganisation(int row) {
        SignInJobsTest.logIn("awa", "secret1");
        SelectOrganisationActivity select = Robolectric.buildActivity(SelectOrganisationActivity.class).setup().get();
        Spinner spinner = select.findViewById(R.id.spinner_organizations);
        AppScreens.settle(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 3);
        spinner.setSelection(row);
        select.findViewById(R.id.button_proceed).performClick();
        return AppScreens.nextStarted();
    }

    /** Signs in, chooses the first organisation and runs the first download, as the app's start does. */
    static void signInAndDownload() {
        signInAndDownload(1);
    }

    /** Signs in, chooses the organisation at that row and runs the first download; returns the intent to the main tabs. */
    static Intent signInAndDownload(int row) {
        Intent toSplash = signInToAnOrganisation(row);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class, toSplash).setup();
        // The download unpacks every form: on a busy machine it takes longer than one wait.
        for (int wait = 1; ; wait++) {
            try {
                return AppScreens.nextStarted();
            } catch (AssertionError slow) {
                if (wait == 3) throw slow;
            }
        }
    }

    /** Waits until the list shows at least count rows, then taps row position. */
    static void tapRow(RecyclerView list, int count, int position) {
        AppScreens.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count
                && list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
