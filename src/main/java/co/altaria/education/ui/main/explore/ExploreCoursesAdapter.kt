/*
 * RecyclerView adapter that always shows exactly one row, inflated from list_item_explore_course.
 * Binding that row only sets a click listener, which calls the Callback's onCourseClicked with no
 * item data.
 */
package co.altaria.education.ui.main.explore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import co.altaria.education.R

class ExploreCoursesAdapter(val context: Context, val callback: Callback) :

    RecyclerView.Adapter<ExploreCoursesAdapter.CourseCategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseCategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_explore_course, parent, false)
        return CourseCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CourseCategoryViewHolder, position: Int) {
        // The listener is set again on each bind, so a recycled holder still reports the click
        // through the current callback.
        holder.itemView.setOnClickListener { callback.onCourseClicked() }
    }

    override fun getItemCount(): Int {
        // The count is fixed at 1, so the list has one row no matter what data exists.
        return 1
    }

    interface Callback {
        fun onCourseClicked()
    }

    class CourseCategoryViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            ButterKnife.bind(this, itemView)
        }
    }

}
