/*
 * Shows the screen reached after an error: it logs the stack_trace extra and sends the user
 * onward. The back key and backHome both open MainActivityPhone and close this screen. viewDrafts
 * does the same but adds the from_error extra. customPermissionRationale and onPermissionGranted
 * open ErrorReportActivity. The contract's view callbacks are all empty here.
 */
package com.jalmevio.surveys.ui.errorhandler;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.ui.MainActivity.MainActivityPhone;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.utility.StaticVariables;

public class ErrorHandlerActivity extends BaseActivity implements ErrorHandlerContract.MyView {

    ErrorHandlerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_handler);

        // An absent or zero control extra closes the screen, but finish only schedules the close,
        // so the rest of onCreate still runs.
        if(getIntent().getIntExtra("control",0) == 0){
            finish();
        }

        presenter = new ErrorHandlerPresenter(new Database(this), this);
        // StaticVariables.mContext is shared static state, and this sets it to the application
        // context rather than to this activity.
        StaticVariables.mContext = getApplicationContext();

       Log.e("ERROR", "onCreate: "+ getIntent().getStringExtra("stack_trace") );
    }


    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress(ProgressDialog progressDialog) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void closeView() {

    }

    @Override
    public void startNewActivity(Intent intent, boolean isFin) {

    }

    @Override
    public void negativeButtonClicked() {

    }

    @Override
    public void neutralButtonClicked() {

    }

    @Override
    public void positiveButtonClicked() {

    }

    @Override
    public void showToast() {

    }

    @Override
    public void showDialog() {

    }

    @Override
    protected void onPermissionGranted() {
        startActivity(new Intent(ErrorHandlerActivity.this, ErrorReportActivity.class));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivityPhone.class);
        startActivity(intent);
        finish();
    }

    public void backHome(View view){
        onBackPressed();
    }

    public void viewDrafts(View view){
        // Same route as onBackPressed, except that the intent carries from_error set to 1.
        Intent intent = new Intent(this, MainActivityPhone.class).putExtra("from_error", 1);
        startActivity(intent);
        finish();
    }

    public void customPermissionRationale(View view){
        Intent intent = new Intent(this, ErrorReportActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void finalizeQuestion() {

    }

}
