// Stand-in for com.multidots.fingerprintauth.FingerPrintUtils (fingerprint-auth, not served here).
package com.multidots.fingerprintauth;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class FingerPrintUtils {

    private FingerPrintUtils() {
    }

    /** Opens the system security settings, where fingers are enrolled. */
    public static void openSecuritySettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
