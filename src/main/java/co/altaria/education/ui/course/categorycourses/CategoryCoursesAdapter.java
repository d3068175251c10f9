/*
 * Displays a list of CourseViewModel rows in a RecyclerView and reports taps through a Callback.
 * The adapter owns its backing list: refill copies the caller's items into it and redraws
 * everything. onBindViewHolder reads that list by position to fill each recycled row with image,
 * title, lesson count and duration.
 */
package co.altaria.education.ui.course.categorycourses;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

public class CategoryCoursesAdapter extends RecyclerView.Adapter<CategoryCoursesAdapter.CategoryCoursesViewHolder> {

    /**
     * Never null: it is created empty in the constructor and changed only by refill.
     */
    private List<CourseViewModel> courseViewModels;
    private Context context;
    private Callback callback;

    public CategoryCoursesAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        courseViewModels = new ArrayList<>();
    }

    @Override
    public CategoryCoursesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_courses, parent, false);
        return new CategoryCoursesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryCoursesViewHolder holder, int position) {
        CourseViewModel courseViewModel = courseViewModels.get(position);
        // Hidden first so a recycled row never shows the previous course's image; it is made
        // visible again only when a URL exists.
        holder.courseImageView.setVisibility(View.GONE);
        if (courseViewModel.getFeaturedImageUrl() == null) {
            holder.courseImageView.setVisibility(View.GONE);
        } else {
            holder.courseImageView.setVisibility(View.VISIBLE);
            // The image is center-cropped and then given rounded corners with a radius of 8
            // pixels. The same drawable serves as the placeholder while loading and as the
            // fallback on failure. DATA caches the fetched source on disk rather than the
            // transformed result.
            Glide.with(context)
                    .load(courseViewModel.getFeaturedImageUrl())
                    .placeholder(R.drawable.bg_article_image)
                    .error(R.drawable.bg_article_image)
                    .transform(new CenterCrop(), new RoundedCorners(8))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.courseImageView);
        }
        holder.courseNameTextView.setText(courseViewModel.getTitle());
        // Fills the lesson count into the format pattern held by the mde_lesson_count string
        // resource.
        holder.courseLengthTextView.setText(String.format(context.getString(R.string.mde_lesson_count), courseViewModel.getLessonCount()));
        holder.courseDurationTextView.setText(String.valueOf(courseViewModel.getCourseDuration()));
        // The listener captures this binding's model, so rebinding a recycled row replaces it with
        // the new course.
        holder.categoryCourseLayout.setOnClickListener(view -> {
            callback.onCourseClicked(courseViewModel);
        });
    }

    /**
     * Clearing before adding leaves the adapter with exactly the new items. notifyDataSetChanged
     * redraws every row, because no per-item difference is computed.
     */
    public void refill(List<CourseViewModel> nextCourseViewModels) {
        courseViewModels.clear();
        courseViewModels.addAll(nextCourseViewModels);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return courseViewModels.size();
    }

    public interface Callback {
        void onCourseClicked(CourseViewModel courseViewModel);
    }

    static class CategoryCoursesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relative_layout_category_course)
        RelativeLayout categoryCourseLayout;
        @BindView(R.id.image_view_course)
        ImageView courseImageView;
        @BindView(R.id.text_view_course_name)
        TextView courseNameTextView;
        @BindView(R.id.text_view_course_length)
        TextView courseLengthTextView;
        @BindView(R.id.text_view_course_duration)
        TextView courseDurationTextView;

        public CategoryCoursesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
