package com.jalmevio.surveys.ui.fragment;

import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.base.BaseView;

import javax.inject.Inject;

/**
 * Presenter of the flagged-answers preview: holds its view and gives it the module's application,
 * which shows the answers' pictures.
 */
public class FragmentsPresenter implements FragmentsContract.Presenter {

    private final Repository repository;
    private FragmentsContract.MyView myView;

    @Inject
    public FragmentsPresenter(Repository repository) {
        this.repository = repository;
    }

    @Override
    public void attachView(BaseView view) {
        this.myView = (FragmentsContract.MyView) view;
    }

    @Override
    public void detachView() {
        this.myView = null;
    }

    public JalmevioApplication getApplication() {
        return repository.getJalmevioApplication();
    }
}
