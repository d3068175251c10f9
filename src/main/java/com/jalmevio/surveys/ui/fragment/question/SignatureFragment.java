/*
 * Shows a survey question answered by drawing a signature, writes the drawing as a JPEG under the
 * app's external files folder, and stores only that file name as the answer. The "flag" argument
 * chooses between two data paths: ordinary responses (setOldData and saveResponse) or flagged
 * responses (setOldFlaggedData and saveFlaggedData). SignaturePad callbacks record in isSigned
 * whether a fresh drawing is waiting. Forward or proceed writes that drawing to disk, applies the
 * question's mandatory rule, then broadcasts QUESTIONS_BROADCAST with this position. A receiver
 * registered in onResume saves on request, and onPause saves if abruptDestroy is still true before
 * unregistering it.
 */
package com.jalmevio.surveys.ui.fragment.question;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.github.clans.fab.FloatingActionButton;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.FlaggedResponse;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Listens to its own buttons and to the signature pad; abruptDestroy, fromFlag, basePresenter, tf
 * and inputMethodManager come from BaseFragment.
 */
public class SignatureFragment extends BaseFragment implements View.OnClickListener, SignaturePad.OnSignedListener {
    ImageButton forward, back;
    ImageView imageResult;
    TextView hint;
    Button navProceedBtn, navCancelBtn;
    SignaturePad signaturePad;
    FloatingActionButton undo;
    Bitmap imageBitmap;
    File imageFile, jalmevioImages;
    int position, respondentId, questionId, surveyId;
    FlaggedResponse oldFlaggedResponse;
    Response oldResponse;
    /**
     * Full path of the current signature file. It is empty when there is none, and the mandatory
     * check in onClick tests only this value.
     */
    String imagePath = "";
    /**
     * True once a stored response was found or inserted. saveResponse uses it to choose between
     * updating and inserting, and undo uses it to hide the stored image.
     */
    boolean hasOld = false, fromPreview = false;
    Question question;
    SaveDataBroadcast saveBroadcast;
    JalmevioApplication application;
    /**
     * Bare file name saved as the response value. It is resolved against jalmevioImages on load,
     * and onClear empties it together with imagePath.
     */
    String newFileName = "";
    /**
     * Set by onSigned and cleared by onClear. Forward only writes the pad bitmap to disk while
     * this is true, so an untouched pad leaves the loaded answer as it is.
     */
    boolean isSigned = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nq_signature_layout, container, false);

        DaggerAppComponent.create().inject(this);
        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");
        application = (JalmevioApplication) requireActivity().getApplication();

        // Stored answers are bare file names, resolved against this JALMEVIO/Images folder under
        // the app's external files directory.
        jalmevioImages = new File(requireActivity().getExternalFilesDir(null).toString() + "/JALMEVIO/Images");
        imageResult = rootView.findViewById(R.id.image);
        hint = rootView.findViewById(R.id.hint);
        undo = rootView.findViewById(R.id.undo);
        forward = rootView.findViewById(R.id.forward);
        back = rootView.findViewById(R.id.back);
        navProceedBtn = rootView.findViewById(R.id.nav_proceed_btn);
        navCancelBtn = rootView.findViewById(R.id.nav_cancel_btn);
        signaturePad = rootView.findViewById(R.id.signature_pad);

        // Each navigation button gets its own chevron drawable, tinted with the theme accent
        // colour.
        Drawable dr = getResources().getDrawable(R.drawable.chevron_back);
        Drawable dl = getResources().getDrawable(R.drawable.chevron_back);
        dr.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        dl.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        forward.setImageDrawable(dr);
        back.setImageDrawable(dl);
        undo.setColorNormal( new ThemeSwitcher(requireActivity()).setColorAccent());
        undo.setColorPressed( new ThemeSwitcher(requireActivity()).setColorAccent());
        hint.setTypeface(tf);

        // The stored image, hint and undo button stay hidden until a stored signature is loaded or
        // a stroke is completed.
        imageResult.setVisibility(View.GONE);
        hint.setVisibility(View.GONE);
        undo.setVisibility(View.GONE);
        undo.setOnClickListener(this);
        forward.setOnClickListener(this);
        back.setOnClickListener(this);
        navProceedBtn.setOnClickListener(this);
        navCancelBtn.setOnClickListener(this);
        signaturePad.setOnSignedListener(this);

        position = getArguments().getInt("position");
        respondentId = getArguments().getInt("respondent_id");
        questionId = getArguments().getInt("question_id", 0);
        surveyId = getArguments().getInt("survey_id", 0);
        fromFlag = getArguments().getBoolean("flag", false);
        // The question must be loaded before setOldData runs, because the later save calls read
        // its type, compliance, mandatory level and server id.
        question = basePresenter.getQuestion(questionId);
        setOldData();

        // setOldData has already run once above. In flagged mode, setOldFlaggedData then replaces
        // the file name and path, but only when the flagged response is marked edited.
        if (fromFlag){
            setOldFlaggedData();
        }else {
            setOldData();
        }

        fromPreview = getArguments().getBoolean("from_preview", false);
        back.setVisibility(fromPreview ? View.GONE : View.VISIBLE);

        // Only the write permission is checked, but both read and write are requested through the
        // rationale dialog. onPermissionGranted is empty, so nothing waits on the result.
        if(ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            customPermissionRationale(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, R.string.media_permission_title, R.string.media_permission_body);
        }

        return rootView;
    }

    @Override
    protected void onPermissionGranted() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks the flagged response up by the question's server id, not by questionId. Example: a
     * value of "abc.jpg" gives imagePath = <images dir>/abc.jpg and shows it through Picasso,
     * while an empty value leaves the image hidden. Exceptions are logged and the fragment keeps
     * whatever state was set before the failure.
     */
    public void setOldFlaggedData(){
        try {
            oldFlaggedResponse = basePresenter.getFlaggedResponse(respondentId, surveyId, question.getServerId());
            if (null != oldFlaggedResponse) {
                if (oldFlaggedResponse.getResponseEdited() == 1){
                    hasOld = true;
                    newFileName = oldFlaggedResponse.getResponseValue();
                    imagePath = newFileName.isEmpty() ? "" : jalmevioImages.getPath() + "/" + newFileName;

                    Log.d("Survey newFileName", newFileName);
                    Log.d("Survey imagePath", imagePath);

                    if (!newFileName.isEmpty()) {
                        imageResult.setVisibility(View.VISIBLE);
                        application.setImageWithPicasso(newFileName, imageResult);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
    }

    /**
     * abruptDestroy still being true means no explicit save happened, so the current file name is
     * saved here. The receiver field is set to null afterwards so that onResume registers a fresh
     * one.
     */
    @Override
    public void onPause() {
        try {
            if (abruptDestroy) {
                if(fromFlag){
                    saveFlaggedData();
                }else {
                    saveResponse();
                }
            }
            unregisterBroadcast();
            saveBroadcast = null;
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            Log.e("Survey Exception", "Error", e);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stored data is reloaded on every resume, so an answer saved while the fragment was
        // paused shows up again.
        if (fromFlag){
            setOldFlaggedData();
        }else {
            setOldData();
            Log.d("Survey Broadcast", "Has Old: " + hasOld);
        }
        // The receiver is created and registered only when the field is null. onPause resets the
        // field to null.
        if (null == saveBroadcast) {
            saveBroadcast = new SaveDataBroadcast();
            requireActivity().registerReceiver(saveBroadcast, new IntentFilter("com.jalmevio.surveys.IN_FRAGMENT_SAVE_RECEIVER_BROADCAST"));
            Log.d("Survey Broadcast", " Broadcast Registered [Textbox]");
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches clear the pad. With a stored answer, the stored image is hidden as well.
        if (v.getId() == R.id.undo) {
            if (hasOld) {
                imageResult.setVisibility(View.GONE);
                signaturePad.clear();
            }else{
                signaturePad.clear();
            }
        } else if ((v.getId() == R.id.back) || (v.getId() == R.id.nav_cancel_btn)){
            requireActivity().onBackPressed();
        } else if (v.getId() == R.id.forward || v.getId() == R.id.nav_proceed_btn) {
            // The new drawing is written first, so imagePath and newFileName describe it before
            // the mandatory rule below reads imagePath.
            if (isSigned){
                saveSignatureToDirectory();
            }

            // Mandatory level 1 with no image blocks navigation and saves nothing. Level 2 with no
            // image saves the empty answer and asks for a justification note unless one exists;
            // flagged mode skips the note. Any other case saves and moves on.
            if (question.getMandatory() == 1 && imagePath.isEmpty()) {
                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
            } else if (question.getMandatory() == 2 && imagePath.isEmpty()) {
                if(fromFlag){
                    saveFlaggedData();

                    Intent questionIntent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                    questionIntent.putExtra("position", position);
                    questionIntent.putExtra("type", fromPreview ? "preview" : "question");
                    requireActivity().sendBroadcast(questionIntent);

                }else {
                    saveResponse();

                    if(basePresenter.getJustNote(questionId, respondentId) == null){
                        showJustificationNoteDialog(surveyId, respondentId, questionId, position, fromPreview);
                    }else{
                        Intent questionIntent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                        questionIntent.putExtra("position", position);
                        questionIntent.putExtra("type", fromPreview ? "preview" : "question");
                        requireActivity().sendBroadcast(questionIntent);
                    }
                }
            } else {
                if(fromFlag){
                    saveFlaggedData();

                    Intent questionIntent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                    questionIntent.putExtra("position", position);
                    questionIntent.putExtra("type", fromPreview ? "preview" : "question");
                    requireActivity().sendBroadcast(questionIntent);

                }else{
                    saveResponse();
                    // The question now has an answer or does not need one, so any earlier
                    // justification note for it is deleted.
                    if(basePresenter.getJustNote(questionId, respondentId) != null){
                        basePresenter.deleteJustNote(questionId, respondentId);
                    }

                    Intent questionIntent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                    questionIntent.putExtra("position", position);
                    questionIntent.putExtra("type", fromPreview ? "preview" : "question");
                    requireActivity().sendBroadcast(questionIntent);
                }
            }
        }
    }

    /**
     * Inserts a flagged response when none is known yet, then reads it back by server id so that
     * later calls update that row. The value may be an empty string.
     */
    public void saveFlaggedData() {
        String value = newFileName;
        if (null == oldFlaggedResponse) {
            basePresenter.saveFlaggedResponse(surveyId,respondentId, questionId, 1, value, question.getQuestionType());
            oldFlaggedResponse = basePresenter.getFlaggedResponse(respondentId, surveyId, question.getServerId());
        }else{
            basePresenter.updateFlaggedQuestionResponse(value, questionId, oldFlaggedResponse.getResponseId());
        }
        abruptDestroy = false;
    }

    @Override
    public void onStartSigning() {
    }

    @Override
    public void onSigned() {
        // onSigned fires when a stroke ends. It reveals the hint and undo button and marks the pad
        // as holding an unsaved drawing.
        hint.setVisibility(View.VISIBLE);
        undo.setVisibility(View.VISIBLE);
        isSigned = true;
    }

    @Override
    public void onClear() {
        undo.setVisibility(View.GONE);
        hint.setVisibility(View.GONE);
        isSigned = false;
        imagePath = "";
        newFileName = "";
    }

    /**
     * After an insert, the response is read back, and hasOld is set only if that read finds it. A
     * second call then updates the same row instead of inserting a duplicate.
     */
    public void saveResponse() {
        String value = newFileName;

        if (hasOld) {
            basePresenter.updateResponse(oldResponse.getId(), value, null, 0);
        } else {
            basePresenter.saveResponse(surveyId, respondentId, questionId, 1, value, question.getQuestionType(),
                    0, 0,question.getCompliance(),"",0,0,"", 1,0,
                    "", 0, 0);
            oldResponse = basePresenter.getResponse(respondentId, questionId);
            hasOld = null != oldResponse;
        }
        abruptDestroy = false;
    }

    /**
     * A stored response with an empty value still sets hasOld, so the next save updates it, but no
     * image is shown.
     */
    public void setOldData() {
        try {
            oldResponse = basePresenter.getResponse(respondentId, questionId);

            if (null != oldResponse) {
                hasOld = true;
                newFileName = oldResponse.getReponseValue();
                imagePath = newFileName.isEmpty() ? "" : jalmevioImages.getPath() + "/" + newFileName;
                if (!newFileName.isEmpty()) {
                    imageResult.setVisibility(View.VISIBLE);
                    undo.setVisibility(View.VISIBLE);
                    application.setImageWithPicasso(newFileName, imageResult);
                    hint.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
    }

    /**
     * Every broadcast whose type is not "unregister" triggers a save in the current mode. Every
     * broadcast clears abruptDestroy, so onPause does not save a second time.
     */
    private class SaveDataBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getStringExtra("type").contentEquals("unregister")) {
                if(fromFlag){
                    saveFlaggedData();
                }else {
                    saveResponse();
                }
            }
            abruptDestroy = false;
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException. It is
     * caught and logged here, so a repeated call does no harm.
     */
    public void unregisterBroadcast(){
        try {
            requireActivity().unregisterReceiver(saveBroadcast);
            Log.d("Survey Broadcast", " Broadcast Unregistered [Image]");
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
        }
    }

    /**
     * The file name is device id, organisation id, "-", date, "-", epoch milliseconds and ".jpg",
     * for example <device id>7-<yyyy-MM-dd>-<millis>.jpg for organisation 7. The milliseconds keep
     * each save's name distinct.
     */
    public void saveSignatureToDirectory() {
        try {
            imageBitmap = signaturePad.getSignatureBitmap();
            JalmevioPreferenceManager preferenceManager = new JalmevioPreferenceManager(requireActivity());

            // Locale.US keeps the date digits ASCII whatever the device language, so file names
            // stay consistent.
            @SuppressLint("SimpleDateFormat") String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            long timestamp = new Date().getTime();
            String value = date + "-" + timestamp;

            newFileName = StaticVariables.getDeviceIMEI(getContext()) + preferenceManager.getInt("organisation_id", 0) + "-" + value + ".jpg";
            imagePath = requireActivity().getExternalFilesDir(null).toString() + "/JALMEVIO/Images/" + newFileName;
            imageFile = new File(imagePath);

            // The bitmap is written by the application helper under newFileName. Compression and
            // display run only if that file then exists at imagePath.
            basePresenter.getJalmevioApplication().copyImageNoRotationHD(imageBitmap, newFileName);
            if (imageFile.exists()) {
                application.compressAndDisplayImage(2, imagePath, newFileName, null, true);
            }
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
        }
    }
}
