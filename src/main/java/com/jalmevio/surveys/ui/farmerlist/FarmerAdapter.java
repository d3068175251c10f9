/*
 * Binds a list of reference respondents (farmer records) to rows showing a photo, a resolved name
 * and a registration date, and sends each row tap into a flow chosen by the module number given at
 * construction. The constructor sets up the shared state that every later step queries: the
 * injected Repository, an open local Database and the list's own Survey. Taps go through router,
 * which opens the profile or workshop screen, or enters the farm mapping or inspection flows.
 * Those flows may first show a picker or bottom sheet, and they end in startSurvey, FarmsActivity
 * or the certificate screen. The hosting context is cast both to FarmerListContract.MyView and to
 * AppCompatActivity, so it must be both.
 */
package com.jalmevio.surveys.ui.farmerlist;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.InspectedSurvey;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.QuestionTemplate;
import com.jalmevio.surveys.model.ReferenceQuestionResponse;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.MainActivity.MainActivityPhone;
import com.jalmevio.surveys.ui.certificationfarmerprofile.CertificationFarmerProfile;
import com.jalmevio.surveys.ui.farm.FarmsActivity;
import com.jalmevio.surveys.ui.farmer.ProfileActivity;
import com.jalmevio.surveys.ui.farmermodules.ProfileSurveysAdapter;
import com.jalmevio.surveys.ui.surveys.LocationPermissionRequestActivity;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.StaticVariables;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;

/**
 * One instance serves a single module and a single survey, both fixed in the constructor; every
 * row tap is routed by that same whichModule value.
 */
public class FarmerAdapter extends BaseAdapter {
    Context context;
    /**
     * Question id of the name template, resolved once in the constructor and used in getView to
     * format each row's name responses.
     */
    int farmerNameQuestionId;
    String screenSize;
    /**
     * The caller's list is stored by reference, not copied, so changes the caller makes to it show
     * up after notifyDataSetChanged.
     */
    ArrayList<ReferenceRespondent> responses;
    LayoutInflater inflater;
    Typeface tf;
    JalmevioApplication app;
    Database db;
    Survey survey;
    int surveyId;
    boolean opened;
    ProgressDialog progressDialog;
    /**
     * The hosting activity, set by attachView; the bottom sheets call it to hide the floating
     * button while they are open and show it again when they close.
     */
    FarmerListContract.MyView myView;
    JalmevioPreferenceManager preferenceManager;
    SharedPreferences prefs;
    String TAG = "FarmerAdapter";
    /**
     * Picks the branch in router: 1 profile, 2 farm mapping, 3 inspection, 4 workshop; any other
     * value only shows a "module not set up" toast.
     */
    int whichModule;
    int farmerImageQuestionId;

    /**
     * Filled by the Dagger inject call in the constructor; getView uses it to format response text
     * and to look up reference question responses.
     */
    @Inject
    Repository basePresenter;

    /**
     * Template keys passed to db.getQuestionTemplate to find which question holds the farmer's
     * name (1) and photo (2).
     */
    private final int TEMPLATE_NAME = 1;
    private final int TEMPLATE_IMAGE = 2;

    /**
     * Order matters here: injection must happen before anything uses basePresenter, and the
     * database must be open before getSurvey and getQuestionTemplate run. A name template must
     * exist, because getQuestionId is called on the lookup result directly. attachView needs a
     * context that implements FarmerListContract.MyView.
     */
    public FarmerAdapter(final Context context, ArrayList<ReferenceRespondent> responses, int surveyId, int whichModule) {
        this.context = context;
        this.responses = responses;
        this.surveyId = surveyId;
        DaggerAppComponent.create().inject(this);
        app = new JalmevioApplication();
        inflater = (LayoutInflater) this.context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf = Typeface.createFromAsset(context.getAssets(), "font/inter_regular.ttf");
        this.db = new Database(this.context);
        // The database stays open for the adapter's whole lifetime, because every getView call and
        // every dialog queries it.
        this.db.open();
        this.survey = this.db.getSurvey(surveyId);

        opened = false;
        progressDialog = new ProgressDialog(context);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        attachView();
        this.whichModule = whichModule;
        this.screenSize = prefs.getString("screen_size", "1");
        this.farmerNameQuestionId = db.getQuestionTemplate(TEMPLATE_NAME).getQuestionId();
        preferenceManager = new JalmevioPreferenceManager(context);
    }

    @Override
    public int getCount() {

        return responses.size();
    }


    @Override
    public Object getItem(int position) {
        return responses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the respondents' own ids, so ListView item ids match the stored records.
        return responses.get(position).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Reuses the recycled row when there is one and inflates only when it is null; the child
        // views are still looked up on every call.
        View vi = view;
        if (view == null) {
            vi = inflater.inflate(R.layout.fragment_farmers_item, null);
        }
        ReferenceRespondent row = (ReferenceRespondent) getItem(i);
        CircleImageView imageView = (CircleImageView) vi.findViewById(R.id.image);
        RelativeLayout item_layout = (RelativeLayout) vi.findViewById(R.id.item_layout);
        TextView name = (TextView) vi.findViewById(R.id.name);
        TextView created_at = (TextView) vi.findViewById(R.id.created_at);

        // Server rows prefer the stored response to the image template question over the row's own
        // image field, and fall back to that field when no response is stored.
        if (row.getRespondentContext() != 1) { //// Load from local storage
            app.setLocalImageWithPicasso(row.getImageQuestionResponse(), imageView);
        } else { ///// Load from server
            int imageQuestionId = db.getQuestionTemplate(TEMPLATE_IMAGE).getQuestionId();
            Response imageResponse = db.getResponse(row.getRespondentId(), imageQuestionId, false);
            if (imageResponse != null) {
                String imageUrl = imageResponse.getReponseValue();
                // An image response may be a JSON array string. Any value containing '[' is parsed
                // and its first element is used, so ["a.jpg","b.jpg"] becomes a.jpg. If parsing
                // fails, the error is logged and the raw string is passed to Picasso unchanged.
                if (imageUrl.contains("[")) {
                    try {
                        imageUrl = new JSONArray(imageUrl).getString(0);
                    } catch (Exception e) {
                        StaticVariables.saveErrorLogs(e);
                    }
                }
                app.setImageWithPicasso(imageUrl, imageView);
            } else {
                app.setImageWithPicasso(row.getImageQuestionResponse(), imageView);
            }

        }

        // The name is resolved in up to three steps, and the first non-empty result wins: the
        // title response formatted with the name question, then the reference question response
        // for the row's title question, then the formatted questionOneResponse. If all three are
        // empty, the row shows "Not Available".
        String strName = "";

        String response1 = row.getTitleQuestion();
        Question question = db.getQuestion(farmerNameQuestionId);
        strName = basePresenter.getFormattedResponseText(question, response1);

        if (TextUtils.isEmpty(strName)) {
            // setTitleQuestionId changes the row object itself, so the swapped id stays in the
            // shared list and applies to every later bind and tap for that row.
            if (row.getTitleQuestionId() == 21699) ////// use question 21702 in place of 21699
            {
                row.setTitleQuestionId(21702);
            }
            ReferenceQuestionResponse resp = basePresenter.getReferenceQuestionResponse(row.getTitleQuestionId(), row.getRespondentId());
            if (resp != null) {
                strName = resp.getResponseText();
            }
        }

        if (TextUtils.isEmpty(strName)) {
            question = db.getQuestion(farmerNameQuestionId);
            strName = basePresenter.getFormattedResponseText(question, row.getQuestionOneResponse());
        }

        // Formatted once per bind; the click lambda captures this value, and router passes it only
        // to the profile screen.
        String strDateCreated = StaticVariables.getFormattedDateWithDayAndTimeString(row.getCreatedDate(), false, false);
        name.setText((strName == null || strName.isEmpty()) ? "Not Available" : strName);
        created_at.setText(context.getResources().getString(R.string.registered_on) + " " + strDateCreated);

        name.setTypeface(tf);
        created_at.setTypeface(tf);

        // The listener is set again on every bind, so a recycled row view always acts on its
        // current respondent. Its title text is formatted with the list survey's title question,
        // not with the name template used for the displayed name.
        item_layout.setOnClickListener(v -> {
            String cleanQuestion = "" + basePresenter.getFormattedResponseText(db.getQuestion(survey.getQuestionTitleId()), row.getTitleQuestion());
            String cleanDate = " " + strDateCreated;
            router(cleanQuestion, cleanDate, row);
        });

        return vi;
    }

    /**
     * A mapQuestionId of -1 means the mapping question has to be found from the type 18 question
     * templates. With exactly one template, its question is used directly. With several, a picker
     * opens and calls back here with a concrete id. With none, only a toast is shown. The sheet
     * then shows one of three states: question not found (red error), no farms mapped yet (empty
     * state), or farms present (view all and map new farm).
     */
    public void displaySectionFarms(ReferenceRespondent row, int mapQuestionId) {
        if (mapQuestionId == -1) {
            ArrayList<QuestionTemplate> questionTemplates = db.getQuestionTemplates(18);
            if (questionTemplates.size() == 1) {
                mapQuestionId = questionTemplates.get(0).getQuestionId();
            } else if (questionTemplates.size() > 1) {
                mapQuestionId = 0;
                showMappingSurveys(questionTemplates, row);
                return;
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.no_mapping_forms), Toast.LENGTH_LONG).show();
                return;
            }
        }
        View mView = inflater.inflate(R.layout.dialog_select_farm, null);
        RoundedBottomSheetDialog mBottomSheetDialog = new RoundedBottomSheetDialog(context);
        mBottomSheetDialog.setContentView(mView);
        ImageView closeDialogButton = (ImageView) mView.findViewById(R.id.mapping_close);
        TextView mappingQuestion = (TextView) mView.findViewById(R.id.mapping_question);
        RelativeLayout emptyState = (RelativeLayout) mView.findViewById(R.id.empty_state);
        Button proceedConfirmButton = (Button) mView.findViewById(R.id.proceed);
        closeDialogButton.setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
        });

        // Showing and dismissing the sheet hides and restores the host's floating button.
        mBottomSheetDialog.setOnDismissListener(dialog -> {
            myView.showFloatingButton();
        });
        mBottomSheetDialog.setOnShowListener(dialog -> {
            myView.hideFloatingButton();
        });

        Question question = db.getQuestion(mapQuestionId);
        if (question == null) {
            emptyState.setVisibility(View.VISIBLE);
            mappingQuestion.setText(context.getResources().getString(R.string.farm_question_not_found));
            mappingQuestion.setTextColor(context.getResources().getColor(R.color.red));
            mappingQuestion.setTypeface(tf, Typeface.BOLD);
            mBottomSheetDialog.show();
            return;
        }

        // The proceed and selector taps both start this mapping survey; it can be null, so each
        // click handler checks before calling startSurvey.
        Survey selectedSurvey = db.getSurvey(db.getQuestion(mapQuestionId).getSurveyId());
        proceedConfirmButton.setOnClickListener(view -> {

            mBottomSheetDialog.dismiss();
            if (selectedSurvey != null) {
                startSurvey(selectedSurvey.getServerId(), 0, selectedSurvey, row);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.no_mapping_forms), Toast.LENGTH_LONG).show();
            }
        });

        ArrayList<ReferenceRespondent> farms = new ArrayList<>();
        // Farms are the respondents of the mapping survey whose reference responses point to this
        // farmer's responseIdString. Only the size of the list is used here, to choose between the
        // empty state and the selector.
        ArrayList<ReferenceQuestionResponse> responses = db.getReferenceQuestionResponses(row.getResponseIdString(), question.getSurveyId(), null);
        for (ReferenceQuestionResponse responseq : responses) {
            ReferenceRespondent respondent = db.getReferenceRespondent(responseq.getRespondentId(), question.getSurveyId());
            farms.add(respondent);
        }

        if (farms.size() == 0) {
            emptyState.setVisibility(View.VISIBLE);
            mappingQuestion.setText(context.getResources().getString(R.string.field_mapping));
            mappingQuestion.setTextColor(context.getResources().getColor(R.color.black));
            mappingQuestion.setTypeface(tf, Typeface.BOLD);
            mBottomSheetDialog.show();
            return;
        }

        TextView additionalText = (TextView) mView.findViewById(R.id.mapping_profile);
        RelativeLayout mappingError = (RelativeLayout) mView.findViewById(R.id.mapping_update);
        LinearLayout mappingMain = (LinearLayout) mView.findViewById(R.id.selector);
        View mapNewFarm = mView.findViewById(R.id.map_new_farm);
        View viewAllFarms = mView.findViewById(R.id.view_all_farms);
        additionalText.setText(R.string.view_all_farms);
        mapNewFarm.setVisibility(View.VISIBLE);
        viewAllFarms.setVisibility(View.VISIBLE);

        // mapQuestionId may have been reassigned above, so the lambda needs this effectively final
        // copy.
        int finalMapQuestionId = mapQuestionId;
        // Opens the full farm list for this farmer and mapping question; the sheet is not
        // dismissed before the activity starts.
        mappingError.setOnClickListener(v -> {
            Intent intent = new Intent(context, FarmsActivity.class);
            intent.putExtra("farmer_response_id_string", row.getResponseIdString()).putExtra("map_question_id", finalMapQuestionId);
            context.startActivity(intent);
        });

        mappingMain.setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
            if (selectedSurvey != null) {
                startSurvey(selectedSurvey.getServerId(), 0, selectedSurvey, row);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.no_mapping_forms), Toast.LENGTH_LONG).show();
            }
        });

        mBottomSheetDialog.show();
    }

    /**
     * Questions or surveys that are missing locally are skipped, so the list can be shorter than
     * the template list. The map links each survey's server id to its mapping question's server
     * id; for example, templates whose questions sit in surveys 5 and 7 give {5→qA, 7→qB}. A pick
     * then calls displaySectionFarms with that id instead of -1, so the template lookup does not
     * run again.
     */
    private void showMappingSurveys(final ArrayList<QuestionTemplate> questionTemplates, final ReferenceRespondent row) {

        final ArrayList<Survey> surveyArrayList = new ArrayList<Survey>();
        HashMap<Integer, Integer> questionSurveyId = new HashMap<Integer, Integer>();
        for (QuestionTemplate questionTemplate : questionTemplates) {
            Question question = db.getQuestion(questionTemplate.getQuestionId());
            if (question != null) {
                Survey survey = db.getSurvey(question.getSurveyId());
                if (survey != null) {
                    surveyArrayList.add(survey);
                    questionSurveyId.put(survey.getServerId(), question.getServerId());
                }
            }

        }
        View mView = inflater.inflate(R.layout.dialog_select_profile_survey, null);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        AlertDialog dialog = alertBuilder.setView(mView).create();
        ListView lvSurvey_listMain = (ListView) mView.findViewById(R.id.lvSurvey_listMain);
        RelativeLayout child_list_header = (RelativeLayout) mView.findViewById(R.id.header);

        lvSurvey_listMain.setAdapter(new ProfileSurveysAdapter(context, surveyArrayList));
        lvSurvey_listMain.setOnItemClickListener((parent, surveyItem, position, id) -> {
            dialog.dismiss();
            Toast.makeText(context, context.getResources().getString(R.string.showing_list_for, surveyArrayList.get(position).getTitle()), Toast.LENGTH_LONG).show();
            displaySectionFarms(row, questionSurveyId.get(surveyArrayList.get(position).getServerId()));

        });
        dialog.show();
    }

    /**
     * Builds a bottom sheet listing the inspection surveys that exist locally for the given
     * templates; templates whose survey is missing are dropped.
     */
    private void showInspectionSurveys(final ArrayList<SurveyTemplate> surveyTemplates, final ReferenceRespondent row, final String cleanQuestion) {
        final ArrayList<Survey> surveyArrayList = new ArrayList<Survey>();

        for (SurveyTemplate surveyTemplate : surveyTemplates) {
            Survey survey = db.getSurvey(surveyTemplate.getSurveyId());
            if (survey != null) {
                surveyArrayList.add(survey);
            }
        }
        View mView = inflater.inflate(R.layout.dialog_select_profile_survey, null);
        RoundedBottomSheetDialog mBottomSheetDialog = new RoundedBottomSheetDialog(context);
        mBottomSheetDialog.setContentView(mView);

        ListView lvSurvey_listMain = (ListView) mView.findViewById(R.id.lvSurvey_listMain);
        ImageView closeDialog_button = (ImageView) mView.findViewById(R.id.close);
        TextView header_text = (TextView) mView.findViewById(R.id.header_text);
        TextView description = (TextView) mView.findViewById(R.id.description);
        header_text.setText(context.getResources().getString(R.string.select_an_inspection));
        description.setText(context.getResources().getString(R.string.multiple_inspection_info));

        lvSurvey_listMain.setAdapter(new ProfileSurveysAdapter(context, surveyArrayList));
        lvSurvey_listMain.setOnItemClickListener((parent, surveyItem, position, id) -> {
            mBottomSheetDialog.dismiss();
            Survey survey = surveyArrayList.get(position);
            // The three preference keys are written before either branch runs, so any screen
            // reached from here can read which respondent is being inspected.
            InspectedSurvey inspectedSurvey = db.getInspectedSurveys(row.getResponseIdString(), survey.getServerId());
            preferenceManager.put("inspection_reference_respondent", row.getRespondentId());
            preferenceManager.put("inspection_respondent_context", row.getRespondentContext());
            preferenceManager.put("inspection_response_id_string", row.getResponseIdString());
            if (inspectedSurvey != null) {
                displayCertificationOptions(cleanQuestion, survey.getServerId(), survey.getReferenceSurveyId(), survey, row, inspectedSurvey);
            } else {
                startSurvey(survey.getServerId(), survey.getReferenceSurveyId(), survey, row);
            }

        });

        closeDialog_button.setOnClickListener(view -> mBottomSheetDialog.dismiss());
        mBottomSheetDialog.show();
    }

    /**
     * Uses the type 19 templates. With more than one, a picker opens. With exactly one, that
     * survey is used directly, and a toast is shown if it is not stored locally. With none, an
     * alert is shown. A farmer who already has an inspected survey gets the certification sheet;
     * otherwise a new inspection survey starts at once.
     */
    void inspectionRouter(ReferenceRespondent row, String cleanQuestion) {
        final ArrayList<SurveyTemplate> surveyTemplates = db.getTemplates(19);

        if (surveyTemplates.size() > 1) {
            showInspectionSurveys(surveyTemplates, row, cleanQuestion);
        } else if (surveyTemplates.size() > 0) {
            int selectedSurveyId = surveyTemplates.get(0).getSurveyId();
            Survey survey = db.getSurvey(selectedSurveyId);
            if (survey == null) {
                Toast.makeText(context, context.getResources().getString(R.string.no_inspection_forms), Toast.LENGTH_LONG).show();
                return;
            }
            InspectedSurvey inspectedSurvey = db.getInspectedSurveys(row.getResponseIdString(), survey.getServerId());
            preferenceManager.put("inspection_reference_respondent", row.getRespondentId());
            preferenceManager.put("inspection_respondent_context", row.getRespondentContext());
            preferenceManager.put("inspection_response_id_string", row.getResponseIdString());
            if (inspectedSurvey != null) {
                displayCertificationOptions(cleanQuestion, survey.getServerId(), survey.getReferenceSurveyId(), survey, row, inspectedSurvey);
            } else {
                startSurvey(survey.getServerId(), survey.getReferenceSurveyId(), survey, row);
            }

        } else {
            // The positive button has an empty handler, so tapping it only closes the alert.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setMessage(context.getResources().getString(R.string.no_inspection_forms));
            builder.setPositiveButton(context.getResources().getString(R.string.dismiss), (dialog, which) -> {

            });
            builder.show();
        }
    }

    /**
     * Of the two strings, only the inspection branch uses cleanQuestion and only the profile
     * branch uses cleanDate.
     */
    private void router(String cleanQuestion, String cleanDate, ReferenceRespondent row) {
        switch (whichModule) {
            case 3: // inspection
                inspectionRouter(row, cleanQuestion);
                break;
            case 2: // farm mapping
                displaySectionFarms(row, -1);
                break;
            case 1: // farmer profile
                ((AppCompatActivity) context).startActivity(new Intent(context, ProfileActivity.class).putExtra("respondent_id", row.getRespondentId()).putExtra("respondent_context", row.getRespondentContext()).putExtra("survey_id", row.getSurveyId()).putExtra("created_at", cleanDate));
                break;
            case 4: // workshop
                context.startActivity(new Intent(context, MainActivityPhone.class).putExtra("fragment", "workshopfarmer"));
                break;
            default:
                Toast.makeText(context, context.getResources().getString(R.string.module_not_setup), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * farmerName receives the cleanQuestion text built on row tap. The photo follows the same
     * respondentContext rule as getView, but always reads the row's own image field. Viewing the
     * certificate passes the inspected survey's response respondent id, not the farmer's
     * respondent id.
     */
    private void displayCertificationOptions(String farmerName, int surveyId, int referenceSurveyId, Survey survey, ReferenceRespondent row, InspectedSurvey inspectedSurvey) {
        View mView = inflater.inflate(R.layout.dialog_select_certification_scheme, null);
        RoundedBottomSheetDialog mBottomSheetDialog = new RoundedBottomSheetDialog(context);
        mBottomSheetDialog.setContentView(mView);
        ImageView closeDialogButton = mView.findViewById(R.id.cert_close);
        CircleImageView profileImageView = mView.findViewById(R.id.cert_farmer_image);
        TextView profileName = mView.findViewById(R.id.cert_farmer_name);
        RelativeLayout viewCertificate = mView.findViewById(R.id.view_certificate);
        RelativeLayout startInspection = mView.findViewById(R.id.start_new_inspection);
        profileName.setText(farmerName);
        if (row.getRespondentContext() == 1) {
            app.setImageWithPicasso(row.getImageQuestionResponse(), profileImageView);
        } else {
            app.setLocalImageWithPicasso(row.getImageQuestionResponse(), profileImageView);
        }

        closeDialogButton.setOnClickListener(view -> mBottomSheetDialog.dismiss());
        viewCertificate.setOnClickListener(view -> {
            Intent intent = new Intent(context, CertificationFarmerProfile.class);
            intent.putExtra("survey_id", surveyId);
            intent.putExtra("respondent_id", inspectedSurvey.getResponseRespondentId());
            intent.putExtra("inspection_respondent_context", row.getRespondentContext());
            context.startActivity(intent);
        });

        startInspection.setOnClickListener(view -> startSurvey(surveyId, referenceSurveyId, survey, row));
        startInspection.setVisibility(View.GONE);
        mBottomSheetDialog.setOnDismissListener(dialog -> {
            myView.showFloatingButton();
        });
        mBottomSheetDialog.setOnShowListener(dialog -> {
            myView.hideFloatingButton();
        });
        mBottomSheetDialog.show();
    }

    /**
     * Every survey launch goes through LocationPermissionRequestActivity with "from" set to
     * "profile", carrying the farmer's respondent id, response id string and context. The mapping
     * flows pass 0 as referenceSurveyId, while the inspection flows pass the survey's own
     * reference survey id.
     */
    void startSurvey(int surveyServerId, int referenceSurveyId, Survey survey, ReferenceRespondent row) {
        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
        Intent intent = new Intent(context, LocationPermissionRequestActivity.class);
        intent.putExtra("survey_id", surveyServerId);
        intent.putExtra("from", "profile");
        intent.putExtra("reference_respondent_id", row.getRespondentId());
        intent.putExtra("reference_response_id_string", row.getResponseIdString());
        intent.putExtra("reference_respondent_context", row.getRespondentContext());
        intent.putExtra("reference_survey_id", referenceSurveyId);
        appCompatActivity.startActivity(intent);
    }


    /**
     * Fails with a ClassCastException at construction if the host does not implement
     * FarmerListContract.MyView.
     */
    private void attachView() {
        myView = (FarmerListContract.MyView) context;
    }

}
