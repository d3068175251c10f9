/*
 * Lists recent courses as cards showing a title, a lesson count and an image loaded with Glide,
 * and reports taps through Callback. refill swaps in a whole new list and redraws every row. Each
 * bind reads its row's CourseViewModel and sets up the views. Rows use the same item layout as the
 * recommended-courses adapter.
 */
package co.altaria.education.ui.course.home;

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
import co.altaria.education.ui.course.categorycourses.CourseViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

public class HomeRecentCoursesAdapter extends RecyclerView.Adapter<HomeRecentCoursesAdapter.CourseHomeCoursesViewHolder> {



    private Context context;
    /**
     * Owned by the adapter; refill copies elements into it rather than keeping the caller's list.
     */
    private List<CourseViewModel> courseViewModels;
    private Callback callback;

    public HomeRecentCoursesAdapter(Context context,
                                    Callback callback) {
        this.context = context;
        this.callback = callback;
        this.courseViewModels = new ArrayList<>();
    }

    @Override
    public CourseHomeCoursesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_recent_recommended_courses, viewGroup, false);
        return new CourseHomeCoursesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseHomeCoursesViewHolder holder, int i) {
        CourseViewModel courseViewModel = this.courseViewModels.get(i);
        holder.courseNameTextView.setText(courseViewModel.getTitle());
        // The count is formatted into the mde_lesson_count string resource, so that string needs
        // exactly one format specifier that accepts the count.
        holder.courseLengthTextView.setText(String.format(this.context.getString(R.string.mde_lesson_count), courseViewModel.getLessonCount()));

        // bg_article_image shows while loading and when loading fails. The image is
        // centre-cropped, then its corners are rounded with an 8 px radius, the original data is
        // cached on disk, and the result cross-fades in.
        Glide.with(this.context)
                .load(courseViewModel.getFeaturedImageUrl())
                .placeholder(R.drawable.bg_article_image)
                .error(R.drawable.bg_article_image)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.courseImageView);

        // Taps pass this row's course model to the callback.
        holder.courseRecentCoursesLayout.setOnClickListener(v -> callback.onCategoryClicked(courseViewModel));
    }

    /**
     * Unlike the category adapter, there is no size cap here; an empty list leaves the row empty.
     */
    public void refill(List<CourseViewModel> courseViewModelList) {
        this.courseViewModels.clear();
        this.courseViewModels.addAll(courseViewModelList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.courseViewModels.size();
    }

    static class CourseHomeCoursesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relative_layout_home_course)
        RelativeLayout courseRecentCoursesLayout;

        @BindView(R.id.image_view_course)
        ImageView courseImageView;

        @BindView(R.id.text_view_course_name)
        TextView courseNameTextView;

        @BindView(R.id.text_view_course_length)
        TextView courseLengthTextView;

        public CourseHomeCoursesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Callback {
        /**
         * Receives the course model of the card that was tapped.
         */
        void onCategoryClicked(CourseViewModel category);
    }
}
