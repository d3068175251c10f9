/*
 * Declares the "more" layout's views as public final fields. These are four clickable-looking
 * rows, six text views for the user's name, organisation and counts, and a rounded user image.
 * Static factories either inflate activity_more or bind a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default component, and the overloads that
 * take one are deprecated. The root ScrollView is not exposed here; only the concrete binding
 * keeps it.
 */
package co.altaria.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.altaria.education.R;

/**
 * Binding for the views of the activity_more layout.
 */
public abstract class ActivityMoreBinding extends ViewDataBinding {

    /**
     * Each view argument is stored unchanged in the field of the same name; localFieldCount is
     * handed to ViewDataBinding as the number of observed slots.
     */
    protected ActivityMoreBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.RelativeLayout aboutLayout,
            @NonNull android.widget.TextView articlesReadCountTextView,
            @NonNull android.widget.TextView bookmarkCountTextView,
            @NonNull android.widget.TextView bookmarksCountTextView2,
            @NonNull android.widget.TextView coursesCountTextView,
            @NonNull android.widget.TextView inputOrderCountTextView,
            @NonNull android.widget.RelativeLayout notification,
            @NonNull android.widget.TextView organisationName,
            @NonNull android.widget.RelativeLayout surveysLayout,
            @NonNull com.jackandphantom.circularimageview.RoundedImage userImage,
            @NonNull android.widget.TextView userName,
            @NonNull android.widget.RelativeLayout viewInputOrders) {
        super(bindingComponent, root, localFieldCount);
        this.aboutLayout = aboutLayout;
        this.articlesReadCountTextView = articlesReadCountTextView;
        this.bookmarkCountTextView = bookmarkCountTextView;
        this.bookmarksCountTextView2 = bookmarksCountTextView2;
        this.coursesCountTextView = coursesCountTextView;
        this.inputOrderCountTextView = inputOrderCountTextView;
        this.notification = notification;
        this.organisationName = organisationName;
        this.surveysLayout = surveysLayout;
        this.userImage = userImage;
        this.userName = userName;
        this.viewInputOrders = viewInputOrders;
    }

    @NonNull
    public final android.widget.RelativeLayout aboutLayout;

    @NonNull
    public final android.widget.TextView articlesReadCountTextView;

    @NonNull
    public final android.widget.TextView bookmarkCountTextView;

    /**
     * A second bookmark count view, kept apart from bookmarkCountTextView.
     */
    @NonNull
    public final android.widget.TextView bookmarksCountTextView2;

    @NonNull
    public final android.widget.TextView coursesCountTextView;

    @NonNull
    public final android.widget.TextView inputOrderCountTextView;

    @NonNull
    public final android.widget.RelativeLayout notification;

    @NonNull
    public final android.widget.TextView organisationName;

    @NonNull
    public final android.widget.RelativeLayout surveysLayout;

    /**
     * A RoundedImage from the circularimageview library, not a platform ImageView.
     */
    @NonNull
    public final com.jackandphantom.circularimageview.RoundedImage userImage;

    @NonNull
    public final android.widget.TextView userName;

    @NonNull
    public final android.widget.RelativeLayout viewInputOrders;

    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_more through DataBindingUtil; when attachToRoot is true, the view is
        // added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_more, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the returned root view itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreBinding bind(@NonNull View view) {
        // Looks up the binding for a view already inflated from activity_more.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMoreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from activity_more.
        return (ActivityMoreBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_more);
    }
}
