package co.altaria.education.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

/** J15 categories and their articles, from the Explore tab. */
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

    /**
     * The categories screen lists the organisation's categories (the given DAO reads as many as the
     * organisation's id, so one for organisation 1: Crops, without its sub-categories); a category
     * without sub-categories opens its articles.
     */
    @Test
    public void aCategoryLeadsToItsArticles() {
        MainActivity main = UserSteps.signIn();
        UserSteps.tap(main, R.id.relative_layout_categories_header);
        CategoryActivity categories = UserSteps.followTo(CategoryActivity.class);

        row(categories.findViewById(R.id.recycler_view_categories), R.id.text_view_category_name, "Crops")
                .findViewById(R.id.linear_layout_category).performClick();
        CategorizedArticleActivity crops = UserSteps.followTo(CategorizedArticleActivity.class);
        assertEquals("Crops", title(crops));
        RecyclerView articles = crops.findViewById(R.id.recycler_view_categorized_articles);
        UserSteps.waitUntil("the articles", () -> articles.getChildCount() > 0);
        String first = ((TextView) articles.getChildAt(0).findViewById(R.id.text_view_article_title)).getText().toString();
        assertTrue(first, first.equals("Planting maize in rows") || first.equals("Storing cassava"));
    }
}
