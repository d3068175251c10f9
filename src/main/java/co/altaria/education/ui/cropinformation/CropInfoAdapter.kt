/*
 * Shows crops as RecyclerView rows and lets the user toggle each crop's selection in place. The
 * selection lives in each Crop's isSelected flag, so the passed-in list is the shared state. A
 * click flips the flag, redraws that row's checkbox and tick images, and then reports the whole
 * filtered selection to the Callback.
 */
package co.altaria.education.ui.cropinformation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.altaria.education.R
import co.altaria.education.model.Crop
import co.altaria.education.util.MediaUtil
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_crop_info.view.*

class CropInfoAdapter(
    private val context: Context,
    private val mediaUtil: MediaUtil,
    private val crops: List<Crop>,
    private val callback: Callback,
) :
    RecyclerView.Adapter<CropInfoAdapter.CropViewHolder>() {

    inner class CropViewHolder(v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CropViewHolder {

        val view =
            LayoutInflater.from(context).inflate(R.layout.item_crop_info, parent, false)
        return CropViewHolder(view)
    }

    override fun getItemCount(): Int = crops.size

    override fun onBindViewHolder(holder: CropViewHolder, position: Int) {

        // Both images are set for either state, so a recycled row never keeps the previous crop's
        // checkbox or tick.
        val crop = crops[position]
        holder.itemView.image_view_crop_checkbox.setImageResource(if (crop.isSelected) R.drawable.ic_checkbox_crop_info_selected else R.drawable.ic_checkbox_crop_info_default)
        holder.itemView.image_view_selected.setImageResource(if (crop.isSelected) R.drawable.ic_selected else android.R.color.transparent)
        Glide.with(context).load(mediaUtil.getFile(crop.imageUrl)).into(holder.itemView.image_view_crop)
        holder.itemView.text_view_crop_name.text = crop.name

        holder.itemView.setOnClickListener {
            // The flag is changed on the shared Crop object, so it persists across rebinds and
            // getCurrentlySelectedCrops sees it.
            crop.isSelected = !crop.isSelected
            holder.itemView.image_view_crop_checkbox.setImageResource(if (crop.isSelected) R.drawable.ic_checkbox_crop_info_selected else R.drawable.ic_checkbox_crop_info_default)
            holder.itemView.image_view_selected.setImageResource(if (crop.isSelected) R.drawable.ic_selected else android.R.color.transparent)

            // The callback gets the full current selection, not just the crop that was toggled.
            callback.onSelectedCropsChanged(getCurrentlySelectedCrops())

            // The position is the one captured when this row was bound; the rebind repeats the
            // image updates just made.
            notifyItemChanged(position)
        }
    }

    // Filters all crops on each call and returns an empty list when none are selected.
    fun getCurrentlySelectedCrops(): List<Crop> {
        return crops.filter { crop -> crop.isSelected }
    }

    interface Callback {

        fun onSelectedCropsChanged(currentlySelectedCrops: List<Crop>)
    }
}
