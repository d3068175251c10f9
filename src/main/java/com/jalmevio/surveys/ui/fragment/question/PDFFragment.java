/*
 * Lets the respondent pick a PDF through the system picker, copies its bytes into the app's
 * external files folder under a name built from respondent, question and time, and stores the
 * shown name and stored name together as the answer. onResume reloads the stored answer and shows
 * its part before '#'. onClick starts the picker or moves on, onActivityResult copies the file and
 * saves, and displayName supplies the shown name. There is no save broadcast and no save on pause:
 * an answer is written only after a copy succeeds.
 */
package com.jalmevio.surveys.ui.fragment.question;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.utility.StaticVariables;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file question (35, 40): a PDF chosen on the device is copied to JALMEVIO/Documents and saved
 * as "shown name#stored file name", the form the preview shows and the sync uploads.
 * Arguments: position, question_id, survey_id, respondent_id, from_preview.
 * Next sends QUESTIONS_BROADCAST with the position; the host moves on.
 */
public class PDFFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to tell this picker's result from others.
     */
    static final int PICK_PDF = 35;
    ImageButton forward, back;
    Button chooseFile;
    TextView fileName;
    int position, respondentId, questionId, surveyId;
    Question question;
    Response oldResponse;
    boolean fromPreview = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.nq_pdf_layout, container, false);
        DaggerAppComponent.create().inject(this);

        forward = v.findViewById(R.id.forward);
        back = v.findViewById(R.id.back);
        chooseFile = v.findViewById(R.id.choose_file);
        fileName = v.findViewById(R.id.file_name);
        forward.setOnClickListener(this);
        back.setOnClickListener(this);
        chooseFile.setOnClickListener(this);

        position = getArguments().getInt("position");
        respondentId = getArguments().getInt("respondent_id");
        questionId = getArguments().getInt("question_id", 0);
        surveyId = getArguments().getInt("survey_id", 0);
        fromPreview = getArguments().getBoolean("from_preview", false);
        question = basePresenter.getQuestion(questionId);
        back.setVisibility(fromPreview ? View.GONE : View.VISIBLE);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume, so a file saved earlier still shows, and the mandatory check on
        // Next sees it.
        oldResponse = basePresenter.getResponse(respondentId, questionId);
        // Only the part before '#' is shown, so "report.pdf#7_3_123.pdf" shows "report.pdf".
        fileName.setText(oldResponse != null ? oldResponse.getReponseValue().split("#")[0] : getString(R.string.no_file));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.choose_file) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/pdf");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult with PICK_PDF.
            startActivityForResult(intent, PICK_PDF);
        } else if (id == R.id.forward) {
            // The mandatory test only asks whether a response row exists, not what it holds.
            if (question.getMandatory() == 1 && oldResponse == null) {
                Toast.makeText(requireActivity(), getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                intent.putExtra("position", position);
                intent.putExtra("type", fromPreview ? "preview" : "question");
                requireActivity().sendBroadcast(intent);
            }
        } else if (id == R.id.back) {
            requireActivity().onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI leaves the stored
        // answer as it was.
        if (requestCode != PICK_PDF || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
            return;
        Uri uri = data.getData();
        String shownName = displayName(uri);
        // Respondent 7 and question 3 at 123 ms give "7_3_123.pdf", so picks at different moments
        // write different files.
        String storedName = respondentId + "_" + questionId + "_" + System.currentTimeMillis() + ".pdf";
        File folder = new File(requireActivity().getExternalFilesDir(null), "JALMEVIO/Documents");
        // mkdirs returns false when the folder already exists. The result is not checked because a
        // missing folder makes the output stream fail, and the catch below handles that.
        folder.mkdirs();
        try (InputStream in = requireActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(new File(folder, storedName))) {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream;
            // try-with-resources closes both streams either way.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1)
                out.write(buffer, 0, read);
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            Log.e("Survey Exception", "Error", e);
            Toast.makeText(requireActivity(), getString(R.string.file_not_read), Toast.LENGTH_LONG).show();
            // After a failed copy nothing is saved, so the earlier answer and the shown name stay.
            return;
        }
        saveResponse(shownName + "#" + storedName);
        fileName.setText(shownName);
    }

    /** The file's name as the picker shows it, else the last part of its address. */
    String displayName(Uri uri) {
        // Asks the content provider for the file's metadata; the cursor is closed by
        // try-with-resources.
        try (Cursor cursor = requireActivity().getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null)
                    return cursor.getString(index).replace("#", " ");
            }
        } catch (Exception e) {
            Log.e("Survey Exception", "Error", e);
        }
        // Used when the query fails or gives no name; String.valueOf keeps a null segment from
        // throwing.
        return String.valueOf(uri.getLastPathSegment()).replace("#", " ");
    }

    /**
     * Updates the existing row or inserts one, then deletes any justification note now that a file
     * is given. Rereading the row lets the next pick update it.
     */
    void saveResponse(String value) {
        if (oldResponse != null)
            basePresenter.updateResponse(oldResponse.getId(), value, null, 0);
        else
            basePresenter.saveResponse(surveyId, respondentId, questionId, 0, value, question.getQuestionType(), 0, 0, question.getCompliance(), "", 0, 0, "", 1, 0, "", 0, 0);
        basePresenter.deleteJustNote(questionId, respondentId);
        oldResponse = basePresenter.getResponse(respondentId, questionId);
    }

    @Override
    protected void onPermissionGranted() {
    }
}
