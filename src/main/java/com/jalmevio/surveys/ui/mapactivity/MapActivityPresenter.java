package com.jalmevio.surveys.ui.mapactivity;

import com.jalmevio.surveys.ui.base.BaseView;

import javax.inject.Inject;

/**
 * Presenter of the map of a form's answers; the screen reads the answers itself, so the presenter
 * only holds its view.
 */
public class MapActivityPresenter implements MapActivityContract.Presenter {

    private MapActivityContract.MyView myView;

    @Inject
    public MapActivityPresenter() {
    }

    @Override
    public void attachView(BaseView view) {
        this.myView = (MapActivityContract.MyView) view;
    }

    @Override
    public void detachView() {
        this.myView = null;
    }
}
