/*
 * Captures a signature on a pad and saves the bitmap to a file through FileUtil. The file name is
 * recorded in preferences under the response key's signature entry, which
 * PostEvaluationActivity.saveData checks. On opening, a previously stored signature file is shown
 * in place of the pad. Clearing resets the pad and blanks the stored name. The presenter supplies
 * the organisation id and device id used to build new file names.
 */
package co.altaria.education.ui.main.workshop.manage.posteval;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopContract;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter;
import co.altaria.education.util.FileUtil;

import com.github.clans.fab.FloatingActionButton;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import dagger.android.AndroidInjection;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class SignatureActivity extends BaseActivity implements SignaturePad.OnSignedListener, ManageWorkshopContract.View {

    JalmevioPreferenceManager preferenceManager;
    @BindView(R.id.signature_pad)
    SignaturePad signaturePad;

    @BindView(R.id.done_button)
    Button doneBtn;

    @BindView(R.id.undo)
    FloatingActionButton undo;

    String responseIdString;
    int orgId = 0;
    String deviceId = "";
    @Inject
    ManageWorkshopPresenter presenter;

    @BindView(R.id.image)
    ImageView oldImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        AndroidInjection.inject(this);
        ButterKnife.bind(this);
        preferenceManager = new JalmevioPreferenceManager(this);

        // Every preference key in this activity is built from this value, which must match the key
        // used by PostEvaluationActivity.
        responseIdString = getIntent().getStringExtra("EXTRA_RESPONSE_ID_STRING");
        hideKeyboard(getCurrentFocus());

        ActionBar ab = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.tab_dark_green));
        ab.setBackgroundDrawable(colorDrawable);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("Post Evaluation");
        ab.setElevation(0);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        ab.setHomeAsUpIndicator(upArrow);

        signaturePad.setOnSignedListener(this);
        // The ids arrive through handleOrganisationId and handleDeviceIMEI. Until then they are 0
        // and "", and getImageName would use those values.
        presenter.attachView(this);
        presenter.getOrganisationId();
        presenter.getDeviceIMEI();

        // Called after ButterKnife.bind, because it changes the bound views.
        setOldImage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onStartSigning() {

    }

    /**
     * The first stroke makes undo visible and enables the done button.
     */
    @Override
    public void onSigned() {
        undo.setVisibility(View.VISIBLE);
        doneBtn.setEnabled(true);
    }

    @Override
    public void onClear() {

    }

    /**
     * Resets the views to an empty pad and blanks the stored name, so getImageName builds a fresh
     * name on the next save.
     */
    public void clearSignature(View view) {
        signaturePad.setVisibility(View.VISIBLE);
        oldImage.setVisibility( View.GONE );
        signaturePad.clear();
        undo.setVisibility(View.GONE);
        doneBtn.setEnabled(false);
        preferenceManager.put(String.format("%s_PREF_WORKSHOP_SIGNATURE_IMAGE", responseIdString), "");
    }

    public void save(View view) {
        saveSignatureToDirectory();
    }

    /**
     * Reuses a stored name so saving again overwrites the same file. Otherwise it builds deviceId,
     * orgId, "-", the yyyy-MM-dd date, "-", the current millis and ".jpg". For example, deviceId
     * "abc" with orgId 7 gives "abc7-" followed by the date, "-", the millis and ".jpg".
     */
    public String getImageName() {

        String currentSavedName = preferenceManager.getString(String.format("%s_PREF_WORKSHOP_SIGNATURE_IMAGE", responseIdString), null);
        if (!TextUtils.isEmpty(currentSavedName)) {
            return currentSavedName;
        } else {
            SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String todaysDate = dfDate.format(new Date());
            todaysDate = todaysDate + "-" + new Date().getTime();
            return deviceId + orgId + "-" + todaysDate + ".jpg";
        }
    }

    /**
     * The preference is written only after the file write returns. On any exception a toast shows
     * and the activity stays open; on success it closes and returns to the caller.
     */
    public void saveSignatureToDirectory() {

        Bitmap signatureBitmap;

        try {
            String imageName = getImageName();

            signatureBitmap = signaturePad.getSignatureBitmap();
            FileUtil.saveBitmapToDevice(signatureBitmap, imageName, this);
            preferenceManager.put(String.format("%s_PREF_WORKSHOP_SIGNATURE_IMAGE", responseIdString), imageName);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Signature could not be saved.", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "Signature saved!", Toast.LENGTH_SHORT).show();
        this.finish();
    }

    @Override
    public void handleQuestionsBuilt(ArrayList<Question> questions) {

    }

    @Override
    public void handleOrganisationId(int orgId) {
        this.orgId = orgId;
    }

    @Override
    public void handleDeviceIMEI(String imei) {

        this.deviceId = imei;
    }

    @Override
    public void handleDataSaved() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void onSyncInitiatedSuccess() {

    }

    @Override
    public void onSyncInitiateFailed(Throwable t) {

    }

    /**
     * Loads the stored signature from the app's external files folder under JALMEVIO/Images.
     */
    void setOldImage(){

        // Both null and blank values mean no signature has been stored yet.
        String signatureImageName = preferenceManager.getString(String.format("%s_PREF_WORKSHOP_SIGNATURE_IMAGE", responseIdString));

        if (signatureImageName == null || signatureImageName.trim().isEmpty())
            return;

        File fout = new File(this.getExternalFilesDir(null).toString() + "/JALMEVIO/Images/" + signatureImageName);

        // The stream is closed automatically. On an IOException, including a missing file, the pad
        // remains visible.
        try (FileInputStream in = new FileInputStream(fout)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            oldImage.setImageBitmap(bitmap);
            // Replaces the pad with the saved image and enables done and undo, so the user can
            // accept it or clear it.
            signaturePad.setVisibility(View.GONE);
            oldImage.setVisibility( View.VISIBLE );
            undo.setVisibility(View.VISIBLE);
            doneBtn.setEnabled(true);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
