/*
 * Holds the certification screen between attachView and detachView; it has no other behaviour. Its
 * constructor takes nothing, so Dagger can build it directly.
 */
package com.jalmevio.surveys.ui.farmercertification;

import com.jalmevio.surveys.ui.base.BaseView;

import javax.inject.Inject;

/** Holds the certification screen while it is shown. */
public class CertificationPresenter implements CertificationContract.Presenter {
    CertificationContract.MyView view;

    @Inject
    public CertificationPresenter() {
    }

    @Override
    public void attachView(BaseView view) {
        // Throws ClassCastException unless the view implements CertificationContract.MyView.
        this.view = (CertificationContract.MyView) view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
