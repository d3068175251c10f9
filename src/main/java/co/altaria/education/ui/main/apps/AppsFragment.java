/*
 * Shows a searchable list of in-app tools and opens the chosen one. onCreateView inflates and
 * binds the layout and picks one of two fixed app lists for the adapter. It also merges the stored
 * manual links with the default manual entry and sets up the RecyclerView. onPrepareOptionsMenu
 * connects the toolbar search view to the adapter's filter, so typing narrows the list. The longer
 * list routes some taps specially: the manual entry goes to ManualActivity, the adaptation-level
 * entry carries the stored level, and the web entry opens a browser custom tab.
 */
package co.altaria.education.ui.main.apps;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment;
import co.altaria.education.ui.canovalator.CanOvalatorActivity;
import co.altaria.education.ui.contraterres.ContraTerresActivity;
import co.altaria.education.ui.course.category.CourseActivity;
import co.altaria.education.ui.cropinformation.CropInfoActivity;
import co.altaria.education.ui.impactzones.AdaptationLevelActivity;
import co.altaria.education.ui.impactzones.ClimateMapActivity;
import co.altaria.education.ui.leaderboard.LeaderBoardActivity;
import co.altaria.education.ui.main.agrilienapps.AnaderActivity;
import co.altaria.education.ui.main.agrilienapps.FSBInnovaActivity;
import co.altaria.education.ui.main.explore.ExploreAppsAdapter;
import co.altaria.education.ui.settings.ManualActivity;
import co.altaria.education.util.GenericWebViewActivity;

import dagger.android.support.AndroidSupportInjection;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class AppsFragment extends BaseFragment {

    @BindView(R.id.apps_recyclerview)
    RecyclerView appsRecyclerView;
    /**
     * The search listener set in onPrepareOptionsMenu calls this adapter's filter, so the adapter
     * must already be assigned when the text changes.
     */
    private ExploreAppsAdapter appsAdapter;
    private SearchView searchView;
    @Inject
    PrefManager prefManager;
    /**
     * Default manual address, stored under the manual title in appManualLinks during onCreateView.
     */
    private String appManualLink = "https://media.example/manuals/app-manual";
    /**
     * Maps manual titles to addresses. It starts empty, is replaced by the stored map when
     * PrefManager returns one, and always gets the default manual entry added.
     */
    Map<String, String> appManualLinks = new HashMap<>();


    public static AppsFragment newInstance() {
        return new AppsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before onCreateView, which reads prefManager. setHasOptionsMenu lets the
        // fragment add the search menu.
        AndroidSupportInjection.inject(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_apps, container, false);

        AndroidSupportInjection.inject(this);

        ButterKnife.bind(this, view);
        if (StringUtils.equals("education", "agrilien")) {
            appsAdapter = getAppsAdapterAgrilien();
        } else {
            appsAdapter = getAppsAdapterNorm();
        }

        // A null stored map leaves the empty HashMap in place for the put below. With a stored
        // map, any entry under the same manual title is overwritten by the default.
        if (prefManager.getManuals() != null) {
            appManualLinks = prefManager.getManuals();
        }
        appManualLinks.put(getString(R.string.manual), appManualLink);
        Timber.e("Get Manuals " + prefManager.getManuals());

        /*Setup the recyclerview*/
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(appsRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        // The default divider drawable is swapped for the dashed one before the decoration is
        // attached.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_dashed));
        appsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Tells the RecyclerView its own size does not depend on how many items the filter leaves.
        appsRecyclerView.setHasFixedSize(true);
        appsRecyclerView.addItemDecoration(dividerItemDecoration);
        appsRecyclerView.setAdapter(appsAdapter);

        return view;
    }

    /**
     * Two-item list where a tap simply starts the activity class stored in the tapped model.
     */
    private ExploreAppsAdapter getAppsAdapterNorm(){
        return new ExploreAppsAdapter(getActivity(), Arrays.asList(
                new AppViewModel(R.drawable.ic_apps_crop_info, R.string.mde_title_crop_information, CropInfoActivity.class),
                new AppViewModel(R.drawable.ic_apps_courses, R.string.mde_title_courses, CourseActivity.class)
        ), (AppViewModel model) -> {
            //Handle item click here
            Intent intent = new Intent(getActivity(), model.getActivityToOpen());
            startActivity(intent);
        });
    }


    /**
     * Nine-item list. The click handler matches on the title resource before the target class, so
     * the manual entry, which also names GenericWebViewActivity, goes to ManualActivity. Only the
     * innovation-platform entry reaches the browser branch.
     */
    private ExploreAppsAdapter getAppsAdapterAgrilien(){
        return new ExploreAppsAdapter(getActivity(), Arrays.asList(
                new AppViewModel(R.drawable.ic_apps_crop_info, R.string.mde_cocoa_zones, ClimateMapActivity.class),
                new AppViewModel(R.drawable.ic_adaptation_level, R.string.adaptation_level, AdaptationLevelActivity.class),

                new AppViewModel(R.drawable.ic_apps_cocoa_zones, R.string.cocoa_innovation_platform, GenericWebViewActivity.class),
                new AppViewModel(R.drawable.bg_mauel, R.string.manual, GenericWebViewActivity.class),
                new AppViewModel(R.drawable.ic_fbs_innova_icon, R.string.fbs_innova, FSBInnovaActivity.class),
                new AppViewModel(R.drawable.ic_anader_icon, R.string.extension_by_anader, AnaderActivity.class),
                new AppViewModel(R.drawable.ic_apps_can_ovalator, R.string.mde_title_can_ovalatar, CanOvalatorActivity.class),
                new AppViewModel(R.drawable.ic_contraterre, R.string.contta_terres, ContraTerresActivity.class),
                new AppViewModel(R.drawable.ic_apps_leaderboard_icon, R.string.leaderboard, LeaderBoardActivity.class)
        ), (AppViewModel model) -> {
            //Handle item click here

            Intent intent = new Intent(getActivity(), model.getActivityToOpen());

            if (model.getName()==R.string.manual){
                Intent manualIntent = new Intent(requireActivity(), ManualActivity.class);
                if (model.getName()==R.string.manual){
                    startActivity(manualIntent);
                }
            } else
            if (model.getActivityToOpen() == AdaptationLevelActivity.class){
                // The stored level is raised to at least 1; for example, a stored 0 is sent as 1
                // and a stored 3 stays 3.
                intent.putExtra("current_adaptation_level", Math.max(prefManager.getAdaptationLevel(), 1));
                startActivity(intent);
            }else if (model.getActivityToOpen() == GenericWebViewActivity.class){
                // Opens a fixed page in a custom tab instead of starting an activity.
                launchChromeTabs("https://innovation-platform.example/");
            }
            else {
                startActivity(intent);}
        });
    }

    /**
     * Opens the url in a custom tab with a primary-colour toolbar, sharing and the page title
     * turned on. requireActivity throws if the fragment is detached.
     */
    private void launchChromeTabs(String url) {

        /*Build the intent*/
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(getResources().getColor(R.color.colorPrimary))
                .build());

        builder.setShareState(CustomTabsIntent.SHARE_STATE_ON);
        builder.setShowTitle(true);

        CustomTabsIntent customTabsIntent = builder.build();

        customTabsIntent.launchUrl(requireActivity(), Uri.parse(url));
    }

    private void warmUpBrowser() {
        new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_apps, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        showToolbar(getString(R.string.mde_title_apps));

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Looks up the item inflated from menu_apps in onCreateOptionsMenu. Its action view is
        // cast to the appcompat SearchView, so the menu has to declare that class.
        MenuItem item = menu.findItem(R.id.action_my_orders);

        /*Initialize the searchView*/
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) item.getActionView();

        // Recolours the search field's text and hint, found by the appcompat search text id.
        TextView searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        searchText.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.gray));

        // Collapses the search view to its icon each time the menu is prepared.
        searchView.setIconified(true);

                  /*Set the searchView hint*/
        searchView.setQueryHint(getString(R.string.mde_search_apps));

        // The searchable configuration is looked up for the host activity's component through
        // SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        //Register SearchView event
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                /*Filter for the new string*/
                appsAdapter.getFilter().filter(newText);
                // Every text change, including clearing the field to empty, goes to the adapter's
                // filter. Returning true marks the change as handled.
                return true;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The title is set here and again in onResume, so it is restored whenever the fragment
        // comes back to the foreground.
        showToolbar(getString(R.string.mde_title_apps));
    }

}
