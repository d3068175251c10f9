/*
 * Shows the responses of a referenced survey as check boxes and keeps the ticked ones in a list of
 * its own, leaving the LoadResponse objects unchanged. The selection therefore lasts only as long
 * as this adapter instance.
 */
package com.jalmevio.surveys.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.LoadResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Check boxes over the responses of a referenced survey (load responses), titled by their title
 * question's answer.
 */
public class ReferenceCheckboxAdapter extends BaseAdapter {

    private final List<LoadResponse> responses;
    /**
     * Holds the ticked responses. contains and remove match them by LoadResponse's equals.
     */
    private final ArrayList<LoadResponse> selected = new ArrayList<>();
    private final LayoutInflater inflater;

    public ReferenceCheckboxAdapter(Context context, List<LoadResponse> responses) {
        this.responses = responses;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return responses.size();
    }

    @Override
    public LoadResponse getItem(int position) {
        return responses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return responses.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tq_checkbox_item_layout, parent, false);
        }
        final LoadResponse response = getItem(position);
        CheckBox checkBox = convertView.findViewById(R.id.checkbox);
        // Cleared before setChecked so that a recycled view's old listener does not add or remove
        // the previous row's response.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(response.getTitleQuestionResponse());
        checkBox.setChecked(selected.contains(response));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The contains check keeps a response from being added twice, so getSelectedCount
                // counts each ticked response once.
                if (!selected.contains(response)) selected.add(response);
            } else {
                selected.remove(response);
            }
        });
        return convertView;
    }

    public int getSelectedCount() {
        return selected.size();
    }
}
