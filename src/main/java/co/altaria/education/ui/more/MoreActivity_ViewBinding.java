/*
 * Looks up each @BindView widget of MoreActivity by id and stores it in the matching field, then
 * clears those fields on unbind. Each lookup uses ButterKnife's required-view helper, which throws
 * when the id is missing or the view has another type, so the layout must contain all twelve ids
 * with the declared classes. The target reference is kept only so unbind can find the activity
 * again.
 */
package co.altaria.education.ui.more;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.jackandphantom.circularimageview.RoundedImage;

public class MoreActivity_ViewBinding implements Unbinder {
    private MoreActivity target;

    @UiThread
    public MoreActivity_ViewBinding(MoreActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's whole
        // view tree can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreActivity_ViewBinding(MoreActivity target, View source) {
        this.target = target;

        // The quoted field name appears only in the exception message when the lookup fails.
        target.profileImageView = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'profileImageView'", RoundedImage.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.inputOrderCount = Utils.findRequiredViewAsType(source, R.id.input_order_count_text_view, "field 'inputOrderCount'", TextView.class);
        target.bookmarkCount = Utils.findRequiredViewAsType(source, R.id.bookmark_count_text_view, "field 'bookmarkCount'", TextView.class);
        target.bookmarkCount2 = Utils.findRequiredViewAsType(source, R.id.bookmarks_count_text_view_2, "field 'bookmarkCount2'", TextView.class);
        target.articlesReadCount = Utils.findRequiredViewAsType(source, R.id.articles_read_count_text_view, "field 'articlesReadCount'", TextView.class);
        target.coursesCount = Utils.findRequiredViewAsType(source, R.id.courses_count_text_view, "field 'coursesCount'", TextView.class);
        target.viewInputOrders = Utils.findRequiredViewAsType(source, R.id.view_input_orders, "field 'viewInputOrders'", RelativeLayout.class);
        target.organisationName = Utils.findRequiredViewAsType(source, R.id.organisation_name, "field 'organisationName'", TextView.class);
        target.aboutlayout = Utils.findRequiredViewAsType(source, R.id.about_layout, "field 'aboutlayout'", RelativeLayout.class);
        target.surveysLayout = Utils.findRequiredViewAsType(source, R.id.surveys_layout, "field 'surveysLayout'", RelativeLayout.class);
        target.notificationsLayout = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notificationsLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreActivity target = this.target;
        // A second unbind finds target already null and throws, so unbind may run at most once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer references the activity once the fields are
        // released.
        this.target = null;

        target.profileImageView = null;
        target.userName = null;
        target.inputOrderCount = null;
        target.bookmarkCount = null;
        target.bookmarkCount2 = null;
        target.articlesReadCount = null;
        target.coursesCount = null;
        target.viewInputOrders = null;
        target.organisationName = null;
        target.aboutlayout = null;
        target.surveysLayout = null;
        target.notificationsLayout = null;
    }
}
