package com.jalmevio.surveys.activity.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.jalmevio.surveys.model.Month;

import java.util.List;

/**
 * Spinner of months, showing each Month's name; the caller reads the value back by position.
 */
public class MonthAdapter extends ArrayAdapter<String> {

    public MonthAdapter(@NonNull Context context, List<Month> months) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (Month month : months) {
            add(month.getMonth());
        }
    }
}
