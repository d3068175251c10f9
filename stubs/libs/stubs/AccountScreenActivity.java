// The plain account screen shared by the stand-ins for Google Sign-In (GoogleSignInActivity) and
// Facebook Login (FacebookActivity): the user types the account's e-mail and name, then Continue or
// Cancel (Back cancels too). The account's id is made from the e-mail (one address, one id); nothing
// is fetched from either service. Its views, for the host's steps: text1 (e-mail), input (name),
// button1 (Continue), button2 (Cancel).
package stubs;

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

public abstract class AccountScreenActivity extends Activity {

    private EditText email;
    private EditText name;

    /** The screen's title and the line under it, naming the app. */
    protected abstract String title();

    protected abstract String note(CharSequence appName);

    /** The answer to the caller for the account typed. */
    protected abstract Intent account(String address, String fullName);

    /** The answer to the caller for a cancel. */
    protected Intent cancelled() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(title());
        title.setTextSize(22);
        screen.addView(title);
        TextView note = new TextView(this);
        note.setText(note(getApplicationInfo().loadLabel(getPackageManager())));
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
        next.setOnClickListener(v -> confirm());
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

    private void confirm() {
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
        setResult(RESULT_OK, account(address, fullName));
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED, cancelled());
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    /** An id of that many digits made from the service and the address, so that one address keeps one id. */
    protected static String accountId(String service, String address, int digits) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((service + ":" + address.toLowerCase(Locale.ROOT)).getBytes(StandardCharsets.UTF_8));
            return "1" + new BigInteger(1, digest).toString().substring(0, digits - 1);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
