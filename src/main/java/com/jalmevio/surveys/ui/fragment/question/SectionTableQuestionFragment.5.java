package com.jalmevio.surveys.ui.fragment.question;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.service.MapService;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;
import com.theartofdev.edmodo.cropper.CropImageView;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Shows a table section of questions row by row, and handles image, scanner and year inputs for
 * the row at currentPosition.
 */
public class SectionTableQuestionFragment extends BaseFragment implements View.OnClickListener {

    /*************************************************************************************************************************************************/
    //vars

    LinearLayout tableContainer;
    int questionId, respondentId, tableStep;
    File jalmevioImages, imageFile;
    Database db;
    Question question;
    SharedPreferences prefs;
    ArrayList<Question> tableQuestions;
    RelativeLayout currentCropLayout;
    ImageView currentImageView;
    TextView currentImageNameView;
    String currentFileName;
    /**
     * Starts empty so the delete before a gallery pick is skipped when no image has been chosen
     * yet.
     */
    String imagePath = "";
    JalmevioApplication application;
    boolean fromPreview = false, isCropped = false;
    /**
     * Index of the active row among tableContainer's children.
     */
    int currentPosition = 0;

    public void displayRepeatStatusDialog() {
        builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        @SuppressLint("InflateParams") View repeatView = requireActivity().getLayoutInflater().inflate(R.layout.repeat_table_dialog_layout, null);
        builder.setTitle(requireActivity().getResources().getString(R.string.select_action));
        builder.setView(repeatView);
        builder.setCancelable(true);
        LinearLayout repeatLayout = repeatView.findViewById(R.id.repeat_layout);
        LinearLayout forwardLayout = repeatView.findViewById(R.id.forward_layout);
        ImageView repeatImg = repeatView.findViewById(R.id.repeat_table_img);
        ImageView forwardImg = repeatView.findViewById(R.id.forward_table_img);
        Drawable repeat = getResources().getDrawable(R.drawable.repeat);
        Drawable forward = getResources().getDrawable(R.drawable.forward);

        repeat.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        forward.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        repeatImg.setImageDrawable(repeat);
        forwardImg.setImageDrawable(forward);

        TextView repeatMsg = repeatView.findViewById(R.id.repeat_table_msg);
        TextView forwardMsg = repeatView.findViewById(R.id.forward_table_msg);

        repeatMsg.setTypeface(tf);
        forwardMsg.setTypeface(tf);

        TextView screen = repeatView.findViewById(R.id.screen);
        repeatLayout.setOnClickListener(view -> {
            // The repeat option asks the receiver for the "next" table step.
            sendNextTableActions("next");
            dialog.dismiss();
        });
        forwardLayout.setOnClickListener(view -> {
            /**Check whether entry has already been saved*/
            if(db.open().getTableRepeatCount(respondentId, questionId) == 0){
                db.saveTableRepeatCount(respondentId, questionId, tableStep);
            } else {
                db.updateTableRepeatCount(respondentId, questionId, tableStep);
            }
            Intent tableIntent = new Intent("com.jalmevio.surveys.SECTIONS_TABLE_QUESTIONS_NAVIGATION_BROADCAST");
            // "finish" ends the table. The type extra tells the receiver whether to go back to the
            // preview or continue the questions.
            tableIntent.putExtra("action", "finish");
            /** Check if question has been open from preview fragment*/
            tableIntent.putExtra("type", fromPreview ? "preview" : "question");

            /***
             * END OF TABLE
             */
            try {
                requireActivity().sendBroadcast(tableIntent);
            } catch (NullPointerException nullPointerException){
            }

            // Unregistering comes after the broadcast is sent. Doing it earlier would drop the
            // fragment's own listener before the message goes out.
            unregisterBroadcast();
            dialog.dismiss();
        });

        dialog = builder.create();
        dialog.show();

        /***
         * Adjust dialog properties to match screen spec
         */
        if (screen.getText().toString().contentEquals("2")) {
            // The window size is set after show(); sizing the window before show() would not
            // stick.
            dialog.getWindow().setLayout(dpToPx(410), dpToPx(270));
        } else if (screen.getText().toString().contentEquals("3")) {
            dialog.getWindow().setLayout(dpToPx(560), dpToPx(355));
        }

    }

    public void sendNextTableActions(String value){
        Intent tableIntent = new Intent("com.jalmevio.surveys.SECTIONS_TABLE_QUESTIONS_NAVIGATION_BROADCAST");
        tableIntent.putExtra("action", value);
        requireActivity().sendBroadcast(tableIntent);
        // Sent before unregistering, the same as the finish path.
        unregisterBroadcast();
    }

    /**
     *
     * @param requestCode int
     * @param resultCode int
     * @param result Intent
     *
     * Handles the scanner result for barcode / QR code questions in the current table row,
     * and the selected image for image questions i.e. Camera (requestCode == 1) / Gallery (requestCode == 2)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (tableQuestions != null) {
            // Every question in the table is visited, so the image branch runs once for each
            // question of type 17.
            for (Question question : tableQuestions) {
                switch (question.getQuestionType()) {
                    case 17:
                        // Request code 1 is the camera shot and 2 is the gallery pick, both
                        // started by this fragment.
                        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                            if (imageFile.exists()) {
                                imagePath = imageFile.getPath();
                                Log.d("Survey", "Survey camera intent image path: " + imagePath);
                                if (imageFile.exists()) {
                                    setSelectedImage(requestCode);
                                    currentCropLayout.setVisibility(View.VISIBLE);
                                } else {
                                    currentCropLayout.setVisibility(View.GONE);
                                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                currentCropLayout.setVisibility(View.GONE);
                                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                            }
                        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                            if (result == null) {
                                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.image_not_selected), Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                Uri selectedImage = result.getData();

                                // The DATA column yields a filesystem path, which the File checks
                                // below depend on.
                                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                                Cursor cursor = requireActivity().getContentResolver().query(
                                        selectedImage, filePathColumn, null, null, null);
                                cursor.moveToFirst();
                                int imageIndex = cursor.getColumnIndex(filePathColumn[0]);
                                // Any file at the previous imagePath is deleted before the path is
                                // replaced by the picked one.
                                if (!imagePath.isEmpty() && new File(imagePath).exists())
                                    new File(imagePath).delete();
                                imagePath = cursor.getString(imageIndex);
                                Log.d("Survey gallery path", imagePath);
                                cursor.close();
                                if (!new File(imagePath).exists()) {
                                    try {
                                        new File(imagePath).createNewFile();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        StaticVariables.saveErrorLogs(e);
                                    }
                                }
                                if (new File(imagePath).exists()) {
                                    setSelectedImage(requestCode);
                                    currentCropLayout.setVisibility(View.VISIBLE);
                                } else {
                                    currentCropLayout.setVisibility(View.GONE);
                                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.no_image_selected), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 24:
                    case 25:
                        // The answer view is found in the row at currentPosition, so the scan
                        // result lands in the row that started the scanner.
                        RelativeLayout answerLayout = tableContainer.getChildAt(currentPosition).findViewById(R.id.answer);
                        TextView answer = answerLayout.findViewById(R.id.ettextBoxAnswer);
                        // Request code 1 is shared by the camera and the scanner. Question type
                        // decides which branch handles it.
                        if (requestCode == 1) { //QR Code Provided?
                            if (resultCode == requireActivity().RESULT_OK) {
                                String contents = result.getStringExtra("scanner_result");
                                answer.setText(contents);
                            }

                            if (resultCode == requireActivity().RESULT_CANCELED) {
                                if (question.getQuestionType() == 1) {
                                    answer.setText(requireActivity().getResources().getString(R.string.bar_code_failed_msg));
                                } else {
                                    if (question.getQuestionType() == 2) {
                                        answer.setText(requireActivity().getResources().getString(R.string.qr_code_failed_msg));
                                    }
                                }

                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, result);
    }


    @Override
    public void displayActionDialog() {
        builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        @SuppressLint("InflateParams") View saveView = requireActivity().getLayoutInflater().inflate(R.layout.section_dialog_action_layout, null);
        builder.setTitle(getResources().getString(R.string.select_action));
        builder.setView(saveView);
        builder.setCancelable(true);
        // The save and delete views of the shared action layout serve as the camera and gallery
        // options.
        LinearLayout cameraLayout = saveView.findViewById(R.id.save_layout);
        LinearLayout galleryLayout = saveView.findViewById(R.id.delete_layout);
        ImageView cameraImg = saveView.findViewById(R.id.save_img);
        ImageView galleryImg = saveView.findViewById(R.id.delete_img);
        Drawable camera = getResources().getDrawable(R.drawable.camera);
        Drawable gallery = getResources().getDrawable(R.drawable.picture);

        camera.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        gallery.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        cameraImg.setImageDrawable(camera);
        galleryImg.setImageDrawable(gallery);

        TextView cameraMsg = saveView.findViewById(R.id.save_msg);
        TextView galleryMsg = saveView.findViewById(R.id.delete_msg);

        cameraMsg.setText(getResources().getString(R.string.camera));
        galleryMsg.setText(getResources().getString(R.string.gallery));

        cameraMsg.setTypeface(tf);
        galleryMsg.setTypeface(tf);

        TextView screen = saveView.findViewById(R.id.screen);
        cameraLayout.setOnClickListener(view -> {
            // The chooser dialog is dismissed before the camera or gallery opens.
            dialog.dismiss();
            initCamera();
        });
        galleryLayout.setOnClickListener(view -> {
            dialog.dismiss();
            initGallery();
        });
        dialog = builder.create();
        dialog.show();

        /***
         * Adjust dialog properties to match screen spec
         */
        if (screen.getText().toString().contentEquals("2")) {
            dialog.getWindow().setLayout(dpToPx(410), dpToPx(270));
        } else if (screen.getText().toString().contentEquals("3")) {
            dialog.getWindow().setLayout(dpToPx(560), dpToPx(290));
        }
    }


    @Override
    public void initCamera() {
        // Only the camera permission is checked, but the request also asks for storage access.
        if (ActivityCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            customPermissionRationale(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, R.string.media_permission_title, R.string.media_permission_body);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                File imagePath = new File(requireActivity().getExternalFilesDir(null).toString() + "/TempFolder");
                if (!imagePath.exists())
                    imagePath.mkdirs();
                // A random UUID without dashes gives a 32-character name, so the delete above
                // rarely finds anything.
                String fileName = (UUID.randomUUID()).toString().replaceAll("-", "");
                File file = new File(imagePath + "/" + fileName + ".jpg");
                if (file.exists()) {
                    file.delete();
                }
                // imageFile is set before the camera starts because onActivityResult checks this
                // exact file to see whether the camera wrote an image.
                imageFile = new File(imagePath + "/" + fileName + ".jpg");
                File jalmevioImage = new File(imagePath, fileName + ".jpg");
                // The authority is the package name plus ".module.fileProvider". It must match the
                // provider declared by the app, or getUriForFile throws.
                Uri photoUri = FileProvider.getUriForFile(requireActivity(),
                        requireActivity().getPackageName() + ".module.fileProvider", jalmevioImage);
                Log.d("Survey idk", "/" + fileName + ".jpg");
                // With EXTRA_OUTPUT the camera writes into the file, so the result Intent is not
                // read for camera shots.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(cameraIntent, 1);
            }
        }
    }

    @Override
    public void initGallery() {
        if (ActivityCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            customPermissionRationale(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    R.string.media_permission_title, R.string.media_permission_body);
        } else {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickPhoto, 2);
        }
    }


    public void setSelectedImage(int requestCode) {
        imageFile = new File(imagePath);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String dateValue = dateFormat.format(new Date()) + "-" + (new Date()).getTime();

        // The name is the device IMEI, the organisation id (0 when unset), "-", the date as
        // yyyy-MM-dd, "-", the epoch milliseconds, then ".jpg". The milliseconds keep two images
        // taken on the same day apart.
        currentFileName = StaticVariables.getDeviceIMEI(getContext()) + prefs.getInt("organisation_id",0) + "-" + dateValue + ".jpg";
        if (imageFile.exists()) {
            imageFile = application.compressAndDisplayImage(requestCode, imagePath, currentFileName, null, organisationId != 418);
            // Decides by the question at currentPosition, so currentPosition must point at the row
            // that launched the picker.
            if (tableQuestions.get(currentPosition).getForceLocationOnImages() == 1) {
                if (!validateImageExifLocationTag()) {
                    AlertDialog imageAlert = createNotificationDialog(requireActivity().getString(R.string.exif_data), requireActivity().getString(R.string.exif_data_missing_description), requireActivity().getString(R.string.ok), null, null);
                    imageAlert.show();
                    // Returns before the preview and the name label are updated, so the row keeps
                    // showing its previous image.
                    return;
                }
            }
            application.setImageWithPicasso(currentFileName, currentImageView);
            // From here imagePath points at the compressed copy, not the camera or gallery source.
            imagePath = imageFile.getPath();
            currentImageNameView.setText(currentFileName);
        }
    }

    boolean validateImageExifLocationTag() {
        try {
            // Reads the copy stored under jalmevioImages with currentFileName, so this must run
            // after that file has been written.
            File cameraImage = new File(jalmevioImages.getPath() + "/" + currentFileName);
            ExifInterface exifInterface = new ExifInterface(cameraImage.getPath());
            String exifLatitude, exifLongitude;
            exifLatitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            exifLongitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            Log.d("TAG", "validateImageExifLocationTag: " + exifLatitude + "+++" + exifLongitude);
            if (exifInterface.getLatLong() == null) {
                // fall back to the last known device location when the image has none
                double exifDoubleLatitude = MapService.latitude;
                double exifDoubleLongitude = MapService.longitude;
                // A zero in either coordinate counts as no fix. A real position on the equator or
                // the prime meridian is therefore rejected as well.
                if(exifDoubleLatitude == 0 || exifDoubleLongitude == 0)
                    return false;
                exifInterface.setLatLong(exifDoubleLatitude, exifDoubleLongitude);
                // Writes the fallback coordinates into the image file itself, so later readers of
                // the file see them.
                exifInterface.saveAttributes();
            }
            return true;
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
        }
        // Any failure opening or writing the EXIF data is logged and treated as missing location.
        return false;
    }

    public void showImageCroppingDialog() {
        @SuppressLint("InflateParams") View viewIntro = requireActivity().getLayoutInflater().inflate(R.layout.crop_image_dialog_layout, null);
        AlertDialog.Builder myBuild = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        myBuild.setTitle(getResources().getString(R.string.crop_image_tool));
        myBuild.setView(viewIntro);
        myBuild.setCancelable(false);
        CropImageView cropImg = viewIntro.findViewById(R.id.image);

        cropImg.setImageUriAsync(Uri.fromFile(imageFile));

        // Close only dismisses the dialog and leaves the current image unchanged.
        myBuild.setPositiveButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        myBuild.setNegativeButton(getResources().getString(R.string.crop_image), (dialog, which) -> { });
        dialog = myBuild.create();
        dialog.show();


        // the crop button gets its own listener so the dialog stays open when nothing is cropped
        dialog.getButton(Dialog.BUTTON_NEGATIVE).setOnClickListener(view -> {
            // Requests a 256 by 256 crop. When it returns null the dialog stays open.
            Bitmap cropped = cropImg.getCroppedImage(256, 256);
            if (cropped != null) {
                cropImg.setImageBitmap(cropped);
                isCropped = true;
                imagePath = application.getRealPathFromURI(requireActivity(), application.getUriFromBitmap(requireActivity(), cropped));
                imageFile = new File(imagePath);
                // The cropped file is renamed to the name shown in the row, replacing the stored
                // image under that same name.
                File newFile = new File(jalmevioImages.getPath() + "/" + currentImageNameView.getText().toString());
                imageFile.renameTo(newFile);
                imagePath = newFile.getPath();
                imageFile = newFile;
                application.setImageWithPicasso(currentImageNameView.getText().toString(), currentImageView);
                currentCropLayout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
    }


    public void getYear(Question question, ArrayList<String> yearArray, Spinner yearSpinner, int yearType, String yearRanges, boolean extendFuture) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        if(extendFuture){
            // Moves the top of every range that counts from currentYear 50 years ahead, e.g. 2024
            // becomes 2074. Types 9 and 10 read the calendar directly and ignore this.
            currentYear = currentYear + 50;
        }

        Response previousDateQuestion;

        // The earlier date question's answer is used only when no explicit range is given and a
        // date question id is set. The database is closed again straight after the read.
        if(yearRanges.trim().isEmpty() && question.getDateQuestionId() != 0){
            previousDateQuestion = db.open().getResponse(respondentId, question.getDateQuestionId(), false);
            db.close();
            if(previousDateQuestion != null){
                // Only a full date answer of three dash-separated parts is taken as the range. The
                // year branches below then use just its first part, so "2015-06-30" acts as 2015.
                if(previousDateQuestion.getReponseValue().split("-").length == 3){
                    yearRanges = previousDateQuestion.getReponseValue();
                    Log.d("Survey", "Date Validations(Prev Ques Date): " + yearRanges);
                }
            }
        }

        Log.d("Survey", "Length Operator: " + yearType);
        Log.d("Survey", "Length Parameter: " + yearRanges);

        yearArray.clear();
        // Index 0 is always this placeholder, so a real year starts at spinner position 1. When a
        // range yields no years, the placeholder is the only entry.
        yearArray.add("- - - -");

        if (yearType == 0 || yearRanges.trim().isEmpty()) {
            for (int i = currentYear; i >= 1900; i--) {
                yearArray.add(Integer.toString(i));
            }
        } else {
            if (yearType == 2) {
                int min;
                if(yearRanges.split("-").length == 3){
                    min = Integer.parseInt(yearRanges.split("-")[0]);
                } else{
                    min = Integer.parseInt(yearRanges.trim());
                }
                // (2,) i.e. from this param year to 1900
                for (int i = min; i >= 1900; i--) {
                    yearArray.add(Integer.toString(i));
                }
            } else if(yearType == 3){
                int max;
                if(yearRanges.split("-").length == 3){
                    max = Integer.parseInt(yearRanges.split("-")[0]);
                } else{
                    max = Integer.parseInt(yearRanges.trim());
                }
                // (,3) i.e. from this param year to current year
                for (int i = max; i <= currentYear; i++) {
                    yearArray.add(Integer.toString(i));
                }
            } else if (yearType == 1) {
                // (,) i.e. only this param year
                if(yearRanges.split("-").length == 3){
                    yearArray.add(Integer.toString(Integer.parseInt(yearRanges.split("-")[0])));
                } else {
                    yearArray.add(Integer.toString(Integer.parseInt(yearRanges.trim())));
                }
            } else if (yearType == 4) {
                // (4,) i.e. from current year to 1900
                for (int i = currentYear; i >= 1900; i--) {
                    yearArray.add(Integer.toString(i));
                }
            } else if (yearType == 5) {
                //i.e. from this param year to this param year
                String[] yearRangeArray = yearRanges.split(",");
                String minYear, maxYear;
                if(yearRangeArray[0].split("-").length == 3){
                    minYear = yearRangeArray[0].split("-")[0];
                }else{
                    minYear = yearRangeArray[0].trim(); //first value of the range is the minimum year
                }
                if(yearRangeArray[1].split("-").length == 3){
                    maxYear = yearRangeArray[1].split("-")[0];
                }else{
                    maxYear = yearRangeArray[1].trim(); //second value of the range is the maximum year
                }
                Log.d("Survey", minYear + "and" + maxYear);
                for (int i = Integer.parseInt(minYear); i <= Integer.parseInt(maxYear); i++) {
                    yearArray.add(Integer.toString(i));
                }
            } else if(yearType == 6) {
                //i.e. from current year to 1900, leaving out the years between the two param years
                String[] yearRangeArray = yearRanges.split(",");
                String minYear, maxYear;
                if(yearRangeArray[0].split("-").length == 3){
                    minYear = yearRangeArray[0].split("-")[0];
                }else{
                    minYear = yearRangeArray[0].trim(); //first value of the range
                }
                if(yearRangeArray[1].split("-").length == 3){
                    maxYear = yearRangeArray[1].split("-")[0];
                }else{
                    maxYear = yearRangeArray[1].trim(); //second value of the range
                }
                int minYr, maxYr;
                // The two range values may arrive in either order, so the smaller one always
                // becomes minYr.
                if(Integer.parseInt(minYear) > Integer.parseInt(maxYear)){
                    minYr = Integer.parseInt(maxYear);
                    maxYr = Integer.parseInt(minYear);
                }else{
                    minYr = Integer.parseInt(minYear);
                    maxYr = Integer.parseInt(maxYear);
                }
                Log.d("Survey", minYr + "and" + maxYr);
                for (int i = currentYear; i >= 1900; i--) {
                    // Years on either bound are kept and only those strictly between them are
                    // dropped. Example: with range "2000,2010" and current year 2024, the list
                    // runs 2024 down to 2010, then 2000 down to 1900.
                    if(i <= minYr || i >= maxYr){
                        yearArray.add(Integer.toString(i));
                    }
                }
            } else if(yearType == 10 || yearType == 9){
                // Types 9 and 10 always give exactly three years: last year, this year and next
                // year.
                yearArray.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR) - 1));
                yearArray.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)));
                yearArray.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR) + 1));
            } else {
                for (int i = currentYear; i >= 1900; i--) {
                    yearArray.add(Integer.toString(i));
                }
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, yearArray);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(dataAdapter);
    }
}
