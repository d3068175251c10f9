/*
 * Shows surveys in the infestation spinner by name. It keeps the list passed to its constructor
 * and answers count and item lookups from that list, with each position used as its id. The closed
 * spinner row adds an expand icon on the right, while drop-down rows show the same name and colour
 * without an icon.
 */
package co.altaria.education.ui.main.infestation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.altaria.education.R;
import co.altaria.education.data.local.model.Survey;

import java.util.List;

public class InfestationSpinnerAdapter extends ArrayAdapter<Survey> {

    /**
     * Holds the same list reference the constructor received, so changes to that list show up in
     * getCount and getItem.
     */
    private List<Survey> surveys;

    private Context context;

    public InfestationSpinnerAdapter(Context context, int resource, int textViewResourceId, List<Survey> objects) {
        super(context, resource, textViewResourceId, objects);
        this.context = context;
        this.surveys = objects;
    }

    @Override
    public int getCount() {
        return this.surveys.size();
    }

    @Override
    public Survey getItem(final int position) {
        return this.surveys.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        // The parent builds the row from the resource and text view id given to the constructor,
        // and the text is then replaced with the survey name.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setText(this.surveys.get(position).getName());
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more, 0);
        textView.setTextColor(ContextCompat.getColor(this.context, R.color.add_infestation_text_input));

        return textView;
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setText(this.surveys.get(position).getName());
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        textView.setTextColor(ContextCompat.getColor(this.context, R.color.add_infestation_text_input));
        return textView;
    }
}
