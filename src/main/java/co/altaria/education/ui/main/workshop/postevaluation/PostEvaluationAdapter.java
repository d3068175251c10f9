/*
 * Shows a list of survey rows, each with its title and a completed or not-completed mark that is
 * requested from the presenter every time the row is bound. refill replaces the whole list and
 * redraws, and a tap on a row goes out through the Callback with that row's view model. Each view
 * holder remembers the label colors and status drawable its layout started with, so a recycled row
 * can be reset when its survey is not completed.
 */
package co.altaria.education.ui.main.workshop.postevaluation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PostEvaluationAdapter extends RecyclerView.Adapter<PostEvaluationAdapter.SurveyViewHolder> {

    private Context context;

    /**
     * The adapter owns this list; refill copies items into it rather than keeping the caller's
     * list, so later changes to that list do not show.
     */
    private List<SurveyViewModel> viewModels;
    Callback callback;

    PostEvaluationPresenter presenter;

    public PostEvaluationAdapter(Context context, PostEvaluationPresenter presenter, Callback callback) {

        this.context = context;
        this.callback = callback;
        this.viewModels = new ArrayList<>();
        this.presenter = presenter;
    }

    @Override
    public SurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_post_evalution_survey, parent, false);

        return new SurveyViewHolder(view);
    }

    public void refill(List<SurveyViewModel> viewModels) {
        // Clearing then adding keeps the same list object; a null argument throws at addAll after
        // the list has already been cleared.
        this.viewModels.clear();
        this.viewModels.addAll(viewModels);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SurveyViewHolder holder, final int position) {
        final SurveyViewModel surveyViewModel = this.viewModels.get(position);

        holder.surveyTitleTextView.setText(surveyViewModel.getTitle());
        // Completion is looked up through the repository on each bind rather than stored in the
        // view model, so a redraw picks up responses saved since the last bind.
        if (presenter.isResponseAvailable(surveyViewModel.getSurveyId())) {
            holder.isCompletedTextView.setText(R.string.mde_completed);
            // Restores the original label color, because a recycled holder may still carry the red
            // of a not-completed row.
            holder.isCompletedTextView.setTextColor(holder.defaultCompletedTextColors);
            holder.statusImageView.setImageResource(R.drawable.ic_check_circle_solid);
        } else {
            holder.isCompletedTextView.setText(R.string.mde_not_completed);
            // The same reset for the icon: the not-completed state reuses the drawable the layout
            // started with.
            holder.statusImageView.setImageDrawable(holder.defaultStatusDrawable);
            holder.isCompletedTextView.setTextColor(context.getResources().getColor(R.color.red));
        }

        getItemCount();

        holder.workshopRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the captured view model, so a click reports the item this row was last
                // bound to; rebinding replaces the listener.
                callback.onSurveySelected(surveyViewModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }

    static class SurveyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_survey_title)
        TextView surveyTitleTextView;

        @BindView(R.id.circle_image_status)
        CircleImageView statusImageView;

        @BindView(R.id.text_view_is_completed)
        TextView isCompletedTextView;

        @BindView(R.id.view_vertical_line)
        View verticalLineView;

        @BindView(R.id.linear_layout_workshop)
        RelativeLayout workshopRelativeLayout;

        /**
         * Read from the views in the constructor right after binding, before any onBindViewHolder
         * call changes them.
         */
        ColorStateList defaultCompletedTextColors;

        Drawable defaultStatusDrawable;

        SurveyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultCompletedTextColors = isCompletedTextView.getTextColors();
            defaultStatusDrawable = statusImageView.getDrawable();
        }
    }

    public interface Callback {
        void onSurveySelected(SurveyViewModel viewModel);
    }
}
