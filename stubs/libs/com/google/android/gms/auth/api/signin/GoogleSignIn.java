// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (play-services-auth 20.7.0). The
// served client's sign-in screen (SignInHubActivity) asks Google Play services on the device, which
// can't be had here, and answers error 12500 at once: this one's client opens GoogleSignInActivity,
// a plain account screen, and the account comes back from what was typed there. The served
// GoogleSignInOptions, ApiException, Status and Task are kept.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** The account of the sign-in screen's answer, or its status (12501 for a cancel) as an ApiException. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)));
        String id = data.getStringExtra(GoogleSignInActivity.EXTRA_ID);
        if (id == null) {
            int code = data.getIntExtra(GoogleSignInActivity.EXTRA_STATUS, CommonStatusCodes.INTERNAL_ERROR);
            return Tasks.forException(new ApiException(new Status(code)));
        }
        return Tasks.forResult(new GoogleSignInAccount(id, data.getStringExtra(GoogleSignInActivity.EXTRA_EMAIL),
                data.getStringExtra(GoogleSignInActivity.EXTRA_NAME)));
    }
}
