/*
 * Lists app entries with an icon and a name resource, and narrows them by a case-insensitive
 * substring match on the localized name. The full list stays fixed in apps, while filteredApps
 * holds what is shown. The Filter computes matches from the original list on every query and
 * publishes them back, refreshing all rows. Taps report the tapped app to the callback.
 */
package co.altaria.education.ui.main.explore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.altaria.education.R
import co.altaria.education.ui.main.apps.AppViewModel
import java.util.Locale

class ExploreAppsAdapter(
    private val context: Context,
    private val apps: List<AppViewModel>,
    private val callback: Callback
) : RecyclerView.Adapter<ExploreAppsAdapter.AppViewHolder>(), Filterable {

    interface Callback {
        fun onAppSelected(app: AppViewModel?)
    }

    private var filteredApps: List<AppViewModel> = apps

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.list_item_app_explore, parent, false
        )
        return AppViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return filteredApps.size
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app = filteredApps[position]
        holder.itemView.findViewById<ImageView>(R.id.app_image).setImageResource(app.icon)
        holder.itemView.findViewById<TextView>(R.id.app_name).setText(app.name)
        holder.itemView.setOnClickListener{
            callback.onAppSelected(app)
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs performFiltering on a worker thread and publishResults on the UI
             * thread, so filteredApps is only replaced on the UI thread.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val query: String = constraint.toString()
                // Each query filters the full apps list rather than the current result, so
                // widening a query brings dropped entries back. An empty query matches every app.
                val filteredList = apps.filter {
                    context.getString(it.name).lowercase(Locale.getDefault())
                        .contains(query.lowercase(Locale.getDefault()))
                }

                return FilterResults().apply {
                    values = filteredList
                }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                filteredApps = results?.values as List<AppViewModel>
                notifyDataSetChanged()
            }
        }
    }

    inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
