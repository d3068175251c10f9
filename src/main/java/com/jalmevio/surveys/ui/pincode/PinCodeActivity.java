/*
 * Either sets a new PIN or checks the stored one, then moves on. onCreate fixes the mode once,
 * from whether "pin_code" is empty, and submitPin branches on that creating flag. When creating,
 * the PIN needs at least MIN_PIN_LENGTH characters, typed the same in both fields; when checking,
 * it is compared with the stored value. proceed then picks the next screen and closes this one.
 */
package com.jalmevio.surveys.ui.pincode;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirst;
import com.jalmevio.surveys.ui.welcomepage.WelcomePageActivity;

/**
 * The module's PIN lock, reached from SplashActivity (a returning user) and after sign-in
 * (LoginPresenter). With no "pin_code" stored (first use, or after a "pin_reset" broadcast) the
 * user sets one, typed twice; otherwise the stored one must be typed. Then the organisation's
 * data decides the next screen: downloaded -> MainActivityFirst, else WelcomePageActivity.
 */
public class PinCodeActivity extends AppCompatActivity {

    static final int MIN_PIN_LENGTH = 4;

    SharedPreferences prefs;
    EditText pin, confirmPin;
    TextView title;
    boolean creating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_code);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        title = findViewById(R.id.title);
        pin = findViewById(R.id.pin);
        confirmPin = findViewById(R.id.confirm_pin);

        // A stored PIN that is missing and one that is empty both put the screen in create mode.
        creating = prefs.getString("pin_code", "").isEmpty();
        title.setText(creating ? R.string.create_pin : R.string.enter_pin);
        confirmPin.setVisibility(creating ? View.VISIBLE : View.GONE);
    }

    public void submitPin(View view) {
        // Both entries are trimmed, so spaces around a PIN are ignored when it is set and when it
        // is checked.
        String code = pin.getText().toString().trim();
        if (creating) {
            if (code.length() < MIN_PIN_LENGTH) {
                Toast.makeText(this, getString(R.string.pin_too_short, MIN_PIN_LENGTH), Toast.LENGTH_LONG).show();
            } else if (!code.equals(confirmPin.getText().toString().trim())) {
                Toast.makeText(this, R.string.pins_do_not_match, Toast.LENGTH_LONG).show();
            } else {
                // Saving a new PIN also clears the "reset" flag, in the same edit.
                prefs.edit().putString("pin_code", code).putBoolean("reset", false).apply();
                proceed();
            }
        } else if (code.equals(prefs.getString("pin_code", ""))) {
            proceed();
        } else {
            pin.setText("");
            Toast.makeText(this, R.string.wrong_pin, Toast.LENGTH_LONG).show();
        }
    }

    void proceed() {
        // Both conditions must hold. For example, data marked downloaded with organisation_id
        // still 0 leads to WelcomePageActivity.
        boolean downloaded = prefs.getBoolean("is_all_data_downloaded", false) && prefs.getInt("organisation_id", 0) != 0;
        startActivity(new Intent(this, downloaded ? MainActivityFirst.class : WelcomePageActivity.class));
        finish();
    }
}
