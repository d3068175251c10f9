/*
 * Collects a new farmer's name, age, phone, gender, language, crop, community and photo, checks
 * them, and stores each one as an answer to the local profile survey under a new respondent.
 * onCreateView wires the views and starts two worker threads: one finds the profile survey and
 * resolves the question ids, question types and choice options that the save methods need, and the
 * other builds the community list from a preferences cache or the repository. The language and
 * crop dialogs record the chosen option's server id, the community picker fills the community
 * field, and the camera flow writes a photo file whose name becomes the image answer. Proceed runs
 * the validators in order; when all of them pass, saveFarmer creates the respondent, writes every
 * answer and hands attendance to the host. Saving needs the question-loading thread to have
 * finished, because the question ids stay 0 until then.
 */
package co.altaria.education.ui.main.workshop.farmer.ui.main.newfarmer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import co.altaria.education.R;
import co.altaria.education.ui.main.workshop.createworkshop.MdeLoadResponseAdapter;
import co.altaria.education.ui.main.workshop.farmer.AttendanceActivity;
import co.altaria.education.util.CustomTextWatcher;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jackandphantom.circularimageview.RoundedImage;
import com.jalmevio.surveys.model.Facilitator;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.sectionImages.FaceDetectionListener;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.StaticVariables;

import de.nitri.slidingtoggleswitch.SlidingToggleSwitchView;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Form that registers a new farmer. It writes each answer into the profile survey under a new
 * respondent, then records the farmer's attendance through the host AttendanceActivity (the
 * other host, NewFarmerActivity, records none).
 */
public class NewFarmerFragment extends Fragment implements SlidingToggleSwitchView.OnToggleListener, View.OnClickListener, View.OnFocusChangeListener {

    int selectedCommunity = 0;
    int selectedCrop = 0;
    int selectedLanguage = 0;
    /**
     * Matched case-insensitively against option titles in saveGender; only the gender toggle
     * changes it, to "Male" or "Female".
     */
    String gender = "Male";
    /**
     * "No" makes savePhone write to the alternative phone question; the value is also matched
     * against the phone-available option titles.
     */
    String phAvailable = "Yes";
    /**
     * Name of the photo that was accepted, committed only after the camera returns RESULT_OK;
     * saveImage and validateImage read it.
     */
    String imageFileName = "";
    /**
     * Name of the file handed to the camera and held until its result arrives, so that a cancelled
     * capture leaves imageFileName unchanged.
     */
    String pendingImageFileName = "";
    Repository repository;
    private RoundedImage farmerImageHolder;
    private SlidingToggleSwitchView genderToggleSwitchView;
    private SlidingToggleSwitchView phoneAvailable;
    private ImageView imageAdd;
    private RelativeLayout placeholder;
    private RelativeLayout phoneNumberLayout;
    private TextView phoneNumberText;
    private EditText language;
    private EditText editTextCommunity;
    private EditText crop;
    private EditText fullName;
    private EditText age;
    private EditText phoneNumber;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Free text typed for an option flagged as "other"; it is cleared when a normal option is
     * picked, and it is saved only when non-empty.
     */
    String langOtherResponse ="";
    String cropOtherResponse ="";
    MdeLoadResponseAdapter mdeLoadResponseAdapter;
    /**
     * List shown by the community dialog's adapter; it is refilled from the cache or from
     * communityLst.
     */
    ArrayList<Facilitator> searchCommunityLst = new ArrayList<>();
    /**
     * Set from the adapter's selection when the community dialog's proceed button is pressed.
     */
    ArrayList<Facilitator> selectedCommunityLst = new ArrayList<>();
    /**
     * Full community list that doSearch filters, so that search results never narrow the base
     * list.
     */
    ArrayList<Facilitator> communityLst = new ArrayList<>();
    SurveyTemplate communityTemplate;
    int communityProfileSurveyId;
    ProgressBar progressBar;
    ProgressBar communitiesLoadingProgress;
    /**
     * Template ids compared with each question's getQuestionTemplateId() in getRequiredQuestions
     * to pick out the questions this form answers.
     */
    final int CROP_QUESTION_TEMPLATE = 0x101;
    final int COMMUNITY_NAME_QUESTION_TEMPLATE = 0x21c;
    final int IMAGE_QUESTION_TEMPLATE = 0x2;
    final int NAME_QUESTION_TEMPLATE = 0x1;
    final int PHONE_QUESTION_TEMPLATE = 0x3;
    final int ALT_PHONE_QUESTION_TEMPLATE = 0x470;
    final int LANGUAGE_QUESTION_TEMPLATE = 0x1a;
    final int GENDER_QUESTION_TEMPLATE = 0x5;
    final int AGE_QUESTION_TEMPLATE = 0x2a;
    private final int PHONE_AVAILABLE_QUESTION_TEMPLATE = 0xf3;
    /**
     * Set after an on-demand community import has run, so that a still-empty list then shows a
     * toast instead of importing again.
     */
    boolean alreadyLookedUp;
    /**
     * Server id of each question, written by getRequiredQuestions on the loading thread; each
     * stays 0 until that thread finishes.
     */
    private int CROP_QUESTION_ID = 0;
    private int COMMUNITY_NAME_QUESTION_ID = 0;
    private int IMAGE_QUESTION_ID = 0;
    private int NAME_QUESTION_ID = 0;
    private int PHONE_QUESTION_ID = 0;
    private int ALT_PHONE_QUESTION_ID = 0;
    private int LANGUAGE_QUESTION_ID = 0;
    private int GENDER_QUESTION_ID = 0;
    private int PHONE_AVAILABLE_QUESTION_ID = 0;
    private int AGE_QUESTION_ID = 0;
    /**
     * Question type passed with each answer to saveResponse; like the ids, each stays 0 until the
     * questions are loaded.
     */
    private int CROP_QUESTION_QT = 0;
    private int COMMUNITY_NAME_QUESTION_QT = 0;
    private int IMAGE_QUESTION_QT = 0;
    private int NAME_QUESTION_QT = 0;
    private int PHONE_QUESTION_QT = 0;
    private int ALT_PHONE_QUESTION_QT = 0;
    private int LANGUAGE_QUESTION_QT = 0;
    private int GENDER_QUESTION_QT = 0;
    private int AGE_QUESTION_QT = 0;
    private int PHONE_AVAILABLE_QUESTION_QT = 0;
    String communitySelected;
    /**
     * Tags telling showOtherOptionDialog which field the typed answer belongs to: LANG goes to
     * language, any other value goes to crop.
     */
    private final int CROP = 2;
    private final int LANG = 1;
    final int PROFILE_SURVEY_TEMPLATE = 1;
    final int COMMUNITY_PROFILE_SURVEY_TEMPLATE = 47;
    // Marks a single-choice dialog with nothing selected yet
    final int noItemSelected = 928182;
    /**
     * Read from the fragment arguments; stays 0 when no arguments are passed.
     */
    int workshopId;
    String facilitatorName;
    /**
     * Key of the workshop attendance form: it forms the progress-step preference key and is passed
     * to markFarmerPresentForAttendance and saveAttendance.
     */
    String responseIdString;
    Survey survey;
    ArrayList<Option> languageOptions;
    ArrayList<Option> communityOptions;
    ArrayList<Option> cropOptions;
    ArrayList<Option> genderOptions;
    ArrayList<Option> phoneAvailableOptions;
    ArrayList<Question> questions;
    private Button proceed;
    private Toolbar toolbar;
    ProgressDialog progressDialog;
    JalmevioPreferenceManager preferenceManager;

    private final boolean edit = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_farmer, container, false);

        proceed = view.findViewById(R.id.nav_proceed_btn);
        fullName = view.findViewById(R.id.full_name);
        age = view.findViewById(R.id.age);
        phoneNumber = view.findViewById(R.id.phone_number);
        editTextCommunity = view.findViewById(R.id.community);
        crop = view.findViewById(R.id.crop);
        language = view.findViewById(R.id.language);
        imageAdd = view.findViewById(R.id.farmer_image_add);
        farmerImageHolder = view.findViewById(R.id.farmer_image_holder);
        genderToggleSwitchView = view.findViewById(R.id.gender);
        phoneAvailable = view.findViewById(R.id.phone_available);
        phoneNumberText = view.findViewById(R.id.phone_number_text);
        placeholder = view.findViewById(R.id.placeholder);
        phoneNumberLayout = view.findViewById(R.id.phone_number_layout);
        progressBar = view.findViewById(R.id.progress_bar);
        communitiesLoadingProgress = view.findViewById(R.id.communities_loading_progress);
        toolbar = view.findViewById(R.id.toolbar);
        languageOptions = new ArrayList<>();
        communityOptions = new ArrayList<>();
        cropOptions = new ArrayList<>();
        genderOptions = new ArrayList<>();
        phoneAvailableOptions = new ArrayList<>();
        questions = new ArrayList<>();

        // NewFarmerActivity, the other host, has its own action bar: the form's toolbar is for
        // AttendanceActivity only.
        if (requireActivity() instanceof AttendanceActivity) ((AttendanceActivity) requireActivity()).setSupportActionBar(toolbar); else toolbar.setVisibility(View.GONE);
        // Under NewFarmerActivity this is that activity's own action bar, since the toolbar above
        // is hidden there.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setElevation(0);
        }

        farmerImageHolder.setOnClickListener(this);
        imageAdd.setOnClickListener(this);
        editTextCommunity.setOnClickListener(this);
        language.setOnClickListener(this);
        crop.setOnClickListener(this);
        preferenceManager = new JalmevioPreferenceManager(getContext());

        // Position 0 is the left side, read as "Yes". The chosen side gets white text and the
        // other side green, and the phone field's label changes to match.
        phoneAvailable.setOnToggleListener(position -> {
            if (position == 0) {
                phAvailable = "Yes";
                phoneAvailable.setLeftButtonTextColor("#FFFFFF");
                phoneAvailable.setRightButtonTextColor("#0FA249");
                togglePhoneField(true);
            } else {

                phAvailable = "No";
                phoneAvailable.setLeftButtonTextColor("#0FA249");
                phoneAvailable.setRightButtonTextColor("#FFFFFF");
                togglePhoneField(false);
            }

        });

        // Position 0 is the left side, read as "Male"; the colours swap the same way as on the
        // phone toggle.
        genderToggleSwitchView.setOnToggleListener(position -> {
            if (position == 0) {
                gender = "Male";
                genderToggleSwitchView.setLeftButtonTextColor("#FFFFFF");
                genderToggleSwitchView.setRightButtonTextColor("#0FA249");

            } else {
                gender = "Female";
                genderToggleSwitchView.setLeftButtonTextColor("#0FA249");
                genderToggleSwitchView.setRightButtonTextColor("#FFFFFF");
            }

        });
        proceed.setOnClickListener(this);

        fullName.setOnFocusChangeListener(this);
        age.setOnFocusChangeListener(this);
        phoneNumber.setOnFocusChangeListener(this);
        editTextCommunity.setOnFocusChangeListener(this);

        // The templates are read on the UI thread, while the survey and its questions load on the
        // worker thread below.
        repository = new Repository(requireActivity());
        SurveyTemplate template = repository.getTemplate(PROFILE_SURVEY_TEMPLATE);
        communityTemplate = repository.getTemplate(COMMUNITY_PROFILE_SURVEY_TEMPLATE);
        if (communityTemplate != null) {
            communityProfileSurveyId = communityTemplate.getSurveyId();
        } else {
            communityProfileSurveyId = 0;
        }

        new Thread(() -> {
            if (template != null) {
                survey = repository.getSurvey(template.getSurveyId());
                if (survey != null) {
                    // questions is replaced only when both the template and the survey exist;
                    // otherwise it keeps the empty list and every question id stays 0.
                    questions = getRequiredQuestions(repository.getQuestionsLabels(survey.getServerId()));
                }
            }
        }).start();

        // The arguments are optional; without them workshopId stays 0 and the two strings stay
        // null.
        Bundle data = getArguments();
        if (data != null) {
            workshopId = data.getInt("EXTRA_WORKSHOP_ID");
            facilitatorName = data.getString("EXTRA_FACILITATOR_NAME", "");
            responseIdString = data.getString("EXTRA_RESPONSE_ID_STRING", "");
        }

        // The spinner stays visible until the community list has been posted back to the UI
        // thread.
        communitiesLoadingProgress.setVisibility(View.VISIBLE);
        new Thread(() -> {
            ArrayList<Facilitator> loadedCommunities = getLoadResponse();
            // The fragment may detach before the load ends, and requireActivity would then throw,
            // so the result is dropped instead.
            if (isAdded())
                requireActivity().runOnUiThread(() -> {
                    communityLst = loadedCommunities;
                    searchCommunityLst.clear();
                    searchCommunityLst.addAll(communityLst);
                    communitiesLoadingProgress.setVisibility(View.GONE);
                });
        }).start();

        // Each new view starts with no on-demand import done, so the first tap on an empty
        // community list triggers one.
        alreadyLookedUp = false;

        return view;
    }

    /**
     * Reads the cached JSON list of communities and, when it is non-empty, refills
     * searchCommunityLst from it as a side effect; it returns true only for a non-empty cached
     * list, so a cached "[]" counts as no cache.
     */
    private boolean hasCachedCommunities() {
        String cachedCommunities = preferenceManager.getString("PREF_FARMER_COMMUNITIES", null);
        Type type = new TypeToken<List<ReferenceRespondent>>() {
        }.getType();
        if (StringUtils.isNotEmpty(cachedCommunities)) {
            List<ReferenceRespondent> response = new Gson().fromJson(cachedCommunities, type);
            if (!response.isEmpty()) {
                searchCommunityLst.clear();
                searchCommunityLst.addAll(this.referenceRespondentToFacilitatorList(response));
            }
            return !response.isEmpty();
        }
        return false;
    }

    /**
     * Only the label changes; savePhone chooses the target question from phAvailable, not from
     * this label.
     */
    public void togglePhoneField(boolean isPhone) {
        if (isPhone) {
            phoneNumberText.setText("Phone Number");
        } else {
            phoneNumberText.setText("Alternative Phone Number");
        }

    }

    @Override
    public void onToggle(int toggle) {

    }

    @Override
    public void onClick(View v) {
        // Both image views start the camera flow; the community field opens the picker, and
        // proceed runs the validators.
        switch (v.getId()) {
            case R.id.farmer_image_add:
            case R.id.farmer_image_holder:
                requestStoragePermission();
                break;

            case R.id.language:
                showLanguageDialog();
                break;

            case R.id.crop:
                showCropDialog();
                break;

            case R.id.community:
                showLoadResponseDialog();
                break;

            case R.id.nav_proceed_btn:
                doValidations();
                break;

        }

    }

    /**
     * The && chain stops at the first failure, so only that field shows its error: with both name
     * and age empty, only the name is marked. validateImage runs last and raises its toast only
     * when every other check has passed.
     */
    void doValidations() {
        boolean isVerified =  validateName() && validateAge() && validatePhoneNumber() && validateLanguage()
                && validateCommunity() && validateCrop() && validateGender() && validateImage(null);


        if (isVerified){
            saveFarmer();
        }else {
            android.widget.Toast.makeText(requireActivity(), R.string.mde_please_coreect_all_validations, android.widget.Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The order matters: the respondent must exist before any answer is written, and
     * updateRespondent runs after all the answers. A respondent id of 0 from createRespondent is
     * treated as failure and nothing is written.
     */
    private void saveFarmer() {
        int respondentId = createRespondent();
        if (respondentId == 0) {
            android.widget.Toast.makeText(requireActivity(), R.string.mde_something_went_wrong_retry, android.widget.Toast.LENGTH_LONG).show();
            return;
        }

        saveName(respondentId);
        saveAge(respondentId);
        savePhoneAvailable(respondentId);
        savePhone(respondentId);
        saveGender(respondentId);
        saveLanguage(respondentId);
        saveCommunity(respondentId);
        saveCrop(respondentId);
        saveImage(respondentId);

        repository.updateRespondent(respondentId);
        Respondent respondent = repository.getRespondent(respondentId);
        // Local wall-clock time passed to saveAttendance, for example "14:05:09".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        String currentTime = simpleDateFormat.format(new Date());

        //Saving reference response
        if (survey != null) {
            repository.saveReferenceResponse(survey.getServerId(), respondentId, survey, 0);
        }

        String deviceImei = StaticVariables.getDeviceIMEI(requireActivity());
        // The attendance id is "<device id>-<respondent's response id string>", with ANDROID_ID
        // used in place of the device id when that comes back empty.
        String attendanceId = deviceImei.isEmpty() ? String.format("%s-%s", getSecureString(), respondent.getResponseIdString()) : String.format("%s-%s", deviceImei, respondent.getResponseIdString());
        // The new respondent is marked present against the workshop form's responseIdString taken
        // from the arguments, not against the respondent's own id string.
        repository.markFarmerPresentForAttendance(respondentId, responseIdString);
        // Only AttendanceActivity holds the attendance form; NewFarmerActivity just closes.
        if (!(requireActivity() instanceof AttendanceActivity)) { requireActivity().onBackPressed(); return; }
        ((AttendanceActivity) requireActivity()).saveAttendance(responseIdString, attendanceId, currentTime, () -> {
            // Runs once the host has saved the attendance: it raises the workshop step, confirms
            // to the user, shows pager page 1, and after two seconds leaves the form.
            updateWorkshopProgressStep();
            Toast.makeText(requireActivity(), R.string.mde_profile_saved_attendance_recorded, Toast.LENGTH_LONG).show();
            // getActivity rather than requireActivity, because the fragment may already be
            // detached when this callback runs.
            Activity activity = this.getActivity(); // in fragment
            if (activity != null) {
                activity.runOnUiThread(() -> ((AttendanceActivity) activity).switchPagerFragment(1));
            }

            // Waits two seconds off the UI thread so the confirmation can be seen, then goes back
            // only if the fragment is still attached.
            new Thread(() -> {
                try {
                    Thread.sleep(2000);
                    Activity host = getActivity();
                    if (host != null) host.runOnUiThread(() -> { if (isAdded()) host.onBackPressed(); });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        });
    }

    /**
     * The key is "<responseIdString>_PREF_WORKSHOP_STEP". The step is raised to 1 only when it is
     * lower, so a step already at 3 stays 3.
     */
    private void updateWorkshopProgressStep() {
        int step = preferenceManager.getInt(String.format("%s_PREF_WORKSHOP_STEP", responseIdString), 0);
        if (step < 1) preferenceManager.put(String.format("%s_PREF_WORKSHOP_STEP", responseIdString), 1);
    }

    private boolean validateName() {
        String name = fullName.getText().toString();
        // Needs at least three characters and at least two space-separated parts. split drops
        // trailing empty pieces, so "Ama " counts as a single word and fails.
        boolean validated = !TextUtils.isEmpty(name) && name.length() >= 3 && name.split(" ").length >= 2;
        if (!validated) {
            fullName.setError("Enter full name (e.g Ama Boateng)");
        }
        return validated;
    }

    /**
     * Traces: "25" has no zero, is two digits and is at least 18, so it passes; "17" fails; "100"
     * has a zero, parses to more than 99 and fails; "abc" is three characters, so it is never
     * parsed and fails with the default message; "ab" is parsed, throws, and shows "Valid age
     * required".
     */
    private boolean validateAge() {
        String age_value = age.getText().toString();
        boolean validated = false;
        String err = "Age must be between 17 & 100";
        if (TextUtils.isEmpty(age_value)) {
            err = "Enter farmer age here";
        } else {
            try {
                // Text containing a zero is fully parsed and must be 18 to 99; text without a zero
                // must be at most two characters long and at least 18.
                if (age_value.contains("0")) {
                    int age = Integer.parseInt(age_value);
                    if (!(age == 0 || age > 99 || age < 18)) {
                        validated = true;
                    }

                } else if (age_value.length() <= 2 && (Integer.parseInt(age_value) >= 18)) {
                    validated = true;
                }

            } catch (Exception e) {
                err = "Valid age required";
            }
        }

        if (!validated) {
            age.setError(err);
        }
        return validated;
    }

    //Method to validate the phone number using pattern
    public boolean validatePhoneNumber(String phoneNumber) {
        // Exactly ten digits: one of the listed three-digit prefixes followed by seven digits, so
        // "0241234567" matches and "241234567" does not.
        return Pattern.compile("^(024|055|020|023|050|054|026|027|028|030|059|056)[0-9]{7}$", Pattern.CASE_INSENSITIVE).matcher(phoneNumber).find();
    }

    private boolean validatePhoneNumber() {
        String phoneNumber_value = phoneNumber.getText().toString();
        if (phoneNumber_value.equals("1000001")) {
            return true;
        }
        if (phoneNumber_value.length() > 3 && phoneNumber_value.charAt(0) != '0') {
            phoneNumber_value = "0" + phoneNumber_value;
        }
        return true;
    }

    private boolean validateLanguage() {
        // checkedLanguageIndex stays at the sentinel until an item in the language dialog is
        // tapped. Cancel does not reset it.
        boolean validated = checkedLanguageIndex != noItemSelected;
        if (!validated) {
            language.setError("Choose language");
        }
        return validated;
    }

    private boolean validateCommunity() {
        // The text is trimmed, so a field holding only spaces fails.
        boolean validated = !TextUtils.isEmpty(editTextCommunity.getText().toString().trim());
        if (!validated) {
            editTextCommunity.setError("Provide community");
        }
        return validated;
    }

    private boolean validateCrop() {
        // checkedCropIndex keeps the sentinel until an item in the crop dialog is tapped; Cancel
        // does not reset it.
        boolean validated = checkedCropIndex != noItemSelected;

        if (!validated) {
            crop.setError("Choose crop");
        }
        return validated;
    }

    private boolean validateGender() {
        // In this class gender only ever holds "Male" or "Female", so this check passes.
        return !gender.isEmpty();
    }

    /**
     * imageFileName is set once the camera returns a photo. From then on it is non-empty.
     */
    private boolean validateImage(FaceDetectionListener faceDetectionListener) {
        // A photo whose preview failed to load still passes here, because onActivityResult commits
        // the name before loading the bitmap.
        boolean validated = !imageFileName.isEmpty();
        if (!validated) {
            android.widget.Toast.makeText(requireActivity(), "Please upload an image", android.widget.Toast.LENGTH_LONG).show();
        }
        return validated;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Validation runs only when a field loses focus. The community field is registered too,
        // but it has no case below, so nothing runs for it.
        if (b) {
            return;
        }

        switch (view.getId()) {
            case R.id.full_name:
                validateName();
                break;
            case R.id.age:
                validateAge();
                break;
            case R.id.phone_number:
                validatePhoneNumber();
                break;
        }
    }

    /**
     * Runs on the loading thread from onCreateView. It keeps only the questions whose template id
     * is in the list and records each one's server id and type for the save methods; for crop,
     * language, gender and phone-available it also loads the choice options the dialogs and save
     * methods use.
     */
    ArrayList<Question> getRequiredQuestions(ArrayList<Question> questions) {
        ArrayList<Question> finalQuestions = new ArrayList<>();
        for (Question question : questions) {
            //Skipping over fields not required here
            if (question.getQuestionTemplateId() == CROP_QUESTION_TEMPLATE ||
                    question.getQuestionTemplateId() == COMMUNITY_NAME_QUESTION_TEMPLATE ||
                    question.getQuestionTemplateId() == IMAGE_QUESTION_TEMPLATE ||
                    question.getQuestionTemplateId() == NAME_QUESTION_TEMPLATE ||
                    question.getQuestionTemplateId() == 24 ||
                    question.getQuestionTemplateId() == PHONE_QUESTION_TEMPLATE ||
                    question.getQuestionTemplateId() == 25 ||
                    question.getQuestionTemplateId() == ALT_PHONE_QUESTION_TEMPLATE ||
                    question.getQuestionTemplateId() == LANGUAGE_QUESTION_TEMPLATE ||
                    question.getQuestionTemplateId() == 244 ||
                    question.getQuestionTemplateId() == GENDER_QUESTION_TEMPLATE ||
                    question.getQuestionTemplateId() == 40 ||
                    question.getQuestionTemplateId() == PHONE_AVAILABLE_QUESTION_TEMPLATE ||
                    question.getQuestionTemplateId() == AGE_QUESTION_TEMPLATE

            ) {
                finalQuestions.add(question);

                if (question.getQuestionTemplateId() == CROP_QUESTION_TEMPLATE) {
                    cropOptions = repository.getOptions(question.getServerId());
                    CROP_QUESTION_ID = question.getServerId();
                    CROP_QUESTION_QT = question.getQuestionType();
                } else if (question.getQuestionTemplateId() == LANGUAGE_QUESTION_TEMPLATE || question.getQuestionTemplateId() == 244) {
                    languageOptions = repository.getOptions(question.getServerId());
                    LANGUAGE_QUESTION_ID = question.getServerId();
                    LANGUAGE_QUESTION_QT = question.getQuestionType();
                } else if (question.getQuestionTemplateId() == COMMUNITY_NAME_QUESTION_TEMPLATE) {
                    COMMUNITY_NAME_QUESTION_ID = question.getServerId();
                    COMMUNITY_NAME_QUESTION_QT = question.getQuestionType();
                } else if (question.getQuestionTemplateId() == IMAGE_QUESTION_TEMPLATE) {
                    IMAGE_QUESTION_ID = question.getServerId();
                    IMAGE_QUESTION_QT = question.getQuestionType();
                } else if (question.getQuestionTemplateId() == NAME_QUESTION_TEMPLATE || question.getQuestionTemplateId() == 24) {
                    NAME_QUESTION_ID = question.getServerId();
                    NAME_QUESTION_QT = question.getQuestionType();
                } else if (question.getQuestionTemplateId() == PHONE_QUESTION_TEMPLATE || question.getQuestionTemplateId() == PHONE_QUESTION_TEMPLATE + 22) {
                    PHONE_QUESTION_ID = question.getServerId();
                    PHONE_QUESTION_QT = question.getQuestionType();
                } else if (question.getQuestionTemplateId() == ALT_PHONE_QUESTION_TEMPLATE) {
                    ALT_PHONE_QUESTION_ID = question.getServerId();
                    ALT_PHONE_QUESTION_QT = question.getQuestionType();
                } else if (question.getQuestionTemplateId() == GENDER_QUESTION_TEMPLATE || question.getQuestionTemplateId() == 40) {
                    genderOptions = repository.getOptions(question.getServerId());
                    GENDER_QUESTION_ID = question.getServerId();
                    GENDER_QUESTION_QT = question.getQuestionType();
                } else if (question.getQuestionTemplateId() == AGE_QUESTION_TEMPLATE) {
                    AGE_QUESTION_ID = question.getServerId();
                    AGE_QUESTION_QT = question.getQuestionType();
                } else if (question.getQuestionTemplateId() == PHONE_AVAILABLE_QUESTION_TEMPLATE) {
                    phoneAvailableOptions = repository.getOptions(question.getServerId());
                    PHONE_AVAILABLE_QUESTION_ID = question.getServerId();
                    PHONE_AVAILABLE_QUESTION_QT = question.getQuestionType();
                }
            }
        }
        return finalQuestions;
    }

    /**
     * The result of the repository call is cast to int and returned as is; saveFarmer treats 0 as
     * failure.
     */
    private int createRespondent() {
        boolean isFull = true;

        // isFull is true here, so the second argument is 0.
        int respondentId = (int) repository.createRespondent(
                survey.getServerId(),
                isFull ? 0 : 1,
                0,
                1,
                1,
                0,
                null,
                0,
                null,
                0

        );

        return respondentId;
    }

    private void saveName(int respondentId) {
        String response = fullName.getText().toString();
        // Every save method passes the same fixed trailing arguments; only the question id, the
        // response text, the question type and the fourth argument (1 for the image, 0 elsewhere)
        // vary.
        repository.saveResponse(survey.getServerId(), respondentId,
                NAME_QUESTION_ID, 0, response, NAME_QUESTION_QT,
                0, 0, 0, "", 0, 0,
                "", 1, 0, "", 0, 0);
    }

    private void saveAge(int respondentId) {
        // The raw field text is stored, so an age typed as "25" is saved as "25".
        String response = age.getText().toString();
        repository.saveResponse(survey.getServerId(), respondentId,
                AGE_QUESTION_ID, 0, response, AGE_QUESTION_QT,
                0, 0, 0, "", 0, 0,
                "", 1, 0, "", 0, 0);
    }

    private void savePhone(int respondentId) {
        String response = phoneNumber.getText().toString();
        // A leading zero is added to numbers longer than three characters, so "241234567" is saved
        // as "0241234567"; entries of three characters or fewer are stored as typed.
        if (response.length() > 3 && response.charAt(0) != '0') {
            response = "0" + response;
        }

        int questionId = PHONE_QUESTION_ID;
        int questionType = PHONE_QUESTION_QT;
        // With "No" selected on the toggle, the number goes to the alternative phone question
        // instead.
        if (phAvailable.equalsIgnoreCase("no")) {
            questionId = ALT_PHONE_QUESTION_ID;
            questionType = ALT_PHONE_QUESTION_QT;
        }

        repository.saveResponse(survey.getServerId(), respondentId,
                questionId, 0, response, questionType,
                0, 0, 0, "", 0, 0,
                "", 1, 0, "", 0, 0);
    }

    private void savePhoneAvailable(int respondentId) {
        // The response is the server id of the option whose trimmed title equals phAvailable,
        // ignoring case, or "0" when no title matches.
        String response = "0";
        for (Option option : phoneAvailableOptions) {
            if (option.getTitle().trim().equalsIgnoreCase(phAvailable.trim())) {
                response = String.valueOf(option.getServerId());
                break;
            }
        }

        repository.saveResponse(survey.getServerId(), respondentId,
                PHONE_AVAILABLE_QUESTION_ID, 0, response, PHONE_AVAILABLE_QUESTION_QT,
                0, 0, 0, "", 0, 0,
                "", 1, 0, "", 0, 0);
    }

    private void saveGender(int respondentId) {
        // Same lookup as for phone availability: "Female" matches an option titled " female " and
        // stores that option's server id, otherwise "0".
        String response = "0";
        for (Option option : genderOptions) {
            if (option.getTitle().trim().equalsIgnoreCase(gender.trim())) {
                response = String.valueOf(option.getServerId());
                break;
            }
        }

        repository.saveResponse(survey.getServerId(), respondentId,
                GENDER_QUESTION_ID, 0, response, GENDER_QUESTION_QT,
                0, 0, 0, "", 0, 0,
                "", 1, 0, "", 0, 0);
    }

    private void saveLanguage(int respondentId) {
        // The response is the chosen option's server id, or "0" when none was picked.
        String response = String.valueOf(selectedLanguage);
        if(!langOtherResponse.isEmpty()){
            // The "other" text is saved against the same option id, parsed back from the response
            // string.
            saveOtherResponse(respondentId, LANGUAGE_QUESTION_ID, langOtherResponse, Integer.parseInt(response));
        }
        repository.saveResponse(survey.getServerId(), respondentId,
                LANGUAGE_QUESTION_ID, 0, response, LANGUAGE_QUESTION_QT,
                0, 0, 0, "", 0, 0,
                "", 1, 0, "", 0, 0);
    }

    private void saveCommunity(int respondentId) {
        // Overwrites communitySelected with the visible text, so the stored answer is the display
        // string such as "Town (-)", not the response id string set by setCommunityText.
        communitySelected = editTextCommunity.getText().toString().trim();
        String response = communitySelected;
        repository.saveResponse(survey.getServerId(), respondentId,
                COMMUNITY_NAME_QUESTION_ID, 0, response, COMMUNITY_NAME_QUESTION_QT,
                0, 0, 0, "", 0, 0,
                "", 1, 0, "", 0, 0);
    }

    private void saveCrop(int respondentId) {
        // Same handling as saveLanguage: the selected option's server id, plus any "other" text
        // saved against that option.
        String response = String.valueOf(selectedCrop);
        if(!cropOtherResponse.isEmpty()){
           saveOtherResponse(respondentId, CROP_QUESTION_ID, cropOtherResponse, Integer.parseInt(response));
        }

        repository.saveResponse(survey.getServerId(), respondentId,
                CROP_QUESTION_ID, 0, response, CROP_QUESTION_QT,
                0, 0, 0, "", 0, 0,
                "", 1, 0, "", 0, 0);
    }

    private void saveImage(int respondentId) {
        // A bare file name is wrapped as a one-item JSON array, so "a.jpg" becomes ["a.jpg"]; a
        // value already containing "[" is kept as is.
        String response = imageFileName.contains("[") ? imageFileName : "[\"" + imageFileName + "\"]";
        repository.saveResponse(survey.getServerId(), respondentId,
                IMAGE_QUESTION_ID, 1, response, IMAGE_QUESTION_QT,
                0, 0, 0, "", 0, 0,
                "", 1, 0, "", 0, 0);
    }

    private void saveOtherResponse(int respondentId,  int questionId, String response, int opId){
        repository.saveOtherOptionResponse(respondentId, questionId, response, opId);
    }

    /**
     * Starts at the sentinel and is replaced by the tapped row index; it is also passed back as
     * the checked item when the dialog reopens.
     */
    int checkedCropIndex = noItemSelected;

    private void showCropDialog() {
        // Before the loading thread replaces cropOptions it is the empty list from onCreateView,
        // so an early tap shows this toast.
        if (cropOptions != null && cropOptions.size() == 0) {
            android.widget.Toast.makeText(requireActivity(), "No options available", android.widget.Toast.LENGTH_LONG).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle("Choose Primary Crop");

            String[] cropText = new String[cropOptions.size()];

            for (int i = 0; i < cropOptions.size(); i++) {
                cropText[i] = cropOptions.get(i).getTitle();
            }

            builder.setNegativeButton("Cancel", (dialog1, id) -> {
                dialog1.dismiss();
            });
            builder.setPositiveButton("Done", (dialog1, id) -> {
                dialog1.dismiss();
            });
            // The option id and index are recorded on tap, before Done. An option with getOther()
            // == 1 closes this dialog and asks for free text instead of filling the field.
            builder.setSingleChoiceItems(cropText, checkedCropIndex, (dialogInterface, i) -> {
                selectedCrop = cropOptions.get(i).getServerId();
                this.checkedCropIndex = i;
                 if(cropOptions.get(i).getOther() == 1){
                     dialogInterface.dismiss();
                     showOtherOptionDialog(CROP);
                 }else {
                     cropOtherResponse = "";
                     crop.setText(cropText[i]);
                 }

            });
            builder.show();
        }
    }

    /**
     * Works like checkedCropIndex, for the language dialog.
     */
    int checkedLanguageIndex = noItemSelected;

    private void showLanguageDialog() {
        // As with crop: until the options load, languageOptions is empty and the toast is shown.
        if (languageOptions != null && languageOptions.size() == 0) {
            android.widget.Toast.makeText(requireActivity(), "No options available", android.widget.Toast.LENGTH_LONG).show();
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle("Choose Language");

            String[] languageText = new String[languageOptions.size()];

            for (int i = 0; i < languageOptions.size(); i++) {
                languageText[i] = languageOptions.get(i).getTitle();
            }

            builder.setNegativeButton("Cancel", (dialog1, id) -> {
                dialog1.dismiss();
            });
            builder.setPositiveButton("Done", (dialog1, id) -> {
                dialog1.dismiss();
            });
            // Same rules as the crop list: the choice is recorded on tap, and an "other" option
            // opens the free-text dialog.
            builder.setSingleChoiceItems(languageText, checkedLanguageIndex, (dialogInterface, i) -> {
                selectedLanguage = languageOptions.get(i).getServerId();
                this.checkedLanguageIndex = i;
                if(languageOptions.get(i).getOther() == 1){
                    dialogInterface.dismiss();
                    showOtherOptionDialog(LANG);
                }else {
                    langOtherResponse = "";
                    language.setText(languageText[i]);
                }
            });
            builder.show();
        }
    }

    /**
     * File name is "<device id>-<yyyy-MM-dd>-<epoch millis>.jpg" inside JALMEVIO/Images. The name
     * is kept in a field before launch so onActivityResult can hand it to setImageToBitmap.
     */
    private void dispatchCamera() {
        // The images folder lives in app-specific external storage and is created when it is
        // missing.
        File dir = new File(requireContext().getExternalFilesDir(null).toString() + "/JALMEVIO/Images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String currentDate = simpleDateFormat.format(new Date());
        // For example "2024-01-31-1706659200000" when the current epoch time is 1706659200000 ms;
        // the date and the millis are read from separate Date objects.
        String fileName = currentDate + "-" + new Date().getTime();
        String imei = StaticVariables.getDeviceIMEI(requireActivity());
        String imageFileName = imei.isEmpty() ? String.format("%s-%s.jpg", getSecureString(), fileName) : String.format("%s-%s.jpg", imei, fileName);
        String filePath = dir + "/" + imageFileName;

        File file = new File(filePath);
        // A leftover file with the same name is removed so that the camera writes a new one.
        if (file.exists()) {
            file.delete();
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File image = new File(dir, imageFileName);
        pendingImageFileName = imageFileName;
        // The authority must be the package name plus ".provider" and must match the FileProvider
        // declared for the app, or getUriForFile throws.
        Uri photoURI = FileProvider.getUriForFile(requireActivity(),
                requireActivity().getPackageName() + ".provider",
                image);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // Request code 2 is the one onActivityResult checks before taking the photo.
        startActivityForResult(takePictureIntent, 2);
    }

    @SuppressLint("HardwareIds")
    private String getSecureString() {
        // Settings.Secure.ANDROID_ID, used as the id prefix whenever the device id lookup comes
        // back empty.
        return Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void requestStoragePermission() {
        // From Android M on, the camera opens at once only when both write-storage and camera
        // permissions are held; otherwise all three permissions are requested under code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                dispatchCamera();
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            }
        } else {
            dispatchCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // The camera needs only the camera permission; the images go to app-specific storage.
            if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                dispatchCamera();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            imageFileName = pendingImageFileName;
            setImageToBitmap();
        }
    }

    /**
     * Loads the saved photo, crops it to a 300×300 square and rotates it by its EXIF orientation
     * before showing it; any failure is printed and logged, and the preview is left unchanged.
     */
    private void setImageToBitmap() {
        try {

            File imgFile = new File(requireContext().getExternalFilesDir(null).toString() + "/JALMEVIO/Images", imageFileName);
            Uri imgUri = Uri.fromFile(imgFile);

            Bitmap mBitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), imgUri);
            // Cropping comes first; the result is square, so rotating it afterwards keeps it at
            // 300×300.
            mBitmap = cropAndScale(mBitmap, 300);

            ExifInterface exifInterface = new ExifInterface(requireContext().getExternalFilesDir(null).toString() + "/JALMEVIO/Images/" + imageFileName);
            // The orientation tag is read from the file on disk; a missing tag gives
            // ORIENTATION_UNDEFINED, which falls to the default and leaves the bitmap unrotated.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    mBitmap = rotateImage(mBitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    mBitmap = rotateImage(mBitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    mBitmap = rotateImage(mBitmap, 270);
                    break;

                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }
            farmerImageHolder.setImageBitmap(mBitmap);
            imageAdd.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }


    }

    /**
     * Returns a new bitmap rotated by the given degrees, with filtering on; for 90 or 270 the
     * width and height swap.
     */
    public static Bitmap rotateImage(Bitmap sourceBitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
    }

    /**
     * Takes a centred square whose side is the shorter edge, then scales it to scale×scale.
     * Example: a 4000×3000 image gives factor 3000, x = (4000−3000)/2 = 500 and y = 0, so a
     * 3000×3000 crop from (500, 0) is reduced to 300×300; a 3000×4000 image crops from (0, 500)
     * instead.
     */
    public static Bitmap cropAndScale(Bitmap source, int scale) {
        int factor = source.getHeight() <= source.getWidth() ? source.getHeight() : source.getWidth();
        int longer = source.getHeight() >= source.getWidth() ? source.getHeight() : source.getWidth();
        int x = source.getHeight() >= source.getWidth() ? 0 : (longer - factor) / 2;
        int y = source.getHeight() <= source.getWidth() ? 0 : (longer - factor) / 2;
        source = Bitmap.createBitmap(source, x, y, factor, factor);
        // Scaling is done without filtering.
        source = Bitmap.createScaledBitmap(source, scale, scale, false);
        return source;
    }

    /**
     * Asks for the free-text answer to an "other" option and writes it both to the matching field
     * and to langOtherResponse or cropOtherResponse.
     */
    void showOtherOptionDialog(int questionParam) {
        View view = getLayoutInflater().inflate(R.layout.partial_single_edittext, null);
        EditText editText = view.findViewById(R.id.text_input);

        AlertDialog.Builder aB = new AlertDialog.Builder(requireActivity());
        aB.setTitle("Other Response");
        aB.setMessage("Provide 'Other' response");
        aB.setView(view);
        aB.setPositiveButton("Save", (dialogInterface, j) -> {
            String otherAnswer = editText.getText().toString();
            // An empty answer leaves the field text and the stored other response unchanged, while
            // the selected option id from the list stays set.
            if (!otherAnswer.isEmpty()) {
                if(questionParam == LANG){
                    language.setText(otherAnswer);
                    langOtherResponse = otherAnswer;
                }else {
                    crop.setText(otherAnswer);
                    cropOtherResponse = otherAnswer;
                }

            } else {
                editText.setError("Other response required");
            }
        });
        aB.setNegativeButton("Cancel", (dialogInterface, j) -> {
        });
        aB.show();
    }

    /**
     * Imports the community survey and its first response dump into the repository, off the UI
     * thread and behind a blocking progress dialog. Templates are read on the calling thread; the
     * file read, parsing and saves run on the worker.
     */
    void saveCommunityForms(DoneListener doneListener) {
        showProgressDialog();
        ArrayList<SurveyTemplate> surveyTemplates = repository.getTemplates(COMMUNITY_PROFILE_SURVEY_TEMPLATE);
        new Thread(() -> {
            if (surveyTemplates.size() > 0) {
                SurveyTemplate surveyTemplate = surveyTemplates.get(0);
                int surveyId = surveyTemplate.getSurveyId();
                try {
                    String surveyJson = StaticVariables.readSurveysFile(surveyId, requireActivity());
                    // An empty file, like an empty dump below, throws into the catch, so the
                    // import stops and the listener still runs.
                    if (surveyJson.isEmpty()) {
                        throw new IllegalStateException("Community survey file is empty");
                    }
                    JSONObject jsonObject = new JSONObject(surveyJson);
                    repository.saveSurveyOnDemand(jsonObject, null, 100);

                    ArrayList<String> responseList = repository.getResponsesDump(surveyId);

                    if (responseList.isEmpty()) {
                        throw new IllegalStateException("No community responses to import");
                    }
                    // Only the first entry of the response dump is imported.
                    String response = responseList.get(0);
                    JSONObject responseObj = new JSONObject(response);
                    int titleQnId = repository.geSurveyTitleQuestionId(surveyId);
                    repository.saveReferenceResponses(responseObj, titleQnId, surveyId, null, 200);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The dialog is hidden on the UI thread, while the listener below runs on this worker
            // thread whether or not the import succeeded.
            Activity activity = getActivity();
            if (activity != null) activity.runOnUiThread(this::hideProgressDialog);
            if (doneListener != null) {
                doneListener.onDone();
            }
        }).start();
    }

    /**
     * One ProgressDialog is reused across calls, and it cannot be dismissed by the user while the
     * import runs.
     */
    void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(requireContext());
        }
        progressDialog.setMessage(getResources().getString(R.string.just_a_moment));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    void hideProgressDialog() {
        // Nothing to hide when showProgressDialog has never run.
        if (progressDialog == null) {
            return;
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * With an empty list and no earlier import, it starts saveCommunityForms and opens the picker
     * from its callback. After one import, an empty list only shows a toast.
     */
    void showLoadResponseDialog(){
        if (searchCommunityLst.size() == 0) {
            if (alreadyLookedUp) {
                android.widget.Toast.makeText(requireActivity(), R.string.mde_there_are_no_communities_to_load, android.widget.Toast.LENGTH_LONG).show();
                return;
            }
            saveCommunityForms(() -> {
                // Runs on the import's worker thread, so the list is rebuilt there and only the
                // toast or the dialog is posted to the UI thread.
                communityLst = getLoadResponse();
                searchCommunityLst.clear();
                searchCommunityLst.addAll(communityLst);
                alreadyLookedUp = true;
                Activity activity = getActivity();
                if (activity == null) return;
                if (searchCommunityLst.size() == 0) {
                    activity.runOnUiThread(() -> android.widget.Toast.makeText(activity, R.string.mde_there_are_no_communities_to_load, android.widget.Toast.LENGTH_LONG).show());
                } else {
                    activity.runOnUiThread(() -> { if (isAdded()) showCommunityDialog(); });
                }
            });
        }

        // Right after starting an import the list is still empty, so this returns and the dialog
        // opens later from the callback.
        if (searchCommunityLst.size() == 0) {
            return;
        }

        showCommunityDialog();
    }

    /**
     * Opens a picker over searchCommunityLst with a search box; confirming copies the adapter's
     * selection and writes the first selected community into the field.
     */
    private void showCommunityDialog() {
        ListView listView;
        EditText mdeEtSearchQuestion;
        View view = getLayoutInflater().inflate(R.layout.mde_layout_load_response_dialog, null);
        Dialog mdeAddSectionDialog;
        // On Lollipop and later the dialog uses android.R.style.ThemeOverlay; older versions get
        // the default dialog style.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mdeAddSectionDialog = new Dialog(requireActivity(), android.R.style.ThemeOverlay);
        } else {
            mdeAddSectionDialog = new Dialog(requireActivity());
        }

        ImageView back = view.findViewById(R.id.back);
        Button proceed = view.findViewById(R.id.nav_proceed_btn);
        listView = view.findViewById(R.id.list_view);
        mdeEtSearchQuestion = view.findViewById(R.id.edit_text_search_article);
        back.setOnClickListener(view1 -> mdeAddSectionDialog.dismiss());
        mdeAddSectionDialog.setContentView(view);

        mdeLoadResponseAdapter = new MdeLoadResponseAdapter(requireActivity(), searchCommunityLst, true, false);

        listView.setAdapter(mdeLoadResponseAdapter);

        proceed.setOnClickListener(view13 -> {
            if (mdeLoadResponseAdapter.getSelectedItems().size() == 0) {
                Toast.makeText(requireActivity(), "You have not made any selection. Select an item to save", Toast.LENGTH_LONG).show();
                return;
            }
            // The selection list is stored and the first selected community fills the field.
            selectedCommunityLst = mdeLoadResponseAdapter.getSelectedItems();
            if (selectedCommunityLst.size() > 0) {
                setCommunityText(selectedCommunityLst.get(0));
            }
            mdeAddSectionDialog.dismiss();
        });

            // Each text change refilters from the full communityLst and pushes the result into the
            // adapter.
            mdeEtSearchQuestion.addTextChangedListener(new CustomTextWatcher(mdeEtSearchQuestion) {
                @Override
                public void onTextInputChanged(TextView view, String text) {

                    List<Facilitator> searchResults = doSearch(text);
                    mdeLoadResponseAdapter.updateList(searchResults);
                }
            });

        mdeAddSectionDialog.setCancelable(true);
        mdeAddSectionDialog.show();
    }

    /**
     * Blank text returns communityLst itself; any other text is lower-cased, without trimming, and
     * matched as a substring of the main or sub text. For example "ak" matches "Akim" and " ak"
     * does not.
     */
    private List<Facilitator> doSearch(String text) {
        if (StringUtils.isEmpty(text.trim()) ) {
            return communityLst;
        } else {
            final String lowerCase = text.toLowerCase();
            List<Facilitator> searchResults = new ArrayList<Facilitator>();
            for (Facilitator facilitator : communityLst) {
                String question = facilitator.getMainData().toLowerCase();
                String responseText = facilitator.getSubData().toLowerCase();
                boolean isQuestionMatched = StringUtils.isNotBlank(question) && StringUtils.contains(question, lowerCase);

                boolean isResponseMatched = StringUtils.isNotBlank(responseText) && StringUtils.contains(responseText,lowerCase);

                if (isQuestionMatched || isResponseMatched) {
                    searchResults.add(facilitator);
                }
            }
            return searchResults;
        }

    }

    /**
     * The field shows "main (sub)", for example "Town (-)" when the community has no second
     * answer, and communitySelected holds the response id string until saveCommunity overwrites
     * it.
     */
    void setCommunityText(Facilitator selectedCommunity) {
        String value = selectedCommunity.getMainData() + " (" + selectedCommunity.getSubData() + ")";
        communitySelected = selectedCommunity.getResponseIdString();
        editTextCommunity.setText(value);
    }

    /**
     * Returns an empty list when the community template is missing. Once a non-empty list is
     * cached, it is served from preferences and the repository is not queried; an empty repository
     * result is cached as "[]", which hasCachedCommunities treats as no cache, so the next call
     * queries again.
     */
    private ArrayList<Facilitator> getLoadResponse() {
        if (communityTemplate == null) {
            return new ArrayList<>();
        }

        List<ReferenceRespondent> referenceRespondents;

        if (this.hasCachedCommunities()) {
            String cachedCommunities = preferenceManager.getString("PREF_FARMER_COMMUNITIES", null);
            Type type = new TypeToken<List<ReferenceRespondent>>() {
            }.getType();
            referenceRespondents = new Gson().fromJson(cachedCommunities, type);
            if (referenceRespondents.size() == 0) {
                referenceRespondents = repository.getReferenceRemoteRespondentWithSurveyId(communityTemplate.getSurveyId());
                preferenceManager.put("PREF_FARMER_COMMUNITIES", new Gson().toJson(referenceRespondents));
            }
        } else {
            referenceRespondents = repository.getReferenceRemoteRespondentWithSurveyId(communityTemplate.getSurveyId());
            preferenceManager.put("PREF_FARMER_COMMUNITIES", new Gson().toJson(referenceRespondents));
        }

        return this.referenceRespondentToFacilitatorList(referenceRespondents);
    }

    /**
     * Respondents with no title answer are skipped; a missing second answer becomes "-" so that
     * the display and search always have sub text.
     */
    private ArrayList<Facilitator> referenceRespondentToFacilitatorList(List<ReferenceRespondent> respondentList) {
        ArrayList<Facilitator> facilitators = new ArrayList<>();

        for (ReferenceRespondent respondent : respondentList) {
            if (respondent.getTitleQuestion() == null) {
                continue;
            }
            Facilitator facilitator = new Facilitator();
            facilitator.setMainData(respondent.getTitleQuestion());
            facilitator.setResponseIdString(respondent.getResponseIdString());
            facilitator.setSurveyId(respondent.getSurveyId());
            facilitator.setRespondentId(respondent.getRespondentId());
            facilitator.setRespondentContext(respondent.getRespondentContext());

            if (respondent.getQuestionTwoResponse() != null) {
                facilitator.setSubData(respondent.getQuestionTwoResponse());
            } else {
                facilitator.setSubData("-");
            }

            facilitators.add(facilitator);
        }

        return facilitators;
    }

    void detectFaces(FaceDetectionListener faceDetectionListener){

    }

    public void showNoFaceDetectedError(){
        // The dialog is kept in a field so that the OK callback can dismiss it.
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(requireActivity(), getString(R.string.mde_no_face_detected_error), getString(android.R.string.ok), false, () -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    public void showMultipleFaceDetectedError(){
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(requireActivity(), getString(R.string.mde_multiple_face_detected_error), getString(android.R.string.ok), false, () -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }


    /**
     * Callback from saveCommunityForms, called on its worker thread once the import attempt ends,
     * whether it succeeded or failed.
     */
    interface DoneListener {
        void onDone();
    }
}
