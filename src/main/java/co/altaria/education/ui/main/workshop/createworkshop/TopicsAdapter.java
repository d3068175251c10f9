/*
 * Binds Option items to reusable checkbox rows. Each row's checked state is stored by position in
 * this adapter, not in the Option.
 */
package co.altaria.education.ui.main.workshop.createworkshop;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import co.altaria.education.R;

import com.jalmevio.surveys.model.Option;

import java.util.ArrayList;

/**
 * Shows each Option title as a checkbox. It records which positions are checked so recycled rows show the right state.
 */
class TopicsAdapter extends BaseAdapter {

    ArrayList<Option> topics;
    Context context;
    LayoutInflater inflater;
    /**
     * Keys are list positions; a position never touched reads as false, so its row shows
     * unchecked.
     */
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();

    public TopicsAdapter(Context context, ArrayList<Option> topics) {
        this.context = context;
        this.topics = topics;
        inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int pos) {
        return topics.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Each row's id is the option's server id.
        return topics.get(pos).getServerId();
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {

        // Rows are reused, so the checkbox may still carry the state and listener of another
        // position.
        if (view == null) {
            view = inflater.inflate(R.layout.item_check_box_option, null);
        }

        CheckBox chkLabel = (CheckBox) view.findViewById(R.id.item_check);
        Option option = (Option) getItem(pos);
        chkLabel.setButtonDrawable(R.drawable.mde_custom_checkbox_button);
        chkLabel.setText(option.getTitle());
        // Removing the old listener first stops setChecked from writing this row's state under the
        // position the recycled view last showed.
        chkLabel.setOnCheckedChangeListener(null);
        chkLabel.setChecked(checkedPositions.get(pos));
        // The new listener records changes under this row's current position.
        chkLabel.setOnCheckedChangeListener((button, isChecked) -> checkedPositions.put(pos, isChecked));

        // Tapping the row outside the checkbox only logs the position; it does not toggle the
        // checkbox.
        view.setOnClickListener(v -> Log.d("TAG", "onClick: " + pos));

        return view;
    }
}
