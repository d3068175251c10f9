/*
 * Requests the current Firebase Cloud Messaging token asynchronously and passes it to the caller's
 * Callback: onSuccess receives the token, and onFailure receives the error after it is logged.
 */
package co.altaria.education.util;

import com.google.firebase.messaging.FirebaseMessaging;

import timber.log.Timber;

public class FirebaseUtil {

    public void getFcmToken(Callback callback) {
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(callback::onSuccess)
                .addOnFailureListener(e -> {
                    Timber.e(e);
                    callback.onFailure(e);
                });
    }

    public interface Callback {
        void onSuccess(String token);

        void onFailure(Throwable throwable);
    }

}
