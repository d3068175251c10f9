// Stand-in for com.multidots.fingerprintauth.FingerPrintAuthHelper (fingerprint-auth, not served
// here). It uses the platform's FingerprintManager: with no reader or no enrolled finger (as on
// this build's hosts) it says so through the callback; otherwise it listens for a finger.
package com.multidots.fingerprintauth;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

@SuppressWarnings("deprecation")
public class FingerPrintAuthHelper {

    /** A finger was read but not recognised. */
    public static final int RECOGNIZE_FAILED = -1;

    private final Context context;
    private final FingerPrintAuthCallback callback;
    private CancellationSignal cancellation;

    private FingerPrintAuthHelper(Context context, FingerPrintAuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static FingerPrintAuthHelper getHelper(Context context, FingerPrintAuthCallback callback) {
        return new FingerPrintAuthHelper(context, callback);
    }

    /**
     * Unlike the library, this stub never calls onBelowMarshmallow. It also authenticates without
     * a keystore cipher, so onAuthSuccess gets a null CryptoObject.
     */
    public void startAuth() {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        if (manager == null || !manager.isHardwareDetected()) {
            callback.onNoFingerPrintHardwareFound();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            callback.onNoFingerPrintRegistered();
            return;
        }
        stopAuth();
        cancellation = new CancellationSignal();
        manager.authenticate(null, cancellation, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                callback.onAuthSuccess(result.getCryptoObject());
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                callback.onAuthFailed(errorCode, errString == null ? null : errString.toString());
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onAuthFailed(RECOGNIZE_FAILED, null);
            }
        }, null);
    }

    public void stopAuth() {
        if (cancellation != null) {
            cancellation.cancel();
            cancellation = null;
        }
    }
}
