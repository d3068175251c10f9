/*
 * Binds a list of news items to article cards and reports taps to a listener. Each title is
 * rendered as HTML and each featured image is loaded through Glide. update replaces the whole list
 * and redraws every row. Entries may be null and are passed to the listener as they are.
 */
package co.altaria.education.ui.main.explore

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.altaria.education.R
import co.altaria.education.model.NewsItem
import co.altaria.education.util.Constants
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ExploreAllAfricaAdapter(
    val context: Context,val listener:Listener
) : RecyclerView.Adapter<ExploreAllAfricaAdapter.NewsItemViewHolder>() {

    interface Listener{
        fun onNewsItemSelected(newsItem: NewsItem?)
    }

    private var newsItemList: MutableList<NewsItem?>? = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_latest_article, parent, false)
        return NewsItemViewHolder(itemView)
    }

    fun getItem(position: Int) = newsItemList?.get(position)

    fun update(newsItemList: List<NewsItem?>?) {
        // The incoming list is copied, so later changes to the caller's list do not reach the
        // adapter. Callers must pass a non-null list because getItemCount dereferences it with !!.
        this.newsItemList = newsItemList?.toMutableList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NewsItemViewHolder, position: Int) {
        val newsItem = getItem(position = position)
        // Titles are parsed as HTML so that entities and tags render instead of showing as raw
        // text.
        holder.title.text = Html.fromHtml(newsItem?.title)
        // The same drawable serves as placeholder and error image, so a failed or missing image
        // looks like one that is still loading.
        Glide.with(context)
            .load(newsItem?.featuredImageUrl)
            .placeholder(R.drawable.bg_article_image)
            .error(R.drawable.bg_article_image)
            .transform(CenterCrop(), RoundedCorners(Constants.ARTICLE_IMAGE_RADIUS))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.imageView)


        holder.itemView.setOnClickListener{
            listener.onNewsItemSelected(newsItem)
        }
    }

    override fun getItemCount(): Int {
        return newsItemList!!.size
    }

    class NewsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image_view_article)
        val title: TextView = itemView.findViewById(R.id.text_view_article_title)
    }
}
