package co.altaria.education.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import co.altaria.education.R;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;

/** Steps that part p4's job tests share: a signed-in user of an organisation, a tap on a list row. */
final class P4Screens {

    private P4Screens() {
    }

    static void signInToAnOrganisation() {
        SignInJobsTest.logIn("awa", "secret1");
        SelectOrganisationActivity select = Robolectric.buildActivity(SelectOrganisationActivity.class).setup().get();
        Spinner spinner = select.findViewById(R.id.spinner_organizations);
        P3Screens.settle(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 3);
        spinner.setSelection(1);
        select.findViewById(R.id.button_proceed).performClick();
        P3Screens.nextStarted();
    }

    /** Waits until the list shows at least count rows, then taps row position. */
    static void tapRow(RecyclerView list, int count, int position) {
        P3Screens.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count
                && list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
