/*
 * Shows one respondent's answered questions in a list, each paired with its stored answer. The
 * constructor opens the local database and then keeps only the questions whose answer is
 * non-blank. getView looks up the same answer again for each row and turns it into display text. A
 * respondent context of 1 reads ordinary responses; any other value reads reference question
 * responses, keyed by question, respondent and context. One database handle, opened in the
 * constructor, serves both lookups.
 */
package com.jalmevio.surveys.ui.farmer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.ReferenceQuestionResponse;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.utility.StaticVariables;

import java.util.ArrayList;

public class HandlerAdapter extends BaseAdapter {
    private static final String TAG = "HandlerAdapter";
    Database db;
    Context context;
    LayoutInflater inflater;
    ArrayList<Question> questions;
    int respondentId;
    int respondentContext;


    public HandlerAdapter(Context context, ArrayList<Question> questions, int respondentId, int respondentContext) {
        db = new Database(context);
        // The database must be open before the filtering below, which queries it for every
        // question.
        db.open();
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both respondent fields must be set before getQuestions runs, since it reads them to
        // choose and key the lookup.
        this.respondentId = respondentId;
        this.respondentContext = respondentContext;
        this.questions = getQuestions(questions);

    }

    @Override
    public int getCount() {
        return this.questions.size();
    }

    @Override
    public Object getItem(int i) {
        return this.questions.get(i);
    }


    @Override
    public long getItemId(int i) {
        // The row id is the question's own id, not its position in the filtered list.
        return this.questions.get(i).getId();
    }


    @Override
    public View getView(int i, View view2, ViewGroup viewGroup) {
        // A fresh row is inflated on each call, so nothing from the passed-in view carries over.
        view2 = inflater.inflate(R.layout.item_profile_questions_responses, null);
        Question question = (Question) getItem(i);
        Log.d(TAG, "getView: " + i);
        TextView questionTextView = (TextView) view2.findViewById(R.id.question);
        TextView responseTextView = (TextView) view2.findViewById(R.id.response);
        // This default is kept when a record exists but its text is blank.
        String response = context.getResources().getString(R.string.no_response_provided);

        Response response1 = null;
        ReferenceQuestionResponse referenceQuestionResponse = null;
        if (respondentContext == 1) {
            Log.d(TAG, "getView: " + question.getServerId() + "--" + respondentId);
            response1 = db.getResponse(respondentId, question.getServerId(), false);
        } else {
            Log.d(TAG, "getView: " + question.getServerId() + "-" + respondentId);
            referenceQuestionResponse = db.getReferenceQuestionResponse(question.getServerId(), respondentId, respondentContext);
        }


        if (response1 != null || referenceQuestionResponse != null) {
            String responseText;
            if (response1 != null) {
                Log.d(TAG, "getView: 1");
                // Ordinary response values are trimmed before the blank check; reference text is
                // used as stored, matching the filter in getQuestions.
                responseText = response1.getReponseValue().trim();
            } else {
                Log.d(TAG, "getView: 2");
                responseText = referenceQuestionResponse.getResponseText();
            }

            if (!TextUtils.isEmpty(responseText)) {
                response = responseText;
                Log.d(TAG, "getView: ");
                // Types 16 and 17 show an image prompt, 21 a location prompt and 18 an audio
                // prompt, all in the primary colour. Types 1 to 3 are rebuilt from option ids, and
                // 27 shows a fixed label. Any other type shows the raw text.
                switch (question.getQuestionType()) {
                    case 17:
                    case 16:
                        response = context.getResources().getString(R.string.click_to_view_image);
                        responseTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        break;
                    case 21:
                        response = context.getResources().getString(R.string.click_to_view_location);
                        responseTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        break;
                    case 18:
                        response = context.getResources().getString(R.string.click_to_view_audio);
                        responseTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));

                        break;
                    case 1:
                    case 2:
                    case 3:
                        // option ids are stored as a list; show their titles
                        responseText = responseText.replace("[", "").replace("]", "");
                        String[] responseArray = responseText.split(",");

                        String multiResponse = "";
                        for (int i1 = 0; i1 < responseArray.length; i1++) {
                            multiResponse = multiResponse + (StaticVariables.isNumber(responseArray[i1]) ? db.getOption(Integer.parseInt(responseArray[i1])).getTitle() : responseArray[i1]) + ", ";
                        }

                        if (!multiResponse.isEmpty()) {
                            // Drops the trailing ", " added after the last entry, so two titles
                            // read "A, B".
                            responseText = multiResponse.substring(0, multiResponse.length() - 2);
                            response = responseText;
                        }
                        break;
                    case 27:
                        response = context.getResources().getString(R.string.fingerprint);
                        break;
                }

            }

            // Both views are filled only when a record was found; otherwise the row keeps the
            // layout's own text.
            questionTextView.setText(question.getTitle());
            responseTextView.setText(response);

        }


        return view2;
    }

    /**
     * Keeps the input order and drops each question with no record or with blank text. For
     * example, answers "x", "  " and none leave only the first question, so getCount is 1.
     */
    private ArrayList<Question> getQuestions(ArrayList<Question> questions) {
        ArrayList<Question> questionArrayList = new ArrayList<>();

        for (Question question : questions) {
            Response response = null;
            ReferenceQuestionResponse referenceQuestionResponse = null;
            if (respondentContext == 1) {
                response = db.getResponse(respondentId, question.getServerId(), false);
            } else {
                referenceQuestionResponse = db.getReferenceQuestionResponse(question.getServerId(), respondentId, respondentContext);

            }


            // Only one of the two lookups ran, chosen by context, so at most one of these is
            // non-null.
            if (response != null) {
                String responseText = response.getReponseValue().trim();
                if (!TextUtils.isEmpty(responseText)) {
                    questionArrayList.add(question);
                }
            } else if (referenceQuestionResponse != null) {
                String responseText = referenceQuestionResponse.getResponseText();

                if (!TextUtils.isEmpty(responseText)) {
                    questionArrayList.add(question);

                }
            }


        }
        return questionArrayList;

    }


}
