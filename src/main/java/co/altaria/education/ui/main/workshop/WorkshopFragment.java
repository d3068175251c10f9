/*
 * Hosts the workshop list screen. It has a search box that filters the adapter by title, two tabs
 * that reload upcoming or past workshops through the presenter, and an empty-state panel. The
 * injected presenter is attached in onStart and detached in onStop. The view methods post their UI
 * work with runOnUiThread because onResume can start a load on a background thread. onResume first
 * shows any cached list from StaticUtils, then starts a load unless one is already running.
 * Tapping a row opens either the summary screen or the conduct screen, depending on a saved step
 * count.
 */
package co.altaria.education.ui.main.workshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseFragment;
import co.altaria.education.ui.main.workshop.manage.ConductWorkshopActivity;
import co.altaria.education.ui.main.workshop.summary.WorkshopSummaryActivity;
import co.altaria.education.ui.splash.SplashActivity;
import co.altaria.education.util.Constants;
import co.altaria.education.util.CustomTextWatcher;
import co.altaria.education.util.StaticUtils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.surveys.DataSavingActivity;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class WorkshopFragment extends BaseFragment implements WorkshopContract.View {

    private WorkshopAdapter workshopAdapter;

    @Inject
    WorkshopPresenter presenter;

    /**
     * Built in onCreateView and read by checkAndSaveData to find survey templates.
     */
    Repository repository;

    @BindView(R.id.linear_layout_workshop)
    LinearLayout workshopLayout;

    @BindView(R.id.edit_text_search_workshops)
    AppCompatEditText searchWorkshopEditTextView;

    @BindView(R.id.recycler_view_workshops)
    RecyclerView workshopRecyclerView;

    @BindView(R.id.fab)
    ExtendedFloatingActionButton fab;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.content_loading_progress_bar)
    ContentLoadingProgressBar contentLoadingProgressBar;

    @BindView(R.id.relative_layout_empty_workshop)
    RelativeLayout emptyWorkshopLayout;

    @BindView(R.id.text_view_empty_workshop_title)
    TextView emptyWorkshopTitleTextView;

    @BindView(R.id.text_view_empty_workshop_text)
    TextView emptyWorkshopTextView;

    @BindView(R.id.tab_layout_workshop_filter)
    TabLayout tabLayout;
    /**
     * 0 means the upcoming tab and 1 the past tab. onResume turns it back into a FilterType for
     * its reload.
     */
    private int currentPagerIndex = 0;
     /**
      * Holds the cached list copied in onResume. showProgress shows the spinner only while this is
      * empty.
      */
     public List<WorkshopViewModel> workshopViewModels= new ArrayList<>();
     JalmevioPreferenceManager preferenceManager;

    public WorkshopFragment() {
    }

    public static WorkshopFragment newInstance() {
        return new WorkshopFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_workshop, container, false);

        // Injection fills presenter before onStart calls attachView on it.
        AndroidSupportInjection.inject(this);

        ButterKnife.bind(this, rootView);
         // requireActivity throws if the fragment is not attached, so this has to run while the
         // view is being created.
         repository=new Repository(requireActivity());

        // The method reference serves as the adapter's Callback, so each row tap goes to
        // launchConductWorkshop.
        workshopAdapter = new WorkshopAdapter(getActivity(), this::launchConductWorkshop);
        workshopRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        workshopRecyclerView.setAdapter(workshopAdapter);
        preferenceManager=new JalmevioPreferenceManager(getActivity());


        searchWorkshopEditTextView.addTextChangedListener(new CustomTextWatcher(searchWorkshopEditTextView) {
            @Override
            public void onTextInputChanged(TextView view, String text) {
                // Each edit filters the adapter's full list again, and results arrive
                // asynchronously through publishResults.
                workshopAdapter.getFilter().filter(text);
            }
        });

        fab.setVisibility(View.GONE);

        initTabLayoutFilters();

        return rootView;
    }

    private void initTabLayoutFilters(){
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                FilterType filterType;
                // Position 0 loads upcoming workshops and any other position loads past ones, so
                // only two tabs are expected.
                if(tab.getPosition()==0){
                    filterType=FilterType.UPCOMING;
                    currentPagerIndex=0;
                }else {
                    filterType=FilterType.PAST;
                    currentPagerIndex=1;
                }
                // This call runs on the main thread, unlike the background load started in
                // onResume.
                presenter.loadWorkshops(filterType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();

        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        presenter.detachView();
    }

    private void launchConductWorkshop(final WorkshopViewModel workshopViewModel) {
        Intent intent = null;
        // The key matches the one the adapter reads. A step of exactly 4 opens the summary, while
        // higher values still open the conduct screen.
        boolean isComplete=(preferenceManager.getInt(String.format("%s_PREF_WORKSHOP_STEP", workshopViewModel.getResponseIdString()), 0)==4);


        if (isComplete) {
            intent = new Intent(getActivity(), WorkshopSummaryActivity.class);


        } else {
            intent = new Intent(getActivity(), ConductWorkshopActivity.class);
        }
        intent.putExtra("EXTRA_WORKSHOP_ID", workshopViewModel.getId());
        intent.putExtra("EXTRA_SURVEY_ID", workshopViewModel.getSurveyId());
        intent.putExtra("EXTRA_FACILITATOR_NAME", workshopViewModel.getFacilitatorName());
        intent.putExtra("EXTRA_RESPONSE_ID_STRING", workshopViewModel.getResponseIdString());
        intent.putExtra("EXTRA_WORKSHOP_TITLE", workshopViewModel.getTitle());
        intent.putExtra("EXTRA_WORKSHOP_DATE", workshopViewModel.getDate());
        // putIntegerArrayListExtra requires an ArrayList, so the ids are copied into one.
        intent.putIntegerArrayListExtra("EXTRA_WORKSHOP_TRAINING_RESOURCES", new ArrayList<>(workshopViewModel.getTrainingArticlesIds()));
        intent.putExtra("EXTRA_RESPONDENT_ID", workshopViewModel.getRespondentId());

        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // A soft refresh restarts the splash screen with flags meaning no login and no article
        // download, then finishes the host activity.
        if (itemId == R.id.action_soft_refresh) {
        	Intent i=new Intent(getActivity(), SplashActivity.class);
        	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	i.putExtra("from_login", false);
        	i.putExtra("download_from_articles", false);
        	startActivity(i);
        	requireActivity().finish();

            return true;
        }else {
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Shows the filter menu anchored to view. It does nothing when the fragment has no activity,
     * and no item listener is set here.
     */
    private void showPopupMenu(View view) {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            PopupMenu popupMenu = new PopupMenu(activity, view);

            MenuInflater menuInflater = popupMenu.getMenuInflater();
            menuInflater.inflate(R.menu.menu_workshop_filter, popupMenu.getMenu());
            popupMenu.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showToolbar(getString(R.string.mde_title_workshops));

        // Replaces workshopViewModels with the cached list, then shows it before the fresh load.
        if (StaticUtils.workshopViewModels.size() > 0) {
            workshopViewModels.clear();
            workshopViewModels.addAll(StaticUtils.workshopViewModels);
            hideEmptyWorkshopView();
            workshopAdapter.refill(workshopViewModels);
        }

        // The shared flag stops a second load while one is already running. In that case the
        // spinner is shown instead.
        if(!StaticUtils.isLoadWorkshopThreadAlive){
            new Thread(() -> {
          // The load runs off the main thread, which is why the view callbacks below wrap UI
          // changes in runOnUiThread.
          presenter.loadWorkshops(currentPagerIndex==0?FilterType.UPCOMING:FilterType.PAST);
            }).start();
        }else{
            showProgress();
        }
    }

    /**
     * Gathers the post-training and attendance survey templates. If any of them does not have its
     * questions saved, it opens DataSavingActivity with the ids of all gathered templates. With no
     * templates it does nothing.
     */
    void checkAndSaveData() {
        ArrayList<SurveyTemplate> list=repository.getTemplates(Constants.SURVEY_TEMPLATE_POST_TRAINING);
        list.addAll(repository.getTemplates(Constants.WORKSHOP_ATTENDANCE_SURVEY_TEMPLATE));
        if (list.size() > 0) {
            int[] surveyId=new int[list.size()];
            boolean isCompleted=true;
            for (int i=0;i<list.size();i++){
                surveyId[i]=list.get(i).getSurveyId();
                if (repository.getIsQuestionsSaved(list.get(i).getSurveyId()) == 0) {
                    isCompleted = false;
                }
            }
            if (!isCompleted) {
                Intent intent = new Intent(requireActivity(), DataSavingActivity.class);
                intent.putExtra("from", "library");
                intent.putExtra("survey_id", surveyId);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_workshop, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {

    }

    @Override
    public void showEmptyWorkshopView(final FilterType filterAttribute) {
        // UPCOMING and PAST show a title matching the filter and hide the body text. ALL and
        // ARCHIVES fall to the default case, which shows the generic title and the text. After
        // either case it checks for unsaved survey data.
        requireActivity().runOnUiThread(() -> {
            emptyWorkshopLayout.setVisibility(View.VISIBLE);
            switch (filterAttribute) {
                case PAST:
                case UPCOMING:
                    emptyWorkshopTitleTextView.setText(filterAttribute==FilterType.PAST? R.string.mde_no_past_workshops
                    : R.string.mde_no_upcoming_workshops);

                    emptyWorkshopTextView.setVisibility(View.GONE);

                    break;
                case ALL:
                default:
                    emptyWorkshopTitleTextView.setText(R.string.mde_no_workshops_title);
                    emptyWorkshopTextView.setVisibility(View.VISIBLE);

                    break;
            }

            checkAndSaveData();
        });
    }

    @Override
    public void hideEmptyWorkshopView() {
        // Makes the list area visible again after an empty result.
        requireActivity().runOnUiThread(() -> {
            emptyWorkshopLayout.setVisibility(View.GONE);
            workshopLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showWorkshops(final List<WorkshopViewModel> workshopViewModels) {
        Timber.e("received workshops");
        Timber.e("received workshops %s",workshopViewModels.toString());
          // hideProgress posts its change first, so the spinner is hidden before the refill runs
          // on the UI thread.
          hideProgress();
        requireActivity().runOnUiThread(() -> workshopAdapter.refill(workshopViewModels));
    }

    @Override
    public void showArchivedItemRestored(final WorkshopViewModel workshopViewModel) {
    }

    @Override
    public void showProgress() {
        // While cached rows are already on screen the spinner stays hidden, so a background reload
        // does not cover them.
        if(workshopViewModels.size()==0) {
            requireActivity().runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));
        }
    }

    @Override
    public void hideProgress() {
        requireActivity().runOnUiThread(() -> progressBar.setVisibility(View.GONE));
    }

    @Override
    public void showNoNetworkAvailableError() {

    }
}
