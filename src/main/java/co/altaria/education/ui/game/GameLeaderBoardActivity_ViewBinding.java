/*
 * Connects the leaderboard activity's view fields to its layout. The constructor finds each view
 * by id under a root view and stores it in the matching field of the activity. unbind later sets
 * every one of those fields back to null. The id in each lookup must match the id in the
 * activity's own binding annotation for that field.
 */
package co.altaria.education.ui.game;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class GameLeaderBoardActivity_ViewBinding implements Unbinder {
  private GameLeaderBoardActivity target;

  public GameLeaderBoardActivity_ViewBinding(GameLeaderBoardActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity
    // or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public GameLeaderBoardActivity_ViewBinding(GameLeaderBoardActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the layout or the
    // view is not of the given type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.backImageButton = Utils.findRequiredViewAsType(source, R.id.image_button_back, "field 'backImageButton'", ImageButton.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.circle_image_view_profile, "field 'profileImageView'", CircleImageView.class);
    target.rankingTextView = Utils.findRequiredViewAsType(source, R.id.text_view_ranking, "field 'rankingTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'nameTextView'", TextView.class);
    target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_scores, "field 'pointsTextView'", TextView.class);
    target.leaderBoardViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_leader_board, "field 'leaderBoardViewPager'", ViewPager2.class);
    target.leaderBoardTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_leader_board, "field 'leaderBoardTabLayout'", TabLayout.class);
    target.launchGameBtn = Utils.findRequiredViewAsType(source, R.id.btn_launch_game, "field 'launchGameBtn'", Button.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_progress, "field 'progressLayout'", RelativeLayout.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.text_view_progress_text, "field 'progressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GameLeaderBoardActivity target = this.target;
    // A second unbind throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call fails at the check above instead
    // of touching the activity.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.backImageButton = null;
    target.profileImageView = null;
    target.rankingTextView = null;
    target.nameTextView = null;
    target.pointsTextView = null;
    target.leaderBoardViewPager = null;
    target.leaderBoardTabLayout = null;
    target.launchGameBtn = null;
    target.progressLayout = null;
    target.progressTextView = null;
  }
}
