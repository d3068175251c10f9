/*
 * Sends profile and password changes through RemoteDataSource and routes the outcome to the
 * attached screen. Each request shows a progress dialog, then passes this presenter as callback
 * along with a request code. The code returns in onSuccess or onFailure and tells the view which
 * request finished. Both callbacks first hide progress. Only a profile success also passes the
 * server's JSON to setUpdatedData. When no view is attached, the requests are still sent but their
 * results are ignored.
 */
package com.jalmevio.surveys.ui.editprofile;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.JsonObject;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.data.remote.RemoteDataSource;
import com.jalmevio.surveys.ui.base.BaseView;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

/** Sends profile and password changes (user/profile, user/password) and reports the outcome. */
public class EditProfilePresenter implements EditProfileContract.Presenter, RemoteDataSource.RemoteDataSourceInterface {
    /**
     * Request codes echoed back by RemoteDataSource and then handed to showSuccess or showError.
     */
    static final int UPDATE_PROFILE = 1;
    static final int UPDATE_PASSWORD = 2;

    private final RemoteDataSource remoteDataSource;
    private final Context context;
    private EditProfileContract.MyView view;

    @Inject
    public EditProfilePresenter(RemoteDataSource remoteDataSource, Context context) {
        this.remoteDataSource = remoteDataSource;
        this.context = context;
    }

    @Override
    public void attachView(BaseView view) {
        // Throws ClassCastException unless the view implements EditProfileContract.MyView.
        this.view = (EditProfileContract.MyView) view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void updateProfile(File file, String name, String email, String phoneNumber, String deviceId, String gcmCode) {
        // The view is cast to Context to build the dialog, so it must be an Android Context such
        // as an activity.
        if (view != null) view.showProgress(new ProgressDialog((Context) view));
        // Sent even without an attached view; the null check in the callbacks then drops the
        // result.
        remoteDataSource.updateProfile(file, name, email, phoneNumber, deviceId, gcmCode, context, this, UPDATE_PROFILE);
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword) {
        if (view != null) view.showProgress(new ProgressDialog((Context) view));
        remoteDataSource.updatePassword(oldPassword, newPassword, context, this, UPDATE_PASSWORD);
    }

    @Override
    public void onSuccess(JsonObject result, int requestCode) {
        if (view == null) return;
        view.hideProgress();
        // Only profile updates carry data the screen must refresh; password updates just report
        // success.
        if (requestCode == UPDATE_PROFILE) view.setUpdatedData(result);
        view.showSuccess(requestCode);
    }

    @Override
    public void onFailure(Exception e, int requestCode, String message) {
        // Stops here after detachView, so a late response never touches a closed screen.
        if (view == null) return;
        view.hideProgress();
        view.showError(requestCode);
    }

    /**
     * These callbacks from RemoteDataSource's interface do nothing for these two requests.
     */
    @Override
    public void onRequestComplete(Exception e, Object result, int requestCode) {
    }

    @Override
    public void onFileDownloadSuccess(String result, int requestCode) {
    }

    @Override
    public void updateProgressDialogText() {
    }
}
