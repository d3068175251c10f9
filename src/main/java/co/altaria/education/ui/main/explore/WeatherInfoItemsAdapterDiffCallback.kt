package co.altaria.education.ui.main.explore

import androidx.recyclerview.widget.DiffUtil
import co.altaria.education.data.remote.model.WeatherInfo

/**
 * Forecast rows: one forecast a period, so the same period is the same row.
 */
class WeatherInfoItemsAdapterDiffCallback : DiffUtil.ItemCallback<WeatherInfo>() {

    override fun areItemsTheSame(oldItem: WeatherInfo, newItem: WeatherInfo): Boolean {
        return oldItem.period == newItem.period
    }

    override fun areContentsTheSame(oldItem: WeatherInfo, newItem: WeatherInfo): Boolean {
        return oldItem == newItem
    }
}
