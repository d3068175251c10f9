/*
 * Shows a RecyclerView list of map points, where each row gives a point number with its latitude
 * and longitude. Each row is parsed from one "latitude,longitude" string. refreshCoordinateList
 * replaces the list in place and sends DiffUtil updates so that only changed rows are rebound.
 */
package com.jalmevio.surveys.activity.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalmevio.surveys.R
import com.jalmevio.surveys.utility.callbacks.LocationDiffUtilCallBack

class LocationCoordinatesAdapter(
    private val coordinateList: ArrayList<String>
) : RecyclerView.Adapter<LocationCoordinatesAdapter.CoordinateListViewHolder>() {

    /**
     * Both lateinit fields are set in onCreateViewHolder, which RecyclerView runs before any
     * onBindViewHolder call.
     */
    private lateinit var context: Context
    private lateinit var tf: Typeface

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoordinateListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        context = parent.context
        return CoordinateListViewHolder(
            layoutInflater.inflate(
                R.layout.location_points_item_layout,
                parent,
                false
            )
        ).apply {
            tf = Typeface.createFromAsset(parent.context.assets, "font/lato_regular.ttf")
        }
    }

    override fun getItemCount(): Int = coordinateList.size

    override fun onBindViewHolder(holder: CoordinateListViewHolder, position: Int) {
        holder.latitude.typeface = tf
        holder.longitude.typeface = tf

        // Each entry must hold a comma. For example, "12.5,77.3" gives latitude 12.5 and longitude
        // 77.3.
        holder.latitude.text = context.getString(
            R.string.latitude_0, coordinateList[position].split(",")[0]
        )
        holder.longitude.text = context.getString(
            R.string.longitude_00000, coordinateList[position].split(",")[1]
        )
        // Numbering starts at 1, so position 0 shows point 1.
        holder.pointNumber.text = context.getString(R.string.point_1, (position + 1).toString())
    }

    inner class CoordinateListViewHolder(
        private val itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        var pointNumber: TextView = itemView.findViewById(R.id.pointNumber)
        var latitude: TextView = itemView.findViewById(R.id.latitude)
        var longitude: TextView = itemView.findViewById(R.id.longitude)
    }

    fun refreshCoordinateList(newCoordinates: ArrayList<String>) {
        val coordinatesDiffUtilCallBack = LocationDiffUtilCallBack(coordinateList, newCoordinates)
        // The diff must be computed before the clear, because the callback reads coordinateList,
        // which is the same list the adapter displays.
        val coordinateDiffResult = DiffUtil.calculateDiff(coordinatesDiffUtilCallBack)
        coordinateList.clear()
        coordinateList.addAll(newCoordinates)
        coordinateDiffResult.dispatchUpdatesTo(this@LocationCoordinatesAdapter)
    }
}
