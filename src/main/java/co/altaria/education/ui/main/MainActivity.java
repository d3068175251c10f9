/*
 * Hosts the main screen: a toolbar, a bottom navigation bar and a ViewPager2 of four fragments,
 * where only the navigation handlers change the page. A flavor flag picks the fragment list and
 * the hidden menu item. Item taps go to a per-flavor handler that sets the title, moves the pager
 * and records the chosen item, and the pager callback then marks that item checked. Showing the
 * first page also starts a one-time folder migration on a disk executor behind a blocking dialog.
 * MainPresenter is attached in onCreate and detached in onDestroy, and it calls back into the
 * navigate methods to leave for other screens.
 */
package co.altaria.education.ui.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.App;
import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.course.CoursesFragment;
import co.altaria.education.ui.loginpreference.LoginPreferenceActivity;
import co.altaria.education.ui.main.apps.AppsFragment;
import co.altaria.education.ui.main.explore.ExploreFragment;
import co.altaria.education.ui.main.more.MoreFragment;
import co.altaria.education.ui.main.workshop.WorkshopFragment;
import co.altaria.education.ui.more.MoreActivity;
import co.altaria.education.ui.onboarding.OnBoardingActivity;
import co.altaria.education.ui.splash.SplashActivity;
import co.altaria.education.util.AppExecutors;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.JalmevioFolderMigrationCallback;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yariksoffice.lingver.Lingver;

import dagger.android.AndroidInjection;
import dagger.android.DispatchingAndroidInjector;

import es.dmoral.toasty.Toasty;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class MainActivity extends BaseActivity
        implements MainContract.View {
    @Inject
    DispatchingAndroidInjector<Fragment> androidInjector;

    @Inject
    MainPresenter presenter;

    @Inject
    PrefManager prefManager;

    @Inject AppExecutors appExecutors;

    @BindView(R.id.coordinator_layout_main)
    CoordinatorLayout mainCoordinatorLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    @BindView(R.id.viewpager_fragments)
    ViewPager2 fragmentsViewPager;

    private BottomSheetDialog bottomSheetDialog;
    private FragmentManager fragmentManager;
    private AlertDialog comfirmExitDialog;
    private ProgressDialog progressDialog;

    /**
     * Menu id of the page last chosen by a navigation handler. It stays null until the first
     * choice and is reset to null after an unknown id; while it is null, onPageSelected leaves the
     * menu's checked state alone.
     */
    private Integer currentFragmentItemId = null;

    /**
     * Returning false keeps BottomNavigationView from marking the tapped item selected by itself;
     * the checked state is set in onPageSelected instead, so tapping an item that opens another
     * activity does not change the highlighted tab.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = menuItem -> {
        if (this.isAgrilien) {
            onAgrilienBottomNavSelected(menuItem.getItemId());
        } else {
            onEducationBottomNavSelected(menuItem.getItemId());
        }

        return false;
    };
    private MainViewPagerAdapter viewPagerAdapter;
    /**
     * Chooses the agrilien layout and handlers. onCreate sets it by comparing two different
     * literals, so it is false and the education layout is used.
     */
    private boolean isAgrilien = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, the order dagger-android requires for activities,
        // so the injected fields are set before any other setup uses them.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // initialise views using ButterKnife
        ButterKnife.bind(this);

        // initialise the toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);

        // initialise the bottom navigation bar
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        isAgrilien = StringUtils.equals("education", "agrilien");

        // Each flavor hides the tab whose page is not in its fragment list.
        if (isAgrilien) {
            bottomNavigationView.getMenu().findItem(R.id.navigation_workshop).setVisible(false);
            viewPagerAdapter = getViewPagerAdapterCCL();
        } else {
            bottomNavigationView.getMenu().findItem(R.id.navigation_courses).setVisible(false);
            viewPagerAdapter = getViewPagerAdapter();
        }

        // initialise the fragments pager
        final ViewPager2 viewPagerFragments = fragmentsViewPager;

        // Swiping is disabled so the page changes only through the navigation handlers, which keep
        // the title and the checked item in step with it.
        viewPagerFragments.setUserInputEnabled(false);
        viewPagerFragments.setAdapter(viewPagerAdapter);
        viewPagerFragments.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                Timber.e("position => %s", String.valueOf(position));

                // Page 0 is the explore page in both fragment lists, and landing on it is what
                // triggers the migration check.
                if (position == 0){
                    shouldMigrateData();
                }

                // The null check guards the unboxing of currentFragmentItemId, which stays null
                // until a handler has run.
                if (currentFragmentItemId != null) {
                    bottomNavigationView.getMenu().findItem(currentFragmentItemId).setChecked(true);
                }
            }
        });

        fragmentManager = getSupportFragmentManager();

        // The view is attached before initialize so the presenter can already call back into the
        // navigate methods while it initializes.
        presenter.attachView(this);
        presenter.initialize();

        HelperUtil.getFacebookDeveloperKeyHash(this);
    }

    private void shouldMigrateData() {
        // The stored flag makes the migration run once. It is set only on success or when no
        // migration is needed, so after a failure the check runs again on a later visit.
        if (!prefManager.isFolderMigrated()){
            showMigrationDialog();

            // Migration runs on the disk executor, off the main thread, and each callback switches
            // back with runOnUiThread before touching the dialog.
            appExecutors.diskIO().execute(() -> {
                App.getInstance().migrateAppIfNecessary(new JalmevioFolderMigrationCallback() {
                    @Override public void noMigrationNecessary() {
                        Timber.e("noMigrationNecessary");
                        prefManager.setHasMigratedFolder(true);
                        runOnUiThread(MainActivity.this::hideMigrationDialog);
                    }
                    @Override public void onSuccessfulMigration() {
                        Timber.e("onSuccessfulMigration");
                        prefManager.setHasMigratedFolder(true);
                        runOnUiThread(MainActivity.this::hideMigrationDialog);
                    }
                    @Override public void onFailedMigration() {
                        Timber.e("onFailedMigration");
                        runOnUiThread(() -> {
                            hideMigrationDialog();
                            Toasty.error(MainActivity.this, getString(R.string.oops_try_again), Toast.LENGTH_SHORT).show();
                        });

                        // After a failure the activity closes 1000 ms later on the main looper,
                        // which gives the error toast time to appear.
                        new Handler(Looper.getMainLooper()).postDelayed(MainActivity.this::finish, 1000);
                    }
                });
            });
        }
    }

    private void showMigrationDialog() {
        // The dialog cannot be dismissed by back or by outside taps, so the screen stays blocked
        // until a migration callback hides it.
        progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.initializing));
        progressDialog.show();
    }

    final void hideMigrationDialog(){
        // The null check lets this run more than once, from a callback and from onDestroy, without
        // error; clearing the field marks the dialog as gone.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    MainViewPagerAdapter getViewPagerAdapterCCL() {
        // Page order is fixed: explore 0, courses 1, apps 2, more 3, matching the indices used in
        // onAgrilienBottomNavSelected.
        List<Fragment> fragments = Arrays.asList(
                ExploreFragment.newInstance(),
                CoursesFragment.newInstance(),
                AppsFragment.newInstance(),
                MoreFragment.newInstance()
        );

        return new MainViewPagerAdapter(this, fragments);
    }

    MainViewPagerAdapter getViewPagerAdapter() {
        // Same order as the other list, with workshop at index 1, matching
        // onEducationBottomNavSelected.
        List<Fragment> fragments = Arrays.asList(
                ExploreFragment.newInstance(),
                WorkshopFragment.newInstance(),
                AppsFragment.newInstance(),
                MoreFragment.newInstance()
        );

        return new MainViewPagerAdapter(this, fragments);
    }

    @Override
    protected void onDestroy() {
        // cleanup presenter
        presenter.detachView();

        // Open dialogs are dismissed before the activity goes away, since a dialog left showing on
        // a destroyed activity leaks its window.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        hideMigrationDialog();
        if (comfirmExitDialog != null && comfirmExitDialog.isShowing()) {
            comfirmExitDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showInfestationsView() {
    }

    @Override
    public void hideInfestationsView() {
    }

    /**
     * A new dialog is built on each call and kept in comfirmExitDialog so onDestroy can dismiss
     * it; cancel only closes the dialog, while yes finishes the activity.
     */
    private void showComfirmExitDialog() {
        final View customAlertDialogView = LayoutInflater.from(this)
                .inflate(R.layout.layout_alert_dialog, null);

        comfirmExitDialog = new AlertDialog.Builder(this)
                .setView(customAlertDialogView)
                .setCancelable(true)
                .create();

        Button okBtn = customAlertDialogView.findViewById(R.id.btn_ok);
        Button cancelBtn = customAlertDialogView.findViewById(R.id.btn_cancel);
        TextView messageTextView = customAlertDialogView.findViewById(R.id.text_view_message);
        messageTextView.setText(getString(R.string.comfirm_exit_application));

        cancelBtn.setOnClickListener(v->{
            comfirmExitDialog.dismiss();

        });

        okBtn.setText(getString(R.string.mde_yes));
        okBtn.setOnClickListener(v->{
            finish();

        });

        comfirmExitDialog.show();

    }

    @Override
    public void onBackPressed() {
        // Only the agrilien flavor asks before exiting; otherwise back finishes the activity at
        // once.
        if (isAgrilien){
            showComfirmExitDialog();
        }else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.i("Called In MainActivity");

        // Every fragment held by the manager gets the result, so each one must check requestCode
        // itself and ignore results it did not ask for.
        for (Fragment fragment : fragmentManager.getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void navigateToLanguageSelectorScreen() {
        setLocale();
    }

    /**
     * Applies the flavor's locale, then replaces this screen with onboarding. The branch condition
     * compares two different literals, so the else branch runs.
     */
    private void setLocale() {
        Lingver lingver = Lingver.getInstance();

        if (StringUtils.equals("education", "agrilien")){
            lingver.setLocale(getApplicationContext(), new Locale("fr"));
        } else {
            // Sets the current locale explicitly, then follows the system locale.
            lingver.setLocale(getApplicationContext(), lingver.getLocale());
            lingver.setFollowSystemLocale(getApplicationContext());
        }

        startActivity(new Intent(this, OnBoardingActivity.class));
        finish();
    }


    @Override
    public void navigateToLoginPreferenceScreen() {
        startActivity(new Intent(this, LoginPreferenceActivity.class));
        finish();
    }

    @Override
    public void navigateToSplashScreen() {
        // Passes from_login as false to the splash screen and finishes this activity so back does
        // not return here.
        startActivity(new Intent(this, SplashActivity.class).putExtra("from_login", false));
        finish();
    }

    @Override
    public void navigateToCourses() {
        // Each flavor goes through its own mapping, which selects page index 1.
        if (isAgrilien) {
            onAgrilienBottomNavSelected(R.id.navigation_courses);
        } else {
            onEducationBottomNavSelected(R.id.navigation_workshop);
        }
    }

    @Override
    public void showNoNetworkAvailableError() {
        // Any earlier no-network sheet is dismissed before the field is replaced, so only one
        // shows at a time and none is left open without a reference.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        this.bottomSheetDialog = UserInterfaceUtil.createNoInternetDialog(this, () -> bottomSheetDialog.dismiss());
        this.bottomSheetDialog.show();
    }

    private void onAgrilienBottomNavSelected(int itemId) {
        // The id is recorded first so onPageSelected can check it. For example, tapping apps sets
        // the apps title and moves to page 2, and onPageSelected(2) then checks the apps item.
        currentFragmentItemId = itemId;
        switch (itemId) {
            case R.id.navigation_apps:
                toolbar.setTitle(R.string.mde_title_apps);
                fragmentsViewPager.setCurrentItem(2);

                break;
            case R.id.navigation_explore:
                toolbar.setTitle(null);
                fragmentsViewPager.setCurrentItem(0);

                break;
            // More opens MoreActivity instead of paging, so the pager stays where it was and page
            // 3 is never chosen here.
            case R.id.navigation_more:
                startActivity(new Intent(this, MoreActivity.class));
                break;
            case R.id.navigation_courses:
                toolbar.setTitle(R.string.module);
                fragmentsViewPager.setCurrentItem(1);

                break;
            default:
                // Unknown ids clear the record so onPageSelected does not try to check an item
                // this flavor does not handle.
                currentFragmentItemId = null;
                break;
        }
    }

    /**
     * Mirrors the agrilien handler, with workshop in place of courses at page 1; more again opens
     * MoreActivity, and unknown ids clear the record.
     */
    private void onEducationBottomNavSelected(int itemId) {
        currentFragmentItemId = itemId;
        switch (itemId) {
            case R.id.navigation_apps:
                toolbar.setTitle(R.string.mde_title_apps);
                fragmentsViewPager.setCurrentItem(2);

                break;
            case R.id.navigation_explore:
                toolbar.setTitle(null);
                fragmentsViewPager.setCurrentItem(0);

                break;
            case R.id.navigation_more:
                startActivity(new Intent(this, MoreActivity.class));
                break;
            case R.id.navigation_workshop:
                toolbar.setTitle(R.string.mde_title_workshops);
                fragmentsViewPager.setCurrentItem(1);

                break;
            default:
                currentFragmentItemId = null;
                break;
        }
    }
}
