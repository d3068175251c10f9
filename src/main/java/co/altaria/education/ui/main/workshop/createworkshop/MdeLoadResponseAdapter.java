/*
 * Shows Facilitator entries as checkbox rows and tracks the user's choice in selectedItems, which
 * getSelectedItems exposes. Every row is newly inflated. Its checkbox listener first sets the
 * model's selected flag, then runs the single- or multi-select rule. In single-select mode the
 * last checkbox handled is kept in prevCheck so it can be unchecked when another row is checked.
 * updateList replaces the contents of the list given to the constructor and redraws.
 */
package co.altaria.education.ui.main.workshop.createworkshop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.altaria.education.R;

import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.model.Facilitator;

import java.util.ArrayList;
import java.util.List;

public class MdeLoadResponseAdapter extends BaseAdapter {

    Context context;
    JalmevioApplication application;
    LayoutInflater inflater;
    ArrayList<Facilitator> items;
    /**
     * The CheckBox of the row handled most recently in single-select mode; it is null until the
     * first check.
     */
    private CheckBox prevCheck;
    boolean isFacilitator;
    /**
     * Starts empty and changes only through the checkbox listeners.
     */
    ArrayList<Facilitator> selectedItems;
    boolean isMultiSelect;

    public MdeLoadResponseAdapter(Activity context, ArrayList<Facilitator> items, boolean isFacilitator, boolean isMultiSelect) {
        this.context = context;
        this.application = new JalmevioApplication();

        this.items = items;
        this.inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.isFacilitator = isFacilitator;
        this.isMultiSelect = isMultiSelect;
        this.selectedItems = new ArrayList<>();
    }

    /**
     * items is the same list object the caller passed in, so the caller's list is cleared and
     * refilled too.
     */
    public void updateList(List<Facilitator> itemList) {
        this.items.clear();
        this.items.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Each row's id is its facilitator's respondent id.
        return items.get(pos).getRespondentId();
    }

    @Override
    public View getView(int get_pos, View view, ViewGroup parent) {

        // The recycled view is ignored, so every call builds a fresh row with its own CheckBox.
        View rowView = inflater.inflate(R.layout.mde_item_load_response_with_image, null);
        Facilitator model = (Facilitator) getItem(get_pos);

        TextView mainText = (TextView) rowView.findViewById(R.id.main_response);
        TextView subText = (TextView) rowView.findViewById(R.id.sub_response);
        ImageView mdeImageView = (ImageView) rowView.findViewById(R.id.mde_load_response_img);
        CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.cbCheckBoxRow);
        RelativeLayout rowPtent = (RelativeLayout) rowView.findViewById(R.id.cbCheckBoxRowParent);

        mainText.setText(model.getMainData());
        subText.setText(model.getSubData());
        if (!isFacilitator) {
            mdeImageView.setVisibility(View.GONE);
        }

        if (isMultiSelect) {
            checkBox.setButtonDrawable(R.drawable.mde_custom_check_box_button_square);
        } else {
            checkBox.setButtonDrawable(R.drawable.mde_custom_checkbox_button);
        }

        // The listener is attached before the checked state is restored below, so restoring a
        // checked row runs the selection rule again.
        checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            model.setSelected(isChecked);

            if (isMultiSelect) {
                handleMultiSelect(checkBox, model);
            } else {
                handleSingleSelect(checkBox, model);
            }
        });

        // A row shows as checked if its model is flagged as selected or it is already in
        // selectedItems.
        if (model.isSelected() || selectedItems.contains(model)) {
            checkBox.setChecked(true);
        }

        // Tapping anywhere on the row toggles the checkbox, which fires the listener above.
        rowPtent.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));

        return rowView;
    }

    /**
     * Unchecking prevCheck fires that box's own listener, which clears its model flag. Then only
     * the current item is kept, and only if its box is still checked. Unchecking the same box that
     * is in prevCheck leaves the selection empty.
     */
    private void handleSingleSelect(CheckBox checkBox, Facilitator facilitator) {
        if (prevCheck == null) {
            prevCheck = checkBox;
            selectedItems.add(facilitator);
            facilitator.setSelected(true);
        } else {
            prevCheck.setChecked(false);
            prevCheck = checkBox;
            selectedItems.clear();

            if (checkBox.isChecked()) {
                selectedItems.add(facilitator);
            }
        }
    }

    /**
     * The contains check stops a duplicate entry when a row that is already selected is rebuilt
     * and rechecked in getView.
     */
    private void handleMultiSelect(CheckBox checkBox, Facilitator facilitator) {
        // Removes the item when the box is unchecked; adds it when checked and not yet present.
        if (!checkBox.isChecked()) {
            selectedItems.remove(facilitator);
        } else if (!selectedItems.contains(facilitator)) {
            selectedItems.add(facilitator);
        }
    }

    /**
     * Returns the live list rather than a copy, so later taps change what the caller holds.
     */
    public ArrayList<Facilitator> getSelectedItems() {
        return selectedItems;
    }
}
