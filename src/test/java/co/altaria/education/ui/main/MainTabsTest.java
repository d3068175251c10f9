/*
 * Signs in and checks the Explore tab: the greeting, the number of categories and the sizes of the
 * stories, popular and article lists. It then bookmarks both articles so the bookmarks row
 * appears, and taps the bottom bar to move the ViewPager2 between pages. Some sizes are read from
 * adapters and others from child views, because the rows of the article list are read directly.
 */
package co.altaria.education.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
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

/** The Explore tab after signing in, and the bottom bar switching the tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainTabsTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /**
     * Gives 0 while the list has no adapter yet, so the check that keeps polling below can run
     * before the lists are filled.
     */
    private static int count(MainActivity main, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) main.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void exploreGreetsTheUserAndListsCategoriesAndArticles_theBottomBarSwitchesTabs() {
        MainActivity main = UserSteps.signIn();

        TextView greeting = main.findViewById(R.id.text_view_greetings);
        UserSteps.waitUntil("the greeting", () -> greeting.getText().length() > 0);
        assertEquals("Hello Awa", greeting.getText().toString());
        RecyclerView categories = main.findViewById(R.id.recycler_view_categories);
        RecyclerView articles = main.findViewById(R.id.recycler_view_articles);
        // The newest article is hidden from home: stories, recommended and popular show the other two.
        UserSteps.waitUntil("categories, stories and articles", () -> categories.getAdapter() != null
                && categories.getAdapter().getItemCount() == 4 && count(main, R.id.rv_stories) == 2
                && count(main, R.id.rv_popular_articles) == 2 && articles.getChildCount() == 2);
        assertEquals("Storing cassava", ((TextView) articles.getChildAt(0).findViewById(R.id.text_view_article_title)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_see_all).getVisibility());

        // Both bookmarked (the server keeps bookmarks between runs), they fill the bookmarks row.
        for (int i = 0; i < 2; i++) {
            ImageView bookmark = articles.getChildAt(i).findViewById(R.id.image_view_bookmark);
            // Only an article not already showing ic_bookmarked is tapped, since a tap turns the
            // mark over and the server keeps bookmarks from earlier runs.
            if (shadowOf(bookmark.getDrawable()).getCreatedFromResId() != R.drawable.ic_bookmarked) bookmark.performClick();
        }
        // The row counts once it is visible and its list holds the two bookmarked articles.
        UserSteps.waitUntil("the bookmarks row", () -> main.findViewById(R.id.layout_bookmarks).getVisibility() == View.VISIBLE
                && count(main, R.id.rv_latest_articles) == 2);

        UserSteps.tap(main, R.id.navigation_workshop);
        // Workshops is the second page (index 1) and Apps the third (index 2).
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewpager_fragments)).getCurrentItem());
        assertEquals("Workshops", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        UserSteps.tap(main, R.id.navigation_apps);
        assertEquals(2, ((ViewPager2) main.findViewById(R.id.viewpager_fragments)).getCurrentItem());
    }
}
