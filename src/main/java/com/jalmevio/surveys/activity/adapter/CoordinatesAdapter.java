/*
 * Shows captured map points, one row for each string in the list it is given, split at the comma
 * into latitude and longitude and numbered from 1.
 */
package com.jalmevio.surveys.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmevio.surveys.R;

import java.util.ArrayList;

/**
 * The captured points of a map question, each "lat,lng", numbered from 1.
 */
public class CoordinatesAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> coordinates;
    private final LayoutInflater inflater;

    /**
     * Keeps the caller's list itself, not a copy, so points the caller adds appear once the list
     * view is told the data changed.
     */
    public CoordinatesAdapter(Context context, ArrayList<String> coordinates) {
        this.context = context;
        this.coordinates = coordinates;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return coordinates.size();
    }

    @Override
    public String getItem(int position) {
        return coordinates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row from the list view is reused, and a new row is inflated only when none is
        // passed.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.location_points_item_layout, parent, false);
        }
        // A value with no comma splits into one element, which is why the longitude below falls
        // back to an empty string. Position 0 is labelled as point 1.
        String[] latLng = getItem(position).split(",");
        ((TextView) convertView.findViewById(R.id.pointNumber)).setText(context.getString(R.string.point_1, String.valueOf(position + 1)));
        ((TextView) convertView.findViewById(R.id.latitude)).setText(context.getString(R.string.latitude_0, latLng[0]));
        ((TextView) convertView.findViewById(R.id.longitude)).setText(context.getString(R.string.longitude_00000, latLng.length > 1 ? latLng[1] : ""));
        return convertView;
    }
}
