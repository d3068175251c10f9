/*
 * Reports whether the device has a connected active network, using ConnectivityManager, either
 * directly or wrapped in an RxJava Single.
 */
package co.altaria.education.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.Single;

public class NetworkUtil {
    private Context context;

    public NetworkUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns false when the connectivity service or the active network is missing, or when that
     * network is not connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isAvailable = false;
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {
                // Network is present and connected
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    public Single<Boolean> isNetworkAvailableRx(){
        // The check runs again on each subscription, not when the Single is created.
        return Single.fromCallable(this::isNetworkAvailable);
    }
}
