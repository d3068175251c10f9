package com.jalmevio.surveys.ui.fragment.question;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;
import java.util.ArrayList;

/**
 * Shows the rows of a table question as a list in which only one row at a time is expanded for
 * input. Each child of tableContainer must sit at the same index as its entry in tableQuestions.
 */
public class SectionTableQuestionFragment extends BaseFragment implements View.OnClickListener {

    Database db;
    int questionId;
    int respondentId, tableStep;
    boolean autoStep;
    LinearLayout tableContainer;
    Question question;
    TextView rowCounter;
    ArrayList<Question> tableQuestions;
    ArrayList<Integer> skipList;
    int currentPosition = 0;
    boolean autoContinue = false;
    int currentQuestionPosition = 0;
    OtherOptionSelectedBroadcast selectedBroadcast;

    public void unregisterBroadcast() {
        // Android throws if the receiver was never registered or was already unregistered. The
        // error is logged and swallowed, so calling this twice does no harm.
        try {
            requireActivity().unregisterReceiver(selectedBroadcast);
            Log.d("Survey Broadcast", " Broadcast Unregistered [Radio]");
        } catch (Exception exception) {
            StaticVariables.saveErrorLogs(exception);
            exception.printStackTrace();
        }
    }

    public void changeTableQuestionsState(int n) {
        // With no rows, a toast is shown and currentPosition is left as it was.
        if (tableQuestions.size() > 0) {
            currentPosition = n;
            int size = tableQuestions.size();
            for (int i = 0; i < size; ++i) {
                int skipId = tableQuestions.get(i).getServerId();
                // A skipped row keeps its skipped look even when it is the requested position. In
                // that case no row is selected and currentQuestionPosition keeps its previous
                // value.
                if (skipList.contains(skipId)) {
                    setQuestionLabelBackgroundSkipped(i);
                    continue;
                }
                if (i == currentPosition) {
                    currentQuestionPosition = i;
                    setQuestionLabelBackgroundSelected(i);
                    continue;
                }
                setQuestionLabelBackgroundUnSelected(i);
            }
        } else {
            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.no_table_questions_available), Toast.LENGTH_LONG).show();
        }
    }

    void updateProgressbarProgress(int progress) {
        int totalCount = db.open().getTableRepeatCount(respondentId, questionId);
        // With autoStep or autoContinue the total number of repeats is read from the database.
        // Otherwise only the current step number is shown.
        if (autoStep) {
            rowCounter.setText("Completing " + tableStep + " of " + totalCount + " Entries");
        } else if (autoContinue) {
            rowCounter.setText("Completing " + tableStep + " of " + totalCount + " Entries");

        } else {
            rowCounter.setText("Completing entry " + tableStep);
        }

    }

    public void setQuestionLabelBackgroundSelected(int n) {
        // The argument is the 1-based share of rows in percent. For example, row index 1 of 4 rows
        // gives (2 / 4) * 100 = 50.
        updateProgressbarProgress((int) (((double) (n + 1) / tableQuestions.size()) * 100));
        View childAt = tableContainer.getChildAt(n);
        TextView titleView = (TextView) childAt.findViewById(R.ViewIds.question);
        RelativeLayout answerLayout = (RelativeLayout) childAt.findViewById(R.ViewIds.answer);
        RelativeLayout wrapperLayout = (RelativeLayout) childAt.findViewById(R.ViewIds.wrapper);
        TextView questionText = (TextView) childAt.findViewById(R.ViewIds.question_);
        ImageView imageView = (ImageView) childAt.findViewById(R.ViewIds.image_view);
        titleView.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setTableTitleBackgroundSelected());
        wrapperLayout.setVisibility(View.VISIBLE);
        answerLayout.setVisibility(View.VISIBLE);
        questionText.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        questionText.setText(this.tableQuestions.get(n).getQuestionNumber() + ". " + this.tableQuestions.get(n).getTitle());
        answerLayout.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.abc_grow_fade_in_from_bottom));
        if (!tableQuestions.get(n).getCalculationOperator().isEmpty())
            setCalculatedValue(tableQuestions.get(n), answerLayout);

        db.open();
        // The option reset looks at the parent table question, not the row at index n. It runs
        // only when that question has a parent.
        if (question.getParentQuestionId() != 0) {
            // 3 = checkbox, 2 = radio, 1 = spinner
            if (question.getQuestionType() == 3) {
                resetCheckboxOptions(question, answerLayout);
            } else if (question.getQuestionType() == 2) {
                resetRadioOptions(question, answerLayout);
            } else if (question.getQuestionType() == 1) {
                resetSpinnerOptions(question, answerLayout);
            }
        }
        // Sent last, after the row is visible and its options are reset, so receivers can fill row
        // n with its saved answer.
        requireActivity().sendBroadcast(new Intent("com.jalmevio.surveys.TABLE_ITEM_SET_OLD_DATA_BROADCAST").putExtra("position", n));
    }

    public void setQuestionLabelBackgroundUnSelected(int n) {
        View childAt = tableContainer.getChildAt(n);
        TextView titleView = (TextView) childAt.findViewById(R.ViewIds.question);
        RelativeLayout answerLayout = (RelativeLayout) childAt.findViewById(R.ViewIds.answer);
        RelativeLayout wrapperLayout = (RelativeLayout) childAt.findViewById(R.ViewIds.wrapper);
        TextView questionText = (TextView) childAt.findViewById(R.ViewIds.question_);
        ImageView imageView = (ImageView) childAt.findViewById(R.ViewIds.image_view);
        titleView.setBackgroundResource(R.drawable.table_title_background_unselected);
        titleView.setTextColor(Color.parseColor("#404042"));
        answerLayout.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.abc_slide_in_bottom));
        answerLayout.setVisibility(View.GONE);
        wrapperLayout.setVisibility(View.GONE);
        questionText.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
    }

    public void setQuestionLabelBackgroundSkipped(int n) {
        View childAt = tableContainer.getChildAt(n);
        TextView titleView = (TextView) childAt.findViewById(R.ViewIds.question);
        RelativeLayout answerLayout = (RelativeLayout) childAt.findViewById(R.ViewIds.answer);
        RelativeLayout wrapperLayout = (RelativeLayout) childAt.findViewById(R.ViewIds.wrapper);
        TextView questionText = (TextView) childAt.findViewById(R.ViewIds.question_);
        ImageView imageView = (ImageView) childAt.findViewById(R.ViewIds.image_view);
        titleView.setBackgroundResource(R.drawable.table_title_background_skipped);
        titleView.setPadding(10, 10, 10, 10);
        titleView.setTextColor(Color.parseColor("#404042"));
        answerLayout.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.abc_slide_in_bottom));
        answerLayout.setVisibility(View.GONE);
        wrapperLayout.setVisibility(View.GONE);
        questionText.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
    }

    public boolean validateCurrentQuestion(int q) {
        // Positions past the end are clamped to the last row, so with 5 rows, q = 7 checks row 4.
        // An empty list gives index -1 and get throws.
        q = Math.min(q, tableQuestions.size() - 1);
        if (!skipList.contains(tableQuestions.get(q).getServerId())) {
            Question mQuestion = tableQuestions.get(q);
            // A row that is not skipped and has its own decimal places is checked with those.
            // Otherwise the parent question's decimal places are applied to row q.
            if (mQuestion.getDecimalPlace() != 0) {
                return decimalPlaceValidation(mQuestion.getDecimalPlace(), q);
            }
        }
        if (question.getDecimalPlace() != 0) {
            return decimalPlaceValidation(question.getDecimalPlace(), q);
        }
        return true;
    }

    public boolean decimalPlaceValidation(int decimalPlace, int i) {
        try {
            Question mQuestion = tableQuestions.get(i);
            View tableItem = tableContainer.getChildAt(i);
            RelativeLayout answerLayout = (RelativeLayout) tableItem.findViewById(R.ViewIds.answer);
            TextView numberText = (TextView) answerLayout.findViewById(R.ViewIds.number);
            TextView errorText = (TextView) answerLayout.findViewById(R.ViewIds.error_text);

            // number type 9 holds decimal values
            if (mQuestion.getNumberTypeId() == 9) {
                if (numberText.getText().toString().isEmpty()) {
                    return true;
                }
                String value = StaticVariables.formatDecimalValue(numberText.getText().toString().trim(), decimalPlace);
                // The formatted value is written back into the field, so the validation also
                // normalises what the user typed.
                numberText.setText(value);
                return true;
            }
            return true;
        } catch (Exception ex) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle("Input Error");
            builder.setMessage("Please check the input value and try again");
            builder.setPositiveButton("OK", (dialog, which) -> { });
            builder.show();
            StaticVariables.saveErrorLogs(ex);
        }
        return false;
    }

}
