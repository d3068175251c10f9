/*
 * Manages approved inputs, a shopping cart, product ratings and purchase history on top of a local
 * survey database. The cart is a survey respondent whose id is kept in PrefManager, where 0 means
 * no open cart. createCart opens it when approved inputs are loaded, and the cart methods read and
 * write items keyed on that id. saveCart then writes the closing responses, updates the
 * respondent, resets the stored id to 0 and schedules a background sync. Most methods run database
 * work on the diskIO executor and post their callback to the main thread, but getApprovedInputs
 * and getApprovedInputById run on the caller's thread.
 */
package co.altaria.education.data.repository;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.User;
import co.altaria.education.data.repository.exception.NotFoundException;
import co.altaria.education.data.worker.SyncSurveyWorker;
import co.altaria.education.util.AppExecutors;
import co.altaria.education.util.Constants;

import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.model.ApprovedInput;
import com.jalmevio.surveys.model.CartItem;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.QuestionTemplate;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.viewmodel.HistoryVM;
import com.jalmevio.surveys.utility.StaticVariables;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart respondent id is read from PrefManager on every call rather than cached in a field, so
 * each method sees the value most recently stored by createCart or saveCart.
 */
public class ApprovedInputRepository {

    private AppExecutors appExecutors;
    private JalmevioDatabase jalmevioDatabase;
    private WorkManager workManager;
    private com.jalmevio.surveys.model.data.local.Repository jalmevioSurveysRepository;
    private PrefManager prefManager;


    /**
     * Only stores the collaborators; no database or preference access happens until a method is
     * called.
     */
    public ApprovedInputRepository(
            AppExecutors appExecutors,
            WorkManager workManager,
            com.jalmevio.surveys.model.data.local.Repository jalmevioSurveysRepository,
            JalmevioDatabase jalmevioDatabase,
            PrefManager prefManager) {

        this.appExecutors = appExecutors;
        this.workManager = workManager;
        this.jalmevioSurveysRepository = jalmevioSurveysRepository;
        this.jalmevioDatabase = jalmevioDatabase;
        this.prefManager = prefManager;
    }

    /**
     * Runs synchronously on the calling thread and only ever calls onSuccess. If template 2 is
     * missing, or the survey has no approved inputs, the callback receives an empty list.
     */
    public void getApprovedInputs(final RepositoryCallback<List<ApprovedInput>> callback) {

        List<ApprovedInput> inputs = new ArrayList<>();
        SurveyTemplate surveyTemplate = jalmevioDatabase.getTemplate(2);
        if (surveyTemplate != null) {
            inputs = jalmevioSurveysRepository.getApprovedInput(surveyTemplate.getSurveyId());

            // The cart respondent is opened only when at least one approved input exists, so an
            // empty result leaves the stored cart id untouched.
            if (!inputs.isEmpty()) {
                createCart();
            }
        }
        callback.onSuccess(inputs);
    }

    /**
     * Matches on the respondent id of each input, not on a separate input id, and the first match
     * wins. Because getApprovedInputs calls back synchronously, this runs on the caller's thread
     * and may open a cart as a side effect. No match yields a NotFoundException through onFailure.
     */
    public void getApprovedInputById(int id, final RepositoryCallback<ApprovedInput> callback) {

        getApprovedInputs(new RepositoryCallback<List<ApprovedInput>>() {
            @Override
            public void onSuccess(List<ApprovedInput> data) {
                ApprovedInput matchingInput = null;

                for (ApprovedInput approvedInput :
                        data) {
                    if (id == approvedInput.getRespondentId()) {
                        matchingInput = approvedInput;
                        break;
                    }
                }

                if (matchingInput == null) {
                    callback.onFailure(new NotFoundException());
                } else {
                    callback.onSuccess(matchingInput);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Each rating becomes its own respondent with two answers: the input's response id string and
     * the points. The points are stored with String.valueOf(double), so 4.5 is saved as "4.5" and
     * 4 as "4.0".
     */
    public void rateProduct(ApprovedInput approvedInput, double points, final RepositoryCallback<Void> callback) {

        appExecutors.diskIO().execute(() -> {
            SurveyTemplate surveyTemplate = jalmevioDatabase.getTemplate(StaticVariables.PRODUCT_RATING_SURVEY);

            Question inputQuestion = jalmevioDatabase.getQuestion(jalmevioDatabase.getQuestionTemplate(Constants.PRODUCT_RATING_SURVEY_PRODUCT_QUESTION_TEMPLATE_ID).getQuestionId());
            Question ratingQuestion = jalmevioDatabase.getQuestion(jalmevioDatabase.getQuestionTemplate(Constants.PRODUCT_RATING_SURVEY_RATING_QUESTION_TEMPLATE_ID).getQuestionId());

            // The database returns a long id, which is narrowed to int because saveResponse and
            // updateRespondent take int respondent ids.
            int respondentId = (int) createRespondent(surveyTemplate.getSurveyId());
            jalmevioDatabase.saveResponse(surveyTemplate.getSurveyId(),
                    respondentId,
                    inputQuestion.getServerId(),
                    0,
                    approvedInput.getResponseIdString(),
                    inputQuestion.getQuestionType(),
                    0,
                    0, 0,
                    null,
                    0,
                    0,
                    "",
                    1,
                    0,
                    "", 0, 0);

            jalmevioDatabase.saveResponse(surveyTemplate.getSurveyId(),
                    respondentId,
                    ratingQuestion.getServerId(),
                    0,
                    String.valueOf(points),
                    ratingQuestion.getQuestionType(),
                    0,
                    0, 0,
                    null,
                    0,
                    0,
                    "",
                    1,
                    0,
                    "", 0, 0);

            // Called only after both responses are saved, so the respondent is updated once it
            // holds the full pair of answers.
            jalmevioDatabase.updateRespondent(respondentId);

            // The callback fires after the sync work is enqueued, not after it has run, so success
            // here does not mean the rating reached the server.
            appExecutors.mainThread().execute(() -> {
                syncSurvey(surveyTemplate.getSurveyId());
                callback.onSuccess(null);
            });
        });
    }

    /**
     * Every cart method resolves the survey through this single lookup, so items, removals and the
     * checkout all refer to the same survey id.
     */
    private SurveyTemplate getProductDemandSurveyTemplate() {
        return jalmevioSurveysRepository.getTemplate(Constants.PRODUCT_DEMAND_SURVEY_TEMPLATE_ID);
    }

    /**
     * A stored id of 0 means no open cart. In that case a new respondent is created and its id is
     * saved, and later calls find the non-zero id and leave it as is.
     */
    private void createCart() {
        SurveyTemplate surveyTemplate = getProductDemandSurveyTemplate();
        long respondent = prefManager.getSurveyCartRespondentId();

        if (respondent == 0) {
            respondent = createRespondent(surveyTemplate.getSurveyId());
            prefManager.setSurveyCartRespondentId(respondent);
        }
    }

    /**
     * Creates a respondent for the given survey id with fixed default arguments and returns the
     * new id, which callers use as the respondent key.
     */
    private long createRespondent(int id) {
        return jalmevioDatabase.createRespondent(id, 0, 0, 0, 1, 0, null, 0, null, 0);
    }

    /**
     * Returns an empty list when no cart is open (stored id 0) or the cart template is missing, so
     * callers can show an empty cart instead of handling a failure.
     */
    public void getApprovedInputCart(final RepositoryCallback<List<CartItem>> callback) {

        appExecutors.diskIO().execute(() -> {

            final List<CartItem> cartItems = new ArrayList<>();
            SurveyTemplate surveyTemplate = getProductDemandSurveyTemplate();

            long respondent = prefManager.getSurveyCartRespondentId();
            if (respondent > 0 && surveyTemplate != null) {
                cartItems.addAll(jalmevioDatabase.getCrtItems((int) respondent, surveyTemplate.getSurveyId()));
            }

            appExecutors.mainThread().execute(() -> callback.onSuccess(cartItems));
        });
    }

    /**
     * The item is identified by its question server id within the currently stored cart
     * respondent.
     */
    public void updateCartItemQuantity(String questionServerId, final int quantity, final RepositoryCallback<Void> callback) {
        appExecutors.diskIO().execute(() -> {
            jalmevioDatabase.updateCartItemQuantity(questionServerId, quantity, (int) prefManager.getSurveyCartRespondentId());
            appExecutors.mainThread().execute(() -> callback.onSuccess(null));
        });
    }

    /**
     * Removes one item, matched by cart respondent, product question id, survey id and server id
     * together.
     */
    public void deleteCartItem(String cartInputQuestionServerId, final RepositoryCallback<Void> callback) {

        appExecutors.diskIO().execute(() -> {

            QuestionTemplate inputQuestionTemplate = jalmevioDatabase.getQuestionTemplate(Constants.PRODUCT_DEMAND_SURVEY_PRODUCT_QUESTION_TEMPLATE_ID);
            SurveyTemplate surveyTemplate = getProductDemandSurveyTemplate();

            jalmevioDatabase.removeCartItem(
                    (int) prefManager.getSurveyCartRespondentId(),
                    inputQuestionTemplate.getQuestionId(),
                    surveyTemplate.getSurveyId(),
                    cartInputQuestionServerId);

            appExecutors.mainThread().execute(() -> callback.onSuccess(null));
        });
    }

    /**
     * Clears every item but keeps the stored respondent id, so later additions reuse the same cart
     * respondent.
     */
    public void deleteCart(final RepositoryCallback<Void> callback) {
        appExecutors.diskIO().execute(() -> {

            SurveyTemplate surveyTemplate = getProductDemandSurveyTemplate();

            jalmevioDatabase.removeCartItems((int) prefManager.getSurveyCartRespondentId(), surveyTemplate.getSurveyId());

            appExecutors.mainThread().execute(() -> callback.onSuccess(null));
        });
    }

    /**
     * Does not open a cart itself; items are saved under whatever respondent id createCart stored
     * earlier.
     */
    public void addToCart(String cartInputQuestionServerId, String inputName, int quantity, double price, final RepositoryCallback<Void> callback) {
        appExecutors.diskIO().execute(() -> {

            QuestionTemplate inputQuestionTemplate = jalmevioSurveysRepository.getQuestionTemplate(Constants.PRODUCT_DEMAND_SURVEY_PRODUCT_QUESTION_TEMPLATE_ID);
            SurveyTemplate surveyTemplate = getProductDemandSurveyTemplate();
            prefManager.getUser();

            jalmevioDatabase.saveCartItem((int) prefManager.getSurveyCartRespondentId(),
                    surveyTemplate.getSurveyId(),
                    cartInputQuestionServerId,
                    quantity,
                    price,
                    inputQuestionTemplate.getQuestionId(),
                    inputName,
                    "kkk"
            );

            appExecutors.mainThread().execute(() -> callback.onSuccess(null));
        });
    }

    /**
     * Checks out the cart without a callback. It writes the user's device response id as the
     * answer to two questions, writes the total price, updates the respondent and closes the cart.
     * The next getApprovedInputs then opens a fresh respondent.
     */
    public void saveCart(BigDecimal price) {

        appExecutors.diskIO().execute(() -> {

            User user = prefManager.getUser();
            long respondent = prefManager.getSurveyCartRespondentId();
            SurveyTemplate surveyTemplate = getProductDemandSurveyTemplate();

            Question inputQuestion = jalmevioDatabase.getQuestion(jalmevioDatabase.getQuestionTemplate(84).getQuestionId());
            Question ecoVoucherQuestion = jalmevioDatabase.getQuestion(jalmevioDatabase.getQuestionTemplate(88).getQuestionId());
            Question totalPriceQuestion = jalmevioDatabase.getQuestion(jalmevioDatabase.getQuestionTemplate(530).getQuestionId());
            jalmevioDatabase.getCrtItems((int) respondent, surveyTemplate.getSurveyId());

            jalmevioDatabase.saveResponse(surveyTemplate.getSurveyId(),
                    (int) respondent,
                    inputQuestion.getServerId(),
                    0,
                    user.getUserDeviceResponseId(),
                    inputQuestion.getQuestionType(),
                    0,
                    0, 0,
                    null,
                    0,
                    0,
                    "",
                    1,
                    0,
                    "", 0, 0);

            jalmevioDatabase.saveResponse(surveyTemplate.getSurveyId(),
                    (int) respondent,
                    ecoVoucherQuestion.getServerId(),
                    0,
                    user.getUserDeviceResponseId(),
                    ecoVoucherQuestion.getQuestionType(),
                    0,
                    0, 0,
                    null,
                    0,
                    0,
                    "",
                    1,
                    0,
                    "", 0, 0);

            jalmevioDatabase.saveResponse(surveyTemplate.getSurveyId(),
                    (int) respondent,
                    totalPriceQuestion.getServerId(),
                    0,
                    price.setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString(),
                    totalPriceQuestion.getQuestionType(),
                    0,
                    0, 0,
                    null,
                    0,
                    0,
                    "",
                    1,
                    0,
                    "", 0, 0);

            // This must run before the id is reset below, because afterwards the respondent id is
            // no longer available from PrefManager.
            jalmevioDatabase.updateRespondent((int) respondent);

            // Setting 0 marks the cart as closed, so createCart creates a new respondent the next
            // time approved inputs are loaded.
            prefManager.setSurveyCartRespondentId(0);

            appExecutors.mainThread().execute(() -> {
                syncSurvey(surveyTemplate.getSurveyId());
            });
        });
    }

    /**
     * The work name is unique per survey, so surveyId 7 gives "WORKER_SAVE_SURVEY_7". REPLACE
     * cancels any pending sync for that survey and enqueues the new request, so repeated saves
     * leave one queued sync per survey.
     */
    private void syncSurvey(int surveyId) {
        workManager.enqueueUniqueWork(
                String.format("WORKER_SAVE_SURVEY_%s", String.valueOf(surveyId)),
                ExistingWorkPolicy.REPLACE,
                SyncSurveyWorker.buildRequest(surveyId));
    }

    public void getHistory(final RepositoryCallback<List<HistoryVM>> callback) {

        appExecutors.diskIO().execute(() -> {

            // Uses the same template id as the cart survey.
            final List<HistoryVM> historyVMS = jalmevioSurveysRepository.getHistory(Constants.PRODUCT_DEMAND_SURVEY_TEMPLATE_ID);

            // Filtering happens on the main thread after the disk read, and history entries with
            // no cart items are dropped before the callback receives the list.
            appExecutors.mainThread().execute(() -> {
                final List<HistoryVM> filteredVMS = new ArrayList<>();

                for (HistoryVM historyVM :
                        historyVMS) {

                    if (!historyVM.cartItems.isEmpty()) {
                        filteredVMS.add(historyVM);
                    }
                }
                callback.onSuccess(filteredVMS);

            });
        });

    }
}
