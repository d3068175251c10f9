/*
 * Shows course categories in a RecyclerView. Each row gets the category title, its course count
 * and one of four icons chosen by position, and tapping the row hands that category to a Callback
 * supplied by the owner. The list starts empty and is replaced as a whole by refill, after which
 * every row is redrawn.
 */
package co.altaria.education.ui.course.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.course.CourseCategoryViewModel;

import java.util.ArrayList;
import java.util.List;

public class CourseCategoryAdapter extends RecyclerView.Adapter<CourseCategoryAdapter.CourseCategoryViewHolder> {

    private final Context context;
    /**
     * This is the adapter's own list. refill clears it and copies the caller's items in, so later
     * changes to the caller's list do not show until the next refill.
     */
    private final List<CourseCategoryViewModel> courseCategoryViewModels;
    private final Callback callback;


    public CourseCategoryAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.courseCategoryViewModels = new ArrayList<>();
    }


    @Override
    public CourseCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View courseCategoryView = inflater.inflate(R.layout.item_course_category, parent, false);
        return new CourseCategoryViewHolder(courseCategoryView);
    }

    @Override
    public void onBindViewHolder(CourseCategoryViewHolder holder, int position) {
        CourseCategoryViewModel courseCategoryViewModel = courseCategoryViewModels.get(position);
        holder.courseCategoryNameTextView.setText(courseCategoryViewModel.getTitle());
        int courseCount = courseCategoryViewModel.getCourseCount();
        // The count is converted to text because passing an int to setText would be read as a
        // string resource id.
        holder.courseCountTextView.setText(String.valueOf(courseCount));
        // Icons cycle every four rows. Positions 0, 1, 2, 3 give indices 1, 2, 3, 0, which select
        // icons two, three, four and one, and position 4 starts again with icon two.
        holder.icon.setImageResource(getIcon((position + 1) % 4));
        // The listener captures this row's model, and a recycled holder gets a new listener with
        // its new model on each bind.
        holder.courseCategoryLayout.setOnClickListener(view -> callback.onCategoryClicked(courseCategoryViewModel));
    }

    public void refill(List<CourseCategoryViewModel> courseCategories) {
        this.courseCategoryViewModels.clear();
        this.courseCategoryViewModels.addAll(courseCategories);
        // The whole list is redrawn because no per-item change is tracked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return courseCategoryViewModels.size();
    }

    static class CourseCategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_course_category)
        RelativeLayout courseCategoryLayout;

        @BindView(R.id.text_view_course_category_name)
        TextView courseCategoryNameTextView;

        @BindView(R.id.text_view_course_count)
        TextView courseCountTextView;

        @BindView(R.id.image_view_course_category)
        ImageView icon;


        public CourseCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Any value other than 1 to 3, including 0, falls through to the first icon.
     */
    private int getIcon(int position) {
        switch (position) {
            case 1:
                return R.drawable.ic_course_category_two;
            case 2:
                return R.drawable.ic_course_category_three;
            case 3:
                return R.drawable.ic_course_category_four;
            default:
                return R.drawable.ic_course_category_one;
        }
    }

    public interface Callback {
        void onCategoryClicked(CourseCategoryViewModel courseCategoryViewModel);
    }
}
