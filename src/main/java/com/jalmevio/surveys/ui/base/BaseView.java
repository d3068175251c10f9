package com.jalmevio.surveys.ui.base;

import android.app.ProgressDialog;
import android.content.Intent;

/**
 * What every screen of the module offers its presenter: messages, progress, dialogs and moving on.
 */
public interface BaseView extends DialogButtonClickedListener {
    void showToast();

    void showToast(String message);

    void showDialog();

    void showProgress(ProgressDialog progressDialog);

    void closeView();

    void startNewActivity(Intent intent, boolean finishCurrent);

    void neutralButtonClicked();
}
