package co.altaria.education.ui.cropinformation.weather;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

/**
 * Pairs the weather screen's view and presenter. WeatherActivity implements View.
 */
public interface WeatherContract {
    /**
     * The View in MVP for the weather screen; defines what actions the presenter
     * can ask the view to perform.
     */
    interface View extends BaseView {


        void showWeatherInfo();

        void getWeatherInfoForLocation(double latitude, double longitude);


    }

    /**
     * The Presenter in MVP for the weather screen.
     */
    interface Presenter extends BasePresenter<View> {
    }
}
