/*
 * Builds a Device description asynchronously. It first asks FirebaseUtil for the FCM token. Once
 * that succeeds, it gathers the Android ID, the marketing model name, the version code and name,
 * and the SDK level, and hands the assembled Device to the caller's Callback. Failures are passed
 * through, except that a message containing SERVICE_NOT_AVAILABLE is turned into
 * NetworkNotAvailableException.
 */
package co.altaria.education.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import co.altaria.education.BuildConfig;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.model.Device;

import com.jaredrummler.android.device.DeviceName;

import timber.log.Timber;

public class DeviceUtil {

    private Context context;
    private FirebaseUtil firebaseUtil;

    public DeviceUtil(Context context, FirebaseUtil firebaseUtil) {
        this.context = context;
        this.firebaseUtil = firebaseUtil;
    }

    /**
     * Returns at once. The Device or the error reaches the caller only through the callback,
     * whenever FirebaseUtil reports back.
     */
    @SuppressWarnings("ConstantConditions")
    public void getDevice(Callback callback) {
        firebaseUtil.getFcmToken(new FirebaseUtil.Callback() {
            @Override
            public void onSuccess(String fcmToken) {
                String number = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String model = DeviceName.getDeviceName();
                String appBuild = String.valueOf(BuildConfig.VERSION_CODE);
                String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);

                Timber.i("DEVICE FCM TOKEN received");
                Device device = new Device(
                        number,
                        model,
                        fcmToken,
                        appBuild,
                        BuildConfig.VERSION_NAME,
                        sdkVersion
                );
                callback.onSuccess(device);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (throwable != null) {
                    // A failure whose message contains SERVICE_NOT_AVAILABLE is reported as a
                    // missing network instead of as the raw error.
                    if (throwable.getMessage() != null && throwable.getMessage().contains("SERVICE_NOT_AVAILABLE")) {
                        callback.onFailure(new NetworkNotAvailableException());
                        return;
                    }
                }
                // Other errors, including a null throwable, are passed on unchanged.
                callback.onFailure(throwable);
            }
        });

    }

    public interface Callback {
        void onSuccess(Device device);

        void onFailure(Throwable throwable);
    }
}
