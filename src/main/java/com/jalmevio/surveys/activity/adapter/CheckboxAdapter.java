package com.jalmevio.surveys.activity.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Option;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the options of a multiple-choice question as check boxes. An option's selection lives on
 * the option itself (Option.isSelected), so callers can preselect saved answers before building it.
 */
public class CheckboxAdapter extends BaseAdapter {

    /**
     * Told of every tick and untick, with the option that changed.
     */
    public interface OnCheckChangedListener {
        void onCheckChanged(CompoundButton buttonView, Option currentItem, boolean isChecked);
    }

    private final List<Option> options;
    private final LayoutInflater inflater;
    private final OnCheckChangedListener listener;
    private final boolean inTable;
    private final Typeface tf;

    /**
     * inTable is true for the lists inside table and matrix rows, which use the compact row.
     */
    public CheckboxAdapter(List<Option> options, Context context, OnCheckChangedListener listener, boolean inTable) {
        this.options = options;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.inTable = inTable;
        this.tf = Typeface.createFromAsset(context.getAssets(), "font/inter_regular.ttf");
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Option getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return options.get(position).getServerId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(inTable ? R.layout.tq_checkbox_item_layout : R.layout.checkbox_item_layout, parent, false);
        }
        final Option option = getItem(position);
        CheckBox checkBox = convertView.findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setTypeface(tf);
        checkBox.setText(option.getTitle());
        checkBox.setChecked(option.isSelected());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            option.setSelected(isChecked);
            if (listener != null) {
                listener.onCheckChanged(buttonView, option, isChecked);
            }
        });
        return convertView;
    }

    /**
     * Server ids of the ticked options, in list order.
     */
    public ArrayList<Integer> getSelectedIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Option option : options) {
            if (option.isSelected()) ids.add(option.getServerId());
        }
        return ids;
    }

    public int getSelectedCount() {
        return getSelectedIds().size();
    }
}
