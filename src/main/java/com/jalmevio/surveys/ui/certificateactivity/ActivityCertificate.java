/*
 * Shows a certificate from intent extras alone: the scheme text, the description, the compliance
 * score as a one-decimal percentage, and a logo loaded by name through the application's Picasso
 * helper.
 */
package com.jalmevio.surveys.ui.certificateactivity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;

import java.util.Locale;

/**
 * A farmer's certificate, opened from ActivityFarmerCertification with the scheme, its description
 * and logo, and the compliance score (a double, in percent).
 */
public class ActivityCertificate extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);

        TextView scheme = findViewById(R.id.certification_scheme);
        TextView description = findViewById(R.id.certification_description);
        TextView score = findViewById(R.id.compliance_score);
        ImageView logo = findViewById(R.id.certification_logo);

        scheme.setText(getIntent().getStringExtra("certification_scheme"));
        description.setText(getIntent().getStringExtra("certification_description"));
        // Locale.US keeps the decimal point a dot on every device. For example, 92.0 shows as
        // "92.0%". A missing extra falls back to 0.0 and shows "0.0%".
        score.setText(String.format(Locale.US, "%.1f%%", getIntent().getDoubleExtra("compliance_score", 0.0)));

        String logoName = getIntent().getStringExtra("certification_logo");
        // Loads the logo only for a non-empty name and only when the application is a
        // JalmevioApplication. In every other case the ImageView keeps whatever the layout gives
        // it.
        if (logoName != null && !logoName.isEmpty() && getApplication() instanceof JalmevioApplication) {
            ((JalmevioApplication) getApplication()).setImageWithPicasso(logoName, logo);
        }
    }
}
