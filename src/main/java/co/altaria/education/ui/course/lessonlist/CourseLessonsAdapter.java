/*
 * Lists a course's lessons in a RecyclerView under one header row showing the course title,
 * duration, progress, lesson count and recommended badge. The header values arrive once through
 * the constructor. Lessons arrive through refill, which replaces the list and redraws every row.
 * Position 0 is always the header, and every other position binds the list element with the same
 * index, so the item count is the list size and element 0 is never drawn as a row. Clicking a row
 * reports its lesson and its position minus one to the Callback.
 */
package co.altaria.education.ui.course.lessonlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;

import java.util.ArrayList;
import java.util.List;

public class CourseLessonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and read by onCreateViewHolder.
     */
    private int TYPE_HEADER = 1;
    private int TYPE_ITEM = 2;

    private Context context;
    private Callback callback;
    private List<LessonViewModel> lessonViewModels;
    /**
     * Shown in the introduction block above the first lesson row; the constructor replaces this
     * default with whatever it is given.
     */
    private String courseIntroduction = "";
    private int lessonCount, percentageComplete;
    private boolean recommended;
    private String title, duration;

    static class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view_course_title)
        TextView courseTitle;

        @BindView(R.id.text_view_course_duration)
        TextView courseDuration;

        @BindView(R.id.text_view_course_length)
        TextView courseLessonCount;

        @BindView(R.id.text_view_course_recommended)
        TextView recommendedTextView;

        @BindView(R.id.text_view_course_progress)
        TextView courseProgressText;

        @BindView(R.id.progress_bar_course_progress)
        ProgressBar progressBar;


        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class CategoryCoursesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relative_layout_course_lessons)
        RelativeLayout categoryCourseLayout;

        @BindView(R.id.image_view_course_lesson)
        ImageView courseLessonImageView;

        @BindView(R.id.view_dotted_vertical_line)
        View courseLessonDottedVerticalLine;

        @BindView(R.id.text_view_course_lesson_no)
        TextView courseLessonNoTextView;

        @BindView(R.id.text_view_course_lesson_title)
        TextView courseLessonTitleTextView;

        @BindView(R.id.text_view_course_lesson_duration)
        TextView courseLessonDurationTextView;

        @BindView(R.id.relative_layout_course_lesson)
        RelativeLayout courseLessonRelativeLayout;

        @BindView(R.id.relative_layout_course_introduction)
        RelativeLayout courseIntroductionLayout;

        @BindView(R.id.text_view_course_lesson_intro_text)
        TextView courseIntroTextView;

        /**
         * The image set in the row layout, saved before any binding so that an incomplete lesson
         * gets it back after its view was recycled from a completed one.
         */
        Drawable defaultLessonDrawable;


        public CategoryCoursesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultLessonDrawable = courseLessonImageView.getDrawable();
        }
    }


    /**
     * Starts with an empty list, so getItemCount is 0 and not even the header shows until refill
     * supplies lessons.
     */
    public CourseLessonsAdapter(Context context, String courseIntroduction, boolean recommended, String title, String duration, int lessonCount, int percentageComplete, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.courseIntroduction = courseIntroduction;
        lessonViewModels = new ArrayList<>();

        this.recommended = recommended;
        this.title = title;
        this.duration = duration;
        this.lessonCount = lessonCount;
        this.percentageComplete = percentageComplete;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_HEADER gets a lesson row.
        if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(context).inflate(
                    R.layout.item_course_lessons_header, parent, false);

            return new ViewHolderHeader(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(
                    R.layout.item_course_lessons, parent, false);

            return new CategoryCoursesViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryCoursesViewHolder) {
            final CategoryCoursesViewHolder itemViewHolder = (CategoryCoursesViewHolder) holder;

            // The adapter position indexes the list directly, so position 3 binds element 3 and
            // the header takes element 0's slot.
            final LessonViewModel lessonViewModel = lessonViewModels.get(position);
            int arraySize = lessonViewModels.size();

            // The introduction appears only on the first lesson row; the other rows must hide it
            // explicitly because holders are reused.
            if(position == 1){
                itemViewHolder.courseIntroductionLayout.setVisibility(View.VISIBLE);
                itemViewHolder.courseIntroTextView.setText(courseIntroduction);
                itemViewHolder.courseIntroductionLayout.setClickable(false);
            }else{
                itemViewHolder.courseIntroductionLayout.setVisibility(View.GONE);
            }

            // The last row has no connector line below it; for a list of 4 that is position 3.
            if (position == arraySize - 1) {
                itemViewHolder.courseLessonDottedVerticalLine.setVisibility(View.GONE);
            }else{
                itemViewHolder.courseLessonDottedVerticalLine.setVisibility(View.VISIBLE);
            }

            // The header takes position 0, so the row at position 1 shows lesson 1.
            itemViewHolder.courseLessonNoTextView.setText(String.format(context.getString(R.string.mde_lesson_number), position));
            itemViewHolder.courseLessonTitleTextView.setText(lessonViewModel.getTitle());
            // Durations above 1 take the plural string, so both 0 and 1 use the singular one.
            itemViewHolder.courseLessonDurationTextView.setText(String.format(context.getString(lessonViewModel.getLessonDuration() > 1 ? R.string.mde_minutes_lesson_duration_plural : R.string.mde_minutes_lesson_duration_singular), lessonViewModel.getLessonDuration()));

            if (lessonViewModel.getCompleted()) {
                itemViewHolder.courseLessonImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_course_lesson_complete_image));
            } else {
                // Restoring the saved drawable undoes a completed icon left by a previous binding.
                itemViewHolder.courseLessonImageView.setImageDrawable(itemViewHolder.defaultLessonDrawable);
            }

            // The listener captures this bind's position, and the callback receives it minus one,
            // so the row at position 1 reports 0.
            itemViewHolder.courseLessonRelativeLayout.setOnClickListener(view -> callback.onCourseLessonClicked(lessonViewModel, (position -1)));

        } else {
            final ViewHolderHeader headerHolder = (ViewHolderHeader) holder;

            if (recommended) {
                headerHolder.recommendedTextView.setVisibility(View.VISIBLE);
            } else {
                headerHolder.recommendedTextView.setVisibility(View.GONE);
            }

            // Without this, replace would throw a NullPointerException on a null duration.
            if(duration == null){
                duration = "";
            }
            // The result is stored back into the field, so later binds work on text that is
            // already changed; for example "2 h 30 min" becomes "2hours 30 min".
            duration = duration.replace(" h", "hours");

            headerHolder.courseDuration.setText(duration);
            headerHolder.courseTitle.setText(title);

            headerHolder.courseProgressText.setText(String.format(context.getString(R.string.mde_lesson_progress), percentageComplete));
            headerHolder.progressBar.setProgress(percentageComplete);

            //Change colour
            if (percentageComplete < 100) {
                // Any value below 100 keeps the in-progress drawable; 100 or more switches to the
                // completed one.
                headerHolder.progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.bg_course_progress_horizontal));
            } else {
                headerHolder.progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.bg_course_complete_progress_horizontal));
            }

            // The count shown is one less than the lessonCount given to the constructor, so 6 is
            // shown as 5.
            headerHolder.courseLessonCount.setText(String.format(context.getString(R.string.mde_lesson_count), lessonCount -1));



        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }

        return TYPE_ITEM;
    }


    public void refill(List<LessonViewModel> categoryCourses) {
        // The rows are copied into the adapter's own list, so later changes to the caller's list
        // do not reach the adapter until the next refill.
        lessonViewModels.clear();
        lessonViewModels.addAll(categoryCourses);

        // A full refresh also rebinds the header, which runs the duration rewrite again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lessonViewModels.size();
    }


    /**
     * Receives the clicked lesson and its row position minus one.
     */
    public interface Callback {
        void onCourseLessonClicked(LessonViewModel courseLesson, int lessonPostition);
    }
}
