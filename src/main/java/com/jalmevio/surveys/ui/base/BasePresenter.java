package com.jalmevio.surveys.ui.base;

/** A presenter holds its screen between attachView and detachView. */
public interface BasePresenter {
    void attachView(BaseView view);

    void detachView();
}
