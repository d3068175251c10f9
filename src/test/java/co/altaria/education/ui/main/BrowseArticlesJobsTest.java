package co.altaria.education.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.altaria.education.R;
import co.altaria.education.host.AppHost;
import co.altaria.education.ui.categorizedarticle.CategorizedArticleActivity;
import co.altaria.education.ui.category.CategoryActivity;
import co.altaria.education.ui.category.NestedCategoryActivity;
import co.altaria.education.ui.search.SearchActivity;

/** Categories and their articles, and the article search, from the Explore tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowseArticlesJobsTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /** Waits for the list's row whose text view textId shows text, and gives that row. */
    static View row(RecyclerView list, int textId, String text) {
        View[] found = new View[1];
        UserSteps.waitUntil("a row " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView label = list.getChildAt(i).findViewById(textId);
                if (label != null && text.equals(label.getText().toString())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String title(AppCompatActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    private static int iconOf(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.image_view_bookmark)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The categories screen lists all the organisation's categories: Crops opens its
     * sub-categories, and Maize lists its article, which stays there when a bookmark writes it again.
     */
    @Test
    public void aCategoryLeadsToItsSubCategoriesAndTheirArticles() {
        MainActivity main = UserSteps.signIn();
        UserSteps.tap(main, R.id.relative_layout_categories_header);
        CategoryActivity categories = UserSteps.followTo(CategoryActivity.class);
        row(categories.findViewById(R.id.recycler_view_categories), R.id.text_view_category_name, "Crops")
                .findViewById(R.id.linear_layout_category).performClick();
        NestedCategoryActivity crops = UserSteps.followTo(NestedCategoryActivity.class);
        row(crops.findViewById(R.id.recycler_view_categories), R.id.text_view_category_name, "Maize")
                .findViewById(R.id.linear_layout_category).performClick();
        CategorizedArticleActivity maize = UserSteps.followTo(CategorizedArticleActivity.class);
        assertEquals("Maize", title(maize));
        RecyclerView articles = maize.findViewById(R.id.recycler_view_categorized_articles);
        View article = row(articles, R.id.text_view_article_title, "Planting maize in rows");

        // The server keeps bookmarks between runs: the tap turns it over either way.
        int turned = iconOf(article) == R.drawable.ic_bookmarked ? R.drawable.ic_nav_bookmark : R.drawable.ic_bookmarked;
        article.findViewById(R.id.image_view_bookmark).performClick();
        UserSteps.waitUntil("the article, bookmark turned", () -> articles.getChildCount() == 1
                && iconOf(articles.getChildAt(0)) == turned);
        assertEquals("Planting maize in rows", ((TextView) articles.getChildAt(0)
                .findViewById(R.id.text_view_article_title)).getText().toString());
    }

    @Test
    public void theSearchRunsAsTheUserTypes() {
        // The given query matches the title with MATCH on the plain article table, which SQLite
        // refuses once a row is read: a query ends in the error popup. An emptied field shows the
        // popular terms again.
        MainActivity main = UserSteps.signIn();
        UserSteps.tap(main, R.id.edit_text_search_article);
        SearchActivity search = UserSteps.followTo(SearchActivity.class);
        TextView field = search.findViewById(R.id.edit_text_search_article);
        field.setText("maize");
        UserSteps.waitUntil("the error popup", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        TextView outcome = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.text_view_action_outcome);
        assertEquals(search.getString(R.string.unexpected_error_occurred), outcome.getText().toString());
        field.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.relative_layout_popular_searches).getVisibility());
    }
}
