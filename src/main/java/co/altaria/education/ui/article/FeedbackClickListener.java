/*
 * Binds one feedback choice to its row. The constructor captures the activity, list, position,
 * type, label and icon, and each click passes all of them plus the clicked view to
 * ArticleActivity.onFeedbackSelected, so each choice on each row needs its own listener instance.
 */
package co.altaria.education.ui.article;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public final class FeedbackClickListener implements View.OnClickListener {
    private final ArticleActivity activity;

    private final List list;

    private final int position;

    private final int type;

    private final TextView textView;

    private final FeedbackIcon icon;

    public FeedbackClickListener(ArticleActivity activity, List list, int position, int type, TextView textView, FeedbackIcon icon) {
        this.activity = activity;
        this.list = list;
        this.position = position;
        this.type = type;
        this.textView = textView;
        this.icon = icon;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onFeedbackSelected(this.list, this.position, this.type, this.textView, this.icon, view);
    }
}
