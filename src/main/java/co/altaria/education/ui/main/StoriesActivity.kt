/*
 * Shows a full-screen, timed sequence of article stories, passed in the intent as JSON, with one
 * image and title per story and each story lasting three seconds. The progress view drives
 * navigation through its listener callbacks. counter tracks which story is on screen, so the
 * title, the image and the article opened by the view button stay in step. Taps on the reverse and
 * skip areas step back or forward, while holding either area pauses the sequence. The activity
 * closes itself when the list is empty, when cancel is pressed, or after the last story.
 */
package co.altaria.education.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import co.altaria.education.R
import co.altaria.education.ui.article.ArticleActivity
import co.altaria.education.ui.base.BaseActivity
import co.altaria.education.ui.main.explore.ArticleListItemViewModel
import co.altaria.education.util.MediaUtil
import co.altaria.education.util.toCamelCase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teresaholfeld.stories.StoriesProgressView
import dagger.android.AndroidInjection
import javax.inject.Inject

class StoriesActivity : BaseActivity(), StoriesProgressView.StoriesListener {
    private val storyItems = ArrayList<ArticleListItemViewModel>()
    private var counter = 0
    var pressTime = 0L
    /**
     * A hold longer than this many milliseconds counts as a pause rather than a tap; pressing at
     * 1000 ms and releasing at 1700 ms gives 700, which is over 500.
     */
    var limit = 500L

    private val onTouchListener = object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressTime = System.currentTimeMillis()
                    storiesProgressView.pause()
                    // Returning false lets the view keep handling the gesture, so a short tap
                    // still reaches the reverse or skip click listener.
                    return false
                }
                MotionEvent.ACTION_UP -> {
                    val now = System.currentTimeMillis()
                    storiesProgressView.resume()
                    // A press held longer than limit is consumed so it does not count as a tap
                    return limit < now - pressTime
                }
            }
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.layout_merge_story_items
        )
        initStoryListItems()
        // initStoryListItems calls finish on an empty list, and returning here keeps
        // storyItems[counter] from being read.
        if (isFinishing) return

        storiesProgressView = findViewById(R.id.stories)
        image = findViewById(R.id.image)
        tvArticleTitle = findViewById(R.id.tv_article_title)
        btnViewArticle = findViewById(R.id.btn_view_article)
        findViewById<ImageView>(R.id.btn_cancel).setOnClickListener { finish() }
        btnViewArticle.setOnClickListener {
            activeArticle?.let {
                val intent = Intent(this, ArticleActivity::class.java)
                intent.putExtra("EXTRA_ARTICLE_ID", it.id)
                startActivity(intent)
            }

        }
        storiesProgressView.setStoriesCount(storyItems.size)
        storiesProgressView.setStoryDuration(3_000L)
        storiesProgressView.setStoriesListener(this)
        // updateDisplay shows the first story directly, because the listener callbacks here only
        // react to moves between stories.
        storiesProgressView.startStories(counter)
        updateDisplay(storyItems[counter])

        val reverse = findViewById<View>(R.id.reverse)
        reverse.setOnClickListener { storiesProgressView.reverse() }
        reverse.setOnTouchListener(onTouchListener)

        val skip = findViewById<View>(R.id.skip)
        skip.setOnClickListener { storiesProgressView.skip() }
        skip.setOnTouchListener(onTouchListener)
    }

    private var activeArticle: ArticleListItemViewModel? = null

    private lateinit var storiesProgressView: StoriesProgressView
    private lateinit var image: ImageView
    private lateinit var tvArticleTitle: TextView
    private lateinit var btnViewArticle: AppCompatButton

    @Inject
    lateinit var mediaUtil: MediaUtil

    private fun initStoryListItems() {
        val intent = intent
        val extras = intent?.extras
        val itemsAsString = extras?.getString("story_items")
        // An anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ArticleListItemViewModel objects rather than plain maps.
        val listType = object : TypeToken<List<ArticleListItemViewModel>>() {}.type
        storyItems.clear()
        storyItems.addAll(Gson().fromJson(itemsAsString, listType))
        if (storyItems.size < 1) {
            Toast.makeText(this, "Sorry, unable to load article stories", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onNext() {
        counter++
        updateDisplay(storyItems[counter])
    }

    override fun onPrev() {
        // At the first story a reverse changes nothing here, and counter stays at zero.
        if (counter - 1 < 0) return
        counter--
        updateDisplay(storyItems[counter])
    }

    override fun onComplete() {
        finish()
    }

    private fun updateDisplay(item: ArticleListItemViewModel) {
        activeArticle = item
        tvArticleTitle.text = item.title.toCamelCase()
        // A locally stored copy of the featured image is loaded when mediaUtil has one as a file.
        // Otherwise Glide fetches the URL and shows the placeholder until it loads.
        val image = mediaUtil.getFile(item.featuredImageUrl)
        Glide.with(this)
            .load(if (image.isFile) image else item.featuredImageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.bg_article_image)
            .into(this.image)
    }

    override fun onDestroy() {
        // The progress view is only assigned once onCreate gets past its early return, so this
        // check skips it when the activity closed because the list was empty.
        if (::storiesProgressView.isInitialized) storiesProgressView.destroy()
        super.onDestroy()
    }

}
