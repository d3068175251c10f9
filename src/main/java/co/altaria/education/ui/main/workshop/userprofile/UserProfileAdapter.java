/*
 * Feeds a RecyclerView with question-title and response rows built from UserProfileViewModel
 * items. The adapter owns its list. refill copies incoming items into it and triggers a full
 * redraw, while onBindViewHolder reads by position from the same list that getItemCount reports.
 */
package co.altaria.education.ui.main.workshop.userprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;

import java.util.ArrayList;
import java.util.List;

public class UserProfileAdapter extends RecyclerView.Adapter<UserProfileAdapter.ProfileViewHolder> {
    private Context context;

    private List<UserProfileViewModel> viewModels;

    public UserProfileAdapter(Context context) {
        this.context = context;
        this.viewModels = new ArrayList<>();
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so its layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_profile_detail, parent, false);

        return new ProfileViewHolder(view);
    }

    public void refill(List<UserProfileViewModel> data) {
        // The items are copied rather than keeping the caller's list, so later changes to that
        // list do not reach the adapter. A null argument throws at addAll.
        this.viewModels.clear();
        this.viewModels.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        UserProfileViewModel viewModel = viewModels.get(position);
        holder.questionTitleTextView.setText(viewModel.getQuestionTitle());

        String response = viewModel.getQuestionResponse();
        // The literal string "NULL" is shown as "-", so "NULL" becomes "-" while "Yes" stays
        // "Yes". A null response throws at equals.
        holder.questionResponseTextView.setText(response.equals("NULL") ? "-" : response);
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }

    static class ProfileViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view_question_title)
        TextView questionTitleTextView;

        @BindView(R.id.text_view_question_response)
        TextView questionResponseTextView;

        ProfileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
