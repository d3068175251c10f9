package co.altaria.education.ui.main.workshop.createworkshop;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import co.altaria.education.R;

import com.jalmevio.surveys.model.Option;

import java.util.ArrayList;

/**
 * Shows each Option title as a checkbox. It keeps no record of which boxes are checked.
 */
class TopicsAdapter extends BaseAdapter {

    ArrayList<Option> dateArrayList;
    Context context;
    LayoutInflater inflater;

    public TopicsAdapter(Context context, ArrayList<Option> dateArrayList) {
        this.context = context;
        this.dateArrayList = dateArrayList;
        inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dateArrayList.size();
    }

    @Override
    public Object getItem(int pos) {
        return dateArrayList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return dateArrayList.get(pos).getServerId();
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {

        // Views are recycled, so the drawable and text below are set again on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.item_check_box_option, null);
        }

        CheckBox chkLabel = (CheckBox) view.findViewById(R.id.item_check);
        Option option = (Option) getItem(pos);
        chkLabel.setButtonDrawable(R.drawable.mde_custom_checkbox_button);
        chkLabel.setText(option.getTitle());

        // A row click only logs its position.
        view.setOnClickListener(v -> Log.d("TAG", "onClick: " + pos));

        return view;
    }
}
