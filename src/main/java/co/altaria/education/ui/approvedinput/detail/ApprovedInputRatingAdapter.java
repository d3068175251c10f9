/*
 * Shows a histogram of ratings: refill counts ratings per whole star level, and each row shows one
 * level's stars, its count, and its share of all counted ratings as a 0 to 100 progress bar. Row
 * order follows the map's keys sorted ascending, so the lowest level is row 0.
 */
package co.altaria.education.ui.approvedinput.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;

import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApprovedInputRatingAdapter extends RecyclerView.Adapter<ApprovedInputRatingAdapter.RatingViewHolder> {
  private Context context;
  /**
   * Star level mapped to the number of ratings at that level; getItemCount is its size.
   */
  private Map<Double, Integer> ratingsCount;

  public ApprovedInputRatingAdapter(Context context) {
    this.context = context;
    this.ratingsCount = new HashMap<>();
  }

  @Override
  public RatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(context)
        .inflate(R.layout.item_approved_input_rating, parent, false);

    return new RatingViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RatingViewHolder holder, int position) {
    // The total is recomputed for every bound row. For example, ratings 3.2, 4.0 and 4.7 count as
    // 4.0 twice and 5.0 once, so the total is 3.
    int totalRatings = 0;
    for (Integer totalCount : ratingsCount.values()) {
      totalRatings += totalCount;
    }

    // get star rating to bind
    List<Double> keys = new ArrayList<>(ratingsCount.keySet());
    Collections.sort(keys);
    // With keys 1.0 to 5.0, position 3 binds the 4.0 row; an extra 0.0 key shifts every row down
    // by one.
    Double starRatingToBind = keys.get(position);
    int starRatingCount = ratingsCount.get(starRatingToBind);

    holder.approvedInputRatingBar.setRating(starRatingToBind.floatValue());
    holder.ratingProgressBar.setMax(100);
    // From the example, the 4.0 row gets (2/3)*100, truncated to 66; with no ratings at all, 0/0
    // is NaN and the int cast yields 0.
    holder.ratingProgressBar.setProgress((int)(((double)starRatingCount/(double) totalRatings) * 100));
    holder.ratingsTextView.setText(String.valueOf(starRatingCount));
  }

  @Override
  public int getItemCount() {
    return ratingsCount.size();
  }

  public void refill(List<Double> ratings) {
    ratingsCount.clear();

    // this is to ensure that all star ratings exist even if there is no one assigned to one,
    // so you might have like 1 star - 0 persons, 2 stars - 0 persons, 3 stars - 0 persons
    ratingsCount.put(1.0, 0);
    ratingsCount.put(2.0, 0);
    ratingsCount.put(3.0, 0);
    ratingsCount.put(4.0, 0);
    ratingsCount.put(5.0, 0);

    for (Double rating: ratings) {
      // Rounding up puts a 3.2 rating on the 4-star row; 5.1 becomes 6.0 and is dropped, NaN fails
      // both comparisons and is dropped, and exactly 0 creates a 0.0 key and a sixth row.
      Double ceiledRating = Math.ceil(rating);
      if (!(ceiledRating >= 0 && ceiledRating <= 5)) continue;

      if (ratingsCount.containsKey(ceiledRating)) {
        ratingsCount.put(ceiledRating, ratingsCount.get(ceiledRating) + 1);
      } else {
        ratingsCount.put(ceiledRating, 1);
      }
    }
  }

  /**
   * The annotated fields are filled by ButterKnife.bind in the constructor, which goes through the
   * holder's generated binding class.
   */
  class RatingViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rating_bar_approved_input)
    ScaleRatingBar approvedInputRatingBar;
    @BindView(R.id.progress_bar_rating)
    ProgressBar ratingProgressBar;
    @BindView(R.id.text_view_total_ratings)
    TextView ratingsTextView;

    public RatingViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
