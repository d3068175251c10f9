/*
 * Backs the COVID screen's auto image slider with a list of ImageSliderItem values. Each item's
 * image id is mapped to one of nine bundled drawables. renewItems, addItem and deleteItem change
 * the list and then call notifyDataSetChanged so the slider redraws. Tapping a slide opens that
 * drawable in a full-screen ImagePopup without a close icon.
 */
package co.altaria.education.ui.covid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.altaria.education.R;
import co.altaria.education.model.ImageSliderItem;

import com.ceylonlabs.imageviewpopup.ImagePopup;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.SliderAdapterVH> {

    private Context context;
    /**
     * renewItems replaces this reference with the caller's list, so later addItem or deleteItem
     * calls change that same list.
     */
    private List<ImageSliderItem> mImageSliderItems = new ArrayList<>();

    // Constructor
    public ImageSliderAdapter(Context context) {
        this.context = context;
    }

    public void renewItems(List<ImageSliderItem> imageSliderItems) {
        this.mImageSliderItems = imageSliderItems;
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        this.mImageSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(ImageSliderItem imageSliderItem) {
        this.mImageSliderItems.add(imageSliderItem);
        notifyDataSetChanged();
    }

    @Override
    public ImageSliderAdapter.SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null parent, so the root's own layout params from the item layout are
        // not applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(itemView);
    }

    @Override
    public void onBindViewHolder(ImageSliderAdapter.SliderAdapterVH viewHolder, final int position) {
        // The drawable is resolved once per bind; the click listener below captures it, so the
        // popup shows the same image as the slide.
        Drawable drawable = getImageDrawable(mImageSliderItems.get(position).getImageId());
        viewHolder.imageViewBackground.setImageDrawable(drawable);
        viewHolder.itemView.setOnClickListener(v -> {
            ImagePopup imagePopup = new ImagePopup(context);
            imagePopup.setHideCloseIcon(true);
            imagePopup.setFullScreen(true);
            imagePopup.initiatePopup(drawable);
            imagePopup.viewPopup();
        });
    }

    /**
     * Ids 1 through 9 each select their own drawable; any other id, such as 0 or 12, falls back to
     * the ninth image.
     */
    private Drawable getImageDrawable(int imageId) {
        switch (imageId) {
            case 1:
                return context.getDrawable(R.drawable.covide_slide_imge_1);
            case 2:
                return context.getDrawable(R.drawable.covide_slide_imge_2);
            case 3:
                return context.getDrawable(R.drawable.covide_slide_imge_3);
            case 4:
                return context.getDrawable(R.drawable.covide_slide_imge_4);
            case 5:
                return context.getDrawable(R.drawable.covide_slide_imge_5);
            case 6:
                return context.getDrawable(R.drawable.covide_slide_imge_6);
            case 7:
                return context.getDrawable(R.drawable.covide_slide_imge_7);
            case 8:
                return context.getDrawable(R.drawable.covide_slide_imge_8);
            case 9:
                return context.getDrawable(R.drawable.covide_slide_imge_9);
            default:
                return context.getDrawable(R.drawable.covide_slide_imge_9);
        }
    }

    @Override
    public int getCount() {
        return mImageSliderItems.size();
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            this.itemView = itemView;
        }
    }
}
