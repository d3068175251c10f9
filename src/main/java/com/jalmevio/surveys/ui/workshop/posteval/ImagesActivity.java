/*
 * Lists the photos taken for one workshop response and lets the user add one, delete one, or move
 * on to the comments screen. The list is kept in preferences as comma-joined file names under a
 * key built from the response id. addImage launches CameraviewActivity, onActivityResult appends
 * the returned name, and each change rewrites the stored string and rebuilds the grid from it.
 * Grid positions and stored order come from the same split, which is what lets a delete by
 * position remove the right name.
 */
package com.jalmevio.surveys.ui.workshop.posteval;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import co.altaria.education.ui.main.workshop.manage.posteval.ImageGridAdapter;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

public class ImagesActivity extends BaseActivity{

    LinearLayout takeAnotherPicture, saveAndContinue;
    Toolbar toolbar;
    String workshopResponseString;
    JalmevioPreferenceManager preferenceManager;
    JalmevioApplication application;
    GridView gridView;
    ImageGridAdapter imageGridAdapter;
    RelativeLayout contentArea, emptyLayout;

    /**
     * Request code for the camera screen; onActivityResult ignores results that carry any other
     * code.
     */
    private final int REQUEST_TAKE_IMAGES = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);

        gridView = findViewById(R.id.grid);

        takeAnotherPicture = findViewById(R.id.take_another_picture);
        saveAndContinue = findViewById(R.id.save_and_proceed);

        contentArea = findViewById(R.id.content_area);
        emptyLayout = findViewById(R.id.empty_layout);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        preferenceManager = new JalmevioPreferenceManager(this);
        application = (JalmevioApplication) getApplication();

        workshopResponseString = getIntent().getStringExtra("EXTRA_WORKSHOP_RESPONSE_ID_STRING");

        // Picks the empty or content layout by whether any names are stored. onResume makes the
        // same choice again and also fills the grid.
        if (preferenceManager.getString(String.format("PREF_POSTEVAL_WORKSHOP_IMAGES_%s", workshopResponseString),"").isEmpty()){
            emptyLayout.setVisibility(View.VISIBLE);
            contentArea.setVisibility(View.GONE);
        }else {
            emptyLayout.setVisibility(View.GONE);
            contentArea.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String images = preferenceManager.getString(String.format("PREF_POSTEVAL_WORKSHOP_IMAGES_%s", workshopResponseString),"");

        if (!TextUtils.isEmpty(images)){
            emptyLayout.setVisibility(View.GONE);
            contentArea.setVisibility(View.VISIBLE);
            // Runs on every return to the screen, including right after onActivityResult, so the
            // grid is rebuilt from whatever preferences now hold.
            updateGrid(images.split(","));
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
            contentArea.setVisibility(View.GONE);
        }
    }

    public void saveAndContinue(View view){
        Intent intent = new Intent(this, CommentsActivity.class);
        intent.putExtra("EXTRA_WORKSHOP_RESPONSE_ID_STRING",workshopResponseString);

        startActivity(intent);
    }

    // This method is called when camera activity is finished
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera screen, or a result without an "image_name" extra, leaves the stored
        // list unchanged.
        if (requestCode == REQUEST_TAKE_IMAGES && resultCode == RESULT_OK) {
            String imgName = data == null ? null : data.getStringExtra("image_name");
            if (imgName != null) {

                updateImagesPrefs(imgName);

            }
        }

    }

    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }

    public void addImage(View view) {
        Intent intent = new Intent(this, CameraviewActivity.class);
        intent.putExtra("is_post_evaluation", true);
        intent.putExtra("EXTRA_WORKSHOP_RESPONSE_ID_STRING",workshopResponseString);

        startActivityForResult(intent, REQUEST_TAKE_IMAGES);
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

    private void updateImagesPrefs(String newImg){
        String currentImages = preferenceManager.getString(String.format("PREF_POSTEVAL_WORKSHOP_IMAGES_%s", workshopResponseString),"");

        // Adds a comma only between names: "" plus "b.jpg" gives "b.jpg", and "a.jpg" plus "b.jpg"
        // gives "a.jpg,b.jpg". Names must not contain a comma, since the list is split on commas,
        // and duplicates are appended as they come.
        if (!currentImages.isEmpty()){
            currentImages += "," + newImg;
        }else currentImages += newImg;

        preferenceManager.put(String.format("PREF_POSTEVAL_WORKSHOP_IMAGES_%s", workshopResponseString), currentImages);
        updateGrid(currentImages.split(","));
    }

    private void updateGrid(String[] images){

        // Splitting an empty string yields one empty piece, so that case becomes an empty array
        // rather than a grid with one blank entry.
        if (images.length == 1 && images[0].isEmpty()){
            images = new String[0];
        }

        // A fresh adapter is built on each update. Once the user confirms in a dialog,
        // deleteImageFromPrefs uses the callback's argument as an index into the stored list.
        imageGridAdapter = new ImageGridAdapter(this, images, application, position -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(ImagesActivity.this);

            // Add the dialog title
            builder.setTitle(R.string.delete);
            // Add the dialog message
            builder.setMessage(R.string.really_delete_image_question);

            // Add the buttons
            builder.setPositiveButton(R.string.delete, (dialog, id) -> deleteImageFromPrefs(position));
            builder.setNegativeButton(R.string.cancel, (dialog, id) -> {
                // User clicked Cancel button
            });

            builder.show();
        });

        gridView.setAdapter(imageGridAdapter);
    }

    private void deleteImageFromPrefs(int position){
        String currentImages = preferenceManager.getString(String.format("PREF_POSTEVAL_WORKSHOP_IMAGES_%s",workshopResponseString),"");
        String[] images = currentImages.split(",");

        StringBuilder images_string = new StringBuilder();

        // Copies every name except the one at position, with commas only between kept names.
        // "a,b,c" with position 1 becomes "a,c", and deleting the only name leaves an empty
        // string. Only the entry is removed; the image file is not touched here.
        for (int i = 0; i < images.length; i++) {
            if (i != position) {
                if (images_string.length() > 0) {
                    images_string.append(",");
                }
                images_string.append(images[i]);
            }
        }

        preferenceManager.put(String.format("PREF_POSTEVAL_WORKSHOP_IMAGES_%s",workshopResponseString), images_string.toString());
        // An emptied list reaches updateGrid as one empty piece and shows no cells. The visible
        // layout is left as it is until onResume chooses again.
        updateGrid(images_string.toString().split(","));
    }
}
