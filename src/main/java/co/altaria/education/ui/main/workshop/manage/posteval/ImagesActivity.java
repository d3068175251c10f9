/*
 * Shows the photos taken for a workshop's post evaluation and lets the user add or delete them.
 * The image names live in preferences as one comma-joined string under a key built from the
 * response id in the intent, and that string is the only list: adding appends to it, deleting
 * rebuilds it without one index, and every change redraws the grid from it. New photos come from
 * CameraviewActivity, whose result carries the file name. On first open with no stored images the
 * camera starts at once.
 */
package co.altaria.education.ui.main.workshop.manage.posteval;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.main.workshop.manage.CameraviewActivity;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopContract;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

import javax.inject.Inject;

public class ImagesActivity extends BaseActivity implements ManageWorkshopContract.View {

    @BindView(R.id.grid)
    GridView gridView;

    @BindView(R.id.nav_proceed_btn)
    Button proceedBtn;

    @Inject
    ManageWorkshopPresenter presenter;

    ImageGridAdapter imageGridAdapter;
    BottomSheetDialog bottomSheetDialog;
    JalmevioPreferenceManager preferenceManager;
    String workshopResponseString;

    private final int REQUEST_TAKE_IMAGES = 1;

    JalmevioApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);

        AndroidInjection.inject(this);
        ButterKnife.bind(this);

        preferenceManager = new JalmevioPreferenceManager(ImagesActivity.this);
        application = new JalmevioApplication();

        // Used only to build the preference key; if the extra is missing, String.format writes
        // null into the key.
        workshopResponseString = getIntent().getStringExtra("EXTRA_RESPONSE_ID_STRING");

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(0);
        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);

        // Nothing is saved on proceed, because every add and delete has already written the
        // preference.
        proceedBtn.setOnClickListener(view -> {
            finish();
        });

        // The view is attached before the two requests so their callbacks find a view.
        presenter.attachView(this);
        presenter.getOrganisationId();
        presenter.getDeviceIMEI();

        String images = preferenceManager.getString(String.format("%s_PREF_POSTEVAL_WORKSHOP_IMAGES", workshopResponseString), "");
        // An empty list on create opens the camera straight away, so the user never lands on a
        // blank grid first.
        if (images.isEmpty()) {
            addImage(null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The grid is rebuilt from preferences each time the screen shows, so the stored string
        // stays the source of truth.
        String images = preferenceManager.getString(String.format("%s_PREF_POSTEVAL_WORKSHOP_IMAGES", workshopResponseString), "");
        if (!TextUtils.isEmpty(images)) {
            updateGrid(images.split(","));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request adds a name; a cancelled camera leaves the
        // list unchanged.
        if (requestCode == REQUEST_TAKE_IMAGES && resultCode == RESULT_OK) {
            String filename = data == null ? null : data.getStringExtra("image_name");
            if (filename != null) {
                updateImagesPrefs(filename);
            }
        }
    }

    /**
     * The View argument is not read, so onCreate can pass null.
     */
    public void addImage(View view) {
        Intent intent = new Intent(ImagesActivity.this, CameraviewActivity.class);
        intent.putExtra("is_post_evaluation", true);
        intent.putExtra("EXTRA_RESPONSE_ID_STRING", workshopResponseString);
        startActivityForResult(intent, REQUEST_TAKE_IMAGES);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Appends the new name after any stored ones, for example stored "a.jpg" plus "b.jpg" gives
     * "a.jpg,b.jpg", then saves and redraws.
     */
    private void updateImagesPrefs(String string) {
        String images = preferenceManager.getString(String.format("%s_PREF_POSTEVAL_WORKSHOP_IMAGES", workshopResponseString), "");
        if (!images.isEmpty()) {
            string = images + "," + string;
        }
        preferenceManager.put(String.format("%s_PREF_POSTEVAL_WORKSHOP_IMAGES", workshopResponseString), string);

        updateGrid(string.split(","));
    }

    private void updateGrid(String[] split) {
        // Splitting "" yields one empty string, so that case is turned into an empty array to
        // avoid a blank tile.
        if (split.length == 1 && split[0].isEmpty()) split = new String[0];

        // A fresh adapter is built on each change, because the adapter holds a fixed array.
        this.imageGridAdapter = new ImageGridAdapter(this, split, application, position -> {
            // The tapped position is kept in this lambda and only acted on if the user confirms in
            // the bottom sheet.
            bottomSheetDialog = UserInterfaceUtil.createActionConfirmationBottomSheetDialog(this,
                    getString(R.string.mde_really_delete_image),
                    getString(R.string.yes_delete),
                    getString(R.string.cancel),
                    new UserInterfaceUtil.ActionConfirmationCallback() {
                        @Override
                        public void onPositiveButtonClicked() {
                            bottomSheetDialog.dismiss();
                            deleteImageFromPrefs(position);
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                            bottomSheetDialog.dismiss();
                        }
                    });
            bottomSheetDialog.show();
        });
        gridView.setAdapter(imageGridAdapter);
    }

    /**
     * Re-reads the stored string, so the position refers to the saved list; a position past its
     * end removes nothing and stores the same list again.
     */
    final void deleteImageFromPrefs(int position) {
        String images = preferenceManager.getString(String.format("%s_PREF_POSTEVAL_WORKSHOP_IMAGES", workshopResponseString), "");

        String[] split = images.split(",");
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < split.length; i++) {
            if (i != position) {
                // Kept names are joined with a comma between them. For example, deleting
                // position 1 of "a,b,c" stores "a,c". Deleting the only image stores "", which
                // updateGrid shows as empty.
                if (sb.length() > 0) sb.append(",");
                sb.append(split[i]);
            }
        }
        String string = sb.toString();
        preferenceManager.put(String.format("%s_PREF_POSTEVAL_WORKSHOP_IMAGES", workshopResponseString), string);
        updateGrid(string.split(","));
    }

    @Override
    public void handleOrganisationId(int organisationId) {

    }

    @Override
    public void handleDeviceIMEI(String imei) {

    }

    @Override
    public void onError(Throwable t) {

    }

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
    public void handleQuestionsBuilt(ArrayList<Question> questions) {

    }

    @Override
    public void handleDataSaved() {

    }

    @Override
    public void onSyncInitiatedSuccess() {

    }

    @Override
    public void onSyncInitiateFailed(Throwable e) {

    }
}
