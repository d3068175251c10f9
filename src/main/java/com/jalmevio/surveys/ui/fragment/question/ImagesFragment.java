/*
 * Lets a survey question be answered with a set of images taken by camera or picked from the
 * gallery, shown in a grid and stored as a JSON array of file names. imageArrayList is the shared
 * state: loaded from the stored answer (normal or flagged) on create and on resume, appended to by
 * setSelectedImage, and edited by crop and delete. Camera and gallery results arrive through
 * onActivityResult, either directly or relayed by SaveDataBroadcast. Forward saves through
 * saveResponse or saveFlaggedData before broadcasting the position to move on. onPause saves if
 * abruptDestroy is still set and unregisters the two receivers that onResume registers again.
 */
package com.jalmevio.surveys.ui.fragment.question;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.FlaggedResponse;
import com.jalmevio.surveys.model.JustNote;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.service.MapService;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.ui.sectionImages.FaceDetectionListener;
import com.jalmevio.surveys.ui.sectionImages.ImageGridAdapter;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.Org;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;

/**
 * Implements both listener interfaces itself, so onClick dispatches the pick, forward/proceed and
 * back/cancel buttons, and onItemClick handles taps on grid cells.
 */
public class ImagesFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    GridView gridView;
    FloatingActionButton selectCapture;
    /**
     * Holds bare file names, not full paths; every use resolves a name by prefixing the
     * jalmevioImages path. Its order is the grid order and the order of the saved JSON array.
     */
    ArrayList<String> imageArrayList;
    ImageGridAdapter imageGridAdapter;
    ImageButton forward, back;
    Button navProceedBtn, navCancelBtn;

    int questionId, surveyId, position, respondentId;
    /**
     * True once a stored answer exists for this respondent and question; saveResponse uses it to
     * choose update over insert, and sets it after the first insert so later saves update.
     */
    boolean hasOld = false;
    /**
     * Read from the "from_preview" argument; hides the back button and makes the navigation
     * broadcast carry type "preview" instead of "question".
     */
    boolean fromPreview = false;
    /**
     * Set only when setSelectedImage keeps a new image; saveResponse checks it together with a
     * positive remote respondent id to pick which updateResponse overload to call.
     */
    boolean imgChanged = false;
    /**
     * Set at the end of onActivityResult so the onResume that follows skips reloading the stored
     * answer, which would replace a just-added, not yet saved image with the saved list.
     */
    boolean isActivityResult = false;
    /**
     * Base directory for all stored file names, JALMEVIO/Images under the app's external files
     * directory.
     */
    File jalmevioImages;
    Question question;
    Response oldResponse;
    String newFileName;
    JalmevioApplication application;
    SaveDataBroadcast saveBroadcast;
    RefreshImagesBroadcastReceiver refreshImagesBroadcastReceiver;
    ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.nq_images_layout, container, false);
        // These base-class fields are assigned here, before setOldData, the click handlers and the
        // saves read them.
        basePresenter = new Repository(getContext());
        preferenceManager = new JalmevioPreferenceManager(requireContext());
        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");
        application = (JalmevioApplication) requireActivity().getApplication();

        jalmevioImages = new File(requireActivity().getExternalFilesDir(null).toString() + "/JALMEVIO/Images");

        imageArrayList = new ArrayList<>();

        gridView = rootView.findViewById(R.id.grid);
        selectCapture = rootView.findViewById(R.id.pick_image);
        forward = rootView.findViewById(R.id.forward);
        back = rootView.findViewById(R.id.back);
        navProceedBtn = rootView.findViewById(R.id.nav_proceed_btn);
        navCancelBtn = rootView.findViewById(R.id.nav_cancel_btn);
        progressBar = rootView.findViewById(R.id.image_detection_progress);

        selectCapture.setColorNormal(new ThemeSwitcher(requireActivity()).setColorAccent());
        selectCapture.setColorNormal(new ThemeSwitcher(requireActivity()).setColorAccent());

        Drawable forwardArrow = getResources().getDrawable(R.drawable.chevron_back);
        Drawable backArrow = getResources().getDrawable(R.drawable.chevron_back);

        forwardArrow.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        backArrow.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);

        forward.setImageDrawable(forwardArrow);
        back.setImageDrawable(backArrow);

        // getArguments() must be non-null here. "position" is this question's index, echoed back
        // in the navigation broadcast; question_id and survey_id fall back to 0 when absent.
        position = getArguments().getInt("position");
        respondentId = getArguments().getInt("respondent_id");
        questionId = getArguments().getInt("question_id", 0);
        surveyId = getArguments().getInt("survey_id", 0);

        fromFlag = getArguments().getBoolean("flag", false);

        // The question must be loaded before setOldFlaggedData, which looks the flagged answer up
        // by its server id, and before any click handler reads its settings.
        question = basePresenter.getQuestion(questionId);
        // Loads whichever stored answer matches the mode into imageArrayList and the grid.
        if (fromFlag) setOldFlaggedData();
        else setOldData();
        fromPreview = getArguments().getBoolean("from_preview", false);
        back.setVisibility(fromPreview ? View.GONE : View.VISIBLE);

        selectCapture.setOnClickListener(this);
        forward.setOnClickListener(this);
        back.setOnClickListener(this);

        navProceedBtn.setOnClickListener(this);
        navCancelBtn.setOnClickListener(this);
        gridView.setOnItemClickListener(this);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MapService.destroy();
    }

    @Override
    public void onPause() {
        try {
            if (abruptDestroy) {
                if (fromFlag) saveFlaggedData();
                else saveResponse();
            }
            unregisterBroadcast();
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            Log.e("Survey Exception", "Error", e);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        //Avoid reloading old data when the pick-image activity result is delivered.
        if (isActivityResult) {
            isActivityResult = false;
        } else {
            // Otherwise the stored answer is reloaded, replacing imageArrayList with what was last
            // saved.
            if (fromFlag) setOldFlaggedData();
            else setOldData();
            Log.d("Survey Broadcast", "Has Old: " + hasOld);
        }

        // Receiver instances are created once and reused across resumes; RECEIVER_NOT_EXPORTED
        // limits them to broadcasts from inside the app.
        if (saveBroadcast == null) {
            saveBroadcast = new SaveDataBroadcast();
        }
        requireActivity().registerReceiver(saveBroadcast, new IntentFilter(SaveDataBroadcast.ACTION_IN_FRAGMENT_SAVE_BROADCAST), Context.RECEIVER_NOT_EXPORTED);

        if (refreshImagesBroadcastReceiver == null) {
            refreshImagesBroadcastReceiver = new RefreshImagesBroadcastReceiver();
        }
        requireActivity().registerReceiver(refreshImagesBroadcastReceiver, new IntentFilter(RefreshImagesBroadcastReceiver.ACTION_REFRESH_IMAGES_BROADCAST), Context.RECEIVER_NOT_EXPORTED);

        // Marks the screen as unsaved; any save clears it again.
        abruptDestroy = true;

        application.refreshGallery();

        MapService.startForeground(requireActivity());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With gallery images allowed (value 1) the user chooses a source in a dialog; otherwise
        // the camera opens directly.
        if (id == R.id.pick_image) {
            application.refreshGallery();
            if (question.getAllowGalleryImages() == 1) {
                displayActionDialog();
            } else {
                initCamera();
            }
        } else if (id == R.id.forward || id == R.id.nav_proceed_btn) {
            // The adapter is rebuilt here only to count images. Mandatory value 1 with no images
            // blocks with a toast; value 2 with no images saves the empty answer but asks for a
            // justification note; every other case saves and drops any existing note.
            imageGridAdapter = new ImageGridAdapter(requireActivity(), imageArrayList, true, application);
            if ((question.getMandatory() == 1) && (imageGridAdapter.getCount() == 0)) {
                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
            } else if ((question.getMandatory() == 2) && (imageGridAdapter.getCount() == 0)) {
                // In flagged mode the answer goes to the flagged store and navigation follows at
                // once, with no face check and no justification step.
                if (fromFlag) {
                    saveFlaggedData();
                    // This broadcast, carrying the position and a "preview" or "question" type, is
                    // what advances to the next question, so it is sent only after the save.
                    Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                    intent.putExtra("position", position);
                    intent.putExtra("type", fromPreview ? "preview" : "question");
                    requireActivity().sendBroadcast(intent);
                } else {
                    //detect face
                    if (basePresenter.isNamedTemplateSurvey(surveyId, 1)) {
                        detectFaces(0, new FaceDetectionListener() {
                            @Override
                            public void onMultipleFacesFound() {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), R.string.too_many_face_in_image_notice, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onNoFaceFound() {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), R.string.no_face_in_image_notice, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFaceDetectionSuccess() {
                                saveResponse();
                                JustNote justNote = basePresenter.getJustNote(questionId, respondentId);
                                progressBar.setVisibility(View.GONE);
                                // With no note stored yet, the dialog asks for one instead of
                                // navigating; an existing note lets navigation proceed.
                                if (justNote == null)
                                    showJustificationNoteDialog(surveyId, respondentId, questionId, position, fromPreview);
                                else {
                                    Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                                    intent.putExtra("position", position);
                                    intent.putExtra("type", fromPreview ? "preview" : "question");
                                    requireActivity().sendBroadcast(intent);
                                }
                            }
                        });
                    } else {
                        saveResponse();
                        JustNote justNote = basePresenter.getJustNote(questionId, respondentId);
                        if (justNote == null)
                            showJustificationNoteDialog(surveyId, respondentId, questionId, position, fromPreview);
                        else {
                            Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                            intent.putExtra("position", position);
                            intent.putExtra("type", fromPreview ? "preview" : "question");
                            requireActivity().sendBroadcast(intent);
                        }
                    }
                }
            } else {
                // Reached when at least one image exists, or when mandatory is neither 1 nor 2.
                if (fromFlag) {
                    saveFlaggedData();
                    Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                    intent.putExtra("position", position);
                    intent.putExtra("type", fromPreview ? "preview" : "question");
                    requireActivity().sendBroadcast(intent);
                } else {
                    //detect face
                    if (basePresenter.isNamedTemplateSurvey(surveyId, 1)) {
                        detectFaces(0, new FaceDetectionListener() {
                            @Override
                            public void onMultipleFacesFound() {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), R.string.too_many_face_in_image_notice, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onNoFaceFound() {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), R.string.no_face_in_image_notice, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFaceDetectionSuccess() {
                                saveResponse();
                                JustNote justNote = basePresenter.getJustNote(questionId, respondentId);
                                progressBar.setVisibility(View.GONE);
                                // Any stored justification note is deleted here, since this branch
                                // needs none.
                                if (justNote != null)
                                    basePresenter.deleteJustNote(questionId, respondentId);

                                Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                                intent.putExtra("position", position);
                                intent.putExtra("type", fromPreview ? "preview" : "question");
                                requireActivity().sendBroadcast(intent);
                            }
                        });
                    } else {
                        saveResponse();
                        JustNote justNote = basePresenter.getJustNote(questionId, respondentId);
                        if (justNote != null)
                            basePresenter.deleteJustNote(questionId, respondentId);

                        Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                        intent.putExtra("position", position);
                        intent.putExtra("type", fromPreview ? "preview" : "question");
                        requireActivity().sendBroadcast(intent);
                    }
                }
            }
        } else if (id == R.id.back || id == R.id.nav_cancel_btn) {
            // Nothing is saved here; abruptDestroy is still set, so onPause saves the current list
            // when the screen goes away.
            requireActivity().onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //show popup menu from here
        PopupMenu popupMenu = new PopupMenu(requireActivity(), view.findViewById(R.id.crop_image_layout));
        popupMenu.getMenuInflater().inflate(R.menu.image_menu_list, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.action_crop) {
                // Stored names are resolved against jalmevioImages to get the full path.
                showImageCroppingDialog(position, jalmevioImages.getPath() + "/" + imageArrayList.get(position));
            } else if (itemId == R.id.action_delete) {
                // Only the name leaves the list; the grid is redrawn through the refresh
                // broadcast, and the change reaches storage at the next save.
                imageArrayList.remove(position);
                Intent intent = new Intent(RefreshImagesBroadcastReceiver.ACTION_REFRESH_IMAGES_BROADCAST);
                requireActivity().sendBroadcast(intent);

                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.image_deleted), Toast.LENGTH_LONG).show();
            }
            return true;
        });
        popupMenu.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is a camera capture, read from the imageFile field rather than from data;
        // request 2 is a gallery pick. Any other code, or a non-OK result, shows the "no image
        // selected" toast.
        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
            if (imageFile.exists()) {
                String imagePath = imageFile.getPath();
                Log.d("Survey camera path", imagePath);
                if (imageFile.exists()) {
                    // The current list size is passed as the position, so the new image goes to
                    // the end.
                    setSelectedImage(requestCode, imageArrayList.size(), imagePath);
                } else {
                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
            }
        } else if ((requestCode == 2) && (resultCode == Activity.RESULT_OK)) {
            if (data == null) {
                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.image_not_selected), Toast.LENGTH_LONG).show();
                return;
            } else {
                Uri uri = data.getData();

                // The gallery URI is resolved to a file path through the MediaStore DATA column,
                // because setSelectedImage reads images by path.
                String[] columnName = {MediaStore.Images.Media.DATA};

                Cursor cursor = requireActivity().getContentResolver().query(uri, columnName, null, null, null);

                // A null cursor, an empty result, a missing column or a null value all close the
                // cursor, toast and return early; those returns skip setting isActivityResult, so
                // the next onResume reloads.
                if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(columnName[0]) < 0 || cursor.isNull(cursor.getColumnIndex(columnName[0]))) {
                    if (cursor != null) cursor.close();
                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                    return;
                }

                String selectedImage = cursor.getString(cursor.getColumnIndex(columnName[0]));
                Log.d("Survey gallery path", selectedImage);
                cursor.close();

                // The resolved path must exist on disk before it is handed on.
                if (new File(selectedImage).exists()) {
                    setSelectedImage(requestCode, imageArrayList.size(), selectedImage);
                } else
                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.no_image_selected), Toast.LENGTH_LONG).show();
        }

        // Reached on every path except the two early returns above.
        isActivityResult = true;

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void saveResponse() {
        // Stored as a JSON array of file names relative to jalmevioImages, e.g. ["a.jpg","b.jpg"].
        JSONArray jsonArray = new JSONArray(imageArrayList);
        String response = jsonArray.toString();

        // Update when an answer exists: a respondent with a remote id above 0 whose images changed
        // uses the three-argument updateResponse, anything else the four-argument one with null.
        if (hasOld) {
            if ((basePresenter.getRespondent(respondentId).getRemoteRespondentId() > 0) && imgChanged)
                basePresenter.updateResponse(oldResponse.getId(), response, 0);
            else
                basePresenter.updateResponse(oldResponse.getId(), response, null, 0);
        } else {
            // First save inserts with a long positional argument list, then re-reads the row so
            // oldResponse has an id and hasOld becomes true, turning later saves into updates.
            basePresenter.saveResponse(surveyId, respondentId, questionId, 1, response, question.getQuestionType(), 0, 0, question.getCompliance(), "", 0, 0, "", 1, 0, "", 0, 0);
            oldResponse = basePresenter.getResponse(respondentId, questionId);
            hasOld = oldResponse != null;
            // The EXIF summary is written only on this first insert. Each entry holds the name,
            // the EXIF position, MapService's "lat,long" and the EXIF DateTime; getLatLong {12.5,
            // 77.25} is stored as "[12.5, 77.25]", no tag as "[]". A failure on any image skips
            // saveExifData for all of them.
            try {
                //Save location of the images
                JsonArray array = new JsonArray();
                for (int i = 0; i < imageArrayList.size(); i++) {
                    JsonObject object = new JsonObject();
                    File file = new File(jalmevioImages.getPath() + "/" + imageArrayList.get(i));
                    ExifInterface exifInterface = new ExifInterface(file.getPath());
                    object.addProperty("image", imageArrayList.get(i));
                    object.addProperty("exif_location", exifInterface.getLatLong() == null ? "[]" : Arrays.toString(exifInterface.getLatLong()));
                    object.addProperty("device_location", MapService.latitude + "," + MapService.longitude);
                    object.addProperty("timestamp", exifInterface.getAttribute(ExifInterface.TAG_DATETIME));
                    array.add(object);
                }
                basePresenter.saveExifData(questionId, respondentId, array.toString(), 0);
            } catch (Exception e) {
                e.printStackTrace();
                StaticVariables.saveErrorLogs(e);
            }
        }

        // Runs after both insert and update; clearing abruptDestroy afterwards stops onPause from
        // saving the same list again.
        basePresenter.saveReferenceQuestionResponse(response, question, respondentId, surveyId, questionId);
        abruptDestroy = false;
    }

    /**
     * Shows the progress bar and reports success at once; index is not read. Each caller's
     * callback is responsible for hiding the bar.
     */
    void detectFaces(int index, FaceDetectionListener listener) {
        progressBar.setVisibility(View.VISIBLE);

        listener.onFaceDetectionSuccess();
    }

    /**
     * Walks every listed image; one lacking a GPS tag gets MapService's position written into its
     * file, but only when both coordinates are non-zero. Latitude 0 with longitude 36.8 returns
     * false, as does any exception, such as a file that cannot be opened.
     */
    boolean validateImageExifLocationTag() {
        try {
            for (int i = 0; i < imageArrayList.size(); i++) {
                File file = new File(jalmevioImages.getPath() + "/" + imageArrayList.get(i));
                ExifInterface exifInterface = new ExifInterface(file.getPath());

                Log.d("TAG", "validateImageExifLocationTag: " + exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE) + "+++" + exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
                //Check if Image has Location Tag, if not add it
                if (exifInterface.getLatLong() == null) {
                    if (MapService.latitude != 0 && MapService.longitude != 0) {
                        exifInterface.setLatLong(MapService.latitude, MapService.longitude);
                        exifInterface.saveAttributes();
                    } else {
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Flagged counterpart of saveResponse: inserts and re-reads by the question's server id when
     * nothing is stored, otherwise updates by response id. It writes no EXIF data and does not
     * touch hasOld.
     */
    public void saveFlaggedData() {
        JSONArray jsonArray = new JSONArray(imageArrayList);
        String response = jsonArray.toString();

        if (oldFlaggedResponse == null) {
            basePresenter.saveFlaggedResponse(surveyId, respondentId, questionId, 1, response, question.getQuestionType());
            oldFlaggedResponse = basePresenter.getFlaggedResponse(respondentId, surveyId, question.getServerId());
        } else {
            basePresenter.updateFlaggedQuestionResponse(response, questionId, oldFlaggedResponse.getResponseId());
        }
        abruptDestroy = false;
    }

    /**
     * Null until setOldFlaggedData finds a stored flagged answer or saveFlaggedData inserts one.
     */
    FlaggedResponse oldFlaggedResponse;

    /**
     * Parses the stored JSON array of names into imageArrayList. The list is cleared first so
     * repeated reloads on resume do not duplicate entries; with no stored answer the list and grid
     * are left as they are. Parse errors are logged, not thrown.
     */
    public void setOldData() {
        try {
            oldResponse = basePresenter.getResponse(respondentId, questionId);
            if (oldResponse != null) {
                hasOld = true;

                JSONArray jsonArray = new JSONArray(oldResponse.getReponseValue());

                imageArrayList.clear();
                for (int i = 0; i < jsonArray.length(); i++)
                    imageArrayList.add(jsonArray.getString(i));

                imageGridAdapter = new ImageGridAdapter(requireActivity(), imageArrayList, true, application);
                gridView.setAdapter(imageGridAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
    }

    /**
     * Same as setOldData but reads the flagged store, which needs question to be loaded.
     */
    public void setOldFlaggedData() {
        try {
            oldFlaggedResponse = basePresenter.getFlaggedResponse(respondentId, surveyId, question.getServerId());
            if (oldFlaggedResponse != null) {
                hasOld = true;

                JSONArray jsonArray = new JSONArray(oldFlaggedResponse.getResponseValue());

                imageArrayList.clear();
                for (int i = 0; i < jsonArray.length(); i++)
                    imageArrayList.add(jsonArray.getString(i));

                imageGridAdapter = new ImageGridAdapter(requireActivity(), imageArrayList, true, application);
                gridView.setAdapter(imageGridAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
    }

    /**
     * Called from onPause. Unregistering a receiver that is not registered throws
     * IllegalArgumentException, which lands in the catch and is logged.
     */
    public void unregisterBroadcast() {
        try {
            requireActivity().unregisterReceiver(saveBroadcast);
            Log.d("Survey Broadcast", " Broadcast Unregistered [Radio]");

            requireActivity().unregisterReceiver(refreshImagesBroadcastReceiver);
            Log.d("Survey Broadcast", " Broadcast Unregistered [Refresh Images]");
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds the new name as device id, organisation id, "-", the yyyy-MM-dd date, "-", epoch
     * milliseconds and ".jpg", then hands the source path and that name to
     * compressAndDisplayImage. Its last argument is false only for the
     * Org.QUANTITATIVE_ENGINEERING_DESIGN organisation. The position parameter is not read.
     */
    public void setSelectedImage(int requestId, int position, String imagePath) {
        imageFile = new File(imagePath);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = dateFormat.format(new Date()) + "-" + new Date().getTime();
        newFileName = StaticVariables.getDeviceIMEI(getContext()) + preferenceManager.getInt("organisation_id", 0) + "-" + date + ".jpg";

        if (imageFile.exists()) {
            application.compressAndDisplayImage(requestId, imagePath, newFileName, null, organisationId != Org.QUANTITATIVE_ENGINEERING_DESIGN);

            imageArrayList.add(newFileName);

            // Validation opens every listed name under jalmevioImages, including the new one; if
            // it fails, the name just added is removed, a dialog explains why, and imgChanged
            // stays as it was.
            if (question.getForceLocationOnImages() == 1) {
                if (!validateImageExifLocationTag()) {
                    imageArrayList.remove(imageArrayList.size() - 1);
                    createNotificationDialog(requireActivity().getString(R.string.exif_data),
                            requireActivity().getString(R.string.exif_data_missing_description),
                            requireActivity().getString(R.string.ok), null, null).show();
                    return;
                }
            }

            imageGridAdapter = new ImageGridAdapter(requireActivity(), imageArrayList, true, application);
            gridView.setAdapter(imageGridAdapter);

            imgChanged = true;
        }
    }

    /**
     * Shows a non-cancelable dialog with a CropImageView over the file at imagePath. The crop
     * button's listener is replaced after show() so the dialog stays open when no bitmap comes
     * back.
     */
    public void showImageCroppingDialog(int index, String imagePath) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.crop_image_dialog_layout, null);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        alertDialog.setTitle(getResources().getString(R.string.crop_image_tool));
        alertDialog.setView(view);
        alertDialog.setCancelable(false);

        CropImageView cropImageView = view.findViewById(R.id.image);
        cropImageView.setImageUriAsync(Uri.fromFile(new File(imagePath)));

        //User can close the dialog or crop the image
        alertDialog.setPositiveButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());

        alertDialog.setNegativeButton(getResources().getString(R.string.crop_image), (dialog, which) -> {
        });

        dialog = alertDialog.create();
        dialog.show();

        //Override setOnClickListener so that the AlertDialog does not close on clicking Button, to be done once the dialog has been displayed
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
            // Crops at a requested 256 by 256; a null result leaves the dialog open.
            Bitmap bitmap = cropImageView.getCroppedImage(256, 256);
            if (bitmap != null) {
                cropImageView.setImageBitmap(bitmap);

                Uri uri = application.getUriFromBitmap(requireActivity(), bitmap);
                // The cropped bitmap is written out through the application and its real path
                // resolved, then moved over the existing file of the same name, so the list entry
                // is unchanged and only the grid is rebuilt.
                imageFile = new File(application.getRealPathFromURI(requireActivity(), uri));

                if (imageFile.exists()) {
                    File file = new File(jalmevioImages.getPath() + "/" + imageArrayList.get(index));
                    application.moveBitmapFile(imageFile, file, bitmap, uri);
                    imageArrayList.set(index, imageArrayList.get(index));

                    imageGridAdapter = new ImageGridAdapter(requireActivity(), imageArrayList, true, application);
                    gridView.setAdapter(imageGridAdapter);
                }

                Intent intent = new Intent(RefreshImagesBroadcastReceiver.ACTION_REFRESH_IMAGES_BROADCAST);
                requireActivity().sendBroadcast(intent);

                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onPermissionGranted() {
        // imageSource 1 opens the camera; any other value launches the gallery picker with request
        // code 2, which onActivityResult matches.
        if (imageSource == 1) {
            dispatchCameraIntent();
        } else {
            /* Request the device for gallery images */
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Rebuilds the grid from imageArrayList; sent after a delete and after a crop, and only heard
     * between onResume and onPause, while it is registered.
     */
    private class RefreshImagesBroadcastReceiver extends BroadcastReceiver {
        public static final String ACTION_REFRESH_IMAGES_BROADCAST = "com.jalmevio.surveys.REFRESH_IMAGES_BROADCAST";

        @Override
        public void onReceive(Context context, Intent intent) {
            imageGridAdapter = new ImageGridAdapter(requireActivity(), imageArrayList, true, application);
            gridView.setAdapter(imageGridAdapter);
            imageGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lets the host activity drive this fragment: type "unregister" only clears abruptDestroy,
     * "activity_result" relays a result, and any other type saves. The "type" extra must be
     * present.
     */
    private class SaveDataBroadcast extends BroadcastReceiver {
        public static final String ACTION_IN_FRAGMENT_SAVE_BROADCAST = "com.jalmevio.surveys.IN_FRAGMENT_SAVE_RECEIVER_BROADCAST";

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Survey Broadcast", " Broadcast received [Radio]");

            String type = intent.getStringExtra("type");
            if (!type.contentEquals("unregister")) {
                if (type.equals("activity_result")) {
                    // Missing codes default to -1, which onActivityResult treats as the "no image
                    // selected" case.
                    int requestCode = intent.getIntExtra("request_code", -1);
                    int resultCode = intent.getIntExtra("result_code", -1);

                    Intent data = intent.getParcelableExtra("data_data");

                    onActivityResult(requestCode, resultCode, data);
                } else {
                    if (fromFlag) saveFlaggedData();
                    else saveResponse();
                }
            }
            // Cleared for every type, so onPause does not save again after a broadcast-driven
            // save.
            abruptDestroy = false;
        }
    }
}
