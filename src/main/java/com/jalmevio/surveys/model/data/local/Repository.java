/*
 * Gives the survey screens one object for local storage: it opens the Database it extends as soon
 * as it is built, then adds survey rules on top of the inherited queries. Answers are stored as
 * text, and multi-choice answers are lists of ids, either comma separated or JSON-like; idSet and
 * intSet turn them into sets before any comparison. Skip, mandatory and show-if lists are passed
 * in and handed back as new collections, so the caller keeps the running state between questions.
 * Calculated answers, generated ids and the catalogue read other stored answers through the same
 * helpers (getResponse, getOption, strings).
 */
package com.jalmevio.surveys.model.data.local;

import android.content.Context;

import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.model.Draft;
import com.jalmevio.surveys.model.LoadResponse;
import com.jalmevio.surveys.model.LoadResponseOption;
import com.jalmevio.surveys.model.ApprovedInput;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.PPIScore;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.ReferenceQuestionResponse;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.utility.StaticVariables;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;

/**
 * What the survey screens ask of the local store: the Database's reads and writes, and the rules
 * built on them (skip logic, calculations, validation, drafts, reference answers).
 */
public class Repository extends Database {

    public Repository(Context context) {
        super(context);
        // open() runs right after super(context), so every constructor, including the delegating
        // ones, returns an instance that can query at once.
        open();
    }

    /** Every Database of the application shares one connection, so the one given is that too. */
    public Repository(Database database, Context context) {
        this(context);
    }

    public Repository(Database database, Context context, Object unused,
                      com.jalmevio.surveys.utility.JalmevioPreferenceManager preferenceManager) {
        this(context);
    }

    /** The running application when it is the module's application, else a new instance. */
    public JalmevioApplication getJalmevioApplication() {
        // When the context is not the application itself, a fresh JalmevioApplication is
        // constructed here, and that instance is not the running one.
        return context instanceof JalmevioApplication ? (JalmevioApplication) context : new JalmevioApplication();
    }

    public boolean isDBLocked() {
        // Asks SQLite whether the calling thread holds the connection's lock; a lock held by
        // another thread gives false.
        return db().isDbLockedByCurrentThread();
    }

    // ---------------------------------------------------------------------------------------------
    // Respondents and responses

    public long createAndGetRespondentId(int surveyId, int remoteRespondentId, int parentRespondentId, int respondentContext,
                                         int languageId, int parentRespondentContext) {
        // The row is created first with the null and zero defaults, and then its own generated id
        // is written back into its respondent_id column, so the local id and respondent_id match
        // from the start.
        long id = createRespondent(surveyId, remoteRespondentId, parentRespondentId, respondentContext, languageId,
                parentRespondentContext, null, 0, null, 0);
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("respondent_id", (int) id);
        updateRespondent((int) id, values);
        return id;
    }

    /** Saves a text answer (or replaces the stored one) without telling the screens. */
    public void saveTextResponseWithoutRefresh(Question question, String value, int respondentId, int surveyId) {
        // Only one stored answer per question is kept: an existing one is overwritten in place,
        // and a new row is saved only when none exists.
        Response old = getResponse(respondentId, question.getServerId(), false);
        if (old != null) updateResponse(old.getId(), value, null, 0);
        else saveResponse(surveyId, respondentId, question.getServerId(), 0, value, question.getQuestionType(), 0, 0,
                question.getCompliance(), "", 0, 0, "", 1, 0, "", 0, 0);
    }

    /** Saves the chosen reference respondents of a load-responses question; true when an old answer existed. */
    public boolean saveResponse(boolean hasOld, Response oldResponse, int surveyId, int respondentId, int questionId,
                                Question question, ArrayList<LoadResponse> selected) {
        // Joins the chosen response id strings with commas, for example "R1" and "R7" give
        // "R1,R7"; an empty selection stores "".
        StringBuilder value = new StringBuilder();
        for (LoadResponse r : selected) {
            if (value.length() > 0) value.append(",");
            value.append(r.getResponseIdString());
        }
        if (hasOld && oldResponse != null) updateResponse(oldResponse.getId(), value.toString(), null, 0);
        else saveResponse(surveyId, respondentId, questionId, 0, value.toString(), question.getQuestionType(), 0, 0,
                question.getCompliance(), "", 0, 0, "", 1, 0, "", 0, 0);
        // Returns the flag it was given, even when oldResponse was null and a new answer was saved
        // instead of an update.
        return hasOld;
    }

    /** Marks which of the offered reference respondents the stored answer names; true when there is one. */
    public boolean saveOldData(List<LoadResponse> loadResponses, int respondentId, int questionId) {
        Response old = getResponse(respondentId, questionId);
        if (old == null) return false;
        // idSet strips brackets and quotes, so a stored answer written as a plain comma list or as
        // a JSON array marks the same rows.
        Set<String> ids = idSet(old.getReponseValue());
        for (LoadResponse r : loadResponses) r.setSelected(ids.contains(r.getResponseIdString()));
        return true;
    }

    public void updateQuestionResponse(ArrayList<LoadResponse> selected, int respondentId) {
        // One link row is inserted for each selected item, with question_id 0 and sent_status 0;
        // nothing checks for earlier rows, so calling this twice with the same selection stores
        // the links twice.
        for (LoadResponse r : selected)
            insertReferenceLink(r.getSurveyId(), r.getRespondentId(), r.getRespondentContext(), respondentId, r.getResponseIdString());
    }

    private void insertReferenceLink(int surveyId, int referenceRespondentId, int context, int respondentId, String value) {
        insert("reference_question_responses", "survey_id", surveyId, "question_id", 0, "respondent_id", referenceRespondentId,
                "respondent_context", context, "response_text", value, "local_respondent_id", respondentId, "sent_status", 0);
    }

    /** Records the answer of a reference question against the respondent. */
    public void saveReferenceQuestionResponse(String value, Question question, int respondentId, int surveyId, int questionId) {
        // Deleting before inserting keeps at most one reference row for each local respondent and
        // question.
        delete("reference_question_responses", "local_respondent_id=? AND question_id=?", respondentId, questionId);
        insert("reference_question_responses", "survey_id", surveyId, "question_id", questionId, "respondent_id", respondentId,
                "respondent_context", 1, "response_text", value, "local_respondent_id", respondentId, "sent_status", 0);
    }

    public void saveReferenceQuestionResponse(String value, Question question, int respondentId, int surveyId,
                                              int selectedRadioValue, String selectedCheckboxValue) {
        String text = value;
        // A radio choice wins over checkbox text; a radio id with no stored option keeps the plain
        // value, and a zero radio with empty checkbox text also keeps value.
        if (selectedRadioValue != 0) {
            Option option = getOption(selectedRadioValue);
            if (option != null) text = option.getTitle();
        } else if (selectedCheckboxValue != null && !selectedCheckboxValue.isEmpty()) {
            text = selectedCheckboxValue;
        }
        // The question's server id is used as the question id of the stored reference row.
        saveReferenceQuestionResponse(text, question, respondentId, surveyId, question.getServerId());
    }

    /** Lowers the stock answer of the referenced stock question by the amount given. */
    public void reduceStockQuestionValue(Question question, String value, int respondentId) {
        // Does nothing unless the question names a stock question and the amount parses as a
        // number; a missing or non-numeric stock answer also leaves everything unchanged.
        if (question.getCopyReferencedQuestionId() == 0 || !isNumber(value)) return;
        Response stock = getResponse(respondentId, question.getCopyReferencedQuestionId());
        if (stock == null || !isNumber(stock.getReponseValue())) return;
        double left = Double.parseDouble(stock.getReponseValue()) - Double.parseDouble(value);
        // Whole results drop the decimal part, so 10 minus 3 is stored as "7" while 10 minus 2.5
        // is stored as "7.5"; nothing stops the stock from going below zero.
        updateResponse(stock.getId(), left == Math.rint(left) ? String.valueOf((long) left) : String.valueOf(left), null, 0);
    }

    public Respondent getFarmerRespondent(int respondentId) {
        return getRespondent(respondentId);
    }

    /** The stored reference respondent matching the given one (by response id string), or null. */
    public ReferenceRespondent getFarmer(ReferenceRespondent referenceRespondent) {
        if (referenceRespondent == null) return null;
        ReferenceRespondent stored = getReferenceRespondent(referenceRespondent.getResponseIdString());
        // The lookup by response id string comes first, and the respondent id with survey id is
        // only a fallback when that finds nothing.
        return stored != null ? stored : getReferenceRespondent(referenceRespondent.getRespondentId(), referenceRespondent.getSurveyId());
    }

    /** A respondent already started on the same reference respondent, or null. */
    public LoadResponse checkIsDuplicate(int surveyId, int respondentId) {
        // The survey's title question answer identifies the reference respondent; with no answer,
        // or an empty one, there is nothing to compare.
        Response response = getResponse(respondentId, getTitleQuestionId(surveyId));
        if (response == null || response.getReponseValue().isEmpty()) return null;
        // The first load response whose title answer equals the stored title is returned, compared
        // after trimming and ignoring case, with a null title counted as "".
        for (LoadResponse r : getLoadResponses(surveyId, null))
            if (response.getReponseValue().trim().equalsIgnoreCase(r.getTitleQuestionResponse() == null ? "" : r.getTitleQuestionResponse().trim()))
                return r;
        return null;
    }

    public String getReferenceRespondentFingerprint(String code, List<LoadResponse> loadResponses) {
        // The code may match either the response id string or the response value, and the result
        // is always the id string; a null code or no match gives "".
        for (LoadResponse r : loadResponses)
            if (code != null && (code.equals(r.getResponseIdString()) || code.equals(r.getReponseValue()))) return r.getResponseIdString();
        return "";
    }

    /** The value of one answer of a reference respondent (its question index 1..4), or "". */
    public String getObjectResponseValue(String fallback, int surveyId, int respondentId, int respondentContext, int index) {
        ReferenceRespondent r = one(ReferenceRespondent.class, "SELECT * FROM reference_respondents WHERE survey_id=? AND respondent_id=? AND respondent_context=?",
                surveyId, respondentId, respondentContext);
        if (r == null) return fallback;
        // Only 1, 2 and 3 pick their own columns, so any other index, 0 or 5 included, reads the
        // fourth answer; a missing row or a null value returns the fallback.
        String value = index == 1 ? r.getQuestionOneResponse() : index == 2 ? r.getQuestionTwoResponse()
                : index == 3 ? r.getQuestionThreeResponse() : r.getQuestionFourResponse();
        return value == null ? fallback : value;
    }

    public ArrayList<Response> getQuestionResponses(int questionId, int respondentId, int surveyId) {
        return list(Response.class, "SELECT * FROM responses WHERE question_id=? AND respondent_id=? AND survey_id=? ORDER BY position", questionId, respondentId, surveyId);
    }

    /** The options of a table column built from the rows chosen in another question. */
    public ArrayList<LoadResponseOption> getLoadResponseOptionFromQuestionResponse(ArrayList<Response> responses) {
        ArrayList<LoadResponseOption> out = new ArrayList<>();
        // Each stored answer holds a list of reference ids that getReferenceRespondents resolves,
        // and every resolved respondent becomes one option in answer order.
        for (Response response : responses)
            for (ReferenceRespondent r : getReferenceRespondents(response.getReponseValue()))
                out.add(option(r.getRespondentId(), r.getTitleQuestion(), r.getResponseIdString()));
        return out;
    }

    public ArrayList<LoadResponseOption> getProductLoadResponseOption(ArrayList<LoadResponse> products) {
        ArrayList<LoadResponseOption> out = new ArrayList<>();
        for (LoadResponse p : products) out.add(option(p.getRespondentId(), p.getTitleQuestionResponse(), p.getResponseIdString()));
        return out;
    }

    private static LoadResponseOption option(int id, String title, String idString) {
        return new LoadResponseOption(id, title, idString);
    }

    // ---------------------------------------------------------------------------------------------
    // Options shown

    /** The options of a question, less those excluded by an answer to its parent question. */
    public ArrayList<Option> getFilteredOptions(Question question, int respondentId) {
        // The parent-filtered lookup only applies when the question has both a parent and show-if
        // options; otherwise, or when the parent answer is missing or non-numeric, every option of
        // the question is returned.
        if (question.getParentQuestionId() != 0 && !question.getShowIfOptionIds().isEmpty()) {
            Response parent = getResponse(respondentId, question.getParentQuestionId());
            if (parent != null && isNumber(parent.getReponseValue()))
                return getOptions(question.getServerId(), Integer.parseInt(parent.getReponseValue().trim()));
        }
        return getOptions(question.getServerId());
    }

    /** Options for the radio screen; when fixing a flag, the stored answer is marked selected. */
    public ArrayList<Option> getOptions(Question question, boolean fromFlag, int respondentId, int surveyId, int questionId) {
        ArrayList<Option> options = getFilteredOptions(question, respondentId);
        String selected = null;
        // When a flag is being fixed, the flagged value supplies the selection instead of the
        // saved answer, and a missing flagged row leaves every option unselected.
        if (fromFlag) {
            com.jalmevio.surveys.model.FlaggedResponse flagged = getFlaggedResponse(respondentId, surveyId, questionId);
            if (flagged != null) selected = flagged.getResponseValue();
        } else {
            Response response = getResponse(respondentId, questionId);
            if (response != null) selected = response.getReponseValue();
        }
        Set<String> ids = idSet(selected);
        // Every option's selected state is set, not only the chosen ones, so earlier marks on
        // these objects are cleared.
        for (Option o : options) o.setSelected(ids.contains(String.valueOf(o.getServerId())));
        return options;
    }

    public String getOptionTitle(String optionId) {
        Option option = getOption(Integer.parseInt(optionId.trim()));
        // An id with no stored option comes back as the id text itself.
        return option == null ? optionId : option.getTitle();
    }

    public boolean copiedQuestion(int questionId) {
        // True when at least one question copies its value from this one.
        return intOf("SELECT COUNT(*) FROM questions WHERE copy_referenced_question_id=?", questionId) > 0;
    }

    public boolean isShowIfQuestion(int questionId) {
        return intOf("SELECT COUNT(*) FROM questions WHERE show_if_question_id=?", questionId) > 0;
    }

    // ---------------------------------------------------------------------------------------------
    // Skip and show-if logic

    private static Set<String> idSet(String value) {
        // Example: "[\"3\", \"5\"]" and "3,,5 " both give {"3","5"}; null gives an empty set. The
        // HashSet drops duplicates and the text order.
        Set<String> ids = new HashSet<>();
        if (value == null) return ids;
        for (String s : value.replace("[", "").replace("]", "").replace("\"", "").split(",")) if (!s.trim().isEmpty()) ids.add(s.trim());
        return ids;
    }

    private static Set<Integer> intSet(String value) {
        // The LinkedHashSet keeps the order idSet iterates in, which is HashSet order and not the
        // text's order; entries that are not whole numbers are dropped.
        Set<Integer> ids = new LinkedHashSet<>();
        for (String s : idSet(value)) {
            try {
                ids.add(Integer.parseInt(s));
            } catch (NumberFormatException ignored) {
            }
        }
        return ids;
    }

    /** The questions to skip for the chosen options of a choice question replace those of the others. */
    private Set<Integer> addOptionSkips(Question question, Set<String> chosen, Set<Integer> skipList) {
        // Works on a copy, so the caller's set is not changed.
        Set<Integer> out = new HashSet<>(skipList);
        ArrayList<Option> options = getOptions(question.getServerId());
        // Every skip of every option of this question is cleared first, then only the chosen
        // options' skips are added back. Example: option A skips "4,5", option B skips "6",
        // skipList {4,5,9} and B chosen gives {9} and then {6,9}.
        for (Option o : options) out.removeAll(intSet(o.getSkipQuestionNumbers()));
        for (Option o : options)
            if (chosen.contains(String.valueOf(o.getServerId()))) out.addAll(intSet(o.getSkipQuestionNumbers()));
        return out;
    }

    public Set<Integer> addRadioSkipQuestions(Question question, int respondentId, Set<Integer> skipList) {
        Response r = getResponse(respondentId, question.getServerId());
        // With no stored answer, the chosen set is empty, so this question's skips are all
        // cleared.
        return addOptionSkips(question, r == null ? new HashSet<>() : idSet(r.getReponseValue()), skipList);
    }

    public Set<Integer> addCheckBoxSkippedQuestions(Question question, int respondentId, Set<Integer> skipList) {
        // idSet already reads a multi-id answer, so checkboxes can share the radio logic
        // unchanged.
        return addRadioSkipQuestions(question, respondentId, skipList);
    }

    /** A table with no rows skips the questions that depend on it. */
    public Set<Integer> addTableDependentSkippedQuestions(Question question, int respondentId, Set<Integer> skipList) {
        Set<Integer> out = new HashSet<>(skipList);
        Set<Integer> dependent = intSet(question.getSkipQuestionIds());
        // The question's skip ids are added while the table has zero rows, and removed again once
        // it has any.
        if (getTableRepeatCount(respondentId, question.getServerId()) == 0) out.addAll(dependent);
        else out.removeAll(dependent);
        return out;
    }

    /** A value matching the question's skip rule skips its listed questions. */
    public Set<Integer> addValueSkippedQuestions(Question question, Response response, String oldValue, Set<Integer> skipList) {
        Set<Integer> out = new HashSet<>(skipList);
        Set<Integer> dependent = intSet(question.getSkipQuestionIds());
        // The saved response wins over oldValue; oldValue only counts when no response is given.
        String value = response != null ? response.getReponseValue() : oldValue;
        // An operator of 0 means no rule, so the listed questions are un-skipped; an empty value
        // also un-skips them, because emptyResult is false here.
        if (question.getSkipOperatorId() != 0 && value != null && !value.isEmpty()
                && valueValidation(question.getSkipOperatorId(), question.getSkipParameter(), value, false))
            out.addAll(dependent);
        else out.removeAll(dependent);
        return out;
    }

    /**
     * Compares value with parameter: 1 equal, 2 less than, 3 greater than, 4 not equal,
     * 5 between "min,max", 6 not between. An empty value gives emptyResult.
     */
    public boolean valueValidation(int operator, String parameter, String value, boolean emptyResult) {
        if (value == null || value.trim().isEmpty()) return emptyResult;
        // A rule with no parameter passes every non-empty value.
        if (parameter == null || parameter.isEmpty()) return true;
        try {
            switch (operator) {
                case StaticVariables.EQUAL_TO:
                    return value.trim().equals(parameter.trim());
                case StaticVariables.LESS_THAN:
                    return Double.parseDouble(value.trim()) < Double.parseDouble(parameter.trim());
                case StaticVariables.GREATER_THAN:
                    return Double.parseDouble(value.trim()) > Double.parseDouble(parameter.trim());
                case StaticVariables.NOT_EQUAL_TO:
                    return !value.trim().equals(parameter.trim());
                case StaticVariables.BETWEEN:
                case StaticVariables.NOT_BETWEEN: {
                    // The bounds are exclusive: with "1,10", 5 is between but 1 and 10 are not. A
                    // parameter with no comma throws on range[1] and so gives false.
                    String[] range = parameter.split(",");
                    double v = Double.parseDouble(value.trim());
                    boolean between = v > Double.parseDouble(range[0].trim()) && v < Double.parseDouble(range[1].trim());
                    return operator == StaticVariables.BETWEEN ? between : !between;
                }
                default:
                    return true;
            }
        } catch (RuntimeException e) {
            // Any parse failure, such as a non-numeric value with a numeric operator, counts as
            // not matching.
            return false;
        }
    }

    /** A show-if question shows when the answer to its parent holds one of its options. */
    public boolean showQuestion(Question question, int respondentId) {
        // A question without a show-if parent or without option ids is always shown.
        if (question.getShowIfQuestionId() == 0 || question.getShowIfOptionIds().isEmpty()) return true;
        // Options are tried one by one, and the question shows as soon as any of them appears in
        // any row of the parent's answers.
        for (String optionId : question.getShowIfOptionIds().split(","))
            if (!optionId.trim().isEmpty() && shouldShowQuestion(respondentId, question.getShowIfQuestionId(), Integer.parseInt(optionId.trim()), true))
                return true;
        return false;
    }

    public boolean shouldShowQuestion(int respondentId, int showIfQuestionId, int optionId, boolean anyRow) {
        String sql = "SELECT reponse_value FROM responses WHERE respondent_id=? AND question_id=?";
        for (String value : strings(sql, respondentId, showIfQuestionId)) {
            if (idSet(value).contains(String.valueOf(optionId))) return true;
            // With anyRow false, only the first row the query returns is examined.
            if (!anyRow) break;
        }
        return false;
    }

    private ArrayList<String> strings(String sql, Object... args) {
        ArrayList<String> out = new ArrayList<>();
        // Any null argument returns an empty list without querying, which callers such as
        // getCategories rely on for null ids.
        for (Object arg : args) if (arg == null) return out;
        String[] a = new String[args.length];
        // rawQuery takes only string selection arguments, so numbers are passed as their text.
        for (int i = 0; i < args.length; i++) a[i] = String.valueOf(args[i]);
        // try-with-resources closes the cursor even when reading a row throws; only column 0 of
        // each row is read.
        try (android.database.Cursor c = db().rawQuery(sql, a)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    /** Whether the question (not skipped) already has an answer. */
    public boolean dataAvailable(Question question, int respondentId, Set<Integer> skipList) {
        // A skipped question counts as having no data even when an answer is stored.
        if (skipList.contains(question.getServerId())) return false;
        Response r = getResponse(respondentId, question.getServerId());
        // An empty stored value counts as unanswered.
        return r != null && !r.getReponseValue().isEmpty();
    }

    /** Answers to skipped questions are removed. */
    public void deleteSectionSkippedData(java.util.Collection<Integer> skipList, int respondentId) {
        // Unlike deleteSkippedData, flagged answers are kept here.
        for (Integer questionId : skipList) deleteResponses(respondentId, questionId);
    }

    /** Answers and flagged answers of skipped questions are removed. */
    public void deleteSkippedData(java.util.Collection<Integer> skipList, int respondentId, int surveyId) {
        for (Integer questionId : skipList) {
            deleteResponses(respondentId, questionId);
            delete("flagged_responses", "respondent_id=? AND survey_id=? AND question_id=?", respondentId, surveyId, questionId);
        }
    }

    public ArrayList<Integer> removeFromMandatoryList(int questionId, ArrayList<Integer> mandatoryList) {
        ArrayList<Integer> out = new ArrayList<>(mandatoryList);
        // Integer.valueOf selects remove(Object), which removes the first matching id; remove(int)
        // would remove by position instead.
        out.remove(Integer.valueOf(questionId));
        return out;
    }

    public ArrayList<Integer> removeFromShowIfList(int questionId, ArrayList<Integer> showIfList) {
        ArrayList<Integer> out = new ArrayList<>(showIfList);
        out.remove(Integer.valueOf(questionId));
        return out;
    }

    /** After an answer: back to the preview, unless the skips changed, then on to the next question. */
    public String getNextAction(boolean fromPreview, boolean skipChange) {
        // Only the one combination of coming from the preview with no skip change returns
        // "preview"; every other combination, including a skip change, continues with the
        // questions.
        return fromPreview && !skipChange ? "preview" : "question";
    }

    /** The form's questions that are shown once the survey is started, as "id,id,...". */
    public String getTruncateQuestionIds(int surveyId) {
        StringBuilder sb = new StringBuilder();
        // Only questions with parent_question_id 0 are listed, ordered by question_number; a
        // survey with none gives "".
        for (Integer id : ints("SELECT server_id FROM questions WHERE survey_id=? AND parent_question_id=0 ORDER BY question_number", surveyId)) {
            if (sb.length() > 0) sb.append(",");
            sb.append(id);
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------------------------------------
    // Calculated answers

    /** The answers to the questions a calculated question is built from, in their order. */
    public ArrayList<String> getCalculationValues(Question question, int respondentId) {
        ArrayList<String> values = new ArrayList<>();
        // Blank ids are passed over, so "12,,15" gives two values; a missing or empty answer
        // becomes "0", so each listed question still gives exactly one value, in list order.
        for (String id : question.getCalculationQuestionIds().split(",")) {
            if (id.trim().isEmpty()) continue;
            Response r = getResponse(respondentId, toInt(id));
            values.add(r == null || r.getReponseValue().isEmpty() ? "0" : r.getReponseValue());
        }
        return values;
    }

    /** The same, for one table row. */
    public ArrayList<String> getCalculationValues(Question question, int position, int respondentId) {
        ArrayList<String> values = new ArrayList<>();
        for (String id : question.getCalculationQuestionIds().split(",")) {
            if (id.trim().isEmpty()) continue;
            // Reads the answer at the given table row position of each listed question.
            Response r = getResponse(respondentId, toInt(id), position);
            values.add(r == null || r.getReponseValue().isEmpty() ? "0" : r.getReponseValue());
        }
        return values;
    }

    /** The same, reading flagged (corrected) answers first. */
    public ArrayList<String> getFlaggedCalculationValues(Question question, int respondentId, int surveyId) {
        ArrayList<String> values = new ArrayList<>();
        for (String id : question.getCalculationQuestionIds().split(",")) {
            if (id.trim().isEmpty()) continue;
            com.jalmevio.surveys.model.FlaggedResponse f = getFlaggedResponse(respondentId, surveyId, toInt(id));
            Response r = getResponse(respondentId, toInt(id));
            // A flagged value takes precedence over the saved answer, and a null or empty result
            // becomes "0".
            String v = f != null ? f.getResponseValue() : r != null ? r.getReponseValue() : "0";
            values.add(v == null || v.isEmpty() ? "0" : v);
        }
        return values;
    }

    /** Option ids chosen in the aggregated checkbox question, as numbers for the aggregate. */
    public double[] getCheckBoxValues(Question question, int respondentId) {
        Response r = getResponse(respondentId, question.getAggregateQuestionId());
        // No answer to the aggregated question gives an empty array, not a zero.
        if (r == null) return new double[0];
        ArrayList<Integer> ids = new ArrayList<>(intSet(r.getReponseValue()));
        double[] out = new double[ids.size()];
        // The ids come from intSet, so their order is set order rather than the order they were
        // chosen in.
        for (int i = 0; i < out.length; i++) out[i] = ids.get(i);
        return out;
    }

    /** The answers of a table column in every row, as numbers for the aggregate. */
    public double[] getTableValues(int questionId, int respondentId) {
        ArrayList<String> values = strings("SELECT reponse_value FROM responses WHERE question_id=? AND respondent_id=? ORDER BY position", questionId, respondentId);
        double[] out = new double[values.size()];
        // One value per stored row, ordered by position, with non-numeric answers counted as 0;
        // rows are matched by question and respondent only, not by survey.
        for (int i = 0; i < out.length; i++) out[i] = isNumber(values.get(i)) ? Double.parseDouble(values.get(i).trim()) : 0;
        return out;
    }

    /** The reference respondents chosen in the aggregated question, as ids for the aggregate. */
    public double[] getLoadResponsesValues(Question question, int respondentId) {
        Response r = getResponse(respondentId, question.getAggregateQuestionId());
        if (r == null) return new double[0];
        ArrayList<ReferenceRespondent> chosen = getReferenceRespondents(r.getReponseValue());
        double[] out = new double[chosen.size()];
        // Each chosen reference respondent adds its respondent id, in the order
        // getReferenceRespondents returns them.
        for (int i = 0; i < out.length; i++) out[i] = chosen.get(i).getRespondentId();
        return out;
    }

    /** The option titles of the checkbox answer the question copies. */
    public String getCheckBoxResponseString(Question question, int respondentId) {
        Response r = getResponse(respondentId, question.getCopyReferencedQuestionId());
        if (r == null) return "";
        StringBuilder sb = new StringBuilder();
        for (String id : idSet(r.getReponseValue())) {
            // Ids with no stored option are left out, and titles are joined with ", " in set
            // order.
            Option o = getOption(toInt(id));
            if (o == null) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(o.getTitle());
        }
        return sb.toString();
    }

    /** The answer the question copies from another question, as shown (option titles for choices). */
    public String getCopiedResponseValue(Question question, int respondentId) {
        Response r = getResponse(respondentId, question.getCopyReferencedQuestionId());
        if (r == null) return "";
        Question source = getTrimmedQuestion(question.getCopyReferencedQuestionId());
        // For source types 1 and 2, a numeric answer is an option id and is shown as that option's
        // title; an id with no option keeps the raw value.
        if (source != null && (source.getQuestionType() == 1 || source.getQuestionType() == 2) && isNumber(r.getReponseValue())) {
            Option o = getOption(Integer.parseInt(r.getReponseValue().trim()));
            return o == null ? r.getReponseValue() : o.getTitle();
        }
        // Type 3 answers go through getCheckBoxResponseString, which reads the same copied
        // question again.
        if (source != null && source.getQuestionType() == 3) return getCheckBoxResponseString(question, respondentId);
        return r.getReponseValue();
    }

    /** Total weight of the chosen options against the highest weights possible. */
    public PPIScore calculateWeightedOptions(ArrayList<Question> questions, int respondentId) {
        double score = 0, max = 0;
        for (Question q : questions) {
            double best = 0;
            // The maximum adds each question's highest option weight, whether answered or not;
            // best starts at 0, so a question with only negative weights adds nothing.
            for (Option o : getOptions(q.getServerId())) best = Math.max(best, o.getWeight());
            max += best;
            Response r = getResponse(respondentId, q.getServerId());
            if (r == null) continue;
            // Every chosen option adds its weight, so several checkbox choices can sum beyond that
            // question's highest single weight. Example: Q1 weights 2 and 5 with 2 chosen, Q2
            // weights 3 and 4 unanswered give score 2, max 9 and about 22.2 percent.
            for (String id : idSet(r.getReponseValue())) {
                Option o = getOption(q.getServerId(), toInt(id));
                if (o != null) score += o.getWeight();
            }
        }
        // A maximum of zero gives a percentage of 0 instead of dividing by zero.
        return new PPIScore(score, max, max == 0 ? 0 : score * 100 / max);
    }

    // ---------------------------------------------------------------------------------------------
    // Generated ids and display

    /**
     * A new id for an id question: its prefix, the device id and a number one above the highest
     * already given in this form ("PRE-DEV-0001").
     */
    public String getGeneratedId(Question question, int respondentId, String deviceId, int position, boolean store) {
        String prefix = question.getIdPrefix() == null ? "" : question.getIdPrefix();
        int next = 1;
        // Every stored answer to this question is scanned, across all respondents, and its last
        // dash-separated part is read as a number.
        for (String value : strings("SELECT reponse_value FROM responses WHERE question_id=?", question.getServerId())) {
            String[] parts = value.split("-");
            int n = toInt(parts[parts.length - 1]);
            // next ends one above the highest number found: "PRE-DEV-0007" and "PRE-DEV-0012" lead
            // to 13.
            if (n >= next) next = n + 1;
        }
        // An empty prefix or device id drops that part with its dash, so only a device "D1" gives
        // "D1-0001"; %04d pads to four digits but does not cut longer numbers, so 12345 stays
        // "12345".
        return (prefix.isEmpty() ? "" : prefix + "-") + (deviceId == null || deviceId.isEmpty() ? "" : deviceId + "-")
                + String.format(Locale.US, "%04d", next);
    }

    /** Groups a long code in fours for reading ("ABCDEFGH" -> "ABCD EFGH"). */
    public String formatCodeForDisplay(String code) {
        if (code == null) return "";
        // Codes that already contain a dash, such as generated ids, are returned unchanged.
        if (code.contains("-")) return code;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            // A space goes before every fourth character after the first, so "ABCDEFGHIJ" becomes
            // "ABCD EFGH IJ".
            if (i > 0 && i % 4 == 0) sb.append(' ');
            sb.append(code.charAt(i));
        }
        return sb.toString();
    }

    /** "2024-03-05" -> "05 Mar 2024"; any other text is returned as it is. */
    public String formatDate(String date) {
        try {
            // parse(String) reads from the start and ignores what follows, so a timestamp with a
            // time part formats too; a null or unparseable text is caught and returned as given.
            return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /** A workshop's title from its form's title answer and the date it was started. */
    public String generateWorkshopTitle(int surveyId, int respondentId) {
        Survey survey = getSurvey(surveyId);
        Respondent respondent = getRespondent(respondentId);
        Response title = survey == null ? null : getResponse(respondentId, survey.getQuestionTitleId());
        // The title answer wins; without one, the survey's own title is used, and "" when the
        // survey is missing.
        String name = title != null && !title.getReponseValue().isEmpty() ? title.getReponseValue() : survey != null ? survey.getTitle() : "";
        // Keeps only the part of the start timestamp before the first space.
        String date = respondent != null && respondent.getStartTimeStamp() != null ? respondent.getStartTimeStamp().split(" ")[0] : "";
        // trim removes the trailing space left when no date is known.
        return (name + " " + date).trim();
    }

    /** The answer as shown: an option's title for choices, else the text. */
    public String getFormattedResponseText(Question question, String response) {
        if (response == null) return "";
        // Only question types 1 and 2 with a numeric answer are looked up; an id with no stored
        // option falls through to the raw text.
        if (question != null && (question.getQuestionType() == 1 || question.getQuestionType() == 2) && isNumber(response)) {
            Option o = getOption(Integer.parseInt(response.trim()));
            if (o != null) return o.getTitle();
        }
        return response;
    }

    public int[] getIntArrayFromJsonString(String value) {
        try {
            // A bare list such as "1,2,3" is wrapped in brackets so JSONArray can read it; null or
            // a non-integer entry ends in an empty array.
            JSONArray array = new JSONArray(value.trim().startsWith("[") ? value : "[" + value + "]");
            int[] out = new int[array.length()];
            for (int i = 0; i < out.length; i++) out[i] = array.getInt(i);
            return out;
        } catch (Exception e) {
            return new int[0];
        }
    }

    public boolean isNumber(String value) {
        if (value == null || value.trim().isEmpty()) return false;
        try {
            // Accepts anything Double.parseDouble does after trimming, so "1e3", "NaN" and
            // "Infinity" count as numbers.
            Double.parseDouble(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean isEmptyString(String value) {
        // The text "null" in any case is treated as empty, as are blank strings.
        return value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase("null");
    }

    /** The category names (the server's folders) of the downloaded surveys of these components. */
    public ArrayList<String> getCategories(ArrayList<String> componentIds) {
        Set<String> names = new LinkedHashSet<>();
        // One query per component; the LinkedHashSet keeps the first-seen order and drops names
        // repeated across components, so each component's names are sorted but the whole list is
        // not.
        for (String componentId : componentIds)
            names.addAll(strings("SELECT DISTINCT category FROM surveys WHERE is_downloaded=1 AND survey_component_id=?"
                    + " AND category IS NOT NULL AND category != '' ORDER BY category", componentId));
        return new ArrayList<>(names);
    }

    // ---------------------------------------------------------------------------------------------
    // Drafts

    /** Drafts of other respondents of the survey. */
    public ArrayList<Draft> getSurveyDrafts(int surveyId, int respondentId, int temp) {
        ArrayList<Draft> out = new ArrayList<>();
        for (Draft d : getDrafts())
            if (d.getSurveyId() == surveyId && d.getResponseId() != respondentId && d.getTemp() == temp) out.add(d);
        return out;
    }

    /** Renames the respondent's draft (creating it when missing) and keeps its position. */
    public void updateDraft(String name, int respondentId, int lastQuestion, Context context) {
        Draft draft = getDraft(respondentId);
        Respondent respondent = getRespondent(respondentId);
        // A new draft takes its survey id from the respondent, or 0 when no respondent row exists.
        if (draft == null) createDraft(name, respondent != null ? respondent.getSurveyId() : 0, respondentId, lastQuestion, 0, 0);
        else update("drafts", "response_id=?", new Object[]{respondentId}, "name", name, "last_question", lastQuestion);
    }

    /** Removes the respondent's draft; with its data, its answers and the respondent go too. */
    public void deleteDraft(int respondentId, boolean withData) {
        // The draft row goes first; answers and the respondent row are only deleted when withData
        // is set.
        deleteDraft(respondentId);
        if (withData) {
            deleteResponses(respondentId);
            deleteRespondent(respondentId);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // The host app's inputs catalogue

    /**
     * Inputs of the catalogue form: each reference respondent with name, description, image, price, and the
     * ratings given to it (the rating, template 521, of each respondent whose input answer, template 520, names it).
     */
    public List<ApprovedInput> getApprovedInput(int surveyId) {
        // Columns are renamed to name, long_description, image and price, and price is cast to
        // REAL so text stored in question_one_response reads as a number.
        List<ApprovedInput> inputs = list(ApprovedInput.class, "SELECT respondent_id, response_id_string, title_question AS name, question_two_response AS long_description,"
                + " image_question_response AS image, CAST(question_one_response AS REAL) AS price"
                + " FROM reference_respondents WHERE survey_id=? ORDER BY title_question", surveyId);
        for (ApprovedInput input : inputs)
            for (String rating : strings("SELECT r.reponse_value FROM responses r JOIN question_templates t ON t.question_id = r.question_id AND t.question_template_id = 521"
                    + " JOIN responses i ON i.respondent_id = r.respondent_id JOIN question_templates u ON u.question_id = i.question_id AND u.question_template_id = 520"
                    + " WHERE i.reponse_value=?", input.getResponseIdString()))
                if (isNumber(rating)) input.getRatings().add(Double.parseDouble(rating.trim()));
        return inputs;
    }
}
