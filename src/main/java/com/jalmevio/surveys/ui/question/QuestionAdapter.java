/*
 * Adapts a list of questions for a ListView. Each row is numbered from 1 in list order, and row
 * views are reused when the list offers one.
 */
package com.jalmevio.surveys.ui.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmevio.surveys.model.Question;

import java.util.ArrayList;

/**
 * The side list of a form's questions (FlaggedQuestionsActivity): each row shows the question's
 * number and title; the screen reloads it with notifyDataSetInvalidated as answers move on.
 */
public class QuestionAdapter extends BaseAdapter {

    private final ArrayList<Question> questions;
    private final LayoutInflater inflater;

    public QuestionAdapter(Context context, ArrayList<Question> questions) {
        this.questions = questions;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are never called for it.
        return questions == null ? 0 : questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is offered for reuse; a reused row just gets its text
        // replaced.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((position + 1) + ". " + questions.get(position).getTitle());
        return convertView;
    }
}
