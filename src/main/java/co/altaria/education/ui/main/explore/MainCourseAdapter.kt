/*
 * ListAdapter that shows Category items as course-category rows from item_course_category. It uses
 * the same CropListItemViewModelDiffCallback as ExploreCropsAdapter. Binding writes the category
 * title and hides the course count. A tap on the row passes the bound Category to the
 * ObjectClickListener.
 */
package co.altaria.education.ui.main.explore

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.altaria.education.R
import co.altaria.education.data.local.model.Category
import co.altaria.education.util.ObjectClickListener

class MainCourseAdapter(
    private val clickListener: ObjectClickListener
):
    ListAdapter<Category, MainCourseAdapter.ItemViewHolder>(
        CropListItemViewModelDiffCallback()
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_course_category, parent, false
            ),
            clickListener = clickListener,
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A null item is skipped, leaving the holder's earlier content in place.
        getItem(position)?.let {
            Log.e("Aritcle Category","Category ${it.title}")

            holder.bind(it)
        }
    }

    class ItemViewHolder(
        private val mView: View,
        private val clickListener: ObjectClickListener,
    ) : RecyclerView.ViewHolder(mView) {
        fun bind(item: Category) {
            with(itemView) {
                itemView.findViewById<TextView>(R.id.text_view_course_category_name).text =
                    item.title
                // The count view is hidden on every bind, so a recycled row never shows a count.
                itemView.findViewById<TextView>(R.id.text_view_course_count).visibility =
                    View.GONE

                // The listener covers the whole row and is replaced on each bind, so a tap reports
                // the item bound now.
                setOnClickListener { onClick(item) }

            }
        }

        private fun onClick(item: Category) {
            clickListener.onItemClicked(item)
        }
    }

}
