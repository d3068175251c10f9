/*
 * Gives a RecyclerView a set number of identical page items and marks at most one of them as
 * selected. refill sets the count and clears the selection. checkedItem sets the selection without
 * redrawing. The view holder's click listener moves the selection and redraws both rows. Items
 * carry no data, so binding only applies the selected state and turns clickability off.
 */
package co.altaria.education.ui.course.lessondetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;

public class LessonDetailsAdapter extends RecyclerView.Adapter<LessonDetailsAdapter.LessonDetailViewHolder> {

    private Context context;
    private Callback callback;
    private int lessonCount;
    /**
     * NO_POSITION never equals a bound position, so with this value no row is drawn as selected.
     */
    private int selectedPos = RecyclerView.NO_POSITION;

    public LessonDetailsAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.lessonCount = 0;
    }

    @NonNull
    @Override
    public LessonDetailsAdapter.LessonDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lesson_details_pages, parent, false);
        return new LessonDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LessonDetailViewHolder holder, int position) {
        // Selection is shown through the view's selected state, which the item layout's
        // state-based drawables can react to.
        holder.itemView.setSelected(selectedPos == position);
        holder.itemView.setClickable(false);
        holder.lessonDetailPageLayout.setClickable(false);
    }

    @Override
    public int getItemCount() {
        return lessonCount;
    }

    public void refill(int lessonCount) {
        // The selection is cleared before the count changes so an old index cannot stay selected
        // in a shorter list.
        selectedPos = RecyclerView.NO_POSITION;
        this.lessonCount = lessonCount;
        notifyDataSetChanged();
    }

    /**
     * Only stores the index and does not notify. Rows already on screen keep their old selected
     * state until something rebinds them.
     */
    public void checkedItem(int position) {
        selectedPos = position;
    }

    class LessonDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_layout_lesson_detail_page)LinearLayout lessonDetailPageLayout;
        @BindView(R.id.view_detail_page)View detailPageView;

        public LessonDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                // The old row is redrawn before the index changes so it loses its highlight. Then
                // the new row is redrawn with it. For example, with 2 selected and 5 clicked, row
                // 2 rebinds unselected and row 5 rebinds selected.
                notifyItemChanged(selectedPos);
                selectedPos = getLayoutPosition();
                notifyItemChanged(selectedPos);
            });
        }
    }

    public interface Callback{
    }
}
