/*
 * Captures a handwritten signature for a workshop post-evaluation, saves it as a JPEG under the
 * app's external files directory, and records the evaluation as a new respondent with five
 * responses. onCreate reads the workshop response string and remarks from the intent, resolves
 * question ids and types through buildQuestionsInfo, and shows an earlier signature if one is on
 * record. The preference PREF_WORKSHOP_SIGNATURE_IMAGE_<workshop> is the shared state:
 * clearSignature blanks it, saveSignatureToDirectory sets it only when the file really exists, and
 * saveData refuses to proceed without it. For this reason save writes the file before calling
 * saveData.
 */
package com.jalmevio.surveys.ui.workshop.posteval;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.workshop.WorkshopManagerActivity;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.StaticVariables;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WorkshopSignatureActivity extends BaseActivity implements SignaturePad.OnSignedListener {
    Toolbar toolbar;
    Repository repository;

    SignaturePad signaturePad;
    LinearLayout doneBtn;
    ImageView oldImage;
    String evaluationComment;

    /**
     * Stays 0 until buildQuestionsInfo finds the template, and saveData treats any value of 0 or
     * less as "post-evaluation survey missing".
     */
    int POSTEVAL_SURVEY_ID;
    /**
     * Template ids that buildQuestionsInfo compares with each question's getQuestionTemplateId to
     * find the five post-evaluation questions.
     */
    final int POSTEVAL_IMAGES_QUESTION_TEMPLATE = 195;
    final int POSTEVAL_SIGNATURE_QUESTION_TEMPLATE = 196;
    final int POSTEVAL_REMARKS_QUESTION_TEMPLATE = 194;
    int POSTEVAL_DATE_QUESTION_TEMPLATE = 193;
    int POSTEVAL_WORKSHOP_QUESTION_TEMPLATE = 197;

    /**
     * Server ids of the matched questions; any question that is not found keeps 0, and saveData
     * still writes its response with that id.
     */
    int POSTEVAL_IMAGES_QUESTION_ID = 0;
    int POSTEVAL_SIGNATURE_QUESTION_ID = 0;
    int POSTEVAL_REMARKS_QUESTION_ID = 0;
    int POSTEVAL_DATE_QUESTION_ID = 0;
    int POSTEVAL_WORKSHOP_QUESTION_ID = 0;

    /**
     * Question types for the matched questions, passed unchanged to saveResponse.
     */
    int POSTEVAL_IMAGES_QUESTION_QT = 0;
    int POSTEVAL_SIGNATURE_QUESTION_QT = 0;
    int POSTEVAL_REMARKS_QUESTION_QT = 0;
    int POSTEVAL_DATE_QUESTION_QT = 0;
    int POSTEVAL_WORKSHOP_QUESTION_QT = 0;
    JalmevioPreferenceManager preferenceManager;
    String workshopResponseString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshop_signature);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        repository = new Repository(this);
        signaturePad = findViewById(R.id.signature_pad);
        doneBtn = findViewById(R.id.btn_action);
        oldImage = findViewById(R.id.image);
        preferenceManager = new JalmevioPreferenceManager(this);
        // If the extra is absent this is null, String.format then builds keys ending in "null",
        // and saveData stops with an error toast.
        workshopResponseString = getIntent().getStringExtra("EXTRA_WORKSHOP_RESPONSE_ID_STRING");
        evaluationComment = getIntent().getStringExtra("EXTRA_WORKSHOP_EVALUATION_COMMENT");
        signaturePad.setOnSignedListener(this);

        buildQuestionsInfo();
        // Needs preferenceManager, the views and workshopResponseString, so it must stay after
        // they are assigned.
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

    @Override
    public void onSigned() {
        // The done button is enabled only here, after a stroke, or in setOldImage when an earlier
        // signature loads; clearSignature disables it again.
        doneBtn.setEnabled(true);
    }

    @Override
    public void onClear() {

    }

    /**
     * Switches back to the empty pad and blanks the stored image name, so getImageName creates a
     * fresh name and saveData rejects the save until a new signature is written.
     */
    public void clearSignature(View v) {
        signaturePad.setVisibility(View.VISIBLE);
        oldImage.setVisibility(View.GONE);
        signaturePad.clear();

        doneBtn.setEnabled(false);
        preferenceManager.put(String.format("PREF_WORKSHOP_SIGNATURE_IMAGE_%s", workshopResponseString), "");
    }

    public void save(View v) {
        // The file write must come first, because saveData reads the image name that
        // saveSignatureToDirectory stores only on success.
        saveSignatureToDirectory();
        saveData();
    }


    /**
     * Reuses the stored name when present, so saving again overwrites the same file. Otherwise it
     * builds imei + orgId + "-" + date + "-" + millis + ".jpg"; imei "A" with organisation 12
     * gives "A12-<yyyy-MM-dd>-<millis>.jpg", with no separator between the IMEI and the id.
     */
    public String getImageName() {
        String oldImageName = preferenceManager.getString(String.format("PREF_WORKSHOP_SIGNATURE_IMAGE_%s", workshopResponseString), null);
        if (!TextUtils.isEmpty(oldImageName)) {
            return oldImageName;
        }
        String imageName = "";
        // The two Date objects are created separately, so the millisecond part can run slightly
        // past the formatted day.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + "-" + new Date().getTime();
        String imei = StaticVariables.getDeviceIMEI(this);
        int ordId = preferenceManager.getInt("organisation_id");
        imageName = imei + (ordId) + "-" + timeStamp + ".jpg";
        return imageName;
    }

    public void saveSignatureToDirectory() {

        try {
            String imageFullName = getImageName();
            Bitmap signature = signaturePad.getSignatureBitmap();
            saveBitmapToDevice(signature, imageFullName);
            // Success is judged by whether the file exists, because saveBitmapToDevice swallows
            // its errors and deletes a partial file. A missing file blanks the stored name, so
            // saveData will ask for a signature.
            if (!new File(getExternalFilesDir(null).toString() + "/JALMEVIO/Images/" + imageFullName).exists()) {
                preferenceManager.put(String.format("PREF_WORKSHOP_SIGNATURE_IMAGE_%s", workshopResponseString), "");
                return;
            }
            preferenceManager.put(String.format("PREF_WORKSHOP_SIGNATURE_IMAGE_%s", workshopResponseString), imageFullName);
        } catch (Exception e) {

        }

    }

    void setOldImage() {
        // A null or blank value means no signature has been saved for this workshop, and the pad
        // stays as the input.
        String oldImageName = preferenceManager.getString(String.format("PREF_WORKSHOP_SIGNATURE_IMAGE_%s", workshopResponseString));

        if (oldImageName == null || oldImageName.trim().isEmpty()) {
            return;
        }
        File f = new File(getExternalFilesDir(null).toString() + "/JALMEVIO/Images/" + oldImageName);
        // If opening the file fails, the IOException is only printed, the pad stays visible and
        // the done button keeps its current state.
        try (FileInputStream in = new FileInputStream(f)) {
            Bitmap bmp = BitmapFactory.decodeStream(in);
            oldImage.setImageBitmap(bmp);
            signaturePad.setVisibility(View.GONE);
            oldImage.setVisibility(View.VISIBLE);
            doneBtn.setEnabled(true);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes any file with the same name, then writes the bitmap as a JPEG at quality 90. On any
     * failure it deletes the file, so the caller's exists check reports the failure.
     */
    public void saveBitmapToDevice(Bitmap bitmap, String imageName) {
        String sdCard = getExternalFilesDir(null).toString();
        File subdic = new File(sdCard + "/JALMEVIO/Images");
        // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
        // below throws and the catch removes the file.
        subdic.mkdirs();
        File file = new File(subdic, imageName);
        if (file.exists()) //delete previous image file with the same name
            file.delete();
        try (FileOutputStream outStream = new FileOutputStream(file)) {
            //enable compression of the image
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream)) {
                throw new IOException("JPEG compression failed");
            }
            outStream.flush();
        } catch (Exception exception) {
            exception.printStackTrace();
            file.delete();
        }
    }

    public void buildQuestionsInfo() {
        // When template 22 is missing, every id stays 0 and only a toast is shown; saveData then
        // refuses to save.
        SurveyTemplate template = repository.getTemplate(22);

        if (template != null) {

            POSTEVAL_SURVEY_ID = template.getSurveyId();
            List<Question> questionLabels = repository.getQuestionsLabels(template.getSurveyId());

            // Each question is matched against the five template ids in turn; if two questions
            // share a template id, the later one in the list overwrites the earlier.
            for (Question question : questionLabels) {

                if (question.getQuestionTemplateId() == POSTEVAL_IMAGES_QUESTION_TEMPLATE) {
                    POSTEVAL_IMAGES_QUESTION_ID = question.getServerId();
                    POSTEVAL_IMAGES_QUESTION_QT = question.getQuestionType();

                } else if (question.getQuestionTemplateId() == POSTEVAL_SIGNATURE_QUESTION_TEMPLATE) {
                    POSTEVAL_SIGNATURE_QUESTION_ID = question.getServerId();
                    POSTEVAL_SIGNATURE_QUESTION_QT = question.getQuestionType();

                } else if (question.getQuestionTemplateId() == POSTEVAL_REMARKS_QUESTION_TEMPLATE) {
                    POSTEVAL_REMARKS_QUESTION_ID = question.getServerId();
                    POSTEVAL_REMARKS_QUESTION_QT = question.getQuestionType();

                } else if (question.getQuestionTemplateId() == POSTEVAL_DATE_QUESTION_TEMPLATE) {
                    POSTEVAL_DATE_QUESTION_ID = question.getServerId();
                    POSTEVAL_DATE_QUESTION_QT = question.getQuestionType();

                } else if (question.getQuestionTemplateId() == POSTEVAL_WORKSHOP_QUESTION_TEMPLATE) {
                    POSTEVAL_WORKSHOP_QUESTION_ID = question.getServerId();
                    POSTEVAL_WORKSHOP_QUESTION_QT = question.getQuestionType();
                }

            }

        } else {
            Toast.makeText(this, R.string.cannot_find_post_evaluation, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void finalizeQuestion() {

    }

    @Override
    protected void onPermissionGranted() {

    }

    public void saveData() {
        // Checks run in order: survey found, workshop string present, workshop images stored,
        // signature name stored. The first failure shows its own toast and nothing is written.
        if (POSTEVAL_SURVEY_ID <= 0) {
            Toast.makeText(this, R.string.cannot_find_post_evaluation, Toast.LENGTH_LONG).show();
            return;
        }
        String workshopResponseString = this.workshopResponseString;
        if (workshopResponseString == null) {
            Toast.makeText(this, R.string.mde_unable_to_save_evaluation, Toast.LENGTH_LONG).show();
            return;
        }
        // A missing or empty images value blocks the save, so a signature alone is not enough.
        String workshopImages = preferenceManager.getString(String.format("PREF_POSTEVAL_WORKSHOP_IMAGES_%s", workshopResponseString), null);
        if (TextUtils.isEmpty(workshopImages)) {
            Toast.makeText(this, R.string.mde_attach_workshop_images, Toast.LENGTH_LONG).show();
            return;
        }
        String imageName = preferenceManager.getString(String.format("PREF_WORKSHOP_SIGNATURE_IMAGE_%s", this.workshopResponseString), null);

        if (TextUtils.isEmpty(imageName)) {
            Toast.makeText(this, R.string.mde_you_need_to_provide_signature, Toast.LENGTH_LONG).show();
            return;
        }
        String dateCreated = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());


        int respondent_server_id = 0;
        // The id of the newly created respondent is cast to int and becomes the respondent id on
        // every response below.
        long id = repository.createRespondent(POSTEVAL_SURVEY_ID, 0, 0, 1, 1, 0, null, 0L, null, 0);
        respondent_server_id = (int) id;

        // All five responses share the survey id, the respondent id and the same trailing
        // arguments; they differ in question id, type, value and the fourth argument, which is 1
        // for images and signature and 0 for the rest.
        repository.saveResponse(POSTEVAL_SURVEY_ID, respondent_server_id, POSTEVAL_IMAGES_QUESTION_ID, 1, workshopImages, POSTEVAL_IMAGES_QUESTION_QT, 0, 0, 0, "", 0, 0, "", 1, 0, "", 0, 0);
        repository.saveResponse(POSTEVAL_SURVEY_ID, respondent_server_id, POSTEVAL_SIGNATURE_QUESTION_ID, 1, imageName, POSTEVAL_SIGNATURE_QUESTION_QT, 0, 0, 0, "", 0, 0, "", 1, 0, "", 0, 0);
        repository.saveResponse(POSTEVAL_SURVEY_ID, respondent_server_id, POSTEVAL_REMARKS_QUESTION_ID, 0, evaluationComment, POSTEVAL_REMARKS_QUESTION_QT, 0, 0, 0, "", 0, 0, "", 1, 0, "", 0, 0);
        repository.saveResponse(POSTEVAL_SURVEY_ID, respondent_server_id, POSTEVAL_WORKSHOP_QUESTION_ID, 0, workshopResponseString, POSTEVAL_WORKSHOP_QUESTION_QT, 0, 0, 0, "", 0, 0, "", 1, 0, "", 0, 0);
        repository.saveResponse(POSTEVAL_SURVEY_ID, respondent_server_id, POSTEVAL_DATE_QUESTION_ID, 0, dateCreated, POSTEVAL_DATE_QUESTION_QT, 0, 0, 0, "", 0, 0, "", 1, 0, "", 0, 0);


        // Called only after all five responses are saved for this respondent.
        repository.updateRespondent(respondent_server_id);


        Toasty.success(this, getString(R.string.evaluation_saved_successfully), Toast.LENGTH_LONG).show();
        // A background thread waits two seconds so the success toast can be seen, then opens
        // WorkshopManagerActivity with FLAG_ACTIVITY_CLEAR_TOP. An interrupt cuts the wait short
        // but still navigates.
        new Thread(() -> {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(WorkshopSignatureActivity.this,
                    WorkshopManagerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }).start();
    }
}
