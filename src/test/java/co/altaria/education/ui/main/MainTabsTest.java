package co.altaria.education.ui.main;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import co.altaria.education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import co.altaria.education.host.AppHost;

/** J11: the Explore tab after signing in, and the bottom bar switching the tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainTabsTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    @Test
    public void exploreGreetsTheUserAndListsCategoriesAndArticles_theBottomBarSwitchesTabs() {
        // Explore reads as many articles as the organisation's id (the given DAO) and hides the
        // newest from home: the second organisation shows one article.
        MainActivity main = UserSteps.signIn(2);

        TextView greeting = main.findViewById(R.id.text_view_greetings);
        UserSteps.waitUntil("the greeting", () -> greeting.getText().length() > 0);
        assertEquals("Hello Awa", greeting.getText().toString());
        RecyclerView categories = main.findViewById(R.id.recycler_view_categories);
        RecyclerView articles = main.findViewById(R.id.recycler_view_articles);
        UserSteps.waitUntil("categories and articles", () -> categories.getAdapter() != null
                && categories.getAdapter().getItemCount() > 0
                && articles.getAdapter() != null && articles.getAdapter().getItemCount() == 1);
        UserSteps.waitUntil("the article's row", () -> articles.getChildCount() == 1);
        assertEquals("Storing cassava", ((TextView) articles.getChildAt(0).findViewById(R.id.text_view_article_title)).getText().toString());

        UserSteps.tap(main, R.id.navigation_workshop);
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewpager_fragments)).getCurrentItem());
        assertEquals("Workshops", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        UserSteps.tap(main, R.id.navigation_apps);
        assertEquals(2, ((ViewPager2) main.findViewById(R.id.viewpager_fragments)).getCurrentItem());
    }
}
