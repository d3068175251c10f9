/*
 * Feeds a RecyclerView with notification rows, each showing the title, the gist and how long ago
 * the notification was created, parsed from its createdAt text. refill swaps in a new list and
 * redraws every row. A tap on a row is passed to the Callback, which the activity implements.
 */
package co.altaria.education.ui.more.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.jalmevio.surveys.model.Notification;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationsViewHolder> {

    private Context context;
    private List<Notification> viewModels;
    private List<Notification> filteredViewModels;
    private Callback callback;
    /**
     * Parses createdAt text in year-month-day hour:minute:second form; Locale.US keeps parsing
     * independent of the device's locale.
     */
    SimpleDateFormat dateFormat;

    public NotificationsAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.viewModels = new ArrayList<>();
        // Both fields start as the same list, which the first refill clears.
        filteredViewModels = viewModels;
        dateFormat = new SimpleDateFormat("yyyy-MM-d HH:mm:ss", Locale.US);

    }

    @Override
    public NotificationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false);
        return new NotificationsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationsViewHolder holder, int position) {
        final Notification viewModel = filteredViewModels.get(position);
        holder.notificationGroup.setText(viewModel.getTitle());
        holder.notificationGist.setText(viewModel.getGist());
        Date date;
        try {
            date = dateFormat.parse(viewModel.getCreatedAt());
            holder.notificationTimeAgo.setReferenceTime(date.getTime());

        } catch (ParseException e) {
            // Text that does not match the pattern falls back to the current time, so the row
            // reads as just created.
            e.printStackTrace();
            holder.notificationTimeAgo.setReferenceTime((new Date()).getTime());
        }

        // A fresh listener is set on every bind and captures this position's notification, so a
        // recycled row reports the item it now shows.
        holder.itemView.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onItemSelected(viewModel);
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return filteredViewModels.size();
    }

    /**
     * After this call, viewModels holds a copy of the given items, while getItemCount and
     * onBindViewHolder read the given list itself; notifyDataSetChanged then rebinds every row.
     */
    public void refill(List<Notification> filteredViewModels) {
        viewModels.clear();
        this.filteredViewModels = viewModels;
        viewModels.addAll(filteredViewModels);
        this.filteredViewModels = filteredViewModels;
        notifyDataSetChanged();
    }

    static class NotificationsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_notification_group)
        TextView notificationGroup;
        @BindView(R.id.text_view_description)
        TextView notificationGist;
        @BindView(R.id.time_ago)
        RelativeTimeTextView notificationTimeAgo;

        public NotificationsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Implemented by the activity; onItemSelected is called on the main thread from a row's click
     * listener.
     */
    public interface Callback {
        void onItemSelected(Notification viewModel);
    }
}
