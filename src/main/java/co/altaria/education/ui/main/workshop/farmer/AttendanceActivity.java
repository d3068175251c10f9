/*
 * Runs a two-tab screen that records workshop attendance, and works out which attendance survey
 * and which of its questions should receive the farmer name, the workshop link and the date.
 * onCreate reads the workshop survey id from the intent extras and picks a linked attendance
 * survey with getAppropriateAttendanceForm. It then scans that survey's questions to fill the id
 * and type fields. The presenter is attached and asked for the device IMEI only when all three
 * question ids are nonzero; otherwise a bottom sheet explains the problem and finishes the screen
 * when dismissed. Callers of saveAttendance pass a callback, which is held and invoked when the
 * presenter reports the save through handleDataSaved.
 */
package co.altaria.education.ui.main.workshop.farmer;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.model.SelectableItem;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.main.workshop.farmer.ui.main.SectionsPagerAdapter;
import co.altaria.education.ui.main.workshop.farmer.ui.main.newfarmer.NewFarmerFragment;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopContract;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.data.local.Repository;

import dagger.android.AndroidInjection;

import de.nitri.slidingtoggleswitch.SlidingToggleSwitchView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class AttendanceActivity extends BaseActivity implements SlidingToggleSwitchView.OnToggleListener, ManageWorkshopContract.View {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set to -1 when no linked attendance survey exists; otherwise it is the survey whose question
     * ids are resolved below and sent with every save.
     */
    int attendanceSurveyId;
    int workshopSurveyId;
    int titleQuestionId;
    Repository repository;
    private SectionsPagerAdapter adapter;
    @Inject
    ManageWorkshopPresenter presenter;

    final int FARMER_NAME_QUESTION_TEMPLATE = 190;
    final int WORKSHOP_NAME_QUESTION_TEMPLATE = 191;
    final int DATE_QUESTION_TEMPLATE = 192;

    /**
     * Zero means the question was not found, and onCreate refuses to attach the presenter unless
     * all three ids are nonzero; the _QT fields hold the matching question types, which are sent
     * alongside the ids.
     */
    private int FARMER_NAME_QUESTION_ID = 0;
    private int WORKSHOP_NAME_QUESTION_ID = 0;
    private int DATE_QUESTION_ID = 0;

    private int FARMER_NAME_QUESTION_QT = 0;
    private int WORKSHOP_NAME_QUESTION_QT = 0;
    private int DATE_QUESTION_QT = 0;

    /**
     * Passed to repository.getTemplates; surveys listed under this template are preferred when
     * choosing the attendance form.
     */
    private int WORKSHOP_ATTENDANCE_SURVEY_TEMPLATE = 21;

    private BottomSheetDialog bottomSheetDialog;

    private Bundle bundle;

    /**
     * Stays empty until the presenter calls handleDeviceIMEI; saveAttendance sends whatever value
     * is held at that moment.
     */
    String deviceIMEI = "";

    public interface DataSavedCallback{

        void handleDataSaved();

        default void handleSaveError(){}
    }

    /**
     * Holds only the callback from the latest saveAttendance call, because each save overwrites
     * it, so a reply to an earlier save reaches the newest caller.
     */
    DataSavedCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance2);
        ButterKnife.bind(this);
        AndroidInjection.inject(this);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setElevation(0f);

        repository = new Repository(this);
        // The intent must carry extras, and the same bundle is later handed to the pager adapter
        // and to NewFarmerFragment; a missing EXTRA_SURVEY_ID reads as 0.
        bundle = getIntent().getExtras();
        workshopSurveyId = bundle.getInt("EXTRA_SURVEY_ID", 0);

        viewPager = findViewById(R.id.view_pager);
        tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.farmers));
        tabs.addTab(tabs.newTab().setText(R.string.attendants));
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);

        // The adapter gets the same extras and the tab count, which is 2 after the two addTab
        // calls above.
        adapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), bundle,
                tabs.getTabCount());
        viewPager.setAdapter(adapter);

        // The mediator titles the tabs by page position: page 0 becomes farmers, and every other
        // page becomes attendants.
        new TabLayoutMediator(tabs, viewPager, (tab, position) -> {

            if (position == 0) {
                tab.setText(R.string.farmers);
            } else {
                tab.setText(R.string.attendants);
            }
        }).attach();

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // -1 signals that no survey links to this workshop, which ends the screen through the
        // dialog below.
        attendanceSurveyId = getAppropriateAttendanceForm(workshopSurveyId);

        if(attendanceSurveyId ==-1){
            showNoAttendanceFormForSelectedWorkshop();
        }else {


            // The question whose load-survey id equals the workshop survey id becomes the
            // workshop-name question, and a type 13 question becomes the date question; later
            // matches overwrite earlier ones, and because of the else-if a workshop-linked
            // question is never taken as the date.
            ArrayList<Question> questions = repository.getQuestionsLabels(attendanceSurveyId);

            titleQuestionId = repository.getTitleQuestionId(attendanceSurveyId);

            // The farmer-name id and type come from the survey's title question and stay zero if
            // that lookup returns null, which then fails the readiness check.
            Question question = repository.getQuestion(titleQuestionId);

            if (question != null) {
                FARMER_NAME_QUESTION_ID = question.getServerId();
                FARMER_NAME_QUESTION_QT = question.getQuestionType();
            }
            for (Question q : questions) {
                if (q.getLoadSurveysId() == workshopSurveyId) {
                    WORKSHOP_NAME_QUESTION_ID = q.getServerId();
                    WORKSHOP_NAME_QUESTION_QT = q.getQuestionType();
                } else if (q.getQuestionType() == 13) {
                    // date question
                    DATE_QUESTION_ID = q.getServerId();
                    DATE_QUESTION_QT = q.getQuestionType();
                }
            }

            Timber.e("Workshop ID -> " + attendanceSurveyId + " DATE_QUESTION_ID  " + DATE_QUESTION_ID + " WORKSHOP_NAME_QUESTION_ID " + WORKSHOP_NAME_QUESTION_ID + " FARMER_NAME_QUESTION_ID ->  " + FARMER_NAME_QUESTION_ID);
            if (DATE_QUESTION_ID != 0 && WORKSHOP_NAME_QUESTION_ID != 0 && FARMER_NAME_QUESTION_ID != 0) {
                // ready to capture farmer attendance
                presenter.attachView(this);
                presenter.getDeviceIMEI();

            } else {
                showFormNotSetupCorrectly();
            }
        }
    }

    /**
     * Returns the title question's id as the repository knows it, not the server id kept in
     * FARMER_NAME_QUESTION_ID.
     */
    public int getFarmerNameQuestionId() {
        return titleQuestionId;
    }

    /**
     * Looks up questions whose load-survey id is loadSurveyId and returns the first of their
     * surveys that also appears among the attendance template's surveys, falling back to the first
     * question's survey. For example, with links in surveys 40 and 55 and templates listing 55, it
     * returns 55; if the templates list neither, it returns 40; with no links it returns -1.
     */
    public int getAppropriateAttendanceForm(int loadSurveyId){
        ArrayList<Question> questions = repository.getSurveysWithLoadSurveyId(loadSurveyId);
        if(questions.size()>0){
            ArrayList<SurveyTemplate> templates  = repository.getTemplates(WORKSHOP_ATTENDANCE_SURVEY_TEMPLATE);
            //get all the linked forms
            for(Question question:questions){
                Log.e("Load Survey ID",loadSurveyId + " "+question.getSurveyId());
                // With an empty template list no match is tried, so the fallback to the first
                // linked survey applies.
                if(!templates.isEmpty()){
                    int surveyId = question.getSurveyId();
                    for(int i=0;i<=templates.size()-1;i++){
                        if(surveyId == templates.get(i).getSurveyId()){
                            return surveyId;
                        }
                    }
                }
            }
            return questions.get(0).getSurveyId();
        }else {
            //there is no workshop attendance
            return -1;
        }
    }

    /**
     * The toolbar's up arrow behaves like back; any other item returns false, so it is left to
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }

    @Override
    public void handleDeviceIMEI(String deviceIMEI) {

        this.deviceIMEI = deviceIMEI;
    }

    /**
     * Forwards the presenter's success report to the pending callback, if a save has set one.
     */
    @Override
    public void handleDataSaved() {
        if (callback != null)
            callback.handleDataSaved();
    }

    @Override
    public void handleOrganisationId(int organisationId) {

    }

    @Override
    public void handleQuestionsBuilt(ArrayList<Question> builtQuestions) {

    }

    @Override
    public void onToggle(int currentState) {
    }


    /**
     * Sends the resolved question ids, their types, the IMEI and the survey id along with the
     * selected attendants; the overload below does the same with a single attendant name.
     */
    public void saveAttendance(String farmerName, List<SelectableItem> attendantList, String date, DataSavedCallback callback) {
        this.callback = callback;
        presenter.saveAttendance(FARMER_NAME_QUESTION_ID, WORKSHOP_NAME_QUESTION_ID,
                DATE_QUESTION_ID, FARMER_NAME_QUESTION_QT, WORKSHOP_NAME_QUESTION_QT, DATE_QUESTION_QT, farmerName,
                attendantList, date, deviceIMEI, attendanceSurveyId);
    }

    public void saveAttendance(String farmerName, String attendantName, String date, DataSavedCallback callback) {
        this.callback = callback;
        presenter.saveAttendance(FARMER_NAME_QUESTION_ID, WORKSHOP_NAME_QUESTION_ID,
                DATE_QUESTION_ID, FARMER_NAME_QUESTION_QT, WORKSHOP_NAME_QUESTION_QT, DATE_QUESTION_QT, farmerName,
                attendantName, date, deviceIMEI, attendanceSurveyId);
    }


    public void showNoAttendanceFormForSelectedWorkshop() {


        // Dismissing closes the sheet and finishes the activity, since the screen cannot work
        // without an attendance form.
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this,
                getString(R.string.mde_no_attendance_form_for_workshop),
                getString(R.string.dismiss), false, () -> {
                    bottomSheetDialog.dismiss();
                    finish();

                });

        bottomSheetDialog.show();
    }

    public void showNoProfileFormForSelectedWorkshop() {


        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this,
                getString(R.string.mde_no_profile_form_for_workshop),
                getString(R.string.dismiss), false, () -> {
                    bottomSheetDialog.dismiss();
                    finish();

                });

        bottomSheetDialog.show();
    }

    public void showFormNotSetupCorrectly() {


        // Shown when a survey was found but at least one of the three question ids stayed zero.
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this,
                getString(R.string.mde_attendance_form_not_setup_correctly),
                getString(R.string.dismiss), false, () -> {
                    bottomSheetDialog.dismiss();
                    finish();

                });

        bottomSheetDialog.show();
    }


    /**
     * Only values above the adapter's item count are rejected; with 2 pages, 3 is ignored and 1
     * selects the attendants page.
     */
    public void switchPagerFragment(int itemNumber) {

        if (itemNumber > adapter.getItemCount()) {
            return;
        }

        viewPager.setCurrentItem(itemNumber);
    }

    public void onAddNewFarmer() {

        launchNewFarmerFragment();

    }

    /**
     * Adds the fragment over the R.id.parent container with the same extras, and puts it on the
     * back stack so that back removes it and shows the pager again.
     */
    private void launchNewFarmerFragment() {

        NewFarmerFragment newFarmerFragment = new NewFarmerFragment();
        newFarmerFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.parent, newFarmerFragment)
                .addToBackStack("NewFarmerFragment")
                .commit();
    }

    /**
     * The presenter's progress, network, error and sync reports have no visible effect on this
     * screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onSyncInitiateFailed(Throwable throwable) {

    }

    @Override
    public void onSyncInitiatedSuccess() {

    }
}
