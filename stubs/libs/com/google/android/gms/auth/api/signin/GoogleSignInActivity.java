// Stand-in for Google's account screen (play-services-auth's SignInHubActivity, which needs Google
// Play services on the device): a plain screen where the user types the Google account's e-mail and
// name, then Continue or Cancel (Back cancels too). The account's id is made from the e-mail (one
// address, one id); nothing is fetched from Google. Declared in the app manifest. Its views, for the
// host's steps: text1 (e-mail), input (name), button1 (Continue), button2 (Cancel).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class GoogleSignInActivity extends Activity {

    static final String EXTRA_EMAIL_REQUESTED = "emailRequested";
    static final String EXTRA_ID = "id";
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_NAME = "name";
    static final String EXTRA_STATUS = "status";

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
        title.setText("Sign in with Google");
        title.setTextSize(22);
        screen.addView(title);
        TextView note = new TextView(this);
        note.setText("to continue to " + getApplicationInfo().loadLabel(getPackageManager()));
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
        next.setOnClickListener(v -> signIn());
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

    private void signIn() {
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
        Intent account = new Intent().putExtra(EXTRA_ID, accountId(address)).putExtra(EXTRA_NAME, fullName);
        if (getIntent().getBooleanExtra(EXTRA_EMAIL_REQUESTED, false)) account.putExtra(EXTRA_EMAIL, address);
        setResult(RESULT_OK, account);
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_STATUS, GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    /** A Google-like account id (21 digits) made from the address, so that one address keeps one id. */
    private static String accountId(String address) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(("google:" + address.toLowerCase(Locale.ROOT)).getBytes(StandardCharsets.UTF_8));
            return "1" + new BigInteger(1, digest).toString().substring(0, 20);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
