/*
 * Lists surveys as a stacked group of rows and reports taps through Callback. refill replaces the
 * whole list and redraws it. onBindViewHolder picks each row's background from its place in the
 * list, shows the capitalized survey name, and wires the tap to the callback.
 */
package co.altaria.education.ui.main.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.model.Survey;
import co.altaria.education.util.HelperUtil;

import java.util.ArrayList;
import java.util.List;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.SurveyViewHolder> {

    /**
     * The owner implements this to learn which survey was tapped; the adapter keeps the one
     * callback given at construction.
     */
    interface Callback {

        void onSurveyClicked(Survey survey);
    }

    private Context context;
    private Callback callback;
    private List<Survey> surveys;

    public MainMenuAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.surveys = new ArrayList<>();
    }

    @Override
    public SurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_survey, parent, false);
        return new SurveyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SurveyViewHolder holder, int position) {

        Survey survey = surveys.get(position);

        // A lone row gets the full shape. Otherwise the first row gets top, the last gets bottom
        // and any other gets default; for example, 3 surveys give top, default, bottom.
        if (surveys.size() == 1) {
            holder.surveyNameTextView.setBackgroundResource(R.drawable.selector_settings_item_full);
        } else if (position == 0) {
            holder.surveyNameTextView.setBackgroundResource(R.drawable.selector_settings_item_top);
        } else if (position == surveys.size() - 1) {
            holder.surveyNameTextView.setBackgroundResource(R.drawable.selector_settings_item_bottom);
        } else {
            holder.surveyNameTextView.setBackgroundResource(R.drawable.selector_settings_item_default);
        }

        holder.surveyNameTextView.setText(HelperUtil.capitalize(survey.getName()));

        // The listener captures this bind's survey, so a recycled row reports the survey it now
        // shows.
        holder.surveyNameTextView.setOnClickListener(view -> callback.onSurveyClicked(survey));
    }

    @Override
    public int getItemCount() {
        return surveys.size();
    }

    /**
     * The list is cleared and refilled with the given surveys, keeping the adapter's own list
     * instance.
     */
    public void refill(List<Survey> surveys) {
        this.surveys.clear();
        this.surveys.addAll(surveys);
        // Every row is redrawn, because the position-based backgrounds depend on the list size.
        notifyDataSetChanged();
    }

    class SurveyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_name)
        TextView surveyNameTextView;

        SurveyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
