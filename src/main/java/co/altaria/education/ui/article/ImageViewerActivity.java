/*
 * Shows one image full screen. onCreate injects dependencies, binds views and installs the toolbar
 * as the action bar, then reads the image URL and title from the launching intent's extras and
 * passes them to showImage. showImage sets the title and a cross-shaped up indicator, shows the
 * progress bar, and has Glide load whatever mediaUtil.getFile returns for the URL, cross-fading it
 * into the image view. The request listener hides the progress bar whether loading succeeds or
 * fails.
 */
package co.altaria.education.ui.article;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.util.MediaUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class ImageViewerActivity extends BaseActivity {

    @Inject
    MediaUtil mediaUtil;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_view_image_view)
    ImageView imageView;
    @BindView(R.id.progress_bar_image_view)
    ProgressBar progressBar;
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields, including mediaUtil, are set
        // before the base class and showImage can use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_viewer);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // With no extras nothing is loaded and the view stays empty; a missing single extra
        // arrives as null and is passed on unchanged.
        if (extras != null) {
            String imageUrl = extras.getString("EXTRA_IMAGE_URL");
            String imageTitle = extras.getString("EXTRA_IMAGE_TITLE");
            showImage(imageTitle, imageUrl);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item is the up arrow, drawn here as a cross, so tapping it acts like back; any
        // other item is left unhandled by returning false.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    private void showImage(String title, String imageUrl) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cross_close);
            actionBar.setTitle(title);
        }
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(mediaUtil.getFile(imageUrl))
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide handle the failure itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false leaves Glide to put the drawable into the view itself;
                        // only the progress bar is handled here.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);
    }

}
