/*
 * Shows up to four course categories as tiles. Each tile gets one of five background and
 * text-colour pairs, picked at random when the row is bound. refill replaces the list and redraws
 * every row. onBindViewHolder sets the title, applies a style and routes taps on the tile to the
 * Callback with that row's category. The view holder's fields are filled by ButterKnife from the
 * item layout.
 */
package co.altaria.education.ui.course.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.course.CourseCategoryViewModel;
import co.altaria.education.ui.course.StyleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeCourseCategoriesAdapter extends RecyclerView.Adapter<HomeCourseCategoriesAdapter.CourseHomeCoursesViewHolder> {
    private Context context;
    private List<CourseCategoryViewModel> courseCategoryViewModels;
    /**
     * Filled with five fixed pairs in the constructor and never changed; getRandomStyle depends on
     * this list not being empty.
     */
    private List<StyleInfo> styles;
    private Callback callback;

    public HomeCourseCategoriesAdapter(Context context,
                                       Callback callback) {
        this.styles= new ArrayList<>();
        this.context = context;
        this.callback = callback;
        this.courseCategoryViewModels = new ArrayList<>();

        this.styles.add(new StyleInfo(R.drawable.bg_rounded_all_corners_categories_1, R.color.category_text_color_1));
        this.styles.add(new StyleInfo(R.drawable.bg_rounded_all_corners_categories_2, R.color.category_text_color_2));
        this.styles.add(new StyleInfo(R.drawable.bg_rounded_all_corners_categories_3, R.color.category_text_color_3));
        this.styles.add(new StyleInfo(R.drawable.bg_rounded_all_corners_categories_4, R.color.category_text_color_4));
        this.styles.add(new StyleInfo(R.drawable.bg_rounded_all_corners_categories_5, R.color.category_text_color_5));

    }

    @Override
    public CourseHomeCoursesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_home_categories, viewGroup, false);
        return new CourseHomeCoursesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseHomeCoursesViewHolder holder, int i) {
        CourseCategoryViewModel courseCategoryViewModel = this.courseCategoryViewModels.get(i);
        holder.categoryNameTextView.setText(courseCategoryViewModel.getTitle());

        // A new style is drawn on every bind, so a tile may show different colours after a refill
        // or rebind.
        StyleInfo randomStyle = getRandomStyle();
        if (randomStyle != null) {
            holder.categoryNameTextView.setTextColor(ContextCompat.getColor(context, randomStyle.getTextColor()));
            holder.courseCategoriesLayout.setBackgroundResource(randomStyle.getLayoutStyle());
        }

        // The listener captures the model bound at this moment; rebinding the holder replaces it
        // with one for the new row.
        holder.courseCategoriesLayout.setOnClickListener(v -> callback.onCategoryClicked(courseCategoryViewModel));
    }

    /**
     * nextInt(size) returns 0 to size-1; with five styles that is 0 to 4. A new Random is created
     * on each call.
     */
    private StyleInfo getRandomStyle() {
        Random random = new Random();
        int index = random.nextInt(styles.size());
        return styles.get(index);
    }

    /**
     * Keeps only the first four entries: a list of 6 shows items 0 to 3, and a list of 3 is kept
     * whole. The argument must not be null. Elements are copied into the adapter's own list, so
     * later changes to the caller's list do not show until the next refill.
     */
    public void refill(List<CourseCategoryViewModel> courseCategoryViewModelList) {
        this.courseCategoryViewModels.clear();
        if(courseCategoryViewModelList.size() > 4){
            this.courseCategoryViewModels.addAll(courseCategoryViewModelList.subList(0, 4));
        }else {
            this.courseCategoryViewModels.addAll(courseCategoryViewModelList);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.courseCategoryViewModels.size();
    }

    static class CourseHomeCoursesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relative_layout_home_categories)
        RelativeLayout courseCategoriesLayout;

        @BindView(R.id.text_view_category_name)
        TextView categoryNameTextView;

        public CourseHomeCoursesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the category of the tile that was tapped.
     */
    public interface Callback {
        void onCategoryClicked(CourseCategoryViewModel courseCategoryViewModel);
    }
}
