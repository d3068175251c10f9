/*
 * Shows one leaderboard page, either weekly or monthly, chosen by its pager position. newInstance
 * stores the scores as a JSON string together with the position in the fragment's arguments.
 * onCreateView sets up the list, parses that JSON back into scores and shows either the rows or a
 * no-results message. The data is read only when the view is created, so new scores need a new
 * fragment.
 */
package co.altaria.education.ui.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.model.GameScore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GameLeaderBoardFragment extends Fragment {

  @BindView(R.id.recycler_view_leader_board)
  RecyclerView leaderBoardRecyclerView;

  @BindView(R.id.relative_layout_no_results)
  RelativeLayout noResultsLayout;

  @BindView(R.id.text_view_no_results)
  TextView noResultsTextView;

  private GameLeaderBoardAdapter adapter;

  /**
   * Creates an instance carrying the leader board data and its position as arguments
   *
   * @param leaderBoardJson - leaderboard data as JSON
   * @param position - the position of fragment in view pager
   * @return a configured instance of {@link GameLeaderBoardFragment}
   */
  public static GameLeaderBoardFragment newInstance(String leaderBoardJson, int position) {
    // Data travels in the arguments Bundle, so it is still present when the framework recreates
    // the fragment from its arguments.
    Bundle args = new Bundle();
    args.putInt("EXTRA_POSITION", position);
    args.putString("EXTRA_LEADER_BOARD", leaderBoardJson);
    GameLeaderBoardFragment fragment = new GameLeaderBoardFragment();
    fragment.setArguments(args);
    return fragment;
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_leaderboard, container, false);
    ButterKnife.bind(this, view);

    // The adapter is attached while still empty; rows appear only after update receives the parsed
    // list below.
    adapter = new GameLeaderBoardAdapter(getActivity());
    DividerItemDecoration itemDecoration = new DividerItemDecoration(
        leaderBoardRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
    // Rows are separated by the dashed drawable instead of the default divider.
    itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_dashed));
    leaderBoardRecyclerView
        .setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    leaderBoardRecyclerView.addItemDecoration(itemDecoration);
    leaderBoardRecyclerView.setAdapter(adapter);

    Bundle args = getArguments();
    if (args != null) {
      // A missing position defaults to 0, which selects the weekly wording for an empty list.
      int position = args.getInt("EXTRA_POSITION", 0);
      String leaderBoardJson = args.getString("EXTRA_LEADER_BOARD", null);
      // Without a JSON string, both views stay as the layout inflated them.
      if (leaderBoardJson != null) {
        // The TypeToken keeps the generic element type, so Gson creates GameScore objects instead
        // of generic maps.
        Type type = new TypeToken<List<GameScore>>() {
        }.getType();
        List<GameScore> leaderBoard = new Gson().fromJson(leaderBoardJson, type);
        // An empty list such as "[]" shows the message instead of the list; position 0 gets the
        // weekly text and any other position gets the monthly text.
        if (leaderBoard.isEmpty()) {
          noResultsLayout.setVisibility(View.VISIBLE);
          noResultsTextView.setText(
              position == 0 ? R.string.mde_leaderboard_no_results_this_week
                  : R.string.mde_leaderboard_no_results_this_month);
          leaderBoardRecyclerView.setVisibility(View.GONE);
        } else {
          noResultsLayout.setVisibility(View.GONE);
          leaderBoardRecyclerView.setVisibility(View.VISIBLE);
          adapter.update(leaderBoard);
        }
      }
    }
    return view;
  }
}
