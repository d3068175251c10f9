/*
 * Connects the leaderboard page fragment's view fields to its inflated layout. The constructor
 * looks up the list, the no-results container and its text by id inside the given root and stores
 * them on the fragment. unbind sets them back to null and throws if it is called a second time.
 */
package co.altaria.education.ui.game;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class GameLeaderBoardFragment_ViewBinding implements Unbinder {
  private GameLeaderBoardFragment target;

  public GameLeaderBoardFragment_ViewBinding(GameLeaderBoardFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is of another
    // type.
    target.leaderBoardRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_leader_board, "field 'leaderBoardRecyclerView'", RecyclerView.class);
    target.noResultsLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_no_results, "field 'noResultsLayout'", RelativeLayout.class);
    target.noResultsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_no_results, "field 'noResultsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GameLeaderBoardFragment target = this.target;
    // A second call throws, since target has already been cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaderBoardRecyclerView = null;
    target.noResultsLayout = null;
    target.noResultsTextView = null;
  }
}
