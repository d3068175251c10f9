// Stand-in for com.facebook.login.LoginManager (facebook-login 8.2.0), whose log-in runs in the SDK's
// FacebookActivity against Facebook's servers: this one starts the stand-in log-in screen
// (com.facebook.FacebookActivity) for the read permissions asked, and its answer reaches the
// registered callback through the served CallbackManager, as the SDK's does: an access token for the
// account (served AccessToken and LoginResult) on success, onCancel for a cancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {

    /** The SDK's log-in request code (CallbackManagerImpl.RequestCodeOffset.Login at the default offset). */
    private static final int REQUEST_CODE = 0xface;
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final LoginManager INSTANCE = new LoginManager();

    private AccessToken currentAccessToken;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE,
                (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class)
                .putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions)), REQUEST_CODE);
    }

    public void logOut() {
        currentAccessToken = null;
    }

    private boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCancel();
            return true;
        }
        Set<String> granted = new HashSet<>(data.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS));
        long now = System.currentTimeMillis();
        currentAccessToken = new AccessToken(data.getStringExtra(FacebookActivity.EXTRA_TOKEN),
                data.getStringExtra(FacebookActivity.EXTRA_APP_ID), data.getStringExtra(FacebookActivity.EXTRA_USER_ID),
                granted, null, null, AccessTokenSource.WEB_VIEW, new Date(now + 60 * DAY), new Date(now),
                new Date(now + 90 * DAY));
        callback.onSuccess(new LoginResult(currentAccessToken, granted, new HashSet<>()));
        return true;
    }
}
