/*
 * Binds each of LessonDetailsActivity's @BindView fields to the view with the matching id, and
 * unbind clears them again. ButterKnife.bind(this) in the activity's onCreate arrives here through
 * the single-argument constructor, which uses the window's decor view as the root for every
 * lookup. The binding keeps the activity in target until unbind, which releases both the activity
 * and all the views it held.
 */
package co.altaria.education.ui.course.lessondetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.google.android.exoplayer2.ui.PlayerView;

public class LessonDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a null value marks the bindings as already
   * cleared.
   */
  private LessonDetailsActivity target;

  public LessonDetailsActivity_ViewBinding(LessonDetailsActivity target) {
    // Searches the whole window, so every id must be somewhere in the content view set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and typed: a missing view, or one of another class, makes
   * findRequiredViewAsType throw with the quoted field description in its message, so a layout
   * change that drops or retypes a view fails here at bind time. The order of the assignments does
   * not matter, since each one is an independent lookup.
   */
  public LessonDetailsActivity_ViewBinding(LessonDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.videoViewRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_video_view, "field 'videoViewRelativeLayout'", RelativeLayout.class);
    target.audioViewRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_audio_view, "field 'audioViewRelativeLayout'", RelativeLayout.class);
    target.completeQuizCardView = Utils.findRequiredViewAsType(source, R.id.card_view_complete_quiz, "field 'completeQuizCardView'", CardView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.nextPreviousButtonsRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_buttons, "field 'nextPreviousButtonsRelativeLayout'", RelativeLayout.class);
    target.lessonPagesIndicatorRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_lesson_pages, "field 'lessonPagesIndicatorRecyclerView'", RecyclerView.class);
    target.previousButton = Utils.findRequiredViewAsType(source, R.id.button_previous, "field 'previousButton'", Button.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.button_next, "field 'nextButton'", Button.class);
    target.lessonContentTextView = Utils.findRequiredViewAsType(source, R.id.text_view_lesson_content, "field 'lessonContentTextView'", TextView.class);
    target.lessonNoTextView = Utils.findRequiredViewAsType(source, R.id.text_view_lesson_no, "field 'lessonNoTextView'", TextView.class);
    target.lessonTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_lesson_title, "field 'lessonTitleTextView'", TextView.class);
    target.lessonCategoryTextView = Utils.findRequiredViewAsType(source, R.id.text_view_lesson_category, "field 'lessonCategoryTextView'", TextView.class);
    target.lessonArticleDateTextView = Utils.findRequiredViewAsType(source, R.id.text_view_article_date, "field 'lessonArticleDateTextView'", TextView.class);
    target.lessonDurationTextView = Utils.findRequiredViewAsType(source, R.id.text_view_article_duration_, "field 'lessonDurationTextView'", TextView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playerView'", PlayerView.class);
    target.shareImageView = Utils.findRequiredViewAsType(source, R.id.image_view_share, "field 'shareImageView'", ImageView.class);
    target.featuredImageView = Utils.findRequiredViewAsType(source, R.id.image_view_featured_image, "field 'featuredImageView'", ImageView.class);
    target.recommendationsParent = Utils.findRequiredViewAsType(source, R.id.ll_recommendations_views_parent, "field 'recommendationsParent'", LinearLayout.class);
    target.lessonDetails = Utils.findRequiredViewAsType(source, R.id.mainPage, "field 'lessonDetails'", RelativeLayout.class);
    target.recommendedArticlesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_recommendations, "field 'recommendedArticlesRecyclerView'", RecyclerView.class);
    target.likeImageView = Utils.findRequiredViewAsType(source, R.id.image_view_like, "field 'likeImageView'", ImageView.class);
    target.bookMarkImageView = Utils.findRequiredViewAsType(source, R.id.image_view_bookmark, "field 'bookMarkImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    LessonDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds the views after unbinding; using any
    // of them afterwards finds null.
    target.toolbar = null;
    target.videoViewRelativeLayout = null;
    target.audioViewRelativeLayout = null;
    target.completeQuizCardView = null;
    target.scrollView = null;
    target.nextPreviousButtonsRelativeLayout = null;
    target.lessonPagesIndicatorRecyclerView = null;
    target.previousButton = null;
    target.nextButton = null;
    target.lessonContentTextView = null;
    target.lessonNoTextView = null;
    target.lessonTitleTextView = null;
    target.lessonCategoryTextView = null;
    target.lessonArticleDateTextView = null;
    target.lessonDurationTextView = null;
    target.playerView = null;
    target.shareImageView = null;
    target.featuredImageView = null;
    target.recommendationsParent = null;
    target.lessonDetails = null;
    target.recommendedArticlesRecyclerView = null;
    target.likeImageView = null;
    target.bookMarkImageView = null;
  }
}
