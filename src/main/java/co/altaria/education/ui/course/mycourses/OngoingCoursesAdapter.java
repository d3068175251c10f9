/*
 * Shows the user's ongoing courses as a RecyclerView list, one row per CourseViewModel. refill
 * replaces the adapter's own list and redraws it. onBindViewHolder chooses between an in-progress
 * row and a completed row. A completed row also shows a quiz label whose text and click action
 * depend on the quiz result stored in PrefManager for the course's first quiz. Row clicks,
 * start-quiz clicks and certificate clicks are all passed to the host through the Callback
 * interface.
 */
package co.altaria.education.ui.course.mycourses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.model.Quiz;
import co.altaria.education.data.remote.model.QuizResult;
import co.altaria.education.ui.course.categorycourses.CourseViewModel;

import java.util.ArrayList;
import java.util.List;

public class OngoingCoursesAdapter extends RecyclerView.Adapter<OngoingCoursesAdapter.OngoingCoursesViewHolder> {

    private Context context;
    private List<CourseViewModel> courseViewModels;
    private Callback callback;
    /**
     * Read on every bind of a completed course to fetch the stored result for its first quiz.
     */
    PrefManager prefManager;

    public OngoingCoursesAdapter(Context context, PrefManager mPrefManager, Callback callback) {
        this.context = context;
        this.callback = callback;
        // The adapter keeps its own list: refill empties it and copies the given courses in, so
        // the reference passed by the caller is never stored.
        this.courseViewModels = new ArrayList<>();
        this.prefManager = mPrefManager;
    }

    @NonNull
    @Override
    public OngoingCoursesAdapter.OngoingCoursesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot is required: RecyclerView attaches the row itself, and
        // parent is given only so the row's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ongoing_courses, parent, false);
        return new OngoingCoursesAdapter.OngoingCoursesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OngoingCoursesAdapter.OngoingCoursesViewHolder holder, int position) {
        CourseViewModel courseViewModel = courseViewModels.get(position);
        holder.courseNameTextView.setText(courseViewModel.getTitle());
        holder.courseLengthTextView.setText(String.format(context.getString(R.string.mde_lesson_count), courseViewModel.getLessonCount()));
        holder.courseDurationTextView.setText(String.valueOf(courseViewModel.getCourseDuration()));
        // A course is treated as finished if it is flagged complete or its percentage is exactly
        // 100. For example, 100 with the flag false still takes this branch, while 99 with the
        // flag false shows as in progress.
        if (courseViewModel.getCourseCompleted() || 100 == courseViewModel.getPercentageCompleted()) {
            holder.coursePercentageCompleteProgressBar.setProgress(100);
            holder.coursePercentageCompleteProgressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.bg_course_complete_progress_horizontal));
            holder.courseCompleteTextView.setText(R.string.mde_completed);
            List<Quiz> quizzes = courseViewModel.getQuiz();
            // Only the first quiz is considered. A null or empty quiz list hides the quiz label
            // entirely.
            if (quizzes != null && quizzes.size() > 0) {
                holder.quizCompleteTextView.setVisibility(View.VISIBLE);
                QuizResult quizResult = prefManager.getQuizResult(quizzes.get(0).getSurveyId());
                // A stored result means the quiz was already attempted; no stored result offers to
                // start it.
                if(quizResult != null) {
                    holder.quizCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_course_complete_image, 0, 0, 0);
                    // A certificate is offered only for a perfect score. For example, 10 of 10
                    // shows the view-certification label, while 9 of 10 shows the attempted label
                    // with no click action.
                    if(quizResult.getCorrectAnswerCount() == quizResult.getTotalQuestionCount()) {
                        holder.quizCompleteTextView.setText(R.string.view_certification);
                        holder.quizCompleteTextView.setOnClickListener(view -> callback.onViewCertificateClicked(courseViewModel, quizResult.getCorrectAnswerCount(), quizResult.getTotalQuestionCount()));
                    } else {
                        holder.quizCompleteTextView.setText(R.string.quiz_attempted);
                        // Holders are recycled, so a listener left by an earlier row (certificate
                        // or start quiz) must be cleared here.
                        holder.quizCompleteTextView.setOnClickListener(null);
                    }
                } else {
                    // Removes any icon left on a recycled holder by a row that had a stored
                    // result.
                    holder.quizCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.quizCompleteTextView.setText(R.string.start_quiz);
                    holder.quizCompleteTextView.setOnClickListener(view -> callback.onStartQuizClicked(courseViewModel));
                }
            } else {
                holder.quizCompleteTextView.setVisibility(View.GONE);
            }
        } else {
            holder.coursePercentageCompleteProgressBar.setProgress(courseViewModel.getPercentageCompleted());
            holder.coursePercentageCompleteProgressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.bg_course_progress_horizontal));
            holder.courseCompleteTextView.setText(R.string.in_progress);
            // Icon and visibility are reset for the same recycling reason, even though the label
            // is hidden.
            holder.quizCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.quizCompleteTextView.setVisibility(View.GONE);
        }

        // The listener is set on every bind so the captured view model always matches the row now
        // shown.
        holder.categoryCourseLayout.setOnClickListener(view -> callback.onOngoingCourseClicked(courseViewModel));
    }

    @Override
    public int getItemCount() {
        return courseViewModels.size();
    }

    /**
     * An empty list leaves the adapter with zero rows. notifyDataSetChanged rebinds every visible
     * row.
     */
    public void refill(List<CourseViewModel> courses) {
        this.courseViewModels.clear();
        this.courseViewModels.addAll(courses);
        notifyDataSetChanged();
    }

    static class OngoingCoursesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relative_layout_ongoing_courses)
        RelativeLayout categoryCourseLayout;
        @BindView(R.id.text_view_course_name)
        TextView courseNameTextView;
        @BindView(R.id.text_view_course_length)
        TextView courseLengthTextView;
        @BindView(R.id.text_view_course_duration)
        TextView courseDurationTextView;
        @BindView(R.id.text_view_course_complete)
        TextView courseCompleteTextView;
        @BindView(R.id.text_view_quiz_complete)
        TextView quizCompleteTextView;
        @BindView(R.id.progress_bar_course_completion)
        ProgressBar coursePercentageCompleteProgressBar;

        public OngoingCoursesViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the host screen; every method receives the view model of the row that was
     * tapped.
     */
    public interface Callback {
        void onOngoingCourseClicked(CourseViewModel courseViewModel);
        void onStartQuizClicked(CourseViewModel courseViewModel);
        void onViewCertificateClicked(CourseViewModel courseViewModel, int correctAnswers, int totalQuestions);
    }
}
