/*
 * Renders a list of categories of any type as text rows in the Inter font, reusing recycled rows.
 * Clicking a row sends a broadcast that the hosting screen listens for, and the adapter keeps no
 * selection state.
 */
package com.jalmevio.surveys.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.utility.StaticVariables;

import java.util.List;

/**
 * The survey categories, one row each, named by the category's text. A tap asks the host screen
 * (MainActivityPhone's change-fragment receiver) for the forms' list.
 */
public class CategoryAdapter extends BaseAdapter {

    private final List<?> categories;
    private final LayoutInflater inflater;
    private final Typeface tf;
    private final JalmevioApplication application;

    public CategoryAdapter(Context context, List<?> categories, JalmevioApplication application) {
        this.categories = categories;
        this.application = application;
        this.inflater = LayoutInflater.from(context);
        // The font is read from assets once per adapter, not once per row.
        this.tf = Typeface.createFromAsset(context.getAssets(), "font/inter_regular.ttf");
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, since the adapter reads no id from a category.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.category_item_layout, parent, false);
        }
        TextView title = convertView.findViewById(R.id.title);
        title.setTypeface(tf);
        // String.valueOf shows any item through its toString, and shows a null item as the text
        // null.
        title.setText(String.valueOf(getItem(position)));
        // Setting the listener on each bind replaces the one a recycled row had; the intent holds
        // only the origin extra surveys, not the tapped position.
        convertView.setOnClickListener(v -> v.getContext().sendBroadcast(
                new Intent(StaticVariables.CHANGE_FRAGMENT_BROADCAST).putExtra("origin", "surveys")));
        return convertView;
    }
}
