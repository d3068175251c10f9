/*
 * Shows the options of one question as a vertical list, highlights the tapped row and gives graded
 * options a correct or incorrect background. refill swaps in a question, and the list holds the
 * question's own option objects, so an Answer set by the activity appears after updateAnswerUI or
 * refill. While clicks are enabled, a tap on an option moves the highlight, records the option on
 * the question and reports it through Callback. setClickable lets the activity lock the list after
 * grading.
 */
package co.altaria.education.ui.course.lessonquiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;

import java.util.ArrayList;
import java.util.List;

public class LessonQuizAdapter extends RecyclerView.Adapter<LessonQuizAdapter.LessonQuizViewHolder> {

    private Context context;
    /**
     * The adapter's own list, which refill fills with the current question's option objects.
     */
    private List<PossibleAnswerViewModel> possibleAnswerViewModels;
    private QuizViewModel quizViewModel;
    /**
     * Row of the last tap, or NO_POSITION after refill; only this row is drawn as selected.
     */
    private int selectedPos = RecyclerView.NO_POSITION;

    /**
     * When false, taps on options are ignored; the activity turns it off after grading.
     */
    private boolean clickable = true;

    public interface Callback {
        void onAnswerSelected(QuizViewModel quizViewModel, PossibleAnswerViewModel possibleAnswerViewModel);
    }

    private Callback callback;

    public LessonQuizAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        possibleAnswerViewModels = new ArrayList<>();
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public LessonQuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.item_quiz_answer_list, parent, false);
        return new LessonQuizViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LessonQuizViewHolder holder, int position) {

        holder.itemView.setSelected(selectedPos == position);

        PossibleAnswerViewModel possibleAnswerViewModel = possibleAnswerViewModels.get(position);
        holder.quizAnswerTextView.setText(possibleAnswerViewModel.getPossibleAnswer());
        // Colour and background are set in both branches because a row can be reused for a
        // different option.
        holder.quizAnswerTextView.setTextColor(ContextCompat.getColor(context, R.color.quiz_question_answer_text_unselected));

        // Notifying the old and the new row redraws both highlights. The question's selected
        // answer is set before the callback runs.
        holder.lessonQuizAnswerLayout.setOnClickListener(v -> {
            if (clickable) {
                notifyItemChanged(selectedPos);
                selectedPos = holder.getLayoutPosition();
                notifyItemChanged(selectedPos);
                quizViewModel.setSelectedAnswer(possibleAnswerViewModel);
                callback.onAnswerSelected(quizViewModel, possibleAnswerViewModel);
            }

        });

        //update UI
        Answer answer = possibleAnswerViewModel.getAnswer();
        if (answer != null) {
            holder.quizAnswerTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.lessonQuizAnswerLayout.setBackground(answer.getCorrect() ?
                    ContextCompat.getDrawable(context, R.drawable.bg_quiz_answer_correct) :
                    ContextCompat.getDrawable(context, R.drawable.bg_quiz_answer_incorrect));
        } else {
            holder.lessonQuizAnswerLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_quiz_outline_selector));
        }
    }


    /**
     * Matches by id: the matching row takes the graded Answer, every other row is cleared, and
     * then all rows redraw.
     */
    public void updateAnswerUI(PossibleAnswerViewModel possibleAnswerViewModel) {
        for (PossibleAnswerViewModel possibleAnswerViewModel1 : possibleAnswerViewModels) {
            if (possibleAnswerViewModel1.getId() == possibleAnswerViewModel.getId()) {
                possibleAnswerViewModel1.setAnswer(possibleAnswerViewModel.getAnswer());
            } else {
                //reset to identify true or false
                possibleAnswerViewModel1.setAnswer(null);
            }
        }
        notifyDataSetChanged();
    }

    public void refill(QuizViewModel quizViewModel) {
        // Clearing the selection keeps the previous question's highlight off the new one.
        selectedPos = RecyclerView.NO_POSITION;
        this.quizViewModel = quizViewModel;
        possibleAnswerViewModels.clear();
        possibleAnswerViewModels.addAll(quizViewModel.getPossibleAnswers());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return possibleAnswerViewModels.size();
    }


    class LessonQuizViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_quiz_answer)
        TextView quizAnswerTextView;

        @BindView(R.id.linear_layout_lesson_quiz_answer)
        LinearLayout lessonQuizAnswerLayout;

        public LessonQuizViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Clicks received by the row view itself only move the highlight. They skip the
            // clickable check, the question update and the callback.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyItemChanged(selectedPos);
                    selectedPos = getLayoutPosition();
                    notifyItemChanged(selectedPos);
                }
            });
        }
    }
}
