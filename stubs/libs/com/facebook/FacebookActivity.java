// Stand-in for com.facebook.FacebookActivity (facebook-common 8.2.0), the SDK's log-in screen, which
// logs in on Facebook's servers: the plain account screen of stubs.AccountScreenActivity, where the
// Facebook account's e-mail and name are typed; its id has 16 digits. The access token it answers
// with is kept here with the account's profile, which the stand-in GraphRequest reads. Nothing is
// fetched from Facebook. Declared in the app manifest.
package com.facebook;

import android.content.Intent;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stubs.AccountScreenActivity;

public class FacebookActivity extends AccountScreenActivity {

    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_APP_ID = "app_id";

    /** The profile of each access token given out, as Facebook keeps it. */
    private static final Map<String, JSONObject> PROFILES = new HashMap<>();

    @Override
    protected String title() {
        return "Log in with Facebook";
    }

    @Override
    protected String note(CharSequence appName) {
        return appName + " will receive your name and e-mail address.";
    }

    @Override
    protected Intent account(String address, String fullName) {
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        String id = accountId("facebook", address, 16);
        String token = "EAA" + UUID.randomUUID().toString().replace("-", "");
        JSONObject profile = new JSONObject();
        try {
            profile.put("id", id).put("name", fullName);
            if (permissions.contains("email")) profile.put("email", address);
            String appId = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("com.facebook.sdk.ApplicationId");
            synchronized (PROFILES) {
                PROFILES.put(token, profile);
            }
            return new Intent().putExtra(EXTRA_TOKEN, token).putExtra(EXTRA_USER_ID, id)
                    .putExtra(EXTRA_APP_ID, appId).putStringArrayListExtra(EXTRA_PERMISSIONS, permissions);
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject profile(String token) {
        synchronized (PROFILES) {
            return PROFILES.get(token);
        }
    }
}
