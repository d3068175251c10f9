/*
 * Serves workshop screens by wrapping a local survey repository, a survey database, preferences,
 * an HTTP API and background sync jobs behind one class. Most reads first ask DeviceUtil for the
 * device, then answer through a RepositoryCallback. Some callbacks run on a fresh thread, one on
 * the main thread, and the rest on the caller's thread, so callers must not assume a thread.
 * Farmer lists are filled in lazily: missing names and phone numbers are looked up from reference
 * responses and written back to the database, so later calls find them stored. Saving attendance
 * or evaluations queues one sync job per survey through WorkManager.
 */
package co.altaria.education.data.repository;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.AccessTokens;
import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.remote.CropApi;
import co.altaria.education.data.remote.model.AttachFarmerResponse;
import co.altaria.education.data.remote.model.FarmerCardData;
import co.altaria.education.data.worker.SyncSurveyWorker;
import co.altaria.education.model.Device;
import co.altaria.education.util.AppExecutors;
import co.altaria.education.util.DeviceUtil;
import co.altaria.education.util.FileUtil;
import co.altaria.education.util.NetworkUtil;

import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.model.CustomWorkshop;
import com.jalmevio.surveys.model.Facilitator;
import com.jalmevio.surveys.model.Farmer;
import com.jalmevio.surveys.model.LoadResponse;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.QuestionAndResponse;
import com.jalmevio.surveys.model.QuestionTemplate;
import com.jalmevio.surveys.model.ReferenceQuestionResponse;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.Workshop;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.utility.StaticVariables;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no cached data of its own; every answer is read fresh from the injected repositories,
 * database, preferences or API.
 */
public class WorkshopRepository {

  private AppExecutors appExecutors;
  private WorkManager workManager;
  private DeviceUtil deviceUtil;
  private PrefManager prefManager;
  private NetworkUtil networkUtil;
  public CropApi cropsApi;
  private Repository jalmevioSurveysRepository;
  private JalmevioDatabase jalmevioDatabase;
  /**
   * Question template ids whose templates give the question ids of a farmer's name and phone
   * answers in getFarmers.
   */
  final int FARMER_PROFILE_NAME_QUESTION = 1;
  final int FARMER_PROFILE_PHONE_QUESTION = 3;

  /**
   * Checks connectivity first; when offline it emits a locally built response with status and
   * message "Failed" instead of an error, so subscribers must check the status field.
   */
  public Observable<AttachFarmerResponse> attachFarmerCard( FarmerCardData data){
    return networkUtil.isNetworkAvailableRx().flatMapObservable(
        isAvailable->{
          if(isAvailable) {
            return cropsApi.attachFarmerCard(data).toObservable();
          } else {
            AttachFarmerResponse response = new AttachFarmerResponse();
            response.setMessage("Failed");
            response.setStatus("Failed");
            return Observable.just(response);
          }
        }
    );

  }

  public WorkshopRepository(AppExecutors appExecutors, WorkManager workManager,
                            DeviceUtil deviceUtil,
                            Repository jalmevioSurveysRepository,
                            JalmevioDatabase jalmevioDatabase,
                            PrefManager prefManager, CropApi cropsApi, NetworkUtil networkUtil) {
    this.appExecutors = appExecutors;
    this.workManager = workManager;
    this.deviceUtil = deviceUtil;
    this.jalmevioSurveysRepository = jalmevioSurveysRepository;
    this.prefManager = prefManager;
    this.jalmevioDatabase = jalmevioDatabase;
    this.cropsApi = cropsApi;
    this.networkUtil = networkUtil;
  }

  /**
   * The list is built on a new Thread after the device lookup succeeds, so onSuccess arrives off
   * the main thread. Workshops from every workshop-type template are merged into one list, in
   * template order.
   */
  public void getWorkShops(String userId, RepositoryCallback<List<Workshop>> callback){
    deviceUtil.getDevice(new DeviceUtil.Callback() {
      @Override
      public void onSuccess(Device device) {
        new Thread(() -> {
          List<Workshop> workshops = new ArrayList<>();
          // survey type 20: workshop (benchmarking) templates
          List<SurveyTemplate> templates = jalmevioSurveysRepository.getTemplates(StaticVariables.WORKSHOP_SURVEY);
          for (SurveyTemplate surveyTemplate : templates) {
            workshops.addAll(jalmevioSurveysRepository.getWorkshops(surveyTemplate.getSurveyId(), false, userId));
          }
          callback.onSuccess(workshops);
        }).start();
      }

      @Override
      public void onFailure(Throwable throwable) {
        callback.onFailure(throwable);
      }
    });
  }

  /**
   * Runs on a new Thread once the device is known. Question labels are keyed by question template
   * id, and a later question with the same template id replaces an earlier one in the map before
   * FileUtil builds the workshops.
   */
  public void getCustomWorkShops(int surveyId, RepositoryCallback<List<CustomWorkshop>> callback){
    deviceUtil.getDevice(new DeviceUtil.Callback() {
      @Override
      public void onSuccess(Device device) {
        new Thread(() -> {
          List<Question> questions = jalmevioSurveysRepository.getQuestionsLabels(surveyId);
          HashMap<Integer, Question> questionHashMap = new HashMap<>();
          for (Question question: questions ) {
            questionHashMap.put(question.getQuestionTemplateId(), question);
          }

          List<CustomWorkshop> customWorkshops = FileUtil.getWorkshops(surveyId, questionHashMap);
          callback.onSuccess(customWorkshops);
        }).start();
      }

      @Override
      public void onFailure(Throwable throwable) {
        callback.onFailure(throwable);
      }
    });
  }

  /**
   * Passes the device lookup result straight through to the callback.
   */
  public void getDeviceId(RepositoryCallback<Device> callback){
    deviceUtil.getDevice(new DeviceUtil.Callback() {
      @Override
      public void onSuccess(Device device) {
        callback.onSuccess(device);
      }

      @Override
      public void onFailure(Throwable throwable) {
        callback.onFailure(throwable);
      }
    });
  }

  /**
   * After a successful device lookup it reports a new, empty list.
   */
  public void getArchivedWorkshops(RepositoryCallback<List<CustomWorkshop>> callback){
    deviceUtil.getDevice(new DeviceUtil.Callback() {
      @Override
      public void onSuccess(Device device) {
        List<CustomWorkshop> presetWorkshops = new ArrayList<>();
        callback.onSuccess(presetWorkshops);
      }

      @Override
      public void onFailure(Throwable throwable) {
        callback.onFailure(throwable);
      }
    });
  }

  /**
   * Passes null as the second filter argument to the survey repository.
   */
  public ArrayList<LoadResponse> getLoadResponses(int surveyId) {
    return jalmevioSurveysRepository.getLoadResponses(surveyId, null);
  }

  public ArrayList<ReferenceQuestionResponse> getReferenceResponses(int surveyId) {
    return jalmevioDatabase.getSurveyReferenceQuestionResponse(surveyId);
  }

  public QuestionTemplate getQuestionTemplate(int questionTemplateId){
    return jalmevioSurveysRepository.getQuestionTemplate(questionTemplateId);
  }

  /**
   * Runs synchronously; the callback fires on the caller's thread before this method returns.
   */
  public void getAttendanceFarmer(boolean archived, String contextWorkshopId, int surveyId, RepositoryCallback<List<Farmer>> callback){
    List<Farmer> attendanceFarmers = jalmevioSurveysRepository.getFarmers(surveyId,
        contextWorkshopId, archived);
    callback.onSuccess(attendanceFarmers);
  }

  public void updateFarmer(int farmerId, String imagePath, int respondentId){
    jalmevioDatabase.updateFarmer(farmerId,imagePath, respondentId);
  }

  /**
   * Synchronous: the answers for one respondent are read and handed to the callback on the
   * caller's thread.
   */
  public void getAttendeeDetails(int respondentId, int surveyId, int respondentType, RepositoryCallback<List<QuestionAndResponse>> callback){
    List<QuestionAndResponse> questionAndResponses = jalmevioSurveysRepository.getAttendeeDetails(respondentId, surveyId, respondentType);
    callback.onSuccess(questionAndResponses);
  }

  public void getPostEvaluationTemplates(int surveyType, RepositoryCallback<List<SurveyTemplate>> callback){
    List<SurveyTemplate> surveyTemplates = jalmevioSurveysRepository.getTemplates(surveyType);
    callback.onSuccess(surveyTemplates);
  }

  /**
   * True when the survey has at least one completed respondent or at least one reference
   * respondent; both lists are always fetched.
   */
  public boolean isResponsesAvailable(int surveyId) {
    List<?> respondents = jalmevioSurveysRepository.getCompletedSurveyRespondents(surveyId,
        false, false);
    List<ReferenceRespondent> referenceRespondents =
        jalmevioSurveysRepository.getReferenceResponses(surveyId);

    return respondents.size() > 0 || referenceRespondents.size() > 0;
  }

  /**
   * The int and String overloads below pass through unchanged, letting callers mark a respondent
   * by local id or by response id string.
   */
  public boolean updateRespondentAsAchived(int respondentId){
    return jalmevioSurveysRepository.updateRespondentAsAchived(respondentId);
  }

  public boolean updateRespondentAsAchived(String responseIdString){
    return jalmevioSurveysRepository.updateRespondentAsAchived(responseIdString);
  }

  public boolean updateRespondentAsNotAchived(String responseIdString){
    return jalmevioSurveysRepository.updateRespondentAsNotAchived(responseIdString);
  }

  public boolean updateRespondentAsNotAchived(int respondentId){
    return jalmevioSurveysRepository.updateRespondentAsNotAchived(respondentId);
  }

  /**
   * Reuses getWorkShops, so the callback arrives on that method's background thread. It takes the
   * first workshop whose respondent id equals respondentId and converts it; if none matches,
   * onSuccess receives null.
   */
  public void getWorkshopById(int workshopId, int respondentId, String userId, RepositoryCallback<CustomWorkshop> callback){
    getWorkShops(userId, new RepositoryCallback<List<Workshop>>() {
      @Override
      public void onSuccess(List<Workshop> workshops) {
        CustomWorkshop workshop = null;
        for (Workshop workshop1 : workshops){
          if(workshop1.getRespondentId() == respondentId){
            workshop = workshop1.toCustomWorkshop();
            break;
          }
        }
        callback.onSuccess(workshop);
      }

      @Override
      public void onFailure(Throwable throwable) {
        callback.onFailure(throwable);
      }
    });
  }

  public void saveWorkShopAttendance(int respondentId, RepositoryCallback<Void> callback){
    syncSurvey(respondentId, callback);
  }

  public void savePostEvaluation(int surveyId, RepositoryCallback<Void> callback){
    syncSurvey(surveyId, callback);
  }

  public void savePreEvaluation(int respondentId, RepositoryCallback<Void> callback){
    syncSurvey(respondentId, callback);
  }

  /**
   * Reads the survey on the disk executor, then queues the sync on the main executor. The unique
   * work name carries the survey's server id, for example "WORKER_SAVE_SURVEY_42", and REPLACE
   * means a newer request for the same survey replaces the one still pending. onSuccess(null) only
   * confirms queuing, not upload.
   */
  private void syncSurvey(int respondentId, RepositoryCallback<Void> callback){
    appExecutors.diskIO().execute(()->{
      Survey survey = jalmevioSurveysRepository.getSurvey(respondentId);
      appExecutors.mainThread().execute(()->{
        workManager.enqueueUniqueWork("WORKER_SAVE_SURVEY_" + String.valueOf(survey.getServerId()),
            ExistingWorkPolicy.REPLACE,
            SyncSurveyWorker.buildRequest(survey.getServerId()));
        callback.onSuccess(null);
      });
    });
  }

  /**
   * Runs synchronously; the initial empty list is replaced by the template's question labels, and
   * a missing workshop template is reported as a failure.
   */
  public void getWorkshopQuestions(RepositoryCallback<ArrayList<Question>> callback) {
    ArrayList<Question> questions = new ArrayList<>();
    SurveyTemplate template = jalmevioSurveysRepository.getTemplate(StaticVariables.WORKSHOP_SURVEY);
    if (template != null) {
      questions = jalmevioSurveysRepository.getQuestionsLabels(template.getSurveyId());
      callback.onSuccess(questions);
    } else {
      callback.onFailure(new Exception("Could not find template"));
    }
  }

  /**
   * Same flow as getWorkshopQuestions, using the post-training template type.
   */
  public void getPostEvaluationQuestions(RepositoryCallback<ArrayList<Question>> callback) {
    ArrayList<Question> questions = new ArrayList<>();
    SurveyTemplate template = jalmevioSurveysRepository.getTemplate(StaticVariables.SURVEY_TEMPLATE_POST_TRAINING);
    if (template != null) {
      questions = jalmevioSurveysRepository.getQuestionsLabels(template.getSurveyId());
      callback.onSuccess(questions);
    } else {
      callback.onFailure(new Exception("Could not find template"));
    }
  }

  public void getQuestionOptions(int questionId, RepositoryCallback<ArrayList<Option>> callback) {
    ArrayList<Option> options = jalmevioSurveysRepository.getOptions(questionId);
    callback.onSuccess(options);
  }

  /**
   * The device id from the lookup is passed with the workshop id, so facilitators are read only
   * after the device is known.
   */
  public void getFacilitator(int workshopId, RepositoryCallback<ArrayList<Facilitator>> callback){
    deviceUtil.getDevice(new DeviceUtil.Callback() {
      @Override
      public void onSuccess(Device device) {
        ArrayList<Facilitator> facilitators = jalmevioSurveysRepository.getFacilitators(workshopId, device.getId());
        callback.onSuccess(facilitators);
      }

      @Override
      public void onFailure(Throwable throwable) {
        callback.onFailure(throwable);
      }
    });
  }

  public ArrayList<ReferenceRespondent> getObjectResponseValue(String valueToFetch) {
    return jalmevioSurveysRepository.getReferenceRespondents(valueToFetch);
  }

  /**
   * Three outcomes. If the stored list is non-empty and its first farmer already has a name, the
   * list is returned untouched. Otherwise, if both profile templates exist, names and phones are
   * filled in and saved. If the list is empty, farmers are rebuilt from reference responses.
   */
  public void getFarmers(boolean builkWorkshop, String contextResponseId, int surveyId, RepositoryCallback<ArrayList<Farmer>> countCallback){
    deviceUtil.getDevice(new DeviceUtil.Callback() {
      @Override
      public void onSuccess(Device device) {
        ArrayList<Farmer> farmerList = jalmevioSurveysRepository
            .getFarmers(surveyId,contextResponseId, builkWorkshop);
        QuestionTemplate nameQuestionTemplate = getQuestionTemplate(FARMER_PROFILE_NAME_QUESTION);
        QuestionTemplate phoneNumberQuestionTemplate = getQuestionTemplate(FARMER_PROFILE_PHONE_QUESTION);
        if (farmerList.size() > 0) {
          // Only the first farmer is checked: one named farmer is taken to mean the whole list was
          // already filled in.
          if(!(farmerList.get(0).getName() == null || farmerList.get(0).getName().isEmpty())){
            countCallback.onSuccess(farmerList);
            return;
          }
          if (nameQuestionTemplate != null && phoneNumberQuestionTemplate != null) {
            for (int i = 0; i < farmerList.size(); i++) {
              // A missing answer comes back as the text "Response Error", and that text is what
              // gets stored and shown as the name or phone.
              String farmerName = getRequestedResponse(
                  nameQuestionTemplate.getQuestionId(),
                  farmerList.get(i).getRespondentId());

              String phoneNumber = getRequestedResponse(
                  phoneNumberQuestionTemplate.getQuestionId(), farmerList.get(i).getRespondentId()
              );

              // Writes the looked-up name and phone back so the next call takes the early return
              // above; the other fields are written back from the farmer as read.
              jalmevioDatabase.updateFarmer(farmerList.get(i).getRespondentId(),
                  farmerName, farmerList.get(i).getDateOfBirth(),
                  farmerList.get(i).getGender(), phoneNumber,
                  String.valueOf(farmerList.get(i).getAge()), farmerList.get(i).getImage());

              farmerList.get(i).setName(farmerName);
              farmerList.get(i).setPhoneNumber(phoneNumber);
            }
            countCallback.onSuccess(farmerList);
          } else {
            // Without both profile templates, unnamed farmers are returned as they are.
            countCallback.onSuccess(farmerList);
          }
        } else {
          // The rebuilt farmers are also saved by the helper, so a later call finds them in the
          // stored list.
          farmerList = getFarmers(surveyId);
          countCallback.onSuccess(farmerList);
        }
      }

      @Override
      public void onFailure(Throwable throwable) {
        countCallback.onFailure(throwable);
      }
    });
  }

  /**
   * Builds one Farmer per reference respondent of the survey. The name comes from the survey's
   * title question and the phone from the phone-type display question; unknown profile fields are
   * set to empty strings or zero before saving.
   */
  private ArrayList<Farmer> getFarmers(int surveyId) {
    ArrayList<ReferenceRespondent> referenceRespondents =
        jalmevioSurveysRepository.getReferenceResponses(surveyId);
    ArrayList<Farmer> farmerList = new ArrayList<>();
    ArrayList<ReferenceQuestionResponse> referenceQuestionResponses;
    int questionID = jalmevioSurveysRepository.getTitleQuestionId(surveyId);
    // Stays 0 when the survey has no phone-type display question.
    int phoneNumberQuestionId = 0;
    ArrayList<Question> questionArrayList =
        jalmevioSurveysRepository.getDisplayQuestions(surveyId);
    // Every question is scanned and the last phone-type question wins when there are several.
    for (Question question : questionArrayList) {
      // question type 10: phone number input
      if (question.getQuestionType() == StaticVariables.PHONE_NUMBER) {
        phoneNumberQuestionId = question.getServerId();
      }
    }
    Farmer farmer;
    for (ReferenceRespondent referenceRespondent : referenceRespondents) {
      referenceQuestionResponses = jalmevioSurveysRepository.
          getReferenceQuestionResponse(referenceRespondent.getResponseIdString());
      farmer = new Farmer();
      farmer.setSurveyId(surveyId);
      farmer.setResponseIdString(referenceRespondent.getResponseIdString());
      farmer.setRespondentId(referenceRespondent.getRespondentId());
      farmer.setCreatedAt(referenceRespondent.getCreatedDate());
      farmer.setImage("");
      farmer.setGender("");
      farmer.setContext(2);
      farmer.setDateOfBirth("");
      farmer.setAge(0);
      for (ReferenceQuestionResponse referenceQuestionResponse : referenceQuestionResponses) {
        // The title question is tested first, so if it were also the phone question the answer
        // would be used only as the name.
        if (referenceQuestionResponse.getQuestionId() == questionID) {
          farmer.setName(referenceQuestionResponse.getResponseText());
        } else if (referenceQuestionResponse.getQuestionId() == phoneNumberQuestionId) {
          farmer.setPhoneNumber(referenceQuestionResponse.getResponseText());
        }
      }
      // Saves the farmer with empty strings for the unknown fields and "0" as the age text,
      // matching the in-memory defaults set above.
      jalmevioDatabase.saveFarmer(referenceRespondent.getResponseIdString(), surveyId,
          referenceRespondent.getRespondentId(), referenceRespondent.getCreatedDate(),
          farmer.getName(), "", "",
          farmer.getPhoneNumber(), "0", "");
      farmerList.add(farmer);
    }
    return farmerList;
  }

  /**
   * Looks up one reference answer by question and respondent; returns the fixed text "Response
   * Error" instead of null when none exists.
   */
  public String getRequestedResponse(int questionId, int respondentId) {
    ReferenceQuestionResponse referenceQuestionResponse =
        jalmevioSurveysRepository.
            getReferenceQuestionResponse(questionId, respondentId);
    if (referenceQuestionResponse == null) {
      return "Response Error";
    } else {
      return referenceQuestionResponse.getResponseText();
    }
  }

  /**
   * Synchronous; a missing template of the given type is reported through onFailure with an
   * exception.
   */
  public void getSurveyTemplate(int surveyType, RepositoryCallback<SurveyTemplate> templateCallback){
    SurveyTemplate surveyTemplate = jalmevioSurveysRepository.getTemplate(surveyType);
    if (surveyTemplate != null) {
      templateCallback.onSuccess(surveyTemplate);
    } else {
      templateCallback.onFailure(new Exception("Could not find template"));
    }
  }
  /**
   * Passes the given ids through and fills the trailing repository parameters with null and zero.
   */
  public long createRespondent(int respondentId, int contextResponseId,
                               int surveyTemplateId, int farmerResponseId, int surveyId, int farmerSurveyType){

    return jalmevioSurveysRepository.createRespondent(respondentId, contextResponseId,
        surveyTemplateId, farmerResponseId, surveyId, farmerSurveyType,
        null, 0L, null, 0);

  }

  /**
   * Stores one answer with the given text and option id; every other response field is given a
   * fixed default of 0, "" or 1.
   */
  public void saveInputSingleInputData(int respondentId, int questionId, int surveyId, String responseText, int optionId) {
    jalmevioSurveysRepository.saveResponse(respondentId, questionId, surveyId, 0, responseText, optionId, 0, 0, 0,
        "", 0, 0, "", 1, 0,
        "", 0, 0);
  }

  /**
   * Only respondentId reaches the repository update.
   */
  public void finishSavingData(int respondentId, int surveyId) {
    jalmevioSurveysRepository.updateRespondent(respondentId);
  }

  /**
   * When no organisation is configured, onFailure is called with a null throwable, so handlers
   * must not dereference it.
   */
  public void getOrganisation(RepositoryCallback<Organisation> callback) {
    if (isOrganizationSet()){
      callback.onSuccess(prefManager.getOrganisation());
    } else {
      callback.onFailure(null);
    }
  }

  /**
   * Requires both a stored organisation and a non-empty organisation token; absent access tokens
   * count as no token rather than raising an error.
   */
  public boolean isOrganizationSet(){
    AccessTokens tokens = prefManager.getAccessTokens();
    String token = tokens == null ? null : tokens.getOrgToken();
    return prefManager.getOrganisation() != null && token != null && !token.isEmpty();
  }
}
