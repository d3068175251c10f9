/*
 * RecyclerView adapter that lists workshop attendees and can narrow them by farmer name. It keeps
 * the full list and the list currently shown. refill loads both, and the Filter computes a subset
 * and swaps it into the shown list. Each row shows the name, the phone number if it is not blank,
 * a photo or a letter icon, and a card icon when a card number exists. A long press forwards the
 * row's model to the Callback.
 */
package co.altaria.education.ui.main.workshop.workshopattendance;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.util.UserInterfaceUtil;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.jalmevio.surveys.JalmevioApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class WorkshopAttendanceAdapter extends RecyclerView.Adapter<WorkshopAttendanceAdapter.AttendanceViewHolder> implements Filterable {

    private Context context;

    /**
     * Full attendee list owned by the adapter; searches always run against it.
     */
    private List<AttendanceViewModel> viewModels;

    /**
     * The list the rows are drawn from; getItemCount and onBindViewHolder both index into it.
     */
    private List<AttendanceViewModel> filteredViewModels;

    /**
     * Receives long-pressed rows.
     */
    private WorkshopAttendanceAdapter.Callback callback;

    private Typeface typeface;

    private JalmevioApplication jalmevioApplication;

    public interface Callback {
        void onAttendeeSelected(AttendanceViewModel viewModel);
    }

    public WorkshopAttendanceAdapter(Context context, WorkshopAttendanceAdapter.Callback callback) {
        this.context = context;
        this.callback = callback;
        this.viewModels = new ArrayList<>();
        // Both fields start as the same empty list, so nothing shows until refill.
        this.filteredViewModels = viewModels;
        this.jalmevioApplication = new JalmevioApplication();

        // Font loaded once and reused for every letter icon.
        typeface = Typeface.createFromAsset(context.getAssets(), "poppins_medium.ttf");
    }

    /**
     * Copies the entries into viewModels but shows the passed list itself, so the adapter keeps a
     * reference to the caller's list and any active search is dropped.
     */
    public void refill(List<AttendanceViewModel> attendanceViewModels) {
        viewModels.clear();
        filteredViewModels.clear();
        viewModels.addAll(attendanceViewModels);
        filteredViewModels = attendanceViewModels;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String filterString = constraint.toString();
                List<AttendanceViewModel> results;

                // An empty query returns the full list itself, not a copy.
                if (filterString.isEmpty()) {
                    results = viewModels;
                } else {
                    List<AttendanceViewModel> filteredList = new ArrayList<>();

                    // Case-insensitive substring test on the farmer name: the query "AN" keeps
                    // "Joanne" and drops "Mike".
                    for (AttendanceViewModel viewModel : viewModels) {

                        // name matches condition
                        if (viewModel.getFarmerName().toLowerCase().contains(filterString.toLowerCase())) {
                            filteredList.add(viewModel);
                        }
                    }
                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                filterResults.count = results.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Android's Filter delivers this on the main thread, so swapping the shown list
                // here does not race with binding.
                filteredViewModels = (List<AttendanceViewModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public AttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_attendance, parent, false);

        return new AttendanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AttendanceViewHolder holder, int position) {

        // The position indexes the shown list, not the full one.
        final AttendanceViewModel viewModel = filteredViewModels.get(position);

        holder.farmerNameTextView.setText(viewModel.getFarmerName());

        // A null phone is treated as empty, and a whitespace-only number also hides the field.
        String phoneNumber = viewModel.getPhoneNumber() == null ? "" : viewModel.getPhoneNumber();

        if (phoneNumber.trim().isEmpty()) {
            holder.phoneNumberTextView.setVisibility(View.GONE);
        } else {
            holder.phoneNumberTextView.setVisibility(View.VISIBLE);
            holder.phoneNumberTextView.setText(phoneNumber);
        }

        // Both branches set both views' visibility, because a recycled holder still carries the
        // previous row's state.
        if (StringUtils.isNotEmpty(viewModel.getFarmerImage())) {
            holder.profileImageCircleImageView.setVisibility(View.VISIBLE);
            holder.materialLetterIcon.setVisibility(View.INVISIBLE);
            displayFarmerImage(holder, viewModel);
        } else {
            displayMaterialLetterIcon(holder, viewModel);
        }

        holder.attendeeLayout.setLongClickable(true);

        // The listener is set again on every bind so that it captures this row's model and not
        // that of a recycled row.
        holder.attendeeLayout.setOnLongClickListener(v -> {
            callback.onAttendeeSelected(viewModel);
            return true;
        });

        // The card icon needs a non-null, non-empty card number.
        if (viewModel.getCardNumber() != null && !viewModel.getCardNumber().isEmpty()) {
            holder.creditCardImage.setVisibility(View.VISIBLE);
        } else {
            holder.creditCardImage.setVisibility(View.GONE);
        }
    }

    private void displayFarmerImage(AttendanceViewHolder holder, AttendanceViewModel viewModel) {
        // Removes every [" and "] sequence and stores the result back in the model: ["img/p1.jpg"]
        // becomes img/p1.jpg. Later binds therefore find nothing left to strip.
        viewModel.setFarmerImage(viewModel.getFarmerImage().replace("[\"", "").replace("\"]", ""));

        // Context value 1 loads through setImageWithPicasso; any other value uses
        // setLocalImageWithPicasso. A false return falls back to the letter icon at once.
        if (viewModel.getRespondentContext() == 1) {
            if (!UserInterfaceUtil.setImageWithPicasso(viewModel.getFarmerImage(), holder.profileImageCircleImageView, holder.itemView.getContext(), picassoCallback(holder, viewModel))) {
                displayMaterialLetterIcon(holder, viewModel);
            }
        } else {
            if (!UserInterfaceUtil.setLocalImageWithPicasso(viewModel.getFarmerImage(), holder.profileImageCircleImageView, picassoCallback(holder, viewModel))) {
                displayMaterialLetterIcon(holder, viewModel);
            }
        }
    }

    private com.squareup.picasso.Callback picassoCallback(AttendanceViewHolder holder, AttendanceViewModel viewModel) {
        return new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                Timber.e(e);
                e.printStackTrace();
                // The error can arrive after the holder was recycled for another row. The letter
                // icon is shown only if the holder still sits at a valid position that holds this
                // same model object; otherwise another row's view would be overwritten.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && position < filteredViewModels.size()
                        && filteredViewModels.get(position) == viewModel) {
                    displayMaterialLetterIcon(holder, viewModel);
                }
            }
        };
    }

    private void displayMaterialLetterIcon(AttendanceViewHolder holder, AttendanceViewModel viewModel) {
        holder.profileImageCircleImageView.setVisibility(View.INVISIBLE);
        holder.materialLetterIcon.setVisibility(View.VISIBLE);
        holder.materialLetterIcon.setLetter(viewModel.getFarmerName());
        holder.materialLetterIcon.setLetterTypeface(typeface);
        // A new random colour is picked on each bind, so a row's colour can change when it scrolls
        // back into view.
        holder.materialLetterIcon.setShapeColor(UserInterfaceUtil.generateRandomColor());
    }

    @Override
    public int getItemCount() {
        // Counts only the rows that match the current search.
        return filteredViewModels.size();
    }

    /**
     * Holds one row's views; the fields are package-visible so the generated binding can assign
     * them.
     */
    static class AttendanceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_farmer_name)
        TextView farmerNameTextView;

        @BindView(R.id.text_view_phone_number)
        TextView phoneNumberTextView;

        @BindView(R.id.circle_image_profile_image)
        CircleImageView profileImageCircleImageView;

        @BindView(R.id.circle_image_profile_letter_icon)
        MaterialLetterIcon materialLetterIcon;

        @BindView(R.id.linear_layout_attendant)
        RelativeLayout attendeeLayout;

        @BindView(R.id.creditCardImage)
        ImageView creditCardImage;

        AttendanceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
