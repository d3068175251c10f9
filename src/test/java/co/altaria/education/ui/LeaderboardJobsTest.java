/*
 * Drives the leaderboard screens under Robolectric, booting the app's host before each test and
 * logging in inside each test. One test waits for the quiz ranking to load and checks the first
 * row's name, score and crown. Another closes the game board before its boards arrive and checks
 * that they never attach. The last clicks launch and follows the started intent into the game
 * screen, whose web view URL must end with the token the intent carried.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import co.altaria.education.R;
import co.altaria.education.ui.game.GameLeaderBoardActivity;
import co.altaria.education.ui.game.PlayGameActivity;
import co.altaria.education.ui.leaderboard.LeaderBoardActivity;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import co.altaria.education.host.AppHost;

/** The quiz leaderboard from the stub server, and the game launched with its token. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardJobsTest {

    @Before
    public void startDevice() throws Exception {
        // Runs before each test so every test starts from a freshly booted device; the tests then
        // log in on their own.
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsTheQuizRanking() {
        SignInJobsTest.logIn("awa", "secret1");
        LeaderBoardActivity board = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        RecyclerView rows = board.findViewById(R.id.rv_leader_board);
        // The seed's two, and those whose quiz answers reached the server (QuizJobTest) below them.
        AppScreens.settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2
                && rows.findViewHolderForAdapterPosition(1) != null);
        // Waiting for view holder 1 as well as the item count ensures both rows are bound, because
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Mariam Traore", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("9pts", ((TextView) first.findViewById(R.id.tv_score)).getText().toString());
        // Only the top row shows the crown, and the second row's crown is GONE, not merely
        // invisible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_leader_board_crown).getVisibility());
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.img_leader_board_crown).getVisibility());
    }

    @Test
    public void aClosedGameBoardTakesNoLateScores() {
        SignInJobsTest.logIn("awa", "secret1");
        ActivityController<GameLeaderBoardActivity> closed = Robolectric.buildActivity(GameLeaderBoardActivity.class).setup();
        ViewPager2 boards = closed.get().findViewById(R.id.view_pager_leader_board);
        // Right after setup the pager has no adapter, since it is set only when the boards arrive.
        assertNull(boards.getAdapter());
        // Closed while its boards load: they answer within a second or two, and must not reach it.
        closed.pause().stop().destroy();
        // Waits until an adapter appears or five seconds pass. The deadline is what normally ends
        // the wait, because a late adapter would fail the assert below.
        long until = System.currentTimeMillis() + 5_000;
        AppScreens.settle(() -> boards.getAdapter() != null || System.currentTimeMillis() > until);
        assertNull(boards.getAdapter());
    }

    @Test
    public void launchesTheGameWithItsToken() {
        SignInJobsTest.logIn("awa", "secret1");
        GameLeaderBoardActivity game = Robolectric.buildActivity(GameLeaderBoardActivity.class).setup().get();
        game.findViewById(R.id.btn_launch_game).performClick();
        // The click's result is read as the next started intent rather than as a change on the
        // same screen.
        Intent next = AppScreens.nextStarted();
        assertEquals(PlayGameActivity.class.getName(), next.getComponent().getClassName());
        String token = next.getStringExtra("EXTRA_GAME_TOKEN");
        assertTrue(token != null && !token.isEmpty());

        // The game screen is built from that same intent, so the URL it loads must come from the
        // token extra it was handed.
        PlayGameActivity play = Robolectric.buildActivity(PlayGameActivity.class, next).setup().get();
        WebView web = play.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("token=" + token));
    }
}
