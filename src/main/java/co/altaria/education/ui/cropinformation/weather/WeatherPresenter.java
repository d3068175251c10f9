package co.altaria.education.ui.cropinformation.weather;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import co.altaria.education.ui.base.BasePresenterImpl;

/**
 * Presenter of the weather screen. The forecast itself is shown by WeatherForecastFragment; this
 * finds the device's last known position for it.
 */
public class WeatherPresenter extends BasePresenterImpl<WeatherContract.View>
        implements WeatherContract.Presenter {

    public WeatherPresenter() {
    }

    /**
     * Looks for the newest last known position among the enabled providers. Without the location
     * permission, or with no position known, the view is left as it is.
     */
    public void loadLocation(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        getView().showProgress();
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        getView().hideProgress();
        if (newest != null) {
            getView().showWeatherInfo();
        }
    }
}
