/*
 * Connects an ArticleAdapter.ArticleViewHolder to the views inside one inflated article item. The
 * constructor looks up each required view by id in the source view and writes it into the holder's
 * package-visible fields, and unbind clears the same fields. The two must be called in that order,
 * and unbind only once per binding.
 */
package co.altaria.education.ui.main.explore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class ArticleAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private ArticleAdapter.ArticleViewHolder target;

  @UiThread
  public ArticleAdapter$ArticleViewHolder_ViewBinding(ArticleAdapter.ArticleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another class, so the item layout must contain all ten ids with these view types.
    target.articleCardView = Utils.findRequiredViewAsType(source, R.id.card_view_article, "field 'articleCardView'", CardView.class);
    target.articleImageView = Utils.findRequiredViewAsType(source, R.id.image_view_article, "field 'articleImageView'", ImageView.class);
    target.articleImageCardViewContainer = Utils.findRequiredViewAsType(source, R.id.card_view_article_image_container, "field 'articleImageCardViewContainer'", CardView.class);
    target.articleImageLoadingTextView = Utils.findRequiredViewAsType(source, R.id.text_view_article_image_loading, "field 'articleImageLoadingTextView'", TextView.class);
    target.articleTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_article_title, "field 'articleTitleTextView'", TextView.class);
    target.articleDateTextView = Utils.findRequiredViewAsType(source, R.id.text_view_article_date, "field 'articleDateTextView'", TextView.class);
    target.articleGistTextView = Utils.findRequiredViewAsType(source, R.id.text_view_article_gist, "field 'articleGistTextView'", TextView.class);
    target.articleCategoryTextView = Utils.findRequiredViewAsType(source, R.id.text_view_category, "field 'articleCategoryTextView'", TextView.class);
    target.articleBookmarkImageView = Utils.findRequiredViewAsType(source, R.id.image_view_bookmark, "field 'articleBookmarkImageView'", ImageView.class);
    target.articleShareImageView = Utils.findRequiredViewAsType(source, R.id.image_view_share, "field 'articleShareImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAdapter.ArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer keeps the holder reachable.
    this.target = null;

    // Every field set in the constructor is nulled here, so the item's views can be released even
    // if the holder object lives on.
    target.articleCardView = null;
    target.articleImageView = null;
    target.articleImageCardViewContainer = null;
    target.articleImageLoadingTextView = null;
    target.articleTitleTextView = null;
    target.articleDateTextView = null;
    target.articleGistTextView = null;
    target.articleCategoryTextView = null;
    target.articleBookmarkImageView = null;
    target.articleShareImageView = null;
  }
}
