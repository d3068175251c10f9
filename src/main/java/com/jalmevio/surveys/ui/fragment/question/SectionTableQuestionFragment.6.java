package com.jalmevio.surveys.ui.fragment.question;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.MonthAdapter;
import com.jalmevio.surveys.model.Month;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import org.json.JSONArray;

/**
 * Answers a section laid out as a table of questions. Responses are stored per respondentId and
 * tableStep, and skipList collects question ids toggled by radio and checkbox answers.
 */
public class SectionTableQuestionFragment extends BaseFragment implements View.OnClickListener {

    Database db;

    int respondentId;
    int tableStep;
	ArrayList<Integer> skipList;
	LinearLayout tableContainer;
	ArrayList<Question> tableQuestions;

    /**
     * year and day hold spinner text and can be the placeholder "- - - -". monthValue is 1 to 12,
     * or 0 when unselected.
     */
    String year = "", day = "";
    int monthValue, currentPosition = 0;
	/**
	 * Set by getConvertedResponseValue; false when any compound field is empty.
	 */
	boolean validValue = false;
	public void getMonth(ArrayList<Month> monthsArray, Spinner spinner) {
        // The placeholder takes position 0 with value 0, so each month's value equals its spinner
        // position.
        monthsArray.add(new Month("- - - -", 0));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.jan), 1));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.feb), 2));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.mar), 3));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.apr), 4));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.may), 5));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.jun), 6));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.jul), 7));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.aug), 8));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.sep), 9));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.oct), 10));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.nov), 11));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.dec), 12));
        spinner.setAdapter(new MonthAdapter(requireActivity(),
                monthsArray));
	}

	// Fills the day spinner with the days of the selected month, taking leap years into account.
	public void getDay(
			ArrayList<String> daysArray,
			String select_year,
			GregorianCalendar calBl,
			String select_month,
			Spinner spinner){
		daysArray.add("- - - -");
		// While year or month is unselected, the day list holds only the placeholder.
		if(!(select_year.isEmpty() || select_year.contentEquals("- - - -") || select_month.isEmpty() || select_month.contentEquals("- - - -") || select_year == null)){
				// Months are matched by their localized names, so select_month must be the
				// displayed month text, not a number.
				if (
                        calBl.isLeapYear(
                                Integer.parseInt(select_year)
                        ) && select_month.contentEquals(
                                requireActivity().getResources().getString(R.string.feb)
                        )
                ) {
					// Days below 10 get a leading zero, so 7 becomes "07".
					for (int i = 1; i <= 29; i++) {
						if(i<10){
							daysArray.add("0"+i);
						}
						else
							daysArray.add(Integer.toString(i));
					}
				}
				else if(
                        !calBl.isLeapYear(
                                Integer.parseInt(select_year)
                        )&&select_month.contentEquals(requireActivity().getResources().getString(R.string.feb))
                ) {
					for (int i = 1; i <= 28; i++) {
						if(i<10){
							daysArray.add("0"+i);
						}
						else
							daysArray.add(Integer.toString(i));
					}
				}
				else if(
                        select_month.contentEquals(
                                requireActivity().getResources().getString(R.string.sep)
                        )
                        ||
                        select_month.contentEquals(
                                requireActivity().getResources().getString(R.string.apr)
                        )
                                ||
                           select_month.contentEquals(
                                requireActivity().getResources().getString(R.string.jun)
                        ) || select_month.contentEquals(requireActivity().getResources().getString(R.string.nov))
                ) {
					for (int i = 1; i <= 30; i++) {
						if(i<10){
							daysArray.add("0"+i);
						}
						else
							daysArray.add(Integer.toString(i));
					}
				} else {
					for (int i = 1; i <= 31; i++) {
						if(i<10){
							daysArray.add("0"+i);
						}
						else
							daysArray.add(Integer.toString(i));
					}
				}
		}
		ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_item, daysArray);

            dayAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner.setAdapter(dayAdapter);
	}

	// Shows the selected date as dd-MM-yyyy, or clears the field while any part is unselected.
	public void displayDateNormal(String selectYear, String selectMonth, int monthNumber, String selectDay, EditText dateView) {
		Log.d("Survey year empty", selectYear);
		String monthText;
		// Any unselected part empties a field, which clears the date view below.
		if (selectYear.contentEquals("- - - -")) {
			selectYear = "";
			monthText = "";
		} else if (selectMonth.contentEquals("- - - -")) {
			selectMonth = "";
			monthText = "";
		} else if (selectDay.contentEquals("- - - -")) {
			monthText = "";
			selectDay = "";
		} else {
			// The month gets a leading zero, so 3 becomes "03" and 12 stays "12".
			monthText = selectMonth.isEmpty() && selectMonth.contentEquals("- - - -") ? "" : monthNumber > 0 && monthNumber < 10 ? "0" + monthNumber : "" + monthNumber;
		}
		if (!selectYear.isEmpty() && !selectMonth.isEmpty() && !selectDay.isEmpty()) {
			// Day 07, month 3 and year Y show as 07-03-Y.
			dateView.setText(selectDay + "-" + monthText + "-" + selectYear);
		} else if (selectYear.isEmpty() || selectMonth.isEmpty() || selectDay.isEmpty()) {
			dateView.setText("");
		}
	}

	public boolean validated(Question question, TextView validationResponse, int lengthOperator, String parameterValue) {
		Log.d("Survey", "Date Validations: validated()");
		Log.d("Survey", "Date Validations: Question Id: "+question.getServerId());
		Log.d("Survey", "Date Validations: Length Operator: "+question.getLengthOperator());
		Log.d("Survey", "Date Validations: Length Parameter: "+question.getLengthParameter());
		Log.d("Survey", "Date Validations: Date Question Id: "+question.getDateQuestionId());
		// Operator 0 means the question has no date rule.
		if(lengthOperator != 0){
			// A fixed parameter takes precedence over the linked date question.
			if(!parameterValue.trim().isEmpty()){
				return dateValueValidation(validationResponse, lengthOperator, parameterValue);
			}else{
				// Without a parameter, compare against the answer of the linked date question
				if(question.getDateQuestionId() != 0 && lengthOperator != 5 && lengthOperator != 6){
					// The linked answer is read for the same tableStep, so rows of the table are
					// compared only with themselves.
					Response previousQuestionResponse = db.open().getResponse(respondentId, question.getDateQuestionId(), tableStep);
					Log.d("Survey", "Date Validations: Date Question Id: "+question.getDateQuestionId());
				    db.close();
				    // Only a linked answer that splits into three parts on "-" is used; otherwise
				    // the date passes.
				    if(previousQuestionResponse != null && previousQuestionResponse.getReponseValue().split("-").length == 3){
				    	Log.d("Survey", "Date Validations(Prev Ques Date): "+ previousQuestionResponse.getReponseValue());
				    	return dateValueValidation(validationResponse, lengthOperator, previousQuestionResponse.getReponseValue());
				    }
				}
			}
		}
		return true;
	}

	/**
	 * Checks the fields year, monthValue and day, not the arguments, so the spinners must have set
	 * them first. An unselected day is written back into the field as "0".
	 */
	public boolean dateValueValidation(TextView validationResponse, int lengthOperator, String parameterValue){
		if(!year.isEmpty() && !year.contentEquals("- - - -")) {
		StaticVariables staticVar = new StaticVariables(requireActivity());
			if (day.isEmpty() || day.contentEquals("- - - -"))
				day = "0";
			switch (lengthOperator) {
			case 1:
				boolean isEqual = staticVar.dateEqualTo(Integer.parseInt(year), monthValue, (Integer.parseInt(day)), parameterValue);
				if(!isEqual){
					validationResponse.setText(requireActivity().getResources().getString(R.string.date_equal_to)+" "+formatDate(parameterValue));
					validationResponse.setVisibility(View.VISIBLE);
					return false;
				}
				else
					validationResponse.setVisibility(View.GONE);
				return true;
			case 2:
				boolean lessThan = staticVar.dateLessThan(Integer.parseInt(year), monthValue, (Integer.parseInt(day)), parameterValue);
				if(!lessThan){
					validationResponse.setText(requireActivity().getResources().getString(R.string.date_less_than)+" "+formatDate(parameterValue));
					validationResponse.setVisibility(View.VISIBLE);
					return false;
				}
				else
					validationResponse.setVisibility(View.GONE);
				return true;
			case 3:
				boolean greaterThan = staticVar.dateGreaterThan(Integer.parseInt(year), monthValue, (Integer.parseInt(day)), parameterValue);
				if(!greaterThan){
					validationResponse.setText(requireActivity().getResources().getString(R.string.date_greater_than)+" "+formatDate(parameterValue));
					validationResponse.setVisibility(View.VISIBLE);
					return false;
				}
				else
					validationResponse.setVisibility(View.GONE);
				return true;
			// Operator 4 reuses the equality check and fails when it is true.
			case 4:
				boolean isNotEqual = staticVar.dateEqualTo(Integer.parseInt(year), monthValue, (Integer.parseInt(day)), parameterValue);
				if(isNotEqual){
					validationResponse.setText(requireActivity().getResources().getString(R.string.date_not_equal_to)+" "+formatDate(parameterValue));
					validationResponse.setVisibility(View.VISIBLE);
					return false;
				}
				else
					validationResponse.setVisibility(View.GONE);
				return true;
			case 5:
				// Operators 5 and 6 expect two yyyy-MM-dd dates joined by a comma. With fewer than
				// two parts this index throws.
				String strDate1 = parameterValue.split(",")[0];
				String strDate2 = parameterValue.split(",")[1];
				boolean isBetween = staticVar.dateBetween((Integer.parseInt(year)), monthValue, (Integer.parseInt(day)), strDate1, strDate2);
				if(!isBetween){
					validationResponse.setText(requireActivity().getResources().getString(R.string.date_between)+" "+formatDate(strDate1)+" "+requireActivity().getResources().getString(R.string.and)+" "+formatDate(strDate2));
					validationResponse.setVisibility(View.VISIBLE);
					return false;
				}
				else
					validationResponse.setVisibility(View.GONE);
				return true;
			// Operator 6 reuses the between check and fails when it is true.
			case 6:
				String strDate3 = parameterValue.split(",")[0];
				String strDate4 = parameterValue.split(",")[1];
				boolean isNotBetween = staticVar.dateBetween((Integer.parseInt(year)), monthValue, (Integer.parseInt(day)), strDate3, strDate4);
				if(isNotBetween){
					validationResponse.setText(requireActivity().getResources().getString(R.string.date_not_between)+" "+formatDate(strDate3)+" "+requireActivity().getResources().getString(R.string.and)+" "+formatDate(strDate4));
					validationResponse.setVisibility(View.VISIBLE);
					return false;
				}
				else
					validationResponse.setVisibility(View.GONE);
				return true;
			case 9:
				boolean daysAfterNow = false;
				// A parameter that is not a whole number lets the answer pass rather than block
				// it.
				try {
					daysAfterNow = staticVar.dateNDaysFromNow((Integer.parseInt(year)), monthValue, (Integer.parseInt(day)), (Integer.parseInt(parameterValue)));
					if(daysAfterNow){
						validationResponse.setText(requireActivity().getResources().getString(R.string.n_days_after)+" "+staticVar.getNDaysFromNow(Integer.parseInt(parameterValue)));
						validationResponse.setVisibility(View.VISIBLE);
						return false;
					}
					else
						validationResponse.setVisibility(View.GONE);
					return true;
				} catch (NumberFormatException e) {
					e.printStackTrace();
					return true;
				}
			case 10:
				boolean daysbeforeNow = false;
				try {
					daysbeforeNow = staticVar.dateNDaysBeforeNow((Integer.parseInt(year)), monthValue, (Integer.parseInt(day)), (Integer.parseInt(parameterValue)));
					if(daysbeforeNow){
						validationResponse.setText(requireActivity().getResources().getString(R.string.n_days_before)+" "+staticVar.getNDaysBeforeNow(Integer.parseInt(parameterValue)));
						validationResponse.setVisibility(View.VISIBLE);
						return false;
					}
					else
						validationResponse.setVisibility(View.GONE);
					return true;
				} catch (NumberFormatException e) {
					e.printStackTrace();
					return true;
				}
            }
		}
		else{
			// Without a year no rule can be checked, so the answer is rejected whatever the
			// operator.
			Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_valid_date), Toast.LENGTH_LONG).show();
			return false;
		}
    // Operator codes other than 1 to 6, 9 and 10 hide the message and accept the date.
    validationResponse.setVisibility(View.GONE);
    return true;
	}

	// Turns yyyy-MM-dd into dd/MM/yyyy
	public String formatDate(String strDate){
		// The input must have three "-" parts or this throws.
		String year = strDate.split("-")[0];
		String month = strDate.split("-")[1];
		String day = strDate.split("-")[2];
		return day+"/"+month+"/"+year;
	}

    public void initCompoundViews(Question question, LinearLayout containerView) {
    	// Clearing first keeps repeated calls from stacking duplicate rows.
    	if (containerView.getChildCount() > 0)
    		containerView.removeAllViews();

        int childViewIndex = 0;
        for (Option option : question.getOptions()) {
            View view = requireActivity().getLayoutInflater().inflate(R.layout.nq_compound_view_item_layout, null);
            TextView label = (TextView) view.findViewById(R.id.view_label1);
            EditText value = (EditText) view.findViewById(R.id.view_ans1);

			label.setTypeface(tf, Typeface.BOLD);
            value.setTypeface(tf);

            label.setText(option.getTitle());
            value.setText("");

            label.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
            value.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Rows are added in option order, which the readers rely on by index.
            containerView.addView(view, childViewIndex++);
        }
	}

	public String getConvertedResponseValue(Question question, LinearLayout containerView)
	{
		String responseValue = "";
		validValue = true;
		int listSize = question.getOptions().size();
		
		// Child i is assumed to be the row built for option i by initCompoundViews.
		for (int i = 0; i < listSize; i++) {
			View view = containerView.getChildAt(i);
			EditText value = (EditText) view.findViewById(R.id.view_ans1);
			
			if(!value.getText().toString().isEmpty())
			{
				// Values are joined without a trailing separator: two options holding 5 and 10
				// give "5", the concatenator, then "10".
				responseValue += value.getText().toString();
				validValue = true;
			
				if (i < (listSize - 1))
					responseValue += question.getMetricConcatenator();
			}
			else
			{
				// One empty field makes the whole answer "" and marks it invalid.
				validValue = false;
				return "";
			}
		}
		
		return responseValue;
	}

	public void setConvertedResponseValue(Question question, LinearLayout containerView, String value)
	{
		// String.split takes a regex, hence the escaped concatenator. Split also drops trailing
		// empty parts, so a stored value with an empty last part no longer matches the option
		// count.
		String[] valueArray = value.split(question.getEscapedMetricConcatenator());
		int valueArraySize = valueArray.length;
		int listSize = question.getOptions().size();
		
		// On any count mismatch the fields keep their current text.
		if (valueArraySize == listSize) {
			for (int i = 0; i < listSize; i++) {
				View view = containerView.getChildAt(i);
				EditText valueView = (EditText) view.findViewById(R.id.view_ans1);
				
				valueView.setText(valueArray[i]);
			}
		}
	}

	// Ids prefixed with "N" are literal numbers; the others are question ids whose answers are used.
	public ArrayList<String> getCalculationValues(Question question) {
		ArrayList<String> values = new ArrayList<String>();
		db.open();
		String[] questionArray = question.getCalculationQuestionIds().split(",");
		for (String id : questionArray) {
			// "N" marks a literal, so "N5" yields "5". Every "N" in the id is removed.
			if (id.startsWith("N"))
				values.add(id.replace("N", "").trim());
			else {
				// Any id without "N" must be numeric or parseInt throws.
				Response response = db.getResponse(respondentId, Integer.parseInt(id), tableStep);
				String calculatedvalue = "";
				// A missing answer still adds "" so values stay aligned with the ids.
				if (response != null)
					calculatedvalue = response.getReponseValue();
				values.add(calculatedvalue);
			}
		}
		db.close();
		return values;
	}

	public void setCalculatedValue(Question question, RelativeLayout questionView) {
		TextView calculationTextfiledView;
		// Type 5 keeps its result in the text box, every other type in the number field.
		if (question.getQuestionType() == 5)
			calculationTextfiledView = (TextView) questionView.findViewById(R.id.textbox);
		else
			calculationTextfiledView = (TextView) questionView.findViewById(R.id.number);

		// A calculation needs an operator and at least two ids.
		if (!question.getCalculationOperator().isEmpty() && question.getCalculationQuestionIds().split(",").length >= 2)
			calculationTextfiledView.setText(StaticVariables.getCalculationValue(question.getCalculationOperator(), getCalculationValues(question)));
	}

	public void dismissKeyboardIfShowing() {
		int position = currentPosition;
        // Clamps a position past the end to the last question; tableQuestions must not be empty.
        if (position > (tableQuestions.size() - 1))
            position = tableQuestions.size() - 1;

        Question question = tableQuestions.get(position);
        View questionView = tableContainer.getChildAt(position);
        RelativeLayout view = (RelativeLayout) questionView.findViewById(R.id.answer);

        // Only types 5, 6 and 8 to 10 have a text field; other types leave the keyboard alone.
        switch (question.getQuestionType()) {
        case 5:
			if (question.getAutoComplete() == 1) {
				AutoCompleteTextView textbox = (AutoCompleteTextView) view.findViewById(R.id.textbox);

				// The keyboard is hidden only when this field has focus and the input method is
				// active on it.
				if (textbox.isFocused() && inputMethodManager.isActive(textbox)) {
					if (inputMethodManager.isAcceptingText()) {
						textbox.clearFocus();
						inputMethodManager.hideSoftInputFromWindow(textbox.getWindowToken(), 0);
					}
				}
			} else {
				EditText textbox = (EditText) view.findViewById(R.id.textbox);

				if (textbox.isFocused() && inputMethodManager.isActive(textbox)) {
					if (inputMethodManager.isAcceptingText()) {
						textbox.clearFocus();
						inputMethodManager.hideSoftInputFromWindow(textbox.getWindowToken(), 0);
					}
				}
			}
			break;

		case 8:
		case 9:
		case 10:
			EditText number = (EditText) view.findViewById(R.id.number);

			if (number.isFocused() && inputMethodManager.isActive(number)) {
				if (inputMethodManager.isAcceptingText()) {
					number.clearFocus();
					inputMethodManager.hideSoftInputFromWindow(number.getWindowToken(), 0);
				}
			}
			break;

		case 6:
			EditText textarea = (EditText) view.findViewById(R.id.textarea);

			if (textarea.isFocused() && inputMethodManager.isActive(textarea)) {
				if (inputMethodManager.isAcceptingText()) {
					textarea.clearFocus();
					inputMethodManager.hideSoftInputFromWindow(textarea.getWindowToken(), 0);
				}
			}
			break;
        }
	}

    public String getRealPathFromURI(Uri contentUri) {
		Cursor cursor = requireActivity().getContentResolver().query(contentUri, null, null, null, null);
		// Assumes the query returns at least one row holding the file path column.
		cursor.moveToFirst();
        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(index);
	}

	public Uri getUriFromBitmap(Bitmap bitmap) {
		ByteArrayOutputStream st = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, st);
		// The image is stored in the media store under the title "Title", and the returned content
		// Uri is parsed.
		Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(), bitmap, "Title", null));
		return uri;
	}

	// The selected option's skip questions are added, those of the other options are removed.
	public void addRadioSkipQuestions(Question question) {
		Response response = db.getResponse(respondentId, question.getServerId(), tableStep);
		if (response != null && !response.getReponseValue().isEmpty()) {
			// A radio answer stores the server id of the chosen option.
			int selectedOption = Integer.parseInt(response.getReponseValue());
			ArrayList<Integer> removeList = new ArrayList<Integer>();
			ArrayList<Integer> addList = new ArrayList<Integer>();
			ArrayList<Option> options = db.getOptions(question.getServerId());

			for (Option option : options) {
				if (!option.getSkipQuestionNumbers().isEmpty()) {
					String[] skipQuestion = option.getSkipQuestionNumbers().split(",");
					if (option.getServerId() == selectedOption) {
						for (String questionSkip : skipQuestion)
							if (!addList.contains(Integer.parseInt(questionSkip)))
								addList.add(Integer.parseInt(questionSkip));
					} else {
						for (String questionSkip : skipQuestion)
							if (!removeList.contains(Integer.parseInt(questionSkip)))
								removeList.add(Integer.parseInt(questionSkip));
					}
				} else
					addValueSkippedQuestions(question, response, "");
			}

			// Removing before adding lets a question listed by both the selected option and
			// another option stay in skipList. This method neither opens nor closes db, so the
			// caller must have it open.
			skipList.removeAll(removeList);
			skipList.addAll(addList);
		}
	}

    public void addCheckBoxSkippedQuestions(Question question) {
        Log.d("Survey Skip Logic", "addCheckBoxSkippedQuestions "+question.getServerId());
        int questionId = question.getServerId();

        Response response = db.getResponse(respondentId, questionId, tableStep);
        if (response != null && !response.getReponseValue().isEmpty()) {
            try {
                ArrayList<Option> options = db.getOptions(questionId);
                ArrayList<Integer> addList = new ArrayList<Integer>();
                ArrayList<Integer> removeList = new ArrayList<Integer>();

                ArrayList<Integer> selectedOptions = new ArrayList<Integer>();
                ArrayList<Integer> unselectedOptions = new ArrayList<Integer>();

                // A checkbox answer is a JSON array of selected option server ids.
                JSONArray answerArray = new JSONArray(response.getReponseValue());

                for (int i = 0; i < answerArray.length(); i++) {
                    int selectedOption = answerArray.getInt(i);
                    selectedOptions.add(selectedOption);
                }

                for (Option option : options) {
                    if (!selectedOptions.contains(option.getServerId()))
                        unselectedOptions.add(option.getServerId());
                }

                if (selectedOptions.size() > 0) {
                    for (Integer selectedOption : selectedOptions) {

                        // An id with no matching option throws here and is caught below.
                        Option option = db.getOption(questionId, selectedOption);
                        if (!option.getSkipQuestionNumbers().isEmpty()) {
                            String[] skipQuestion = option.getSkipQuestionNumbers().split(",");

                            for (String questionSkip : skipQuestion)
                                if (!addList.contains(Integer.parseInt(questionSkip)))
                                    addList.add(Integer.parseInt(questionSkip));
                        }
                    }
                }

                if (unselectedOptions.size() > 0) {
                    for (Integer unselectedOption : unselectedOptions) {
                        Option option = db.getOption(questionId, unselectedOption);
                        if (!option.getSkipQuestionNumbers().isEmpty()) {
                            String[] skipQuestion = option.getSkipQuestionNumbers().split(",");
                            for (String questionSkip : skipQuestion)
                                if (!removeList.contains(Integer.parseInt(questionSkip)))
                                    removeList.add(Integer.parseInt(questionSkip));
                        }
                    }
                }

                // skipList is changed only here, after all parsing, so any exception above leaves
                // it exactly as it was.
                skipList.removeAll(removeList);
                skipList.addAll(addList);
            } catch (Exception e) {
                e.printStackTrace();
                StaticVariables.saveErrorLogs(e);
            }
        }
    }
}
