package com.jalmevio.surveys.ui.sectionImages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;

import java.util.ArrayList;

/**
 * The pictures of an image question, by file name in the module's image folder. When editable,
 * a tap on a picture reaches the grid's item click listener (crop or delete); otherwise the grid
 * only shows them.
 */
public class ImageGridAdapter extends BaseAdapter {

    private final ArrayList<String> images;
    private final boolean editable;
    private final JalmevioApplication application;
    private final LayoutInflater inflater;

    public ImageGridAdapter(Context context, ArrayList<String> images, boolean editable, JalmevioApplication application) {
        this.images = images;
        this.editable = editable;
        this.application = application;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public String getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return editable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.image_grid_item_layout, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.image);
        application.setImageWithPicasso(getItem(position), image);
        return convertView;
    }
}
