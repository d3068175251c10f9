/*
 * Presenter for the error screens that holds the Database and Context passed to its constructor.
 * The view reference is set only by attachView, whose cast throws ClassCastException for any
 * BaseView that is not ErrorHandlerContract.MyView.
 */
package com.jalmevio.surveys.ui.errorhandler;

import android.content.Context;

import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.ui.base.BaseView;

import javax.inject.Inject;

public class ErrorHandlerPresenter implements ErrorHandlerContract.Presenter {

    Database db;
    ErrorHandlerContract.MyView myView;
    Context context;

    @Inject
    public ErrorHandlerPresenter(Database db, Context context){
        this.db = db;
        this.context = context;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void attachView(BaseView baseView) {
        myView = (ErrorHandlerContract.MyView) baseView;
    }

}
