/*
 * Connects one leaderboard row's view holder to its row layout. Each field is found by id inside
 * the row view passed in and written into the holder, and unbind sets them back to null, failing
 * on a second call. Ids such as text_view_name also appear on the activity screen, but the search
 * is limited to the row, so they cannot clash.
 */
package co.altaria.education.ui.game;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GameLeaderBoardAdapter$LeaderBoardViewHolder_ViewBinding implements Unbinder {
  private GameLeaderBoardAdapter.LeaderBoardViewHolder target;

  public GameLeaderBoardAdapter$LeaderBoardViewHolder_ViewBinding(
      GameLeaderBoardAdapter.LeaderBoardViewHolder target, View source) {
    this.target = target;

    // The search starts from the row view source, not the whole screen, so each holder receives
    // the views of its own row.
    target.rankTextView = Utils.findRequiredViewAsType(source, R.id.text_view_rank, "field 'rankTextView'", TextView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.image_view_user, "field 'userImageView'", CircleImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'nameTextView'", TextView.class);
    target.scoresTextView = Utils.findRequiredViewAsType(source, R.id.text_view_scores, "field 'scoresTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GameLeaderBoardAdapter.LeaderBoardViewHolder target = this.target;
    // A second call throws, since target has already been cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankTextView = null;
    target.userImageView = null;
    target.nameTextView = null;
    target.scoresTextView = null;
  }
}
