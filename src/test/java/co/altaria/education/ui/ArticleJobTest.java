package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.altaria.education.R;
import co.altaria.education.ui.article.ArticleActivity;

/** J12: an article opened from a shared link shows its HTML; like and share. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobTest {

    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void readsALinkedArticleThenLikesAndSharesIt() {
        P4Screens.signInToAnOrganisation();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.edu-portal.example/education/article/101"));
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, link).setup().get();
        TextView title = article.findViewById(R.id.text_view_article_title);
        P3Screens.settle(() -> "Planting maize in rows".contentEquals(title.getText()));
        String html = shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("article.css") && html.contains("Plant rows 75 cm apart"));

        ImageView like = article.findViewById(R.id.image_view_like);
        like.performClick();
        P3Screens.settle(() -> iconOf(like) == R.drawable.ic_liked);

        article.findViewById(R.id.image_view_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, P3Screens.nextStarted().getAction());
    }
}
