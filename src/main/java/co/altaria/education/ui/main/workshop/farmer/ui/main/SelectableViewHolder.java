/*
 * Binds one farmer row and turns taps on it into selection changes. A tap sets the row's check
 * mark and the bound item's selected flag, then passes the item to the listener, normally the
 * adapter, which adjusts the other rows.
 */
package co.altaria.education.ui.main.workshop.farmer.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.altaria.education.R;
import co.altaria.education.model.SelectableItem;
import co.altaria.education.util.UserInterfaceUtil;

import com.github.ivbaranov.mli.MaterialLetterIcon;

public class SelectableViewHolder extends RecyclerView.ViewHolder {
    /**
     * Returned by the adapter as view types; only MULTI_SELECTION changes tap behaviour.
     */
    public static final int SINGLE_SELECTION = 1;
    public static final int MULTI_SELECTION = 2;

    public interface OnItemSelectedListener {
        void onItemSelected(SelectableItem item);
    }
    TextView phoneNumber;
    ImageView check;
    TextView farmerName;
    ImageView farmerImage;
    RelativeLayout itemRow;
    int randomColor;
    MaterialLetterIcon materialLetterIcon;
    /**
     * Set by the adapter on bind; the click handler and setChecked both rely on it being non-null.
     */
    SelectableItem mItem;
    OnItemSelectedListener itemSelectedListener;

    public SelectableViewHolder(View view, OnItemSelectedListener listener) {
        super(view);
        itemSelectedListener = listener;

        check  = view.findViewById(R.id.check);
        phoneNumber  = view.findViewById(R.id.text_view_phone_number);
        farmerName  = view.findViewById(R.id.text_view_farmer_name);
        itemRow  = view.findViewById(R.id.linear_layout_attendant);
        farmerImage  = view.findViewById(R.id.circle_image_profile_image);
        materialLetterIcon  = view.findViewById(R.id.circle_image_profile_letter_icon);
        randomColor = UserInterfaceUtil.generateRandomColor();

        itemRow.setOnClickListener(v -> {
            // Only in multi-selection mode does a tap on a selected row deselect it; in every
            // other case the row becomes selected, so a single-selection row cannot be cleared by
            // tapping it again.
            if (mItem.isSelected() && getItemViewType() == MULTI_SELECTION) {
                setChecked(!mItem.isSelected());
            } else {
                setChecked(true);
            }
            itemSelectedListener.onItemSelected(mItem);
        });
    }

    public void setChecked(boolean isChecked) {
        if (isChecked) {
            check.setVisibility(View.VISIBLE);
        } else {
            check.setVisibility(View.INVISIBLE);
        }
        // Writes the selection into the item as well as the view, so the item carries the state
        // the adapter and listener read.
        mItem.setSelected(isChecked);
    }
}
