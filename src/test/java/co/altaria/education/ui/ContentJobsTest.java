/*
 * Runs the COVID figures screen and the news list and detail screens against the server that the
 * device host serves after boot. The figures test waits for the total to be filled, then compares
 * each figure with the default locale's number format. The news test signs in through MoreJobsTest
 * and taps the first news row. It then builds the detail screen from the intent that tap started
 * and checks that the detail shows the same title.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.NumberFormat;
import java.util.Locale;

import co.altaria.education.R;
import co.altaria.education.ui.covid.CovidInformationActivity;
import co.altaria.education.ui.news.NewsActivity;
import co.altaria.education.ui.news.NewsDetailActivity;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import co.altaria.education.host.AppHost;

/** The COVID figures and the news, from the stub server's disease.sh and news feed. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads a view's text as a String by its id. It throws ClassCastException if the view is not a
     * TextView, and NullPointerException if no view has that id.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCovidFigures() {
        CovidInformationActivity covid = Robolectric.buildActivity(CovidInformationActivity.class).setup().get();
        AppScreens.settle(() -> !text(covid, R.id.num_total_cases).isEmpty());
        // The expected numbers go through the same default-locale formatter, so grouping matches
        // in any locale; in an English locale, 88400 reads "88,400".
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        assertEquals(format.format(88400), text(covid, R.id.num_total_cases));
        assertEquals(format.format(12), text(covid, R.id.num_new_cases_today));
        assertEquals(format.format(835), text(covid, R.id.total_num_deaths));
    }

    @Test
    public void listsTheNewsAndOpensOne() {
        // The news are stored for the user's organisation: a signed-in user reads them.
        MoreJobsTest.signInToAnOrganisation();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.recycler_view);
        // Both counts are needed: items in the adapter may not yet be laid out as child views, and
        // getChildAt(0) below reads a laid-out row.
        AppScreens.settle(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.text_view_title)).getText().toString();
        list.getChildAt(0).performClick();

        // The detail screen is built from this same started intent, so it receives whatever extras
        // the list put in.
        Intent toDetail = AppScreens.nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, toDetail).setup().get();
        assertEquals(title, text(detail, R.id.text_view_title));
    }
}
