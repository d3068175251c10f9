/*
 * Adapts a list of organisations for a spinner, showing each organisation's name in the label
 * view. The closed spinner view gets a trailing expand icon, while drop-down rows get none.
 * Position 0 is drawn in a muted colour and every other row in the normal input colour, because
 * the activity puts a "select from list" placeholder first.
 */
package co.altaria.education.ui.selectorganisation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.altaria.education.R;
import co.altaria.education.data.local.model.Organisation;

import java.util.List;

public class OrganisationSpinnerAdapter extends ArrayAdapter<Organisation> {

    private final Context context;
    /**
     * This is the same list handed to the superclass, and getCount and getItem read it directly.
     */
    private final List<Organisation> organisations;

    public OrganisationSpinnerAdapter(Context context, int spinnerItemRes, int spinnerLabelId, List<Organisation> organisations) {
        super(context, spinnerItemRes, spinnerLabelId, organisations);
        this.context = context;
        this.organisations = organisations;
    }

    @Override
    public int getCount() {
        return organisations.size();
    }

    @Override
    public Organisation getItem(int position) {
        return organisations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids are only stable while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setText(organisations.get(position).getName());
        label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more, 0);
        // Position 0 is the placeholder, so it takes the unselected colour; for example, position
        // 2 takes the input text colour.
        label.setTextColor(ContextCompat.getColor(context, position == 0 ? R.color.bottom_navigation_unselected_item : R.color.add_infestation_text_input));
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // This builds the row with super.getView rather than the drop-down variant, so drop-down
        // rows reuse the item layout and label of the closed view.
        TextView spinnerText = (TextView) super.getView(position, convertView, parent);
        spinnerText.setText(organisations.get(position).getName());
        // All compound drawables are cleared so that drop-down rows never show the expand icon
        // that getView sets.
        spinnerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        spinnerText.setTextColor(ContextCompat.getColor(context, position == 0 ? R.color.bottom_navigation_unselected_item : R.color.add_infestation_text_input));
        return spinnerText;
    }
}
