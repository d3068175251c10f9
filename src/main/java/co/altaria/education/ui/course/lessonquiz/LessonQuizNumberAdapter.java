/*
 * Shows one numbered button per quiz question and keeps a single selected position. A click
 * re-binds the old and the new positions so the highlight moves, then reports the question through
 * Callback. Each bind also records the item's layout at its adapter position, so getQuestionLayout
 * can hand the on-screen view for a question back to the caller. refill replaces the data and
 * clears the selection; checkedItem only changes the stored position, which takes effect on the
 * next bind.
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

public class LessonQuizNumberAdapter extends RecyclerView.Adapter<LessonQuizNumberAdapter.LessonQuizViewHolder> {


	private Context context;
	private Callback callback;
	private List<QuizViewModel> quizViewModels;
	/**
	 * Adapter position of the highlighted number; -1 means no question is selected.
	 */
	private int selectedPos = -1;
	/**
	 * Index equals adapter position; entries are null where no view is currently bound.
	 */
	private ArrayList<LinearLayout> linearLayouts = new ArrayList<>();


	public LessonQuizNumberAdapter(Context context, Callback callback) {
		this.context = context;
		this.callback = callback;

		quizViewModels = new ArrayList<>();
	}

	@Override
	public LessonQuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View view = layoutInflater.inflate(R.layout.item_quiz_question_numbers, parent, false);

		return new LessonQuizViewHolder(view);
	}

	@Override
	public void onBindViewHolder(LessonQuizViewHolder holder, int position) {

		final QuizViewModel quizViewModel = quizViewModels.get(position);

		// The selected state drives the item's background selector, while the text color is set by
		// hand in both branches so a reused view never keeps the wrong color.
		holder.itemView.setSelected(selectedPos == position);
		if (selectedPos == position){
			holder.quizNumberTextView.setTextColor(ContextCompat.getColor(context, R.color.quiz_question_number_text_selected));
		} else{
			holder.quizNumberTextView.setTextColor(ContextCompat.getColor(context, R.color.quiz_question_number_text_unselected));
		}

		// Questions are numbered from one, so position 0 shows "1".
		holder.quizNumberTextView.setText(""+(position+1));
		// The position is read when the click happens, but the question passed to the callback is
		// the one captured at bind time.
		holder.lessonQuizNumberLayout.setOnClickListener((view) -> {
			notifyItemChanged(selectedPos);
			selectedPos = holder.getLayoutPosition();
			notifyItemChanged(selectedPos);

			callback.onQuestionSelected(quizViewModel);
		});
		// Each bind stores the layout at its adapter position and drops any older entry for the
		// same view, so getQuestionLayout indexes views by position.
		int oldIndex = linearLayouts.indexOf(holder.lessonQuizNumberLayout);
		if (oldIndex != -1) {
			linearLayouts.set(oldIndex, null);
		}
		// Pads with nulls so the set below is in range; with size 2 and position 4 it adds three
		// nulls, giving size 5.
		while (linearLayouts.size() <= position) {
			linearLayouts.add(null);
		}
		linearLayouts.set(position, holder.lessonQuizNumberLayout);
	}

	@Override
	public void onViewRecycled(LessonQuizViewHolder holder) {
		super.onViewRecycled(holder);
		// A recycled view no longer shows any position, so its slot is emptied rather than left
		// pointing at a view that will be re-bound elsewhere.
		int index = linearLayouts.indexOf(holder.lessonQuizNumberLayout);
		if (index != -1) {
			linearLayouts.set(index, null);
		}
	}

	/**
	 * Returns null for a position whose view is recycled or not yet bound, and throws
	 * IndexOutOfBoundsException past the highest position bound so far.
	 */
	public LinearLayout getQuestionLayout(int position){

	return linearLayouts.get(position);
	}

	public void refill(List<QuizViewModel> quizViewModels) {
		// Cleared first so no old index stays highlighted against a list of different length.
		selectedPos = -1;
		this.quizViewModels.clear();
		this.quizViewModels.addAll(quizViewModels);
		notifyDataSetChanged();
	}

	public void checkedItem(int position){
		// No notify here, so the highlight shows only after the item is bound again.
		selectedPos = position;
	}

	@Override
	public int getItemCount() {
		return quizViewModels.size();
	}

	public interface Callback {
		void onQuestionSelected(QuizViewModel category);
	}

	class LessonQuizViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.linear_layout_lesson_quiz_number)
		LinearLayout lessonQuizNumberLayout;
		@BindView(R.id.text_view_quiz_number)
		TextView quizNumberTextView;

		public LessonQuizViewHolder(View view) {
			super(view);

			ButterKnife.bind(this, view);
			// Unlike the layout listener, this one reads the question from the list at the moment
			// of the click.
			view.setOnClickListener(v->{
				notifyItemChanged(selectedPos);
				selectedPos = getLayoutPosition();
				notifyItemChanged(selectedPos);

				callback.onQuestionSelected(quizViewModels.get(selectedPos));
			});
		}
	}
}
