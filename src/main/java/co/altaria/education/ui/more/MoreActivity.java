/*
 * Shows the "More" screen: the user's name and photo, the organisation name, and counts of
 * bookmarks, cart input orders, ongoing courses and read articles, plus rows that open other
 * screens. onCreate binds the layout, attaches the activity as view to both presenters, then
 * starts the profile load and the MorePresenter loads. Each result comes back later through a View
 * callback that fills one widget. Most view callbacks have empty bodies; only showProfile,
 * showSavingProfileError and the MoreContract callbacks act.
 */
package co.altaria.education.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.local.model.User;
import co.altaria.education.ui.approvedinput.order.OrderHistoryActivity;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.bookmark.BookmarkActivity;
import co.altaria.education.ui.course.categorycourses.CourseViewModel;
import co.altaria.education.ui.editprofile.EditProfileActivity;
import co.altaria.education.ui.editprofile.EditProfileContract;
import co.altaria.education.ui.editprofile.EditProfilePresenter;
import co.altaria.education.ui.more.forms.DataFormsActivity;
import co.altaria.education.ui.more.notifications.NotificationsActivity;
import co.altaria.education.ui.settings.AboutActivity;
import co.altaria.education.ui.settings.SettingsActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jackandphantom.circularimageview.RoundedImage;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements both contracts so one activity can receive results from EditProfilePresenter
 * (profile) and MorePresenter (counts and organisation).
 */
public class MoreActivity extends BaseActivity implements EditProfileContract.View, MoreContract.View {

    @Inject
    EditProfilePresenter presenter;
    @Inject
    MorePresenter morePresenter;

    @BindView(R.id.user_image)
    RoundedImage profileImageView;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.input_order_count_text_view)
    TextView inputOrderCount;
    @BindView(R.id.bookmark_count_text_view)
    TextView bookmarkCount;
    @BindView(R.id.bookmarks_count_text_view_2)
    TextView bookmarkCount2;
    @BindView(R.id.articles_read_count_text_view)
    TextView articlesReadCount;
    @BindView(R.id.courses_count_text_view)
    TextView coursesCount;
    @BindView(R.id.view_input_orders)
    RelativeLayout viewInputOrders;
    @BindView(R.id.organisation_name)
    TextView organisationName;
    @BindView(R.id.about_layout)
    RelativeLayout aboutlayout;
    @BindView(R.id.surveys_layout)
    RelativeLayout surveysLayout;
    @BindView(R.id.notification)
    RelativeLayout notificationsLayout;


    /**
     * Holds the id of the last organisation passed to onOrganisationLoaded; stays -1 until that
     * callback runs.
     */
    private int orgId = -1;
    /**
     * Set in onCreate and read in onOrganisationLoaded to decide whether the organisation name is
     * blanked.
     */
    private boolean isAgrilien = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        DataBindingUtil.setContentView(this, R.layout.activity_more);
        // Binding must follow setContentView, because the bound views are looked up in the content
        // that call installs.
        ButterKnife.bind(this);
        // The input-order row is hidden here in every case, even though fetchInputOrderCount still
        // fills its count.
        viewInputOrders.setVisibility(View.GONE);

        // The two literals differ, so this condition is true and the about row is hidden.
        if (!StringUtils.equals("education", "agrilien")) {
            aboutlayout.setVisibility(View.GONE);
        }


        // Views are attached before any load starts, so the presenters' isViewAttached checks pass
        // when results arrive.
        presenter.attachView(this);
        morePresenter.attachView(this);
        presenter.loadUserProfile();
        morePresenter.loadOrganisation();
        morePresenter.fetchBookmarkCount();
        morePresenter.fetchInputOrderCount();
        morePresenter.loadOngoingCourses();
        morePresenter.loadReadArticlesCount();

        // The literals differ, so this is false. It is assigned after the load calls, so a
        // callback that runs before this line reads the field's initial false, which gives the
        // same result.
        isAgrilien = StringUtils.equals("education", "agrilien");

        // If application is for agrilien then hide other layouts not needed
        if (isAgrilien) {
            surveysLayout.setVisibility(View.GONE);
            notificationsLayout.setVisibility(View.GONE);
            organisationName.setText("");
        }

    }

    /**
     * The navigate methods and backPressed take a View parameter, the signature Android uses for
     * click handlers named in a layout; the parameter itself is ignored.
     */
    public void navigateToSettings(View view) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    public void navigateToArticleBookmarks(View view) {
        startActivity(new Intent(this, BookmarkActivity.class));
    }

    public void navigateToOrders(View view) {
        startActivity(new Intent(this, OrderHistoryActivity.class));
    }

    public void navigateToDataForms(View view) {
        startActivity(new Intent(this, DataFormsActivity.class));
    }

    public void navigateToNotifications(View view) {
        startActivity(new Intent(this, NotificationsActivity.class));
    }

    public void navigateToAbout(View view) {
        startActivity(new Intent(this, AboutActivity.class));
    }

    public void navigateToProfile(View view) {
        startActivity(new Intent(this, EditProfileActivity.class));
    }

    public void backPressed(View view) {
        onBackPressed();
    }

    @Override
    public void navigateToVerificationScreen() {

    }

    @Override
    public void showProfileSavingSuccess() {

    }

    @Override
    public void showSyncSuccessToast() {

    }

    @Override
    public void showSyncFailedToast() {

    }

    @Override
    public void showLoadingUserProfileError() {

    }

    @Override
    public void showProfile(User user) {
        // Calls isEmpty() directly on the name, so the profile must carry a non-null full name.
        String userFullName = user.getFullName();
        // An empty name falls back to the phone number, so a user without a name is still
        // labelled.
        String fullName = userFullName.isEmpty() ? user.getPhoneNumber() : user.getFullName();
        userName.setText(fullName);

        // Caches both source and resized images on disk, cross-fades the result and shows the
        // default avatar while loading and when the URL fails.
        Glide.with(this)
                .load(user.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(R.drawable.img_profile_avatar)
                        .error(R.drawable.img_profile_avatar))
                .into(profileImageView);
    }

    @Override
    public void showSavingProfileError(Throwable error) {
        // The failure is only printed to the stack trace; nothing is shown to the user.
        error.printStackTrace();
    }

    @Override
    public void hideInitiatingPhoneNumberVerificationProgress() {

    }

    @Override
    public void showInitiatingPhoneNumberVerificationError() {

    }

    @Override
    public void showNameIsInvalidError() {

    }

    @Override
    public void showNameValidationSuccess() {

    }

    @Override
    public void showNameIsRequiredError() {

    }

    @Override
    public void showEmailIsInvalidError() {

    }

    @Override
    public void showEmailValidationSuccess() {

    }

    @Override
    public void showPhoneNumberIsInvalidError() {

    }

    @Override
    public void showPhoneNumberValidationSuccess() {

    }

    @Override
    public void showPhoneNumberNotVerified() {

    }

    @Override
    public void showPhoneNumberIsRequiredError() {

    }

    @Override
    public void showInitiatingPhoneNumberVerificationProgress() {

    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void onOrganisationLoaded(Organisation organisation) {
        orgId = organisation.getId();



        // With isAgrilien false the real organisation name is shown; the true branch writes an
        // empty string instead.
        if (isAgrilien) {
            organisationName.setText("");
        } else {
            organisationName.setText(organisation.getName());
        }
    }

    @Override
    public void showBookmarkCount(int count) {
        // Both text views show the same bookmark count.
        bookmarkCount.setText("" + count);
        bookmarkCount2.setText("" + count);
    }

    @Override
    public void showInputOrderCount(int count) {
        inputOrderCount.setText("" + count);
    }

    @Override
    public void showOngoingCourses(List<CourseViewModel> ongoingCourses) {
        // Both branches give the same text; an empty list shows "0" and a list of 3 shows "3".
        if (ongoingCourses.size() > 0) {
            coursesCount.setText("" + ongoingCourses.size());
        } else {
            coursesCount.setText("0");
        }
    }


    @Override
    public void showArticlesReadCount(int count) {
        articlesReadCount.setText("" + count);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
