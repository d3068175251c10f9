/*
 * Shows the user's profile screen: on every resume it asks the injected presenter to load the
 * user, and the presenter calls back into showUserProfile to fill in the name, the phone number
 * and a circle-cropped avatar. Below that header, a tab strip and a pager show the two report
 * pages supplied by ReportPagerAdapter. The presenter is attached once the view is inflated and
 * injected, and it is detached when the view or the fragment is destroyed. Tapping the edit link
 * opens the edit-profile screen, and the settings menu item opens settings for a result that can
 * close the host activity.
 */
package co.altaria.education.ui.main.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.model.User;
import co.altaria.education.ui.base.BaseFragment;
import co.altaria.education.ui.editprofile.EditProfileActivity;
import co.altaria.education.ui.settings.SettingsActivity;
import co.altaria.education.util.Constants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class ProfileFragment extends BaseFragment
        implements ProfileContract.View, View.OnClickListener {

    @Inject
    ProfilePresenter presenter;

    @BindView(R.id.text_view_profile_name)
    TextView nameTextView;

    @BindView(R.id.text_view_profile_phone_number)
    TextView phoneNumberTextView;

    @BindView(R.id.text_view_edit_profile)
    TextView editProfileTexView;

    @BindView(R.id.tab_layout_infestation_reports)
    TabLayout reportsTabLayout;

    @BindView(R.id.view_pager_infestation_reports)
    ViewPager reportsViewPager;

    @BindView(R.id.image_view_profile)
    ImageView profileImageView;

    private MenuItem settingsMenuItem;
    private ReportPagerAdapter reportPagerAdapter;

    public ProfileFragment() {}

    public static Fragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Passes the profile title to the base class's toolbar helper as soon as the fragment is
        // attached.
        showToolbar(getString(R.string.mde_title_profile));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager adapter is built once per fragment instance on the child fragment manager, so
        // the report pages belong to this fragment; onViewCreated connects it to the pager.
        reportPagerAdapter = new ReportPagerAdapter(getActivity(), getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Injection fills presenter and ButterKnife fills the view fields, and both must finish
        // before the click listener and attachView below, or those fields would still be null.
        AndroidSupportInjection.inject(this);
        ButterKnife.bind(this, view);

        editProfileTexView.setOnClickListener(this);
        // Attaching here gives the presenter a view before onResume triggers the first load.
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the profile is fetched again whenever the screen becomes
        // visible, including on return from the edit or settings screens.
        presenter.loadUserProfile();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has bound reportsViewPager; setupWithViewPager creates one
        // tab per page and takes each tab's title from the adapter's getPageTitle.
        reportsViewPager.setAdapter(reportPagerAdapter);
        reportsTabLayout.setupWithViewPager(reportsViewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code must match the one used to open SettingsActivity in
        // onOptionsItemSelected; an OK result from there (after logout) closes the host activity.
        if (requestCode == Constants.REQUEST_CODE_LOGGED_OUT && resultCode == Activity.RESULT_OK) {
            // getActivity returns null once the fragment is detached, so the check avoids calling
            // finish on nothing.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The item is looked up in the menu supplied by the host, and nothing changes if that menu
        // has no settings item.
        settingsMenuItem = menu.findItem(R.id.action_settings);
        if (settingsMenuItem != null) {
            settingsMenuItem.setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An attached activity is needed to build the intent; any other item returns false so that
        // other handlers can process it.
        if (item.getItemId() == R.id.action_settings && getActivity() != null) {
            Intent intent = new Intent(getActivity(), SettingsActivity.class);
            // The result comes back to onActivityResult with this request code.
            startActivityForResult(intent, Constants.REQUEST_CODE_LOGGED_OUT);
            return true;
        }

        return false;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showUserProfile(User user) {
        // Only the first name is shown as the display name.
        nameTextView.setText(user.getFirstName());
        phoneNumberTextView.setText(user.getPhoneNumber());
        // Glide ties the load to this fragment's lifecycle, keeps both the original and the
        // transformed image in its disk cache, cross-fades in the circle-cropped avatar and falls
        // back to the default avatar drawable if the load fails.
        Glide.with(this)
                .load(user.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.circleCropTransform())
                .error(R.drawable.img_profile_avatar)
                .into(profileImageView);
    }

    @Override
    public void showLoadingUserProfileError(String error) {

    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void onClick(View v) {
        // Compared by identity, because the edit link is the only view that registers this
        // listener.
        if (v == editProfileTexView) {
            startActivity(new Intent(getActivity(), EditProfileActivity.class));
        }
    }
}
