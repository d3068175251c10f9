/*
 * Runs a sync of all data forms with no list on screen. On creation it tints the spinner, attaches
 * to the presenter and loads the surveys. It then requests one sync per returned row and counts
 * the success and failure callbacks. When the count reaches the number of rows, it shows a single
 * toast and finishes. When there are no surveys, it toasts at once and finishes.
 */
package co.altaria.education.ui.more.forms;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.main.workshop.WorkshopViewModel;

import dagger.android.AndroidInjection;

import es.dmoral.toasty.Toasty;

import java.util.List;

import javax.inject.Inject;

public class FullscreenActivity extends BaseActivity implements
        DataFormsContract.View {


    @Inject
    DataFormsPresenter presenter;

    /**
     * Counts the sync requests made from showDataForms.
     */
    int counter = 0;
    /**
     * The number of callbacks to wait for. It is set before any sync is requested.
     */
    int surveysCount = 0;
    int completedCount = 0;
    /**
     * Stays true once any sync has failed, so the final toast reports the failure even if the last
     * callback succeeded.
     */
    boolean syncFailed = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the presenter and base fields are set before the
        // base activity uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);

        ProgressBar barIndeterminate = (ProgressBar) findViewById(R.id.progress_bar);
        Drawable progressDrawable = barIndeterminate.getIndeterminateDrawable();
        if (progressDrawable != null) {
            progressDrawable.setColorFilter(
                    getResources().getColor(R.color.colorPrimary),
                    PorterDuff.Mode.SRC_IN
            );
        }

        // The view must be attached first, because loadDataForms calls getView() right away.
        presenter.attachView(this);
        presenter.loadDataForms();



    }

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
    public void showDataForms(List<WorkshopViewModel> surveyViewModels) {

        surveysCount =  surveyViewModels.size();
        for(WorkshopViewModel surveys: surveyViewModels){
             counter++;
             presenter.saveDataFormResponses(surveys.getId());
        }

    }

    @Override
    public void showEmptyView() {
        Toasty.success(FullscreenActivity.this, "There is no unsynced data" , Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void showSyncSuccessToast() {
        // A callback toasts and closes the screen only once every form's sync has finished.
        completedCount++;
        // For example, with three forms and one failure, only the third callback sees 3 == 3 and
        // shows the error toast.
        if(surveysCount == completedCount){
            if (syncFailed) {
                Toasty.error(FullscreenActivity.this, R.string.mde_unable_to_sync_some_data , Toast.LENGTH_LONG).show();
            } else {
                Toasty.success(FullscreenActivity.this, R.string.mde_all_data_synced_successfully , Toast.LENGTH_LONG).show();
            }
            finish();
        }

    }

    @Override
    public void showSyncFailedToast() {
        // The flag is set before counting, so a failure that arrives last also ends with the error
        // toast.
        syncFailed = true;
        completedCount++;
        if(surveysCount == completedCount){
            Toasty.error(FullscreenActivity.this, R.string.mde_unable_to_sync_some_data , Toast.LENGTH_LONG).show();
            finish();
        }
    }


}
