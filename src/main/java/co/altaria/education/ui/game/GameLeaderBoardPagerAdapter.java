package co.altaria.education.ui.game;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import co.altaria.education.data.local.model.GameScore;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Two pages: 0 is weekly and 1 is monthly. Tab titles and empty messages elsewhere use the same
 * order.
 */
public class GameLeaderBoardPagerAdapter extends FragmentStateAdapter {

  private List<GameScore> weeklyLeaderBoard;

  private List<GameScore> monthlyLeaderBoard;

  /**
   * Constructor - instantiate leader boards that will be returned to fragment
   *
   * @param fragmentActivity - the parent activity
   */
  public GameLeaderBoardPagerAdapter(FragmentActivity fragmentActivity) {
    super(fragmentActivity);

    weeklyLeaderBoard = new ArrayList<>();
    monthlyLeaderBoard = new ArrayList<>();
  }

  /**
   * Create fragment for a position in the view pager
   *
   * @param position - the position of the current item in the view pager
   * @return an instance of {@link Fragment}
   */
  @Override
  public Fragment createFragment(int position) {
    // Each fragment gets a JSON snapshot of the list as it is at creation time. Later updates
    // reach it only if it is created again.
    switch (position) {
      case 0:
        return GameLeaderBoardFragment
            .newInstance(new Gson().toJson(weeklyLeaderBoard), position);
      default:
        return GameLeaderBoardFragment
            .newInstance(new Gson().toJson(monthlyLeaderBoard), position);
    }
  }

  /**
   * Update leaderboard collections
   *
   * @param weeklyLevel - new weekly scores list
   * @param monthLevel - new monthly scores list
   */
  public void update(List<GameScore> weeklyLevel, List<GameScore> monthLevel) {
    // The lists are copied, so the caller may reuse its own.
    weeklyLeaderBoard.clear();
    monthlyLeaderBoard.clear();
    weeklyLeaderBoard.addAll(weeklyLevel);
    monthlyLeaderBoard.addAll(monthLevel);
    notifyDataSetChanged();
  }

  /**
   * Sets number of items in the view pager
   *
   * @return number of items to display
   */
  @Override
  public int getItemCount() {
    // This count is fixed. Changing it needs matching cases here and in the activity's tab titles.
    return 2;
  }
}
