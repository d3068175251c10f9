/*
 * Shows an article's media in a two-column grid, loading only once write-external-storage
 * permission is held. Every onResume checks that permission. If it is granted, the presenter is
 * asked to load media for the article id taken from the intent extras. If not, a rationale dialog
 * either opens app settings, when the permission can no longer be requested, or requests it
 * through TedPermission; a refusal finishes the activity. The presenter answers through showMedia
 * and the empty-view methods, and the adapter reports each download's start and completion back to
 * the presenter so it can track ongoing downloads.
 */
package co.altaria.education.ui.media;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.model.Media;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.util.ItemOffsetDecoration;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

public class MediaActivity extends BaseActivity implements MediaContract.View {

    @BindView(R.id.recycler_view_media) RecyclerView mediaRecyclerView;
    @BindView(R.id.layout_results_empty) RelativeLayout emptyResultsLayout;
    @BindView(R.id.text_view_no_results) TextView noResultsTextView;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Filled by AndroidInjection in onCreate, before any of these fields is read.
     */
    @Inject MediaPresenter presenter;
    @Inject MediaUtil mediaUtil;
    @Inject Gson gson;

    private MediaAdapter mediaAdapter;
    /**
     * Intent extras, read once in onCreate; may be null, which loadMedia handles.
     */
    private Bundle bundle;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_media);
        // Binding has to follow setContentView so the bound views exist in the layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cross_close);
            actionBar.setTitle(R.string.mde_media);
        }

        noResultsTextView.setText(getString(R.string.mde_no_media_found));
        mediaRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen.grid_offset);
        mediaRecyclerView.addItemDecoration(itemDecoration);
        bundle = getIntent().getExtras();
        // The view is attached in onCreate, which runs before onResume can trigger the first load.
        presenter.attachView(this);
        // The adapter's callbacks forward each download id and media item so the presenter can
        // track ongoing downloads.
        mediaAdapter = new MediaAdapter(this, mediaUtil, new MediaAdapter.Callback() {
            @Override
            public void onMediaDownloading(long downloadId, Media media) {
                presenter.addOngoingDownloadForMedia(downloadId, media);
            }

            @Override
            public void onMediaDownloadCompleted(Media media) {
                presenter.removeOngoingDownloadForMedia(media);
            }
        });

        mediaRecyclerView.setAdapter(mediaAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // This check runs on every resume, so coming back from the settings screen checks the
        // permission again and loads media if it is now granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadMedia();
        }
        else {
            // When the permission can no longer be requested, the dialog's positive button opens
            // app settings. The fourth argument is true in this branch and false in the other.
            if (!TedPermission.canRequestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                UserInterfaceUtil.showPermissionDialog(this,
                        getString(R.string.mde_permission_storage_media_rationale_title),
                        getString(R.string.mde_permission_storage_media_rationale_text),
                        true,
                        new UserInterfaceUtil.PermissionDialogCallback() {
                            @Override
                            public void onPositiveButtonClicked() {
                                TedPermission.startSettingActivityForResult(MediaActivity.this);
                            }

                            @Override
                            public void onNegativeButtonClicked() {
                                finishActivity();
                            }
                        });
            }
            else {
                UserInterfaceUtil.showPermissionDialog(this,
                        getString(R.string.mde_permission_storage_media_rationale_title),
                        getString(R.string.mde_permission_storage_media_rationale_text),
                        false,
                        new UserInterfaceUtil.PermissionDialogCallback() {
                            @Override
                            public void onPositiveButtonClicked() {
                                // Granting the request loads media; denying it finishes the
                                // activity.
                                TedPermission.with(MediaActivity.this)
                                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .setPermissionListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                loadMedia();
                                            }

                                            @Override
                                            public void onPermissionDenied(List<String> deniedPermissions) {
                                                finishActivity();
                                            }
                                        })
                                        .check();
                            }

                            @Override
                            public void onNegativeButtonClicked() {
                                finishActivity();
                            }
                        });
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The adapter is destroyed before the superclass teardown.
        mediaAdapter.destroy();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item, shown as a close cross, acts as back. Other items return false
        // and are left unhandled here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }


    /**
     * Left empty, like hideProgress and showNoNetworkAvailableError: this screen shows no progress
     * or network error.
     */
    @Override
    public void showProgress() {

    }


    @Override
    public void hideProgress() {

    }


    @Override
    public void showNoNetworkAvailableError() {

    }


    @Override
    public void showMedia(List<Media> mediaList) {
        mediaAdapter.refill(mediaList);
    }


    @Override
    public void showEmptyMediaView() {
        emptyResultsLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideEmptyMediaView() {
        emptyResultsLayout.setVisibility(View.GONE);
    }



    /**
     * Does nothing when there are no extras or when EXTRA_ARTICLE_ID is missing or not positive.
     * For example, a missing key reads as the default 0 and loads nothing, while 12 calls
     * presenter.loadMedia(12).
     */
    private void loadMedia() {
        if (bundle != null) {
            int articleId = bundle.getInt("EXTRA_ARTICLE_ID", 0);

            if (articleId > 0) {
                presenter.loadMedia(articleId);
            }
        }
    }


    /**
     * Wrapper that lets the anonymous dialog and permission callbacks close the activity.
     */
    private void finishActivity() {
        finish();
    }

}
