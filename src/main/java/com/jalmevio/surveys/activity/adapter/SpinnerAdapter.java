/*
 * Feeds a spinner from a list of Option or a list of LoadResponseOption, depending on the
 * constructor used. Rows in both the closed view and the drop-down view are labelled with the
 * element's title. Because items is a wildcard list, row checks each element's class as it draws.
 */
package com.jalmevio.surveys.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmevio.surveys.model.LoadResponseOption;
import com.jalmevio.surveys.model.Option;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner rows for a single-choice question: the options' titles, or, for load-response spinners,
 * the load-response options.
 */
public class SpinnerAdapter extends BaseAdapter {

    /**
     * The list given to the constructor, held as it is. It holds either Option or
     * LoadResponseOption elements.
     */
    private final List<?> items;
    private final LayoutInflater inflater;

    public SpinnerAdapter(List<Option> options, Context context) {
        this.items = options;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * type is the spinner kind the caller builds; 0 is a spinner of load-response options.
     */
    public SpinnerAdapter(List<LoadResponseOption> loadResponseOptions, Context context, int type) {
        this.items = loadResponseOptions;
        this.inflater = LayoutInflater.from(context);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<Option> getOptions() {
        // Call this only on an adapter built with the Option constructor. The cast is not checked
        // at runtime, so a list of another type passes here, and a caller fails only when it reads
        // an element as Option. The result is a new list, so the caller may change it without
        // affecting the spinner.
        return new ArrayList<>((List<Option>) items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id. A caller maps the chosen position back to its option
        // through getItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Shared by getView and getDropDownView, which differ only in the layout. android.R.id.text1
     * is the text view in both platform layouts.
     */
    private View row(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
        }
        Object item = items.get(position);
        // Any element that is not an Option is cast to LoadResponseOption.
        String label = item instanceof Option ? ((Option) item).getTitle() : ((LoadResponseOption) item).getTitle();
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(label);
        return convertView;
    }
}
