package co.altaria.education.ui.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.model.GameScore;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one leader board as rows of rank, avatar, name and score.
 */
public class GameLeaderBoardAdapter extends RecyclerView.Adapter<GameLeaderBoardAdapter.LeaderBoardViewHolder> {

  private Context context;

  private List<GameScore> gameScoreList;

  /**
   * Constructor
   *
   * @param context - app's context
   */
  public GameLeaderBoardAdapter(Context context) {
    this.context = context;
    // Starts empty, so getItemCount is 0 before the first update.
    gameScoreList = new ArrayList<>();
  }

  /**
   * Create and return an instance of {@link LeaderBoardViewHolder} for each item in the list
   *
   * @param parent - parent layout
   * @param viewType - the type of view instance needed
   * @return an instance of {@link LeaderBoardViewHolder}
   */
  @Override
  public LeaderBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row itself. The parent is still passed
    // so the row's layout params apply.
    View view = LayoutInflater.from(context).inflate(R.layout.item_leaderboard, parent, false);
    return new LeaderBoardViewHolder(view);
  }

  /**
   * Bind details of each item in the list to their respective views
   *
   * @param holder - list item view holder
   * @param position - the position of the current item in the list
   */
  @Override
  public void onBindViewHolder(LeaderBoardViewHolder holder, int position) {
    GameScore score = gameScoreList.get(position);
    // The avatar placeholder is shown while the image loads.
    Glide.with(context)
        .load(score.getImageUrl())
        .placeholder(R.drawable.img_profile_avatar)
        .into(holder.userImageView);
    // A rank of 3 shows as "#3".
    holder.rankTextView.setText(String.format("#%s", String.valueOf(score.getRank())));
    holder.nameTextView.setText(score.getName());
    // Same grouping as the activity's score, e.g. 45000 becomes "45,000".
    holder.scoresTextView.setText(new DecimalFormat("#,###,###").format(score.getScores()));
  }

  /**
   * @return the size of {@link GameLeaderBoardAdapter#gameScoreList}
   */
  @Override
  public int getItemCount() {
    return gameScoreList.size();
  }

  /**
   * Updates {@link GameLeaderBoardAdapter#gameScoreList}
   *
   * @param scores - gets the latest scores
   */
  public void update(List<GameScore> scores) {
    // Copies into its own list, so later changes to the caller's list do not reach the rows until
    // the next update.
    gameScoreList.clear();
    gameScoreList.addAll(scores);
    // Every row is rebound, since nothing finer about the change is known.
    notifyDataSetChanged();
  }

  /**
   * Class that references list items views for later manipulation using
   * {@link ButterKnife#bind(Object, View)} method.
   */
  static class LeaderBoardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_view_rank)
    TextView rankTextView;

    @BindView(R.id.image_view_user)
    CircleImageView userImageView;

    @BindView(R.id.text_view_name)
    TextView nameTextView;

    @BindView(R.id.text_view_scores)
    TextView scoresTextView;


    public LeaderBoardViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
