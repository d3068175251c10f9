package com.jalmevio.surveys.ui.downloadprogress;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmevio.surveys.R;

public class DownloadProgressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_progress);
    }
}
