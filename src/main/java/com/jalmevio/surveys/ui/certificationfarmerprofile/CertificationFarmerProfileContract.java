package com.jalmevio.surveys.ui.certificationfarmerprofile;

import com.jalmevio.surveys.ui.base.BasePresenter;
import com.jalmevio.surveys.ui.base.BaseView;

/** Contract of the certified farmer's profile screen. */
public interface CertificationFarmerProfileContract {
    interface MyView extends BaseView {
    }

    interface Presenter extends BasePresenter {
    }
}
