/*
 * Drives the article, bookmarks and More screens under Robolectric after booting the device host.
 * The test signs in and downloads, then opens two articles by their deep link and bookmarks each
 * through the toolbar menu. It then reads every row of the bookmarks list and checks that More
 * shows that same row count. The bookmark state is read from the menu icon's source drawable, so
 * no storage is queried. The titles are checked with containsAll rather than equality because the
 * server may hold bookmarks from earlier runs.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import co.altaria.education.ui.more.MoreActivity;

/** Articles bookmarked on their screen (the worker sends them to the server) show among the bookmarks, and More counts them. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkJobTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads the state from the toolbar's bookmark menu icon. It is true only when that drawable
     * was created from the bookmarked resource; any other icon counts as not bookmarked.
     */
    private static boolean bookmarked(ArticleActivity article) {
        Toolbar toolbar = article.findViewById(R.id.toolbar);
        return shadowOf(toolbar.getMenu().findItem(R.id.action_bookmark).getIcon())
                .getCreatedFromResId() == R.drawable.ic_bookmarked_article_detail;
    }

    private static void tapBookmark(ArticleActivity article, boolean then) {
        shadowOf(article).clickMenuItem(R.id.action_bookmark);
        // Waits until the icon has flipped to the wanted state, so the caller never continues
        // while the tap is still being applied.
        AppScreens.settle(() -> bookmarked(article) == then);
    }

    /** Opens the article by its link and bookmarks it, unless the server kept its bookmark from an earlier run. */
    private static void bookmark(int id, String title) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.edu-portal.example/education/article/" + id));
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, link).setup().get();
        TextView shown = article.findViewById(R.id.text_view_article_title);
        // The title is filled once the article has loaded, and the bookmark check below needs the
        // loaded screen.
        AppScreens.settle(() -> title.contentEquals(shown.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the bookmark icon follows 100 ms later
        // Tapping only when not yet bookmarked keeps this step repeatable, since a tap on a kept
        // bookmark would remove it.
        if (!bookmarked(article)) tapBookmark(article, true);
    }

    @Test
    public void bookmarkedArticlesAreListedAndCounted() {
        SignedInSteps.signInAndDownload();
        bookmark(101, "Planting maize in rows");
        bookmark(102, "Storing cassava");

        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        RecyclerView list = bookmarks.findViewById(R.id.recycler_view_bookmarks);
        // At least two, not exactly two, because a bookmark kept from an earlier run adds a row.
        AppScreens.settle(() -> list.getAdapter().getItemCount() >= 2);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int row = i;
            // A row is bound only when it is on screen, so each one is scrolled into view and
            // waited for before its title is read.
            list.scrollToPosition(row);
            AppScreens.settle(() -> list.findViewHolderForAdapterPosition(row) != null);
            titles.add(((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.text_view_article_title)).getText().toString());
        }
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Planting maize in rows", "Storing cassava")));
        // More counts them all (the third article too, if an earlier run left it bookmarked on the server).
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        TextView count = more.findViewById(R.id.bookmark_count_text_view);
        // The expected text is the number of titles read; for example, three rows must show "3".
        AppScreens.settle(() -> String.valueOf(titles.size()).contentEquals(count.getText()));
    }
}
