/*
 * Lists responses of a referenced survey as checkable rows, narrowed by a search term and, when
 * onlyVerified is set, kept only if their respondent context is not 0. The constructor and
 * setFilter both pass their list through visible, so the verified-only rule still holds after
 * every filter. A tick is written onto the LoadResponse itself, so a selection lives in the model
 * objects and survives refiltering. getSelectedResponses and getSelectedCount read the flag back
 * from the rows now shown.
 */
package com.jalmevio.surveys.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.LoadResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Responses of a referenced survey (respondents, products, organisations) to pick from. Each row
 * shows the title answer and the four display answers; ticking it marks the LoadResponse selected.
 */
public class LoadResponseAdapter extends BaseAdapter {

    /**
     * Not final, because setFilter replaces it with a new list. With onlyVerified off, it starts
     * out as the caller's list itself.
     */
    private List<LoadResponse> responses;
    private final LayoutInflater inflater;
    private final boolean respondents;
    private final boolean onlyVerified;

    /**
     * respondents is true when the reference lists respondents (load reference type 1);
     * onlyVerified hides the rows that no respondent context (id) confirms.
     */
    public LoadResponseAdapter(Context context, List<LoadResponse> responses, boolean respondents, boolean onlyVerified) {
        this.inflater = LayoutInflater.from(context);
        this.respondents = respondents;
        this.onlyVerified = onlyVerified;
        this.responses = visible(responses);
    }

    /**
     * With onlyVerified off, the argument is returned unchanged. Otherwise a new list holds, in
     * the same order, the responses whose respondent context is not 0.
     */
    private List<LoadResponse> visible(List<LoadResponse> all) {
        if (!onlyVerified) return all;
        List<LoadResponse> list = new ArrayList<>();
        for (LoadResponse response : all) {
            if (response.getRespondentContext() != 0) list.add(response);
        }
        return list;
    }

    /**
     * Shows the rows of the full list whose title or display answers contain the lower-case term.
     */
    public void setFilter(String term, List<LoadResponse> all) {
        // Filtering always starts again from the full list and not from the rows now shown, so a
        // shorter term brings back rows that a longer one hid. An empty term keeps every row that
        // has at least one non-null answer among the five.
        List<LoadResponse> filtered = new ArrayList<>();
        for (LoadResponse response : visible(all)) {
            if (contains(response.getTitleQuestionResponse(), term) || contains(response.getQuestionOneResponse(), term)
                    || contains(response.getQuestionTwoResponse(), term) || contains(response.getQuestionThreeResponse(), term)
                    || contains(response.getQuestionFourResponse(), term)) {
                filtered.add(response);
            }
        }
        // The list view redraws only after the caller calls notifyDataSetChanged on this adapter.
        responses = filtered;
    }

    private static boolean contains(String value, String term) {
        // Null answers never match. Only the value is lower-cased here, so a term holding capitals
        // finds nothing: "Green Farm" matches "farm" but not "Farm".
        return value != null && value.toLowerCase().contains(term);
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
        // Uses the response's own id, so a row's id stays with its response even when filtering
        // moves it to another position.
        return responses.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.load_response_item_layout, parent, false);
        }
        final LoadResponse response = getItem(position);
        CheckBox checkBox = convertView.findViewById(R.id.checkbox);
        TextView title = convertView.findViewById(R.id.title);
        TextView details = convertView.findViewById(R.id.details);
        title.setText(response.getTitleQuestionResponse());
        StringBuilder text = new StringBuilder();
        // Non-empty display answers are joined with " | " and null or empty ones are skipped, so
        // no separator is doubled: "A", null, "", "B" gives "A | B".
        for (String value : new String[]{response.getQuestionOneResponse(), response.getQuestionTwoResponse(),
                response.getQuestionThreeResponse(), response.getQuestionFourResponse()}) {
            if (value != null && !value.isEmpty()) {
                if (text.length() > 0) text.append(" | ");
                text.append(value);
            }
        }
        // The creation time is added only for respondent lists, after the answers, with a
        // separator only if some answer came before it.
        if (respondents && response.getCreatedAt() != null) {
            if (text.length() > 0) text.append(" | ");
            text.append(response.getCreatedAt());
        }
        details.setText(text);
        // The listener is cleared first because a recycled row still carries the previous row's
        // listener, and setChecked would otherwise write this row's state onto that other
        // response.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(response.isSelected());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> response.setSelected(isChecked));
        // A tap anywhere on the row toggles the box, which goes through the listener above and so
        // updates the selected flag.
        convertView.setOnClickListener(v -> checkBox.toggle());
        return convertView;
    }

    public ArrayList<LoadResponse> getSelectedResponses() {
        ArrayList<LoadResponse> selected = new ArrayList<>();
        // Only the rows now shown are scanned, so a selected response hidden by the current filter
        // is left out.
        for (LoadResponse response : responses) {
            if (response.isSelected()) selected.add(response);
        }
        return selected;
    }

    public int getSelectedCount() {
        // Builds a full list on every call just to count it.
        return getSelectedResponses().size();
    }
}
