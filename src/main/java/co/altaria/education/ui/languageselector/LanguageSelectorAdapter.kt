/*
 * Binds each Language to a row that shows its image, a selected or unselected marker from its
 * isSelected flag, and a label from its string resource. Taps on a row are passed back through the
 * Callback; the adapter itself never changes the selection.
 */
package co.altaria.education.ui.languageselector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.altaria.education.R
import co.altaria.education.model.Language
import co.altaria.education.util.HelperUtil
import com.bumptech.glide.Glide

/**
 * This is the adapter for the recycler view that displays the selectable languages
 */
class LanguageSelectorAdapter(
    val context: Context,
    val languages: List<Language>,
    val callback: Callback)
    :
    RecyclerView.Adapter<LanguageSelectorAdapter.LanguageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // The row is inflated against the parent for layout params but not attached, because
        // RecyclerView attaches it itself.
        val view = LayoutInflater.from(context)
            .inflate(co.altaria.education.R.layout.item_language, parent, false)

        return LanguageViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
       return languages.size
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]

        Glide.with(context)
            .load(language.imageUrl)
            .into(holder.logoImageView)

        // Both branches set an icon, so a recycled row never keeps the marker of its previous
        // language.
        holder.selectedImageView.setImageResource(
            if (language.isSelected) {
                co.altaria.education.R.drawable.ic_selected
            } else {
                co.altaria.education.R.drawable.ic_unselected
            }
        )

        // language.text is a string resource id. Its resolved text is capitalised by HelperUtil.
        holder.languageTextView.text = HelperUtil.capitalize(context.getString(language.text))
        // The listener is set again on each bind, so a recycled row reports the language it
        // currently shows.
        holder.languageRelativeLayout.setOnClickListener {
            callback.onLanguageClicked(language)
        }

    }

    /**
     * The child views are found once per holder and reused on every bind.
     */
    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val languageRelativeLayout: RelativeLayout =
            itemView.findViewById(R.id.relative_layout_language)
        val logoImageView: ImageView = itemView.findViewById(R.id.image_view_logo)
        val selectedImageView: ImageView = itemView.findViewById(R.id.image_view_crop_checkbox)
        val languageTextView: TextView = itemView.findViewById(R.id.text_view_language)
    }
}
