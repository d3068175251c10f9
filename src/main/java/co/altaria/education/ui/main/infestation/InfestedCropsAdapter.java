/*
 * Shows crops as toggle buttons, where position 0 is an added "all crops" entry and every later
 * position is a real crop. update rebuilds the list with that entry first and selected. The click
 * handlers keep the two kinds apart: selecting "all" clears each crop, selecting a crop clears
 * "all", and deselecting the last selected crop reselects "all". Selection lives on the Crop
 * objects themselves, and getSelectedCrops reads it back, turning "all" into selected copies of
 * every real crop.
 */
package co.altaria.education.ui.main.infestation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.model.Crop;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class InfestedCropsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view-type codes that getItemViewType returns; only position 0 gets TYPE_ALL.
     */
    public static final int TYPE_ALL = 1;
    public static final int TYPE_DEFAULT = 2;

    private Context context;
    private List<Crop> infestedCrops;

    public InfestedCropsAdapter(Context context) {
        this.context = context;
        this.infestedCrops = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ALL gets the single-crop layout and holder.
        if (viewType == TYPE_ALL) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_infested_crop_all, parent, false);
            return new AllCropViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_infested_crop_default, parent, false);
            return new DefaultCropViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // position indexes infestedCrops directly, so the "all" entry has to stay at index 0 for
        // the type checks and the casts below to match.
        Crop crop = infestedCrops.get(position);

        if (getItemViewType(position) == TYPE_ALL) {

            AllCropViewHolder allCropViewHolder = (AllCropViewHolder) holder;

            allCropViewHolder.allInfestedCropTextView.setText(crop.getName());
            // Tapping toggles the "all" entry. If it becomes selected, every real crop is
            // deselected and rebound. If it becomes unselected, the crops keep their current
            // state.
            allCropViewHolder.allInfestedCropTextView.setOnClickListener(v -> {
                crop.setSelected(!crop.isSelected());

                if (crop.isSelected()) {
                    deselectDefaultButtons();
                }

                updateBgAndTextColorForInfestedCrop(crop, allCropViewHolder.allInfestedCropTextView);
            });

            // Colours are set on every bind, not only on click, because holders are recycled
            // between positions.
            updateBgAndTextColorForInfestedCrop(crop, allCropViewHolder.allInfestedCropTextView);
        } else {

            DefaultCropViewHolder defaultCropViewHolder = (DefaultCropViewHolder) holder;
            defaultCropViewHolder.infestedCropTextView.setText(crop.getName());
            defaultCropViewHolder.infestedCropTextView.setOnClickListener(v -> {
                crop.setSelected(!crop.isSelected());

                if (crop.isSelected()) {
                    // Picking a single crop unselects "all" and rebinds position 0 so its button
                    // repaints.
                    setAllButtonSelectedState(false);
                } else {
                    // When no single crop is selected any more, fall back to "all crops"
                    int unselectedCropCount = 0;
                    // subList(1, size) skips the "all" entry at index 0 and counts only real
                    // crops.
                    for (Crop selectedCrop : infestedCrops.subList(1, infestedCrops.size())) {
                        if (!selectedCrop.isSelected()) {
                            unselectedCropCount++;
                        }
                    }
                    // Example: with "all" plus 3 crops the size is 4, so "all" is reselected only
                    // when all 3 crops are unselected.
                    if (unselectedCropCount == infestedCrops.size() - 1) {
                        setAllButtonSelectedState(true);
                    }
                }

                updateBgAndTextColorForInfestedCrop(crop, defaultCropViewHolder.infestedCropTextView);
            });

            updateBgAndTextColorForInfestedCrop(crop, defaultCropViewHolder.infestedCropTextView);
        }

    }

    private void deselectDefaultButtons() {
        for (Crop selectedCrop : infestedCrops.subList(1, infestedCrops.size())) {
            selectedCrop.setSelected(false);
        }
        // The count is size - 1. For 4 items this rebinds positions 1 to 3, so each deselected
        // crop redraws.
        notifyItemRangeChanged(1, infestedCrops.size() - 1);
    }

    private void setAllButtonSelectedState(boolean state) {
        infestedCrops.get(0).setSelected(state);
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        return infestedCrops.size();
    }

    public void updateBgAndTextColorForInfestedCrop(Crop crop, TextView textView) {

        // A selected item gets the pressed drawable and white text; any other item gets the
        // selector drawable and the lightest_black colour.
        int background = crop.isSelected()
                ? R.drawable.bg_infested_crop_pressed
                : R.drawable.selector_infested_crop;

        textView.setBackgroundResource(background);

        int textColor = crop.isSelected()
                ? Color.WHITE
                : ContextCompat.getColor(context, R.color.lightest_black);

        textView.setTextColor(textColor);
    }

    public List<Crop> getSelectedCrops() {

        List<Crop> selectedCrops = new ArrayList<>();

        // Before update fills the list it is empty, and the result is then an empty list.
        if (!infestedCrops.isEmpty()) {

            if (infestedCrops.get(0).isSelected()) {

                // The round trip through Gson builds new Crop objects, so marking them selected
                // below leaves the adapter's own crops untouched.
                List<Crop> allCrops = new Gson().fromJson(new Gson().toJson(infestedCrops),
                        new TypeToken<List<Crop>>() {
                        }.getType());

                // Example: with "all" selected and crops A and B, this returns copies of A and B
                // marked selected, without the "all" entry.
                for (Crop crop : allCrops.subList(1, allCrops.size())) {
                    crop.setSelected(true);
                    selectedCrops.add(crop);
                }

            } else {

                // The loop also passes index 0, but "all" is unselected in this branch, so only
                // real crops are added.
                for (Crop crop : infestedCrops) {
                    if (crop.isSelected()) {
                        selectedCrops.add(crop);
                    }
                }

            }

        }

        return selectedCrops;
    }

    public void update(List<Crop> crops) {
        infestedCrops.clear();
        // The entry has id 0 and its name comes from mde_all_crops. It starts selected, so the
        // list opens with all crops chosen.
        Crop crop = new Crop(0L, context.getString(R.string.mde_all_crops), "");
        crop.setSelected(true);
        infestedCrops.add(0, crop);
        infestedCrops.addAll(crops);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ALL;
        } else {
            return TYPE_DEFAULT;
        }
    }

    public class AllCropViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_all_infested_crops)
        TextView allInfestedCropTextView;

        public AllCropViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class DefaultCropViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_infested_crop)
        TextView infestedCropTextView;

        public DefaultCropViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
