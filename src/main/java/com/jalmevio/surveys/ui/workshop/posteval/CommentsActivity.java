/*
 * Collects a free-text remark of at least five words for one workshop response and passes it on to
 * the signature screen. The remark is loaded from and saved to preferences under a key built from
 * the response id. As the user types, updateTextView recolours a live word count.
 */
package com.jalmevio.surveys.ui.workshop.posteval;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

public class CommentsActivity extends AppCompatActivity {
    String workshopIdString;
    Toolbar toolbar;
    JalmevioPreferenceManager preferenceManager;
    EditText remarks;
    TextView wordCounter, wordCountPlaceHolder;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        preferenceManager = new JalmevioPreferenceManager(this);
        toolbar = (findViewById(R.id.toolbar));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // If the extra is absent this is null, and String.format then builds the key with the text
        // "null" in it.
        workshopIdString = getIntent().getStringExtra("EXTRA_WORKSHOP_RESPONSE_ID_STRING");

        // This key, formatted with the workshop response id, must match the one written in
        // moveToSignature for the saved text to reload. Each workshop response keeps its own
        // stored remark.
        String previousComments =preferenceManager.getString(String.format("PREF_POSTEVAL_REMARKS_%s", workshopIdString));

        remarks = findViewById(R.id.remarks);
        wordCountPlaceHolder = findViewById(R.id.word_count_placeholder);
        wordCounter = findViewById(R.id.word_counter);

        // The text is restored before the watcher is attached, so this setText does not run
        // updateTextView.
        remarks.setText(previousComments);
        remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateTextView(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }

    public void moveToSignature(View view) {
        // The remark is trimmed before it is checked and saved, so leading and trailing blanks
        // never reach preferences or the next screen.
        String comment = remarks.getText().toString().trim();
        if (comment.isEmpty()) {
            Toast.makeText(this, R.string.mde_general_comment_cannot_be_empty, Toast.LENGTH_LONG).show();
        } else if (comment.split("\\s+").length < 5) {
            Toast.makeText(this, R.string.not_enough_words, Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(this, WorkshopSignatureActivity.class);
            intent.putExtra("EXTRA_WORKSHOP_EVALUATION_COMMENT", comment);
            intent.putExtra("EXTRA_WORKSHOP_RESPONSE_ID_STRING", workshopIdString);

            // The remark is saved only when it passes both checks and the user moves on. Leaving
            // by back keeps the previously stored text.
            preferenceManager.put(String.format("PREF_POSTEVAL_REMARKS_%s", workshopIdString),comment);

            // This screen is not finished, so back from the signature screen returns here with the
            // text still in place.
            startActivity(intent);
        }
    }

    void updateTextView(String text){
        // Counted as in moveToSignature, on trimmed text split at any run of whitespace. An empty
        // string splits into one empty piece and shows 1 of 5, but it is coloured red by the trim
        // check below.
        String[] words = text.trim().split("\\s+");
        int wordCount = words.length;

        // Shown as the word count against 5, for example 3 of 5, through the x_slash_y_words
        // string with both numbers.
        wordCounter.setText(getString(R.string.x_slash_y_words, wordCount, 5));

        if (!text.trim().isEmpty()) {
            // Red below five words and green at five or more, the same threshold moveToSignature
            // enforces.
            if (wordCount < 5) {
                wordCounter.setTextColor(Color.RED);
                wordCountPlaceHolder.setTextColor(Color.RED);
            } else {
                wordCounter.setTextColor(Color.parseColor("#09A14A"));
                wordCountPlaceHolder.setTextColor(Color.parseColor("#09A14A"));
            }
        } else {
            wordCounter.setTextColor(Color.RED);
            wordCountPlaceHolder.setTextColor(Color.RED);
        }
    }
}
