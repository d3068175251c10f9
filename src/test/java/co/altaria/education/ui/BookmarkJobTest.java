package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.altaria.education.R;
import co.altaria.education.host.AppHost;
import co.altaria.education.ui.article.ArticleActivity;
import co.altaria.education.ui.bookmark.BookmarkActivity;

/** J14: an article bookmarked on its screen (the worker sends it to the server) shows among the bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkJobTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    private static boolean bookmarked(ArticleActivity article) {
        Toolbar toolbar = article.findViewById(R.id.toolbar);
        return shadowOf(toolbar.getMenu().findItem(R.id.action_bookmark).getIcon())
                .getCreatedFromResId() == R.drawable.ic_bookmarked_article_detail;
    }

    private static void tapBookmark(ArticleActivity article, boolean then) {
        shadowOf(article).clickMenuItem(R.id.action_bookmark);
        P3Screens.settle(() -> bookmarked(article) == then);
    }

    @Test
    public void aBookmarkedArticleIsListed() {
        P4Screens.signInAndDownload();
        // The organisation's list holds its newest article (the given DAO reads as many as the
        // organisation's id): the one on the rains.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.edu-portal.example/education/article/103"));
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, link).setup().get();
        TextView title = article.findViewById(R.id.text_view_article_title);
        P3Screens.settle(() -> "Reading the rains".contentEquals(title.getText()));
        // The server keeps bookmarks between runs: one left by an earlier run is taken off first.
        if (bookmarked(article)) tapBookmark(article, false);
        tapBookmark(article, true);

        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        RecyclerView list = bookmarks.findViewById(R.id.recycler_view_bookmarks);
        P3Screens.settle(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        TextView listed = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view_article_title);
        assertEquals("Reading the rains", listed.getText().toString());
    }
}
