// Stand-in for Google's account screen (play-services-auth's SignInHubActivity, which needs Google
// Play services on the device): the plain account screen of stubs.AccountScreenActivity, where the
// Google account's e-mail and name are typed; its id has 21 digits. Nothing is fetched from Google.
// Declared in the app manifest.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import stubs.AccountScreenActivity;

public class GoogleSignInActivity extends AccountScreenActivity {

    static final String EXTRA_EMAIL_REQUESTED = "emailRequested";
    static final String EXTRA_ID = "id";
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_NAME = "name";
    static final String EXTRA_STATUS = "status";

    @Override
    protected String title() {
        return "Sign in with Google";
    }

    @Override
    protected String note(CharSequence appName) {
        return "to continue to " + appName;
    }

    @Override
    protected Intent account(String address, String fullName) {
        Intent account = new Intent().putExtra(EXTRA_ID, accountId("google", address, 21)).putExtra(EXTRA_NAME, fullName);
        if (getIntent().getBooleanExtra(EXTRA_EMAIL_REQUESTED, false)) account.putExtra(EXTRA_EMAIL, address);
        return account;
    }

    @Override
    protected Intent cancelled() {
        return new Intent().putExtra(EXTRA_STATUS, GoogleSignInStatusCodes.SIGN_IN_CANCELLED);
    }
}
