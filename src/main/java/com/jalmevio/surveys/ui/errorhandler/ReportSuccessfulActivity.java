package com.jalmevio.surveys.ui.errorhandler;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmevio.surveys.R;

/**
 * Shown by ErrorReportActivity once the report has gone to the mail app; Finish closes it.
 */
public class ReportSuccessfulActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_successful);
    }

    public void done(View view) {
        finish();
    }
}
