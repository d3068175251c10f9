/*
 * Declares the survey-list screen's contract in two halves. MyView holds the calls a presenter
 * makes on the screen: progress dialogs, logout and sync dialogs, fragment loading and permission
 * checks. Presenter holds the calls the screen makes on its presenter: refresh, logout, old-data
 * checks and lookups of surveys, referenced surveys and templates by id.
 */
package com.jalmevio.surveys.ui.MainActivity;

import android.app.ProgressDialog;
import android.content.Intent;

import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.ui.base.BasePresenter;
import com.jalmevio.surveys.ui.base.BaseView;

import java.util.ArrayList;

/** Contract of the module's main (survey list) screen. */
public interface TabletContract {
    interface MyView extends BaseView {
        void hideProgress();

        /**
         * Overloads BaseView.showProgress; this one adds whether the user may dismiss the dialog.
         */
        void showProgress(ProgressDialog progressDialog, boolean cancelable);

        void showProgress(ProgressDialog progressDialog, String message);

        /**
         * Reports progress as count out of total on the given dialog, for example 3 of 10.
         */
        void updateProgress(ProgressDialog progressDialog, int count, int total);

        void hideProgress(ProgressDialog progressDialog);

        /**
         * The flag lets the logout dialog differ when local data has not been synced yet.
         */
        void showLogOutDialog(boolean hasUnsyncedData);

        void showSyncInProgressDialog();

        void updateProgressText();

        void logOut(Intent intent);

        void loadFragmentRequested();

        void checkPermission();
    }

    interface Presenter extends BasePresenter {
        void refresh(boolean forceRefresh);

        void clear();

        void loadFragmentRequested();

        void checkPermission();

        void checkLogoutStatusFromServer();

        void doLogout();

        void checkHasOldData();

        Survey getSurvey(int surveyId);

        ArrayList<Integer> getReferencedChildSurveys(int surveyId);

        ArrayList<Integer> getReferencedQuestionsSurveys(int surveyId);

        ArrayList<SurveyTemplate> getTemplates(int templateId);
    }
}
