/*
 * Renders weather forecast entries, each with a condition icon fetched from OpenWeatherMap, the
 * rounded temperature, a description and, for the first four rows, a day label. onBindViewHolder
 * passes the adapter position into bind because the label depends on where the row sits in the
 * list. The String.parseDate extension reads the entry's period as GMT time. If parsing fails, the
 * label is left as it was and the error is logged. Taps forward the WeatherInfo to the click
 * listener.
 */
package co.altaria.education.ui.main.explore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.altaria.education.R
import co.altaria.education.data.remote.model.WeatherInfo
import co.altaria.education.util.MediaUtil
import co.altaria.education.util.ObjectClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.curioustechizen.ago.RelativeTimeTextView
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

class WeatherItemsAdapter(
    private val clickListener: ObjectClickListener, private val mediaUtil: MediaUtil
) :
    ListAdapter<WeatherInfo, WeatherItemsAdapter.ItemViewHolder>(
        WeatherInfoItemsAdapterDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_weather_layout,
                parent, false
            ), clickListener, mediaUtil
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it, position)
        }
    }

    class ItemViewHolder(
        private val mView: View,
        private val clickListener: ObjectClickListener,
        private val mediaUtil: MediaUtil
    ) :
        RecyclerView.ViewHolder(mView) {

        fun bind(item: WeatherInfo, position: Int) {
            with(itemView) {
                mediaUtil.getFile("")
                // The icon URL is built from the entry's icon code at the 2x size.
                // DiskCacheStrategy.ALL keeps the image on disk, so rows sharing an icon code
                // don't fetch it again.
                Glide.with(mView)
                    .load("https://openweathermap.org/img/wn/" + item.weather_description.icon + "@2x.png")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.weather_placeholder)
                    .into(findViewById<ImageView>(R.id.weatherImage))

                // weather
                findViewById<TextView>(R.id.degrees_celsius).text =
                    item.temp.roundToInt().toString()

                // A null description becomes an empty string, so a recycled row doesn't keep an
                // old description.
                findViewById<RelativeTimeTextView>(R.id.tv_feels_like).text =
                    item.weather_description.description ?: ""


                val calendar = Calendar.getInstance()

                try {
                    // If the period doesn't parse, parseDate returns null and the !! throws, which
                    // jumps to the catch, so this row's day label is not written.
                    calendar.time = item.period.parseDate()!!
                    // For example, position 1 shows Demain, position 3 shows Dans 3 Jours, and
                    // position 4 or later gets an empty label.
                    this.findViewById<RelativeTimeTextView>(R.id.tv_weather_time).text =
                        if (position < 4) resolveWeather(position) // only the first four days get a label
                        else ""
                } catch (e: Exception) {
                    // A failure here is only logged; binding carries on and the click handler is
                    // still set.
                    Timber.e(e)

                }

                setOnClickListener {
                    onClick(item)
                }

            }
        }

        private fun onClick(item: WeatherInfo) {
            clickListener.onItemClicked(item)

        }


        /**
         * Only indices 0 to 3 are valid for the four-entry list, and the position check in bind
         * keeps calls inside that range.
         */
        private fun resolveWeather(index: Int): String {
            val days = listOf("Aujourd'hui", "Demain", "Après Demain", "Dans 3 Jours")
            return days[index]
        }

    }


}


/**
 * Parses text shaped like yyyy-MM-dd HH:mm:ss as GMT time, returning null and logging when it
 * doesn't match. A new formatter is built on each call, so callers never share a SimpleDateFormat
 * instance.
 */
fun String.parseDate(): Date? {
    val simpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
    return try {
        simpleDateFormat.parse(this)
    } catch (e: ParseException) {
        Timber.e(e, "Could not parse data")
        null
    }

}
