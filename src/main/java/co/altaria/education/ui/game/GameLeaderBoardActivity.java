/*
 * Runs the game leaderboard screen: it shows the current user's score, a two-tab weekly and
 * monthly leaderboard, and a button that starts a game. onCreate injects the presenter, binds the
 * views and attaches this screen to the presenter last. onResume and every swipe-to-refresh ask
 * the presenter for the user's score and both leaderboards, and the View methods below put
 * whatever the presenter delivers on screen. Leaderboard lists go into one pager adapter whose
 * pages are built from copies of them. A tap on the launch button asks the presenter to load a
 * game, which ends in navigateToGame with a token.
 */
package co.altaria.education.ui.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.model.GameScore;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.UserInterfaceUtil;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dagger.android.AndroidInjection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.List;

import javax.inject.Inject;

public class GameLeaderBoardActivity extends BaseActivity implements
    GameLeaderBoardContract.View, View.OnClickListener {

  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.image_button_back)
  ImageButton backImageButton;

  @BindView(R.id.circle_image_view_profile)
  CircleImageView profileImageView;

  @BindView(R.id.text_view_ranking)
  TextView rankingTextView;

  @BindView(R.id.text_view_name)
  TextView nameTextView;

  @BindView(R.id.text_view_scores)
  TextView pointsTextView;

  @BindView(R.id.view_pager_leader_board)
  ViewPager2 leaderBoardViewPager;

  @BindView(R.id.tab_layout_leader_board)
  TabLayout leaderBoardTabLayout;

  @BindView(R.id.btn_launch_game)
  Button launchGameBtn;

  @BindView(R.id.relative_layout_progress)
  RelativeLayout progressLayout;

  @BindView(R.id.text_view_progress_text)
  TextView progressTextView;

  @Inject
  GameLeaderBoardPresenter presenter;

  private GameLeaderBoardPagerAdapter pagerAdapter;

  private TabLayoutMediator tabLayoutMediator;

  private BottomSheetDialog bottomSheetDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills presenter, and the base class's PrefManager, through the members injector; without
    // this, presenter would still be null when attachView runs at the end of onCreate.
    AndroidInjection.inject(this);
    DataBindingUtil
        .setContentView(this, R.layout.activity_game_leader_board);

    // Has to come after setContentView, because the lookup starts from the window's decor view;
    // any bound id missing from the layout makes this call throw.
    ButterKnife.bind(this);
    backImageButton.setOnClickListener(this);
    launchGameBtn.setOnClickListener(this);

    // Built once and reused: every showLeaderBoard refills this same instance and hands it to the
    // pager again.
    pagerAdapter = new GameLeaderBoardPagerAdapter(this);
    // A pull runs the same two loads as onResume; the spinner started by the gesture stops only
    // when hideProgress is called.
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        presenter.loadCurrentUserGameScore();
        presenter.loadGameLeaderBoardScores();
      }
    });
    // Attached only after every view is bound, so any View method the presenter calls can safely
    // touch the fields.
    presenter.attachView(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on first start right after onCreate and again each time the screen returns to the
    // foreground, for example after coming back from the game, so scores are reloaded each time.
    presenter.loadCurrentUserGameScore();
    presenter.loadGameLeaderBoardScores();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The dialog is dismissed before the presenter is detached so that its window does not outlive
    // the activity.
    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
      bottomSheetDialog.dismiss();
    }
    presenter.detachView();
  }

  /**
   * Shows the progress view
   */
  @Override
  public void showProgress() {
    // Progress reuses the swipe spinner, so it also shows for loads started from onResume, not
    // only for pulls.
    swipeRefreshLayout.setRefreshing(true);
  }

  /**
   * Hides the progress view
   */
  @Override
  public void hideProgress() {
    swipeRefreshLayout.setRefreshing(false);
  }

  /**
   * Shows the top leader boards for each week and month
   *
   * @param weeklyLevel - List of weekly top scores
   * @param monthLevel - List of monthly top scores
   */
  @Override
  public void showLeaderBoard(List<GameScore> weeklyLevel, List<GameScore> monthLevel) {
    // The adapter copies both lists. Assigning it to the pager again makes the pages rebuild,
    // because each fragment reads its data only when it is created.
    pagerAdapter.update(weeklyLevel, monthLevel);
    leaderBoardViewPager.setAdapter(pagerAdapter);
    // The mediator is created and attached on the first call only; later calls reuse it, and
    // because autoRefresh is true the tabs follow the adapter's data changes.
    if (tabLayoutMediator == null) {
      tabLayoutMediator = new TabLayoutMediator(leaderBoardTabLayout, leaderBoardViewPager,
          true, new TabLayoutMediator.TabConfigurationStrategy() {
        /**
         * Configure tab layout for view pager items
         *
         * @param tab - tab layout instance
         * @param position - position of item in view pager
         */
        @Override
        public void onConfigureTab(TabLayout.Tab tab, int position) {
          // Position 0 is the weekly tab and 1 the monthly tab, the same order in which the pager
          // adapter builds its two pages; any other position would leave a tab without text.
          switch (position) {
            case 0:
              tab.setText(getString(R.string.mde_leaderboard_this_week));
              break;
            case 1:
              tab.setText(getString(R.string.mde_leaderboard_this_month));
              break;
          }
        }
      });
      tabLayoutMediator.attach();
    }
  }

  /**
   * Show progress of game getting prepared for launch
   */
  @Override
  public void showLoadingGameProgress() {
    // The button stays disabled until hideLoadingGameProgress runs, so repeated taps cannot start
    // more game loads while one is in progress.
    launchGameBtn.setEnabled(false);
    launchGameBtn.setText(R.string.mde_launching_game);
    progressTextView.setText(getString(R.string.mde_launching_game));
    progressLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Hide loading game progress
   */
  @Override
  public void hideLoadingGameProgress() {
    launchGameBtn.setEnabled(true);
    launchGameBtn.setText(R.string.mde_launch_game);
    progressLayout.setVisibility(View.GONE);
  }

  /**
   * Launch game using valid game token
   *
   * @param token - game token
   */
  @Override
  public void navigateToGame(String token) {
    Intent intent = new Intent(this, PlayGameActivity.class);
    // This key string is the only link to the game screen, so the receiving side has to read the
    // token under the same key.
    intent.putExtra("EXTRA_GAME_TOKEN", token);
    startActivity(intent);
  }

  /**
   * Shows the current user's game score
   *
   * @param currentUserGameScore - the score of current user
   */
  @Override
  public void showCurrentUserScore(GameScore currentUserGameScore) {
    nameTextView.setText(currentUserGameScore.getName());
    // The pattern groups digits by three, so a score of 1234567 shows as 1,234,567 where the
    // locale groups with commas.
    pointsTextView.setText(new DecimalFormat("#,###,###").format(currentUserGameScore.getScores()));
    // Only a positive rank is written and made visible; otherwise the rank view is hidden.
    if (currentUserGameScore.getRank() > 0) {
      rankingTextView.setText(String.valueOf(HelperUtil.getOrdinal(currentUserGameScore.getRank())));
      rankingTextView.setVisibility(View.VISIBLE);
    } else {
      rankingTextView.setVisibility(View.GONE);
    }
    // The avatar placeholder shows while the image loads and stays if the URL gives no image.
    Glide.with(this)
        .load(currentUserGameScore.getImageUrl())
        .placeholder(R.drawable.img_profile_avatar)
        .into(profileImageView);
  }

  @Override
  public void showNoNetworkAvailableError() {
    // The dialog is kept in a field so that onDestroy can dismiss it; the close action goes
    // through that field, which holds this dialog when the user taps it.
    bottomSheetDialog = UserInterfaceUtil.createNoInternetDialog(this, () -> bottomSheetDialog.dismiss());
    bottomSheetDialog.show();
  }

  /**
   * Handle click events
   */
  @Override
  public void onClick(View view) {
    // Views are compared by identity with the bound fields, so only these two buttons, registered
    // in onCreate, do anything here.
    if (view == backImageButton) {
      onBackPressed();
    } else if (view == launchGameBtn) {
      presenter.loadGame();
    }
  }
}
