/*
 * Turns a list of farmers into selectable rows and keeps selection state in step between rows, the
 * adapter and the owning screen. Each farmer is wrapped in a new, unselected SelectableItem with a
 * random colour; a row tap reaches onItemSelected through SelectableViewHolder, which updates
 * matching items, rebinds every row and then forwards the item to the outside listener. When rows
 * bind, an item counts as checked if it is itself selected or present in the selected list passed
 * in by the caller.
 */
package co.altaria.education.ui.main.workshop.farmer.ui.main;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.altaria.education.R;
import co.altaria.education.model.SelectableItem;
import co.altaria.education.util.UserInterfaceUtil;

import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.model.Farmer;
import com.jalmevio.surveys.model.LoadResponse;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class SelectableAdapter extends RecyclerView.Adapter implements SelectableViewHolder.OnItemSelectedListener {
    JalmevioApplication application;
    private final List<SelectableItem> mValues;
    SelectableViewHolder.OnItemSelectedListener listener;
    /**
     * Holds the caller's list, not a copy; the caller adds and removes entries in it, and binding
     * only reads it.
     */
    private List<SelectableItem> selectedItems = new ArrayList<>();
    private boolean isMultiSelectionEnabled = false;
    private Typeface typeface;

    public SelectableAdapter(Context context, List<Farmer> items, boolean isMultiSelectionEnabled,
                             List<SelectableItem> selectedItems, SelectableViewHolder.OnItemSelectedListener listener) {
        this.listener = listener;
        this.isMultiSelectionEnabled = isMultiSelectionEnabled;
        application = new JalmevioApplication();
        this.mValues = new ArrayList<>();
        this.selectedItems = selectedItems;
        // Loaded from assets on every construction and used for the letter icons.
        typeface = Typeface.createFromAsset(context.getAssets(), "poppins_medium.ttf");
        for (Farmer farmer : items) {
            Timber.e("Farmer name => %s", farmer.getName());
            // Every construction wraps the farmers anew, so each rebuild starts unselected and
            // gets fresh random colours.
            mValues.add(new SelectableItem(farmer, UserInterfaceUtil.generateRandomColor(), false));
        }
    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance, parent, false);
        return new SelectableViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        SelectableViewHolder holder = (SelectableViewHolder) viewHolder;
        SelectableItem item = mValues.get(position);
        // Set before the image load so the async error callback can tell whether this holder still
        // shows the same item.
        holder.mItem = item;

        final String titleQuestionResponse = item.getTitleQuestionResponse();
        String questionOneResponse = item.getQuestionOneResponse();
        String farmerImagePath = item.getImageName();

        holder.farmerName.setText(titleQuestionResponse);

        // A null or blank first response hides the phone line instead of showing an empty row.
        if (questionOneResponse == null || questionOneResponse.trim().isEmpty()) {
            holder.phoneNumber.setVisibility(View.GONE);
        } else {
            holder.phoneNumber.setVisibility(View.VISIBLE);
            holder.phoneNumber.setText(questionOneResponse);
        }
        Timber.e("Farmer image => %s", farmerImagePath);
        if (StringUtils.isNotBlank(farmerImagePath)) {
            holder.farmerImage.setVisibility(View.VISIBLE);
            // The photo view is shown optimistically; either failure path below swaps back to the
            // letter icon.
            holder.materialLetterIcon.setVisibility(View.INVISIBLE);
            boolean success = UserInterfaceUtil.setLocalImageWithPicasso(farmerImagePath,
                    holder.farmerImage, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                            // If the holder was recycled for another row before the load failed,
                            // the fallback is skipped so the other row's icon is not overwritten.
                            if (holder.mItem == item) {
                                displayMaterialLetterIcon(holder, titleQuestionResponse, item.getColor());
                            }
                        }
                    });
            // A false return means the load could not start at all, so the fallback is applied at
            // once.
            if (!success) {
                displayMaterialLetterIcon(holder, titleQuestionResponse, item.getColor());
            }
        } else {
            displayMaterialLetterIcon(holder, titleQuestionResponse, item.getColor());
        }
        holder.mItem = item;
        //if the item is present in the selected items then viewholder gets
        //selected.
        holder.setChecked(holder.mItem.isSelected() || selectedItems.contains(item));
    }

    private void displayMaterialLetterIcon(SelectableViewHolder holder, String username, int shapeColor) {
        holder.farmerImage.setVisibility(View.INVISIBLE);
        holder.materialLetterIcon.setVisibility(View.VISIBLE);
        holder.materialLetterIcon.setLetter(username);
        holder.materialLetterIcon.setLetterTypeface(typeface);
        holder.materialLetterIcon.setShapeColor(shapeColor);
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public List<LoadResponse> getSelectedItems() {
        List<LoadResponse> items = new ArrayList<>();
        // Compiles only because SelectableItem is a subtype of LoadResponse; it returns the
        // wrapped items whose own selected flag is set, ignoring the caller's list.
        for (LoadResponse item : mValues) {
            if (item.isSelected()) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // The same type is returned for every row; SelectableViewHolder reads it to decide whether
        // a tap on a selected row may deselect it.
        if (isMultiSelectionEnabled) {
            return SelectableViewHolder.MULTI_SELECTION;
        } else {
            return SelectableViewHolder.SINGLE_SELECTION;
        }
    }

    @Override
    public void onItemSelected(SelectableItem item) {
        // Single selection: every other selected item is cleared and the tapped one stays
        // selected, so at most one wrapped item is selected after the loop.
        if (!isMultiSelectionEnabled) {
            for (SelectableItem innerItem : mValues) {
                if (!innerItem.equals(item) && innerItem.isSelected()) {
                    innerItem.setSelected(false);
                } else if (innerItem.equals(item) && item.isSelected()) {
                    innerItem.setSelected(true);
                }
            }
        } else {
            // Multi selection copies the tapped item's state onto each equal entry.
            for (SelectableItem innerItem : mValues) {
                if (innerItem.equals(item)) {
                    innerItem.setSelected(item.isSelected());
                }
            }
        }
        // Every row is rebound before the listener runs, so the check marks match the new state
        // when the owner reacts.
        notifyDataSetChanged();
        listener.onItemSelected(item);
    }
}
