/*
 * Shows the farmers of a workshop in a searchable, multi-select list and records the selected ones
 * as attending. After onCreateView reads the arguments and asks AttendanceActivity for the
 * attendance form, each onResume resets the selection and asks the presenter for the farmer list,
 * which comes back through showFarmerList. The adapter and this fragment share one selectableItems
 * list: the adapter reports each tap to adapterListener, which keeps the list and the proceed
 * button's enabled state in step. Saving hands the list to AttendanceActivity, and its callback
 * marks each farmer present, raises the stored workshop step and moves the pager to its second
 * page.
 */
package co.altaria.education.ui.main.workshop.farmer.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.altaria.education.R;
import co.altaria.education.model.SelectableItem;
import co.altaria.education.ui.base.BaseFragment;
import co.altaria.education.ui.main.workshop.farmer.AttendanceActivity;
import co.altaria.education.ui.main.workshop.workshopattendance.AttendanceViewModel;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendanceContract;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendancePresenter;
import co.altaria.education.util.CustomTextWatcher;

import com.github.clans.fab.FloatingActionButton;
import com.jalmevio.surveys.model.Farmer;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import dagger.android.support.AndroidSupportInjection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class FarmerListFragment extends BaseFragment implements View.OnClickListener, WorkshopAttendanceContract.View {
    RelativeLayout emptyAttendanceLayout;
    AppCompatEditText searchFarmersEditTextView;
    View dividerView;
    RecyclerView farmersRecyclerView;
    FloatingActionButton floatingActionButton;
    @Inject
    WorkshopAttendancePresenter presenter;
    JalmevioPreferenceManager preferenceManager;
    Button recordNewAttendanceButton;
    ProgressBar progressBar;
    /**
     * Holds the list of farmers last delivered by the presenter; doSearch always filters this full
     * list, never a previous search result.
     */
    String selectedFarmer = null;
    List<SelectableItem> selectableItems;
    LinearLayout attendanceLayout;
    SelectableAdapter attendanceAdapter;
    int workshopSurveyId;
    int workshopId;
    int attendanceSurveyId;
    String responseIdString;
    Repository repository;
    int selectedFarmerRespondentId;
    String facilitatorName;
    final int PROFILE_SURVEY_TEMPLATE = 1;
    private int WORKSHOP_ATTENDANCE_SURVEY_TEMPLATE = 21;

    List<Farmer> parentList;
    /**
     * Receives every selection change after the adapter has updated its own rows: selected items
     * are added, deselected ones removed, and the proceed button is enabled only while at least
     * one item is held.
     */
    private final SelectableViewHolder.OnItemSelectedListener adapterListener = item -> {
        if (item.isSelected()) {
            selectableItems.add(item);
        } else {
            selectableItems.remove(item);
        }
        recordNewAttendanceButton.setEnabled(selectableItems.size() > 0);
    };


    public FarmerListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than injected, so it is ready before any view or click code that
        // reads the workshop step.
        preferenceManager = new JalmevioPreferenceManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_farmer_list, container, false);
        // Injection runs after inflation but before the presenter is used in onResume.
        AndroidSupportInjection.inject(this);
        repository = new Repository(requireActivity());
        attendanceLayout = rootView.findViewById(R.id.linear_layout_attendance);
        emptyAttendanceLayout = rootView.findViewById(R.id.relative_layout_empty_attendance);
        searchFarmersEditTextView = rootView.findViewById(R.id.edit_text_search_farmer);
        farmersRecyclerView = rootView.findViewById(R.id.recycler_view_farmers);
        recordNewAttendanceButton = rootView.findViewById(R.id.nav_proceed_btn);
        dividerView = rootView.findViewById(R.id.view_divider);
        progressBar = rootView.findViewById(R.id.progress_bar);
        floatingActionButton = rootView.findViewById(R.id.fab_new_farmer);

        Bundle args = getArguments();
        if (args != null) {
            // Without arguments all these keep their defaults (0 for the ids, null for the
            // strings), so the activity is asked for the form that matches survey id 0.
            workshopId = args.getInt("EXTRA_WORKSHOP_ID");
            workshopSurveyId = args.getInt("EXTRA_SURVEY_ID", 0);
            facilitatorName = args.getString("EXTRA_FACILITATOR_NAME", "");
            responseIdString = args.getString("EXTRA_RESPONSE_ID_STRING", "");
        }

        // A result of -1 means no attendance form applies; initAttendanceList then wires no
        // listeners and loads nothing.
        attendanceSurveyId = ((AttendanceActivity) requireActivity()).getAppropriateAttendanceForm(workshopSurveyId);
        return rootView;
    }

    private void initAttendanceList() {
        // Runs on every resume, so the selection always starts empty and the button disabled until
        // the adapter reports a tap.
        recordNewAttendanceButton.setEnabled(false);
        selectableItems = new ArrayList<>();

        if (attendanceSurveyId != -1) {
            presenter.attachView(this);

            recordNewAttendanceButton.setOnClickListener(this);
            floatingActionButton.setOnClickListener(this);

            int farmerNameQuestionId = ((AttendanceActivity) requireActivity()).getFarmerNameQuestionId();

            Question question = repository.getQuestion(farmerNameQuestionId);
            Log.d("Question", "" + question);
            // The farmer list comes from the survey that the farmer-name question loads from; a
            // missing question or an id of 0 or less means no profile form, and the activity is
            // told instead.
            if (question != null && question.getLoadSurveysId() > 0) {
                presenter.getFarmerList(question.getLoadSurveysId(), responseIdString);
            } else {
                ((AttendanceActivity) requireActivity()).showNoProfileFormForSelectedWorkshop();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.e("onResume called");
        initAttendanceList();
    }


    @Override
    public void showEmptyAttendanceView() {
        emptyAttendanceLayout.setVisibility(View.VISIBLE);
        attendanceLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyAttendanceView() {
        attendanceLayout.setVisibility(View.VISIBLE);
        emptyAttendanceLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFarmerList(List<Farmer> parentList) {
        this.parentList = parentList;
        // The adapter receives the fragment's own selectableItems list, so selections already held
        // show as checked when rows bind.
        attendanceAdapter = new SelectableAdapter(requireContext(),
                parentList, true
                , selectableItems, adapterListener);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                requireActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(
                getResources().getDrawable(R.drawable.divider_workshops_list));

        farmersRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Existing decorations are removed first so repeated calls do not stack dividers.
        while (farmersRecyclerView.getItemDecorationCount() > 0) {
            farmersRecyclerView.removeItemDecorationAt(0);
        }
        farmersRecyclerView.addItemDecoration(dividerItemDecoration);
        farmersRecyclerView.setAdapter(attendanceAdapter);

        searchFarmersEditTextView.addTextChangedListener(new CustomTextWatcher(searchFarmersEditTextView) {
            @Override
            public void onTextInputChanged(TextView view, String input) {
                List<Farmer> filteredList = doSearch(input);
                redrawList(filteredList);
            }
        });
    }

    /**
     * Rebuilds the adapter for a search result the same way showFarmerList does; because the
     * shared selectableItems list is passed in again, farmers picked before filtering still show
     * as checked.
     */
    void redrawList(List<Farmer> list) {
        attendanceAdapter = new SelectableAdapter(requireContext(),
                list, true
                , selectableItems, adapterListener);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                requireActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(
                getResources().getDrawable(R.drawable.divider_workshops_list));

        farmersRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        while (farmersRecyclerView.getItemDecorationCount() > 0) {
            farmersRecyclerView.removeItemDecorationAt(0);
        }
        farmersRecyclerView.addItemDecoration(dividerItemDecoration);
        farmersRecyclerView.setAdapter(attendanceAdapter);
    }

    @Override
    public void showAttendance(List<AttendanceViewModel> attendanceList) {
    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.nav_proceed_btn) {
            // Guards against an empty selection even though the button should be disabled in that
            // state.
            if (selectableItems.size() == 0) {
                Toast.makeText(requireActivity(), R.string.mde_please_select_farmer, Toast.LENGTH_SHORT).show();
                return;
            }
            // Time of day only, in 24-hour form with Locale.US digits, e.g. 2:05:09 pm gives
            // "14:05:09".
            String currentTime = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());

            ((AttendanceActivity) requireActivity()).saveAttendance(responseIdString, selectableItems, currentTime, () -> {
                // Runs only once AttendanceActivity reports the save; each selected farmer is then
                // marked present under this workshop response.
                for (SelectableItem selectableItem : selectableItems) {
                    repository.markFarmerPresentForAttendance(selectableItem.getRespondentId(), responseIdString);
                }
                Toast.makeText(requireActivity(), getResources().getQuantityString(R.plurals.mde_attendance_recorded_for_farmer, selectableItems.size(), selectableItems.size()), Toast.LENGTH_SHORT).show();
                new Thread(() -> {
                    try {
                        // The short pause comes before the step update and page switch; both
                        // happen off the UI thread until runOnUiThread.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    updateWorkshopProgressStep();
                    Activity activity = getActivity();
                    // The fragment may have been detached during the pause, so the page switch is
                    // skipped when there is no activity.
                    if (null != activity) {

                        activity.runOnUiThread(() -> ((AttendanceActivity) activity).switchPagerFragment(1));
                    }
                }).start();
            });
        } else if (id == R.id.fab_new_farmer) {
            launchNewFarmerFragment();

        }
    }

    private void updateWorkshopProgressStep() {
        // The key is the response id plus a suffix, e.g. "abc" gives "abc_PREF_WORKSHOP_STEP"; the
        // stored step is raised to 1 only when lower, so a later step is never moved back.
        int savedStep = preferenceManager.getInt(String.format("%s_PREF_WORKSHOP_STEP", responseIdString), 0);
        if (savedStep < 1) {
            preferenceManager.put(String.format("%s_PREF_WORKSHOP_STEP", responseIdString), 1);
        }
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }


    private List<Farmer> doSearch(String text) {

        // Blank or whitespace-only input returns the full list itself, not a copy.
        if (text.trim().isEmpty()) {
            return parentList;
        }

        String filterText = text.toLowerCase();
        List<Farmer> filterList = new ArrayList<>();
        //looping through existing elements
        for (Farmer farmer : parentList) {

            // Names match case-insensitively; phone numbers are matched as stored against the
            // lowercased input, so "Ann" finds "Joanna" and "0712" finds any number containing it.
            if (farmer.getName() != null && farmer.getName().toLowerCase().contains(filterText) || (farmer.getPhoneNumber() != null && farmer.getPhoneNumber().contains(filterText))) {
                filterList.add(farmer);
            }
        }
        return filterList;
    }


    /**
     * Launches fragment to add farmer details
     */
    private void launchNewFarmerFragment() {
        ((AttendanceActivity) requireActivity()).onAddNewFarmer();
    }
}
