/*
 * Base for the app's fragments, supplying a runtime-permission flow, camera and gallery image
 * capture, and dialogs that save justification notes and "other" option answers through the
 * injected Repository. Permissions pass from customPermissionRationale to requestPermission
 * through Dexter and end either in the subclass's onPermissionGranted or in a dialog leading to
 * the app settings. displayActionDialog leads to initCamera or initGallery, which set imageSource
 * to 1 or 2 and launch an activity with that same number as request code. The dialog helpers store
 * their dialog in the shared dialog field and read the tf and inputMethodManager fields.
 */
package com.jalmevio.surveys.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.OtherResponse;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.base.DialogButtonClickedListener;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment {
    /**
     * Injected Repository; every save, update and load in the dialog helpers goes through this
     * field.
     */
    @Inject
    public Repository basePresenter;

    /**
     * imageSource is 1 for camera and 2 for gallery, the same numbers used as
     * startActivityForResult request codes. organisationId is read from preferences in onCreate
     * and stays 0 when unset.
     */
    protected int imageSource = 1, organisationId = 0;
    protected File imageFile;
    protected InputMethodManager inputMethodManager;

    /**
     * abruptDestroy starts true; initCamera and initGallery set it to false before another
     * activity is launched.
     */
    protected boolean fromFlag = false,
            abruptDestroy = true, isKeyboardVisible = false;
    protected JalmevioPreferenceManager preferenceManager;
    protected AlertDialog.Builder builder;
    protected Typeface tf;
    /**
     * Holds the most recently created dialog. Each dialog helper overwrites it, and their button
     * listeners dismiss whichever dialog the field holds when they are tapped.
     */
    protected AlertDialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initializes global error handler
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler))
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(requireActivity()));

        preferenceManager = new JalmevioPreferenceManager(requireActivity());
        organisationId = preferenceManager.getInt("organisation_id", 0);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    protected void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens this app's details screen in system settings, where the user can grant permissions
        // refused earlier; the package name is given as a literal string.
        Uri uri = Uri.fromParts("package", "com.jalmevio.surveys", null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Runs the Dexter request for all given permissions together; title and body are reused for
     * both the rationale dialog and the refusal dialog.
     */
    private void requestPermission(String[] permission, int title, int body) {
        Dexter.withActivity(requireActivity())
                .withPermissions(permission)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // If any permission is refused, the user is offered a route to app
                        // settings and onPermissionGranted is not called; only a full grant
                        // reaches the subclass.
                        if (!report.areAllPermissionsGranted()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                            builder.setTitle(title);
                            builder.setMessage(body);
                            builder.setPositiveButton(R.string.go_to_settings, (dialog, which) -> openSettings());
                            builder.setNegativeButton(requireActivity().getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
                            builder.show();
                        } else {
                            onPermissionGranted();
                        }
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                        builder.setTitle(title);
                        builder.setMessage(body);
                        builder.setPositiveButton(requireActivity().getResources().getString(R.string.ok), (dialog, which) -> dialog.dismiss());
                        builder.show();
                        // The request continues straight after the dialog is shown, without
                        // waiting for OK, so the system prompt follows the explanation at once.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

    public void customPermissionRationale(String[] permission, int title, int body) {
       // Below API 23 the method returns at once, requesting nothing and not calling
       // onPermissionGranted.
       if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Runtime permissions are only requested from Marshmallow on
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setMessage(body);
        // Not cancelable, so the dialog can only be left through OK, which dismisses it and starts
        // the actual request.
        builder.setCancelable(false);
        builder.setPositiveButton(Objects.requireNonNull(requireActivity()).getResources().getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            requestPermission(permission, title, body);
        });
        builder.show();
    }


    /**
     * Called by requestPermission only when every requested permission is granted; this is where a
     * subclass resumes the action that needed them.
     */
    protected abstract void onPermissionGranted();

    public void showJustificationNoteDialog(int surveyId, int respondentId, int questionId, int index, boolean preview) {
        // The dialog is created and shown first, then its views are found and wired; the save
        // listener validates the note and hands it to saveJustificationNote.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(),  new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        final View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.justification_note_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();

        TextView header = dialogView.findViewById(R.id.header),

        description = dialogView.findViewById(R.id.description),
                noteMsg = dialogView.findViewById(R.id.note),
                cancel = dialogView.findViewById(R.id.cancel);
        EditText reason = dialogView.findViewById(R.id.reason);
        TextInputLayout answerTIL = dialogView.findViewById(R.id.answer_til);
        Button save = dialogView.findViewById(R.id.save);
        cancel.setTextColor(new ThemeSwitcher(requireActivity()).setColorAccent());
        save.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());
        
        header.setTypeface(tf, Typeface.BOLD);
        reason.setTypeface(tf);
        description.setTypeface(tf);
        save.setTypeface(tf);
        noteMsg.setTypeface(tf);
        cancel.setTypeface(tf);

        cancel.setOnClickListener(v -> dialog.dismiss());

        save.setOnClickListener(v -> {
            String comment = reason.getText().toString();
            // An empty note keeps the dialog open and shows an error on the input layout. A
            // non-empty note hides the keyboard if the field has focus, is saved, and the dialog
            // closes.
            if(!comment.isEmpty()){
                if(reason.isFocused()){
                    reason.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(reason.getWindowToken(), 0);
                }
                saveJustificationNote(comment, surveyId, respondentId, questionId, index, preview);
                dialog.dismiss();
            }else{
                answerTIL.setError(requireActivity().getResources().getString(R.string.just_note_error_msg));
            }
        });

    }

    public void saveJustificationNote(String comment, int surveyId, int respondentId, int questionId, int index, boolean preview) {
        // The three trailing arguments are passed as fixed zeros. The toast and broadcast follow
        // only a successful save; a failed save shows nothing.
        if(basePresenter.saveJustificationNote(surveyId, respondentId, questionId, comment, 0, 0, 0)){
            Toast.makeText(requireActivity(),
                    requireActivity().getResources().getString(R.string.just_note_saved),
                    Toast.LENGTH_LONG).show();
            // The broadcast carries the item index and a type of "preview" or "question"; index 3
            // with preview false sends position=3 and type=question.
            Intent changeSectionStatus = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
            changeSectionStatus.putExtra("position", index);
            changeSectionStatus.putExtra("type", (preview ? "preview" : "question"));
            requireActivity().sendBroadcast(changeSectionStatus);
        }
    }

    public void displayActionDialog() {
        // The builder is kept in the shared field; the layout's save and delete rows are used here
        // as the camera and gallery choices.
        builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());

        final View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.section_dialog_action_layout, null);

        builder.setTitle(getResources().getString(R.string.select_action));
        builder.setView(dialogView);
        builder.setCancelable(true);


        LinearLayout saveView = dialogView.findViewById(R.id.save_layout);
        LinearLayout deleteView = dialogView.findViewById(R.id.delete_layout);
        ImageView saveImg = dialogView.findViewById(R.id.save_img);
        ImageView deleteImg = dialogView.findViewById(R.id.delete_img);

        Drawable saveDrawable = getResources().getDrawable(R.drawable.camera);
        Drawable deleteDrawable = getResources().getDrawable(R.drawable.picture);
        // Both icons are tinted with the theme accent using SRC_ATOP, which keeps each icon's
        // shape and replaces its colour.
        saveDrawable.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        deleteDrawable.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);

        saveImg.setImageDrawable(saveDrawable);
        deleteImg.setImageDrawable(deleteDrawable);



        TextView saveMsg = dialogView.findViewById(R.id.save_msg);
        TextView deleteMsg = dialogView.findViewById(R.id.delete_msg);

        saveMsg.setText(getResources().getString(R.string.camera));
        deleteMsg.setText(getResources().getString(R.string.gallery));

        saveMsg.setTypeface(tf);
        deleteMsg.setTypeface(tf);

        // Each row dismisses the chooser first and then starts its capture path.
        saveView.setOnClickListener(view -> {
            dialog.dismiss();
            initCamera();
        });

        deleteView.setOnClickListener(view -> {
            dialog.dismiss();
            initGallery();
        });
        // The dialog is created after the listeners are attached; they read the field only when
        // tapped, and by then it holds this dialog.
        dialog = builder.create();
        dialog.show();

    }

    protected void initCamera() {
        abruptDestroy = false;
        imageSource = 1;
        // Only CAMERA is checked, though the rationale requests storage as well; when permission
        // has to be asked for, the camera is not launched here, and the flow continues through
        // onPermissionGranted.
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            customPermissionRationale(
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    },
                    R.string.media_permission_title,
                    R.string.media_permission_body);
        } else {
            dispatchCameraIntent();
        }
    }

    protected void initGallery() {
        abruptDestroy = false;
        imageSource = 2;
        // Only WRITE_EXTERNAL_STORAGE is checked. Request code 2 equals the imageSource set just
        // above for the gallery.
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            customPermissionRationale(
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    R.string.media_permission_title,
                    R.string.media_permission_body);
        } else {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, 2);
        }
    }

    protected void dispatchCameraIntent() {
        JalmevioPreferenceManager preferenceManager = new JalmevioPreferenceManager(requireContext());
        try {
            // Any exception from createFiles is ignored so the capture still goes ahead.
            StaticVariables.createFiles();
        }catch (Exception ignored){}

        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // When no app can handle image capture, the method ends here without launching anything or
        // setting imageFile.
        if (pictureIntent.resolveActivity(requireActivity().getPackageManager()) != null) {

            // Photos go into a TempFolder directory under the app's external files directory,
            // created on first use.
            File folder = new File(requireActivity().getExternalFilesDir(null).toString() +  "/TempFolder");

            if (!folder.exists())
                folder.mkdirs();

            // A random UUID with its hyphens removed gives a 32-character hex name, so each shot
            // gets its own file named by 32 hex characters plus .jpg.
            String rand = UUID.randomUUID().toString().replaceAll("-", "");

            File jpg = new File(folder+ "/" + rand + ".jpg");

            // Any leftover file with that name is deleted before the camera writes to the path.
            if(jpg.exists())
                jpg.delete();

            // imageFile and the "test_path" preference both record the path the camera will write
            // the full-size photo to.
            imageFile = new File(folder+ "/" + rand + ".jpg");

            preferenceManager.put("test_path", folder + "/" + rand + ".jpg");

            File photoFile = new File(folder, rand + ".jpg");
            // FileProvider turns the app-private file into a content URI the camera app can write
            // to; the authority must match a provider declared as packageName +
            // ".module.fileProvider", or getUriForFile throws.
            Uri photoUri = FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".module.fileProvider", photoFile);
            Log.d("Survey idk", "/" + rand + ".jpg");
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Request code 1 equals imageSource for the camera. With EXTRA_OUTPUT set, the photo
            // is written to photoFile instead of being returned in the result Intent.
            startActivityForResult(pictureIntent, 1);

        }
    }

    protected int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Scales by the density bucket. With density 2.0, 16 dp gives 16 × 2 = 32 px.
        return Math.round(dp * displayMetrics.density);
    }

    public void dismissKeyboard(EditText et){
        // Sets isKeyboardVisible to false whether or not the keyboard was showing.
        inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
        isKeyboardVisible = false;

    }

    public void showKeyboard(EditText et){
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly. isKeyboardVisible is
        // tracked by hand.
        et.requestFocus();
        inputMethodManager.showSoftInput(et, InputMethodManager.SHOW_FORCED);
        isKeyboardVisible = true;
    }

    public void showFlagOtherOptionDialog(Option otherOption, int respondentId, int questionId) {
        // Flagged-response version of showOtherOptionDialog: same layout and checks, but it reads
        // and writes through the repository's flag methods.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        final View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.other_option_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();

        TextView header = dialogView.findViewById(R.id.header),
                description = dialogView.findViewById(R.id.description),
                cancel = dialogView.findViewById(R.id.cancel);
        EditText reason = dialogView.findViewById(R.id.reason);
        TextInputLayout answerTIL = dialogView.findViewById(R.id.answer_til);
        Button save = dialogView.findViewById(R.id.save);
        OtherResponse otherResponse;
        cancel.setTextColor(new ThemeSwitcher(requireActivity()).setColorAccent());
        save.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());

        header.setTypeface(tf, Typeface.BOLD);
        reason.setTypeface(tf);
        description.setTypeface(tf);
        save.setTypeface(tf);
        cancel.setTypeface(tf);

        // Loads any saved flag answer for this option, so the field is prefilled and a later save
        // updates that row instead of adding another.
        otherResponse = basePresenter.getFlagOtherOptionResponse(questionId, respondentId, otherOption.getServerId());

        reason.setText((otherResponse == null ? "" : otherResponse.getResponseValue()));

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        save.setOnClickListener(v -> {
            String response = reason.getText().toString();
            if(!response.isEmpty()){
                if(reason.isFocused()){
                    reason.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(reason.getWindowToken(), 0);
                }
                // otherResponse is captured when the dialog opens: with none found, a new answer
                // is saved; otherwise the found row is updated by its id. An empty answer only
                // shows the error.
                if (otherResponse == null)
                    basePresenter.saveFlagOtherOptionResponse(respondentId, questionId, response, otherOption.getServerId());
                else {
                    basePresenter.updateFlagOtherOptionResponse(otherResponse.getId(), response);
                }
                dialog.dismiss();
            }else{
                answerTIL.setError(requireActivity().getResources().getString(R.string.other_error_msg));
            }
        });
    }

    public void showOtherOptionDialog(Option otherOption, int respondentId, int questionId) {
        // Same flow as showFlagOtherOptionDialog but on regular responses; here the dialog is
        // shown only after its listeners are attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        final View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.other_option_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(true);
        dialog = builder.create();

        TextView header = dialogView.findViewById(R.id.header),
                description = dialogView.findViewById(R.id.description),
                cancel = dialogView.findViewById(R.id.cancel);
        EditText reason = dialogView.findViewById(R.id.reason);
        TextInputLayout answerTIL = dialogView.findViewById(R.id.answer_til);
        Button save = dialogView.findViewById(R.id.save);
        OtherResponse otherResponse;

        cancel.setTextColor(new ThemeSwitcher(requireActivity()).setColorAccent());
        save.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());

        header.setTypeface(tf, Typeface.BOLD);
        reason.setTypeface(tf);
        description.setTypeface(tf);
        save.setTypeface(tf);
        cancel.setTypeface(tf);

        otherResponse = basePresenter.getOtherOptionResponse(questionId, respondentId, otherOption.getServerId());

        reason.setText((otherResponse == null ? "" : otherResponse.getResponseValue()));

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        save.setOnClickListener(v -> {
            String response = reason.getText().toString();
            if(!response.isEmpty()){
                if(reason.isFocused()){
                    reason.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(reason.getWindowToken(), 0);
                }
                // Inserts when no answer existed at open time, otherwise updates that answer's row
                // by id.
                if (otherResponse == null)
                    basePresenter.saveOtherOptionResponse(respondentId, questionId, response, otherOption.getServerId());
                else {
                    basePresenter.updateOtherOptionResponse(otherResponse.getId(), response);
                }
                dialog.dismiss();
            }else{
                answerTIL.setError(requireActivity().getResources().getString(R.string.other_error_msg));
            }
        });
        dialog.show();
    }

    /**
     * Makes the field read-only: removing the key listener stops typing, and the hint marks the
     * content as a copied response.
     */
    protected void disableEditText(EditText et) {
        et.setFocusable(false);
        et.setEnabled(false);
        et.setCursorVisible(false);
        et.setKeyListener(null);
        et.setHint(R.string.copied_response);
        et.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Serialises a non-null Location into braces as colon-separated key=value pairs, for example
     * {mode=gps:provider=gps:hAcc=4.0:...:satellites=7}.
     */
    public String locationToString(Location loc, String mode) {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("mode=").append(mode).append(":");
        builder.append("provider=").append(loc.getProvider()).append(":");
        builder.append("hAcc=").append(loc.getAccuracy()).append(":");
        builder.append("alt=").append(loc.getAltitude()).append(":");
        builder.append("elapsed_time=").append(loc.getElapsedRealtimeNanos()).append(":");
        builder.append("bearing=").append(loc.getBearing()).append(":");
        builder.append("speed=").append(loc.getSpeed()).append(":");

        // These three accuracy values exist only from API 26, so on older devices vAcc, sAcc and
        // bAcc are left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.append("vAcc=").append(loc.getVerticalAccuracyMeters()).append(":");
            builder.append("sAcc=").append(loc.getSpeedAccuracyMetersPerSecond()).append(":");
            builder.append("bAcc=").append(loc.getBearingAccuracyDegrees()).append(":");
        }
        // The satellite count comes from the location extras: 0 when the extras are null, and
        // Bundle.getInt also gives 0 when the key is absent.
        builder.append("satellites=").append(loc.getExtras() == null ? 0 : loc.getExtras().getInt("satellites"));
        builder.append("}");
        return builder.toString();
    }

    /**
     * Builds and returns the dialog without showing it; the caller decides when to call show().
     */
    public Dialog createNotificationDialog(String title, String message, String positive,
                                           String negative, DialogButtonClickedListener buttonClickedListener) {
        View dialogView = getLayoutInflater().inflate(R.layout.general_notification_dialog_layout, null);
        Dialog dialog = new Dialog(requireActivity(),  new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        // The window background is cleared so only the layout's own background is drawn.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);

        // Initializes views
        TextView
                titleView = dialogView.findViewById(R.id.title),
                positiveButton = dialogView.findViewById(R.id.positive_button),
                negativeButton = dialogView.findViewById(R.id.negative_button),
                messageView = dialogView.findViewById(R.id.message);
        titleView.setText(title);
            messageView.setText(message);
        positiveButton.setText(positive);

        // A non-null negative label makes the negative button visible; with null, the button keeps
        // the visibility the layout gives it.
        if(negative != null) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negative);
        }

        // Each button dismisses the dialog first and then notifies the listener, which may be
        // null.
        positiveButton.setOnClickListener(view -> {
            dialog.dismiss();
            if (buttonClickedListener != null)
                buttonClickedListener.positiveButtonClicked();
        });

        negativeButton.setOnClickListener(view -> {
            dialog.dismiss();
            if (buttonClickedListener != null)
                buttonClickedListener.negativeButtonClicked();
        });
        return dialog;
    }
}
