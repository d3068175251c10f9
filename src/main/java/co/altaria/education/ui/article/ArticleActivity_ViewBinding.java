/*
 * Finds each view of the article screen by its resource id and stores it in the matching field of
 * ArticleActivity, then clears those fields again on unbind. The one-argument constructor roots
 * the search at the activity's window decor view and hands off to the two-argument one, which does
 * all the lookups in a fixed order. The object holds the activity only from construction until
 * unbind, and unbind may run once, since a second call throws. The lookups need the layout to
 * exist already, so construction has to follow setting the activity's content view.
 */
package co.altaria.education.ui.article;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object releases the view references by
 * calling unbind once the views are no longer needed.
 */
public class ArticleActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and set to null by unbind,
   * which treats null as proof of an earlier call.
   */
  private ArticleActivity target;

  /**
   * Searches the whole window: the decor view is the root of the activity's view tree, so every id
   * inflated into the content view can be reached from it.
   */
  public ArticleActivity_ViewBinding(ArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups against any root view. The description strings name the field and only show
   * up in the exception message when a lookup fails.
   */
  public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
    // Stored before the lookups, so if one of them throws, the object already holds the activity
    // and the fields bound up to that point stay set.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not found under source or
    // the view is not of the given class. A layout change that drops or retypes one of these views
    // therefore fails here, not later as a null field. Each field written here must be non-private
    // in ArticleActivity, because this class assigns it directly from the same package.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.articleScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_article, "field 'articleScrollView'", NestedScrollView.class);
    target.articleLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_article, "field 'articleLayout'", LinearLayout.class);
    target.textLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_text, "field 'textLinearLayout'", LinearLayout.class);
    target.audioLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_article_details_listen_option, "field 'audioLinearLayout'", LinearLayout.class);
    target.articleSummaryLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_article_summary, "field 'articleSummaryLayout'", LinearLayout.class);
    target.articleDetailsTextOption = Utils.findRequiredViewAsType(source, R.id.linear_layout_article_details_text_option, "field 'articleDetailsTextOption'", LinearLayout.class);
    target.articleSummaryTextView = Utils.findRequiredViewAsType(source, R.id.text_view_article_summary, "field 'articleSummaryTextView'", TextView.class);
    target.readFullArticleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_read_full_article, "field 'readFullArticleTextView'", TextView.class);
    // findRequiredView skips the type check and returns a plain View, so this field and the other
    // divider fields only need to accept a View.
    target.optionsDivider = Utils.findRequiredView(source, R.id.view_options_divider, "field 'optionsDivider'");
    target.readOptionLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_read_option, "field 'readOptionLayout'", LinearLayout.class);
    target.listenOptionLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_listen_option, "field 'listenOptionLayout'", LinearLayout.class);
    target.recommendationsDividerView = Utils.findRequiredView(source, R.id.view_recommendations_divider, "field 'recommendationsDividerView'");
    target.relatedArticlesDividerView = Utils.findRequiredView(source, R.id.view_related_articles_divider, "field 'relatedArticlesDividerView'");
    // The card and the image view inside it are bound as two separate fields, each with its own
    // id.
    target.articleImageContainerCardView = Utils.findRequiredViewAsType(source, R.id.card_view_article_image_container, "field 'articleImageContainerCardView'", CardView.class);
    target.articleImageView = Utils.findRequiredViewAsType(source, R.id.image_view_article, "field 'articleImageView'", ImageView.class);
    target.articleTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_article_title, "field 'articleTitleTextView'", TextView.class);
    target.articleDateTextView = Utils.findRequiredViewAsType(source, R.id.text_view_article_date, "field 'articleDateTextView'", TextView.class);
    target.articleCategoryTextView = Utils.findRequiredViewAsType(source, R.id.text_view_article_category, "field 'articleCategoryTextView'", TextView.class);
    target.articleDurationTextView = Utils.findRequiredViewAsType(source, R.id.text_view_article_duration, "field 'articleDurationTextView'", TextView.class);
    target.articleGistTextView = Utils.findRequiredViewAsType(source, R.id.text_view_article_detail_gist, "field 'articleGistTextView'", TextView.class);
    target.articleContentLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_article_content, "field 'articleContentLayout'", LinearLayout.class);
    target.readCountTextView = Utils.findRequiredViewAsType(source, R.id.text_view_read_count, "field 'readCountTextView'", TextView.class);
    // This seek bar and the audio_layout ids that follow bind the controls and labels of the
    // listen layout: play or pause, seek forward and back, elapsed and remaining time, the read
    // and listen toggles, and like and share.
    target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_audio, "field 'audioSeekBar'", SeekBar.class);
    target.audioLayoutArticleTitleTextView = Utils.findRequiredViewAsType(source, R.id.audio_layout_text_view_article, "field 'audioLayoutArticleTitleTextView'", TextView.class);
    target.audioLayoutArticleCategoryTextView = Utils.findRequiredViewAsType(source, R.id.audio_layout_text_view_category, "field 'audioLayoutArticleCategoryTextView'", TextView.class);
    target.audioLayoutPlayPauseImageBtn = Utils.findRequiredViewAsType(source, R.id.audio_layout_image_btn_play_pause, "field 'audioLayoutPlayPauseImageBtn'", ImageButton.class);
    target.audioLayoutSeekForwardImageBtn = Utils.findRequiredViewAsType(source, R.id.audio_layout_image_btn_seek_forward, "field 'audioLayoutSeekForwardImageBtn'", ImageButton.class);
    target.audioLayoutSeekBackwardImageBtn = Utils.findRequiredViewAsType(source, R.id.audio_layout_image_btn_seek_backward, "field 'audioLayoutSeekBackwardImageBtn'", ImageButton.class);
    target.audioLayoutTimeElapsedTextView = Utils.findRequiredViewAsType(source, R.id.audio_layout_text_view_time_elapsed, "field 'audioLayoutTimeElapsedTextView'", TextView.class);
    target.audioLayoutTimeRemainingTextView = Utils.findRequiredViewAsType(source, R.id.audio_layout_text_view_time_remaining, "field 'audioLayoutTimeRemainingTextView'", TextView.class);
    target.audioLayoutImageViewListenToggleItem = Utils.findRequiredViewAsType(source, R.id.audio_layout_image_view_listen_toggle_item, "field 'audioLayoutImageViewListenToggleItem'", ImageView.class);
    target.audioLayoutImageViewReadToggleItem = Utils.findRequiredViewAsType(source, R.id.audio_layout_image_view_read_toggle_item, "field 'audioLayoutImageViewReadToggleItem'", ImageView.class);
    // The listen layout has its own like and share icons, separate from likeImageView and
    // shareImageView further down, so both pairs exist as fields.
    target.audioLayoutLikeImageView = Utils.findRequiredViewAsType(source, R.id.audio_layout_image_view_like, "field 'audioLayoutLikeImageView'", ImageView.class);
    target.audioLayoutShareImageView = Utils.findRequiredViewAsType(source, R.id.audio_layout_image_view_share, "field 'audioLayoutShareImageView'", ImageView.class);
    // The WebView is bound like any other view; nothing is loaded into it here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // Two recycler views, one for related and one for recommended articles. This class binds them
    // but sets no adapter or layout manager.
    target.relatedArticlesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_related_articles, "field 'relatedArticlesRecyclerView'", RecyclerView.class);
    target.recommendedArticlesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_recommendations, "field 'recommendedArticlesRecyclerView'", RecyclerView.class);
    target.likeImageView = Utils.findRequiredViewAsType(source, R.id.image_view_like, "field 'likeImageView'", ImageView.class);
    target.shareImageView = Utils.findRequiredViewAsType(source, R.id.image_view_share, "field 'shareImageView'", ImageView.class);
    // Status views: a no-results layout with its text, and a progress layout.
    target.noResultsLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_no_results, "field 'noResultsLayout'", RelativeLayout.class);
    target.noResultsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_no_results, "field 'noResultsTextView'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_progress, "field 'progressLayout'", RelativeLayout.class);
    // Parent layouts of the related, recommendations and adaptation-level sections, bound next to
    // their child views.
    target.relatedArticlesViewParent = Utils.findRequiredViewAsType(source, R.id.ll_related_articles_views_parent, "field 'relatedArticlesViewParent'", LinearLayout.class);
    target.recommendationsViewParent = Utils.findRequiredViewAsType(source, R.id.ll_recommendations_views_parent, "field 'recommendationsViewParent'", LinearLayout.class);
    target.setupAdaptationLevelViewParent = Utils.findRequiredViewAsType(source, R.id.ll_setup_adaptation_level_views_parent, "field 'setupAdaptationLevelViewParent'", LinearLayout.class);
    target.tvNoAdapterInstructions = Utils.findRequiredViewAsType(source, R.id.tv_no_adapter_instructions, "field 'tvNoAdapterInstructions'", TextView.class);
    target.tvSetItNow = Utils.findRequiredViewAsType(source, R.id.tv_set_it_now, "field 'tvSetItNow'", TextView.class);
    target.climateAdaptationZoneTextView = Utils.findRequiredViewAsType(source, R.id.text_view_climate_adaptation_level, "field 'climateAdaptationZoneTextView'", TextView.class);
    target.recommendationSubTitle = Utils.findRequiredViewAsType(source, R.id.recommendation_sub_title, "field 'recommendationSubTitle'", TextView.class);
    target.recommendationTitle = Utils.findRequiredViewAsType(source, R.id.recommendation_title, "field 'recommendationTitle'", TextView.class);
    // The id names a card view and the field receives a CardView, so the field's declared type has
    // to accept one.
    target.setupAdaptationLevelBtn = Utils.findRequiredViewAsType(source, R.id.card_view_set_adaptation_zone, "field 'setupAdaptationLevelBtn'", CardView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the field can be cleared before the activity's fields are
    // reset through the local copy.
    ArticleActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is reset to null here, so the activity no longer refers
    // to its old views. Any field added to the constructor needs a matching line in this list.
    target.toolbar = null;
    target.articleScrollView = null;
    target.articleLayout = null;
    target.textLinearLayout = null;
    target.audioLinearLayout = null;
    target.articleSummaryLayout = null;
    target.articleDetailsTextOption = null;
    target.articleSummaryTextView = null;
    target.readFullArticleTextView = null;
    target.optionsDivider = null;
    target.readOptionLayout = null;
    target.listenOptionLayout = null;
    target.recommendationsDividerView = null;
    target.relatedArticlesDividerView = null;
    target.articleImageContainerCardView = null;
    target.articleImageView = null;
    target.articleTitleTextView = null;
    target.articleDateTextView = null;
    target.articleCategoryTextView = null;
    target.articleDurationTextView = null;
    target.articleGistTextView = null;
    target.articleContentLayout = null;
    target.readCountTextView = null;
    target.audioSeekBar = null;
    target.audioLayoutArticleTitleTextView = null;
    target.audioLayoutArticleCategoryTextView = null;
    target.audioLayoutPlayPauseImageBtn = null;
    target.audioLayoutSeekForwardImageBtn = null;
    target.audioLayoutSeekBackwardImageBtn = null;
    target.audioLayoutTimeElapsedTextView = null;
    target.audioLayoutTimeRemainingTextView = null;
    target.audioLayoutImageViewListenToggleItem = null;
    target.audioLayoutImageViewReadToggleItem = null;
    target.audioLayoutLikeImageView = null;
    target.audioLayoutShareImageView = null;
    target.webView = null;
    target.relatedArticlesRecyclerView = null;
    target.recommendedArticlesRecyclerView = null;
    target.likeImageView = null;
    target.shareImageView = null;
    target.noResultsLayout = null;
    target.noResultsTextView = null;
    target.progressLayout = null;
    target.relatedArticlesViewParent = null;
    target.recommendationsViewParent = null;
    target.setupAdaptationLevelViewParent = null;
    target.tvNoAdapterInstructions = null;
    target.tvSetItNow = null;
    target.climateAdaptationZoneTextView = null;
    target.recommendationSubTitle = null;
    target.recommendationTitle = null;
    target.setupAdaptationLevelBtn = null;
  }
}
