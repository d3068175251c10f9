// Stand-in for com.facebook.FacebookActivity (facebook-common 8.2.0), the SDK's log-in screen, which
// logs in on Facebook's servers: a plain screen where the user types the Facebook account's e-mail
// and name, then Continue or Cancel (Back cancels too). The account's id is made from the e-mail (one
// address, one id); the access token it answers with is kept here with the account's profile, which
// the stand-in GraphRequest reads. Nothing is fetched from Facebook. Declared in the app manifest.
// Its views, for the host's steps: text1 (e-mail), input (name), button1 (Continue), button2 (Cancel).
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FacebookActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_APP_ID = "app_id";

    /** The profile of each access token given out, as Facebook keeps it. */
    private static final Map<String, JSONObject> PROFILES = new HashMap<>();

    private EditText email;
    private EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("Log in with Facebook");
        title.setTextSize(22);
        screen.addView(title);
        TextView note = new TextView(this);
        note.setText(getApplicationInfo().loadLabel(getPackageManager()) + " will receive your name and e-mail address.");
        note.setPadding(0, 0, 0, pad);
        screen.addView(note);
        email = field(screen, android.R.id.text1, "E-mail", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        name = field(screen, android.R.id.input, "Name", InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> cancel());
        buttons.addView(cancel);
        Button next = new Button(this);
        next.setId(android.R.id.button1);
        next.setText("Continue");
        next.setOnClickListener(v -> logIn());
        buttons.addView(next);
        screen.addView(buttons);
        setContentView(screen);
    }

    private EditText field(LinearLayout screen, int id, String hint, int variation) {
        EditText field = new EditText(this);
        field.setId(id);
        field.setHint(hint);
        field.setSingleLine();
        field.setInputType(InputType.TYPE_CLASS_TEXT | variation);
        screen.addView(field);
        return field;
    }

    private void logIn() {
        String address = email.getText().toString().trim();
        String fullName = name.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
            email.setError("Enter an e-mail address");
            return;
        }
        if (fullName.isEmpty()) {
            name.setError("Enter a name");
            return;
        }
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        String id = accountId(address);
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
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, token).putExtra(EXTRA_USER_ID, id)
                    .putExtra(EXTRA_APP_ID, appId).putStringArrayListExtra(EXTRA_PERMISSIONS, permissions));
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    static JSONObject profile(String token) {
        synchronized (PROFILES) {
            return PROFILES.get(token);
        }
    }

    /** A Facebook-like user id (16 digits) made from the address, so that one address keeps one id. */
    private static String accountId(String address) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(("facebook:" + address.toLowerCase(Locale.ROOT)).getBytes(StandardCharsets.UTF_8));
            return "1" + new BigInteger(1, digest).toString().substring(0, 15);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
