/*
 * Collects the image files named in one form's image responses and shows them in a grid with their
 * file names. onCreate does all of the work: it builds its own Repository, splits each response
 * value into file names and keeps the names whose files exist. It then passes that list to an
 * ArrayAdapter whose getView decodes each picture. The empty view is shown only when no file was
 * found.
 */
package com.jalmevio.surveys.ui.gallery;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.ImageResponse;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The pictures taken for one form ("survey_id", from the form's statistics in the forms list),
 * read from JALMEVIO/Images by the names its image responses hold.
 */
public class GalleryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surveys_gallery);
        // Created directly from this activity instead of injected; the getSurveyImageResponses
        // call below uses it.
        basePresenter = new Repository(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.gallery);

        File imagesDir = new File(getExternalFilesDir(null), "JALMEVIO/Images");
        ArrayList<File> images = new ArrayList<>();
        // The id falls back to 0 when the intent carries no survey_id; the second argument is
        // passed as false.
        for (ImageResponse response : basePresenter.getSurveyImageResponses(getIntent().getIntExtra("survey_id", 0), false)) {
            String value = response.getReponseValue();
            if (value == null) continue;
            // The answer is a JSON array of file names, e.g. ["a.jpg","b.jpg"].
            for (String name : value.replaceAll("[\\[\\]\"]", "").split(",")) {
                // Brackets and quotes are stripped and the rest is split on commas, so
                // ["a.jpg","b.jpg"] yields a.jpg and b.jpg; trimming drops any space after a
                // comma.
                File file = new File(imagesDir, name.trim());
                // Blank names are skipped, such as the single empty string that "[]" splits into,
                // and so are files missing from disk.
                if (!name.trim().isEmpty() && file.exists()) images.add(file);
            }
        }
        GridView grid = findViewById(R.id.grid);
        // Resource id 0 is never inflated, because getView is overridden and inflates
        // gallery_image_item itself.
        grid.setAdapter(new ArrayAdapter<File>(this, 0, images) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row is reused; a new one is inflated only when there is none.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.gallery_image_item, parent, false);
                }
                File file = getItem(position);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, one sixteenth of the pixels, to
                // keep grid thumbnails small in memory.
                options.inSampleSize = 4;
                ((ImageView) convertView.findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
                ((TextView) convertView.findViewById(R.id.name)).setText(file.getName());
                return convertView;
            }
        });
        findViewById(R.id.empty_view).setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow simply closes the activity.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }
}
