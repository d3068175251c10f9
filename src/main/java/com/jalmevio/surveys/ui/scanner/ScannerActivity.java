package com.jalmevio.surveys.ui.scanner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmevio.surveys.R;

/**
 * Reads a bar code (extra "type" "1") or a QR code ("2") and returns its text as "scanner_result"
 * with RESULT_OK. Stand-in for the camera scanner: there is no camera here, so the code is typed
 * (or pasted) into the field, as a scanner's manual entry does.
 */
public class ScannerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);

        TextView title = findViewById(R.id.title);
        EditText code = findViewById(R.id.code);
        Button done = findViewById(R.id.done);

        title.setText("1".equals(getIntent().getStringExtra("type")) ? R.string.scan_bar_code : R.string.scan_qr_code);

        done.setOnClickListener(v -> {
            String value = code.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                code.setError(getString(R.string.enter_code));
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("scanner_result", value));
            finish();
        });
    }
}
