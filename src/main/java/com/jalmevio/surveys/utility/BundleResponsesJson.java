/*
 * Builds the Gson JSON payload of completed survey responses, reading almost everything from the
 * local Database opened in the constructor and using the injected Repository only for one
 * filtering check. getResponsesJSON walks the given survey ids and calls getSurveyResponses for
 * each. That method lists completed respondents, records them in totalRespondents and calls
 * getRespondentResponses, which turns each answered question into a JSON object whose layout
 * depends on the question type. Table questions go through getTableResponses and
 * getTableJsonArray, which group cells into rows by position; smaller helpers format options,
 * files, coordinates, locations and exif data. Most failures are logged through
 * StaticVariables.saveErrorLogs, and the JSON built so far is returned.
 */
package com.jalmevio.surveys.utility;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.fgtit.utils.FPDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.CartItem;
import com.jalmevio.surveys.model.CopiedResponse;
import com.jalmevio.surveys.model.JustNote;
import com.jalmevio.surveys.model.LoadResponse;
import com.jalmevio.surveys.model.MatrixOption;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.OtherResponse;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.QuestionTemplate;
import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.StockPart;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances keep one Database, opened in the constructor and shared by every method. Nothing in
 * this class closes it, so its lifetime is tied to the caller's use of the instance.
 */
public class BundleResponsesJson {
    private final String TAG = BundleResponsesJson.class.getSimpleName();
    /**
     * Local survey ids to export, walked in array order by getResponsesJSON, so the output array
     * has one entry per id in the same order.
     */
    int[] surveyIds;
    Context context;
    /**
     * Opened once in the constructor; every lookup in this class except the named-template check
     * in getSurveyResponses goes through it.
     */
    Database db;
    /**
     * Set by the Dagger component in the constructor. Only getSurveyResponses reads it, to decide
     * whether a respondent is skipped.
     */
    @Inject
    Repository presenter;
    /**
     * Collects every completed respondent read by getSurveyResponses, including the ones left out
     * of the JSON. Nothing here clears it, so a second getResponsesJSON call on the same instance
     * appends the same respondents again.
     */
    ArrayList<Respondent> totalRespondents;

    /**
     * The array reference is stored, not copied, so the caller's later edits to it change which
     * surveys are exported. The database is opened here, before any method runs, because every
     * method reads through it without opening it.
     */
    public BundleResponsesJson(int[] surveyIds, Context context) {
        this.surveyIds = surveyIds;
        this.context = context;
        db = new Database(context);
        db.open();
        // Injection has to happen in the constructor because getSurveyResponses dereferences
        // presenter without a null check.
        DaggerAppComponent.create().inject(this);
        totalRespondents = new ArrayList<>();
    }

    /**
     * Returns one object per survey id holding the survey's uuid, its response array and the last
     * generated id object. The catch sits outside the loop, so an exception here, for example from
     * getSurveyIdUuid, stops the remaining ids, but the surveys already added are still returned.
     * responseModeCode is passed through unchanged into every response object.
     */
    public JsonArray getResponsesJSON(int responseModeCode) {
        JsonArray responses = new JsonArray();
        try {
            for (int id : surveyIds) {
                JsonObject surveyObject = new JsonObject();
                surveyObject.addProperty("survey_id", db.getSurveyIdUuid(id));
                surveyObject.add("survey_responses", getSurveyResponses(id, responseModeCode));
                surveyObject.add("last_generated_id", getLastIdObject(id));
                responses.add(surveyObject);
            }
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
        }
        return responses;
    }

    /**
     * Emits one object per completed respondent of the local survey id that is not skipped. The
     * three false flags are passed through to getCompletedSurveyRespondents as they stand.
     * Respondents are added to totalRespondents before filtering, so the list counts skipped ones
     * as well.
     */
    public JsonArray getSurveyResponses(int surveyId, int responseModeCode) {
        JsonArray jsonArray = new JsonArray();
        try {
            ArrayList<Respondent> respondents = db.getCompletedSurveyRespondents(surveyId, false, false, false);
            totalRespondents.addAll(respondents);
            for (Respondent r : respondents) {
                boolean skip = false;
                // For surveys that the repository reports as named template 1, a respondent is
                // skipped when their answer to the question of template 240 names an option titled
                // No, in any letter case. Any other title, or no answer at all, keeps the
                // respondent.
                if (presenter.isNamedTemplateSurvey(r.getSurveyId(), 1)) {
                    QuestionTemplate qt = presenter.getQuestionTemplate(240);
                    if (qt != null) {
                        Response response = presenter.getResponse(r.getId(), qt.getQuestionId());
                        // Any failure in this check is swallowed, such as a null response or a
                        // non-numeric stored value, and the respondent then stays included.
                        try {
                            Option questionOption = presenter.getOption(Integer.parseInt(response.getReponseValue()));
                            if (questionOption != null && questionOption.getTitle().equalsIgnoreCase("No"))
                                skip = true;
                        } catch (Exception e) {
                        }
                    }
                }
                if (!skip) {

                    JsonObject responseObject = new JsonObject();
                    // A respondent with a non-empty description reuses its correlator id.
                    // Otherwise the id is the device IMEI, a dash and the response id string, so
                    // IMEI 123 with id string 45 gives 123-45. The same value is written to both
                    // universal_id and device_response_id.
                    String imei = r.getDescription() != null && !r.getDescription().isEmpty() ? r.getCorrelatorId() : StaticVariables.getDeviceIMEI(context) + "-" + r.getResponseIdString();
                    responseObject.addProperty("universal_id", imei);
                    responseObject.addProperty("device_response_id", imei);
                    responseObject.addProperty("score", r.getWeightedValue());
                    // getRespondentResponses takes the local survey id, not the uuid, because it
                    // reads the question list from the local database.
                    responseObject.add("question_responses", getRespondentResponses(r.getId(), surveyId));
                    responseObject.addProperty("start_timestamp", r.getStartTimeStamp());
                    responseObject.addProperty("end_timestamp", r.getEndTimeStamp());
                    // Long.valueOf needs a numeric response id string. A non-numeric one throws
                    // NumberFormatException into the outer catch, which stops the remaining
                    // respondents of this survey; the ones already added are kept.
                    responseObject.addProperty("response_id_string", Long.valueOf(r.getResponseIdString()));
                    responseObject.addProperty("response_mode_id", responseModeCode);
                    responseObject.addProperty("language_id", 1);
                    // Both locations pass through getLatLng, so a null stored location is sent as
                    // 0.0, 0.0 with status 0 instead of being left out.
                    responseObject.add("start_location", getLatLng(r.getStartLocation()));
                    responseObject.add("end_location", getLatLng(r.getEndLocation()));

                    jsonArray.add(responseObject);
                }
            }
        } catch (Exception e) {
            // Because the catch wraps the whole respondent loop, one failing respondent ends this
            // survey's array at the respondents added before it.
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
        return jsonArray;
    }

    /**
     * Sends one object per stock part linked to this respondent and question. The referenced
     * respondent id goes under android_parent_id when the reference context is 1, and under
     * parent_id for any other context. There is no catch here, so a failure propagates to
     * getRespondentResponses.
     */
    public JsonArray getStockReferences(int questionId, int respondentId) {
        JsonArray jsonArray = new JsonArray();

        ArrayList<StockPart> parts = db.getStockParts(respondentId, questionId);
        for (StockPart part : parts) {

            JsonObject jsonObject = new JsonObject();
            if (part.getReferenceRespondentContext() == 1)
                jsonObject.addProperty("android_parent_id", part.getReferenceRespondentId());
            else
                jsonObject.addProperty("parent_id", part.getReferenceRespondentId());
            jsonObject.addProperty("value", part.getStockValue());

            jsonArray.add(jsonObject);
        }

        return jsonArray;
    }

    /**
     * Builds one object per answered question of the survey, with the layout chosen by question
     * type. Each branch either fills responseObject and breaks, or continues to the next question
     * without adding anything. A question type not listed in the switch falls out of it with an
     * empty object. That object is added and later removed by the cleanup below, unless number
     * type 5 has put stock references on it.
     */
    public JsonArray getRespondentResponses(int respondentId, int surveyId) {
        JsonArray jsonArray = new JsonArray();
        try {
            // The output array follows the order of the questions returned here.
            ArrayList<Question> questions = db.getQuestionsLabels(surveyId, null);
            for (Question q : questions) {
                JsonObject responseObject = new JsonObject();
                switch (q.getQuestionType()) {
                    // checkbox
                    case 3:
                        // An empty stored checkbox value is treated like a missing answer, and the
                        // question is left out.
                        Response r = db.getResponse(respondentId, q.getServerId(), false);
                        if (r != null) {
                            if (r.getReponseValue().isEmpty())
                                continue;
                            responseObject.addProperty("question_id", q.getServerId());
                            // The stored value is a JSON array of option ids, which
                            // getCheckBoxResponses parses and resolves to texts.
                            responseObject.add("options", getCheckBoxResponses(r.getReponseValue(), q.getServerId(), respondentId, surveyId));
                            // remarks is always present: it holds the note text, or an empty
                            // string when no note exists. Every branch below uses the same rule.
                            JustNote justNote = db.getJustNote(q.getServerId(), respondentId);
                            if (justNote != null) {
                                responseObject.addProperty("remarks", justNote.getResponseValue());
                            } else
                                responseObject.addProperty("remarks", "");
                            responseObject.addProperty("form_element_id", q.getQuestionType());
                        } else
                            continue;
                        break;

                    // dropdown
                    case 4:
                        Response res_DropDown = db.getResponse(respondentId, q.getServerId(), false);
                        if (res_DropDown != null) {
                            String options = res_DropDown.getReponseValue();
                            // Each comma-separated piece is sent as a string id, so 12,15 becomes
                            // ["12","15"]. An empty value still gives one empty string, because
                            // split keeps a single element.
                            String[] split = options.split(",");
                            JsonArray arrayObject = new JsonArray();
                            for (String option : split) {
                                arrayObject.add(option);
                            }

                            responseObject.addProperty("question_id", q.getServerId());
                            responseObject.add("parent_response_ids", arrayObject);
                            JustNote justNote = db.getJustNote(q.getServerId(), respondentId);
                            if (justNote != null) {
                                responseObject.addProperty("remarks", justNote.getResponseValue());
                            } else
                                responseObject.addProperty("remarks", "");
                            responseObject.addProperty("form_element_id", q.getQuestionType());
                        } else
                            continue;
                        break;

                    // images and pdf files
                    case 16:
                    case 17:
                    case 35:
                    case 40:
                        // Images (16, 17) and files (35, 40) share the same exif and remark
                        // handling. Only the files array differs.
                        Response res_Image = db.getResponse(respondentId, q.getServerId(), false);
                        if (res_Image != null) {
                            if (res_Image.getReponseValue().isEmpty())
                                continue;

                            responseObject.addProperty("question_id", q.getServerId());
                            responseObject.addProperty("form_element_id", q.getQuestionType());

                            // Position 0 is used for questions outside tables; getTableResponses
                            // passes the row position instead.
                            String exif = db.getExifData(q.getServerId(), respondentId, 0);
                            responseObject.add("exif_data", getExifInfo(exif));

                            // Types 35 and 40 become a single file named after the text following
                            // the last #. Types 16 and 17 go through getImages, where the
                            // question's image type decides between one file and a list.
                            if (q.getQuestionType() == 35 || q.getQuestionType() == 40)
                                responseObject.add("files", getPDF(res_Image));
                            else
                                responseObject.add("files", getImages(res_Image, q.getImageType()));

                            JustNote justNote = db.getJustNote(q.getServerId(), respondentId);
                            if (justNote != null) {
                                responseObject.addProperty("remarks", justNote.getResponseValue());
                            } else
                                responseObject.addProperty("remarks", "");
                        } else
                            continue;
                        break;

                    // text-like answers
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                        // Text-like answers share one path. The value is first resolved through a
                        // copy reference, then types 26 and 27 reshape it.
                        Response res_Title = db.getResponse(respondentId, q.getServerId(), false);
                        if (res_Title != null) {
                            String copiedResponseValue;
                            if (q.getCopyReferencedQuestionId() != 0) {
                                // The sentinel Unknown from getCopiedResponseValue means no copy
                                // was found, so the answer stored for this question is sent
                                // instead.
                                copiedResponseValue = getCopiedResponseValue(q, respondentId);
                                if (copiedResponseValue.equals("Unknown")) {
                                    copiedResponseValue = res_Title.getReponseValue();
                                }
                            } else
                                copiedResponseValue = res_Title.getReponseValue();

                            // For type 26 the value is split on pipes. When there are at least
                            // three parts, only the second is sent, so a|b|c sends b, while a|b
                            // stays unchanged.
                            if (q.getQuestionType() == 26 && !TextUtils.isEmpty(copiedResponseValue)) {
                                String[] vals = copiedResponseValue.split("\\|");
                                if (vals.length > 2)
                                    copiedResponseValue = vals[1];
                            }

                            // fingerprint data is sent as base64
                            if (q.getQuestionType() == 27 && !TextUtils.isEmpty(copiedResponseValue)) {
                                // The fingerprint store is opened and closed around a single read
                                // for each answer.
                                FPDatabase fpDatabase = new FPDatabase(context);
                                fpDatabase.open();

                                // The stored answer, not a copied value, is the key used in the
                                // fingerprint store. The bytes found there replace the text that
                                // is sent.
                                byte[] fp = fpDatabase.getFingerPrintRespondentResponse(res_Title.getReponseValue()).getFpData();
                                fpDatabase.close();
                                // Base64.DEFAULT inserts line breaks into longer output, so large
                                // fingerprint data is sent with embedded newlines.
                                String base64 = Base64.encodeToString(fp, Base64.DEFAULT);
                                copiedResponseValue = base64;
                            }

                            responseObject.addProperty("question_id", q.getServerId());
                            responseObject.addProperty("response_text", copiedResponseValue);
                            JustNote justNote = db.getJustNote(q.getServerId(), respondentId);
                            if (justNote != null) {
                                responseObject.addProperty("remarks", justNote.getResponseValue());
                            } else
                                responseObject.addProperty("remarks", "");
                            responseObject.addProperty("form_element_id", q.getQuestionType());
                        } else
                            continue;
                        break;

                    // price
                    case 1000:
                        // A price answer is a comma list, and only a list of 4 or 5 parts yields a
                        // value, which is its last part. So 1,2,3,40 sends 40 and 1,2,3,4,50 sends
                        // 50. Any other length sends the string 0.
                        Response res_Price = db.getResponse(respondentId, q.getServerId(), false);
                        if (res_Price != null) {
                            String options = res_Price.getReponseValue();
                            String[] price = options.split(",");
                            String inputValue = "0";
                            if (price.length == 4)
                                inputValue = price[3];
                            else if (price.length == 5)
                                inputValue = price[4];

                            responseObject.addProperty("question_id", q.getServerId());
                            responseObject.addProperty("response_text", inputValue);
                            JustNote justNote = db.getJustNote(q.getServerId(), respondentId);
                            if (justNote != null) {
                                responseObject.addProperty("remarks", justNote.getResponseValue());
                            } else
                                responseObject.addProperty("remarks", "");
                            responseObject.addProperty("form_element_id", q.getQuestionType());
                        } else
                            continue;
                        break;

                    // audio
                    case 18:
                        // Unlike the image and coordinate branches, an empty stored audio value is
                        // still sent. The response row id doubles as device_recording_id.
                        Response res_Audio = db.getResponse(respondentId, q.getServerId(), false);
                        if (res_Audio != null) {
                            responseObject.addProperty("question_id", q.getServerId());
                            responseObject.addProperty("device_recording_id", res_Audio.getId());
                            responseObject.add("files", getAudios(res_Audio));
                            responseObject.addProperty("form_element_id", q.getQuestionType());

                            JustNote justNote = db.getJustNote(q.getServerId(), respondentId);
                            if (justNote != null) {
                                responseObject.addProperty("remarks", justNote.getResponseValue());
                            } else
                                responseObject.addProperty("remarks", "");
                        } else
                            continue;
                        break;

                    // gps points, paths and areas
                    case 19:
                    case 20:
                    case 21:
                        // Points, paths and areas share this branch. An empty stored value leaves
                        // the question out.
                        Response res_Coordinates = db.getResponse(respondentId, q.getServerId(), false);
                        if (res_Coordinates != null) {
                            if (res_Coordinates.getReponseValue().isEmpty())
                                continue;
                            // getCoordinates builds the gps and acres object, so responseObject is
                            // replaced here and the remaining fields are added to the new object.
                            // The question's location type, not its form element type, decides the
                            // measure.
                            responseObject = getCoordinates(res_Coordinates.getReponseValue(), q.getLocationType());
                            responseObject.addProperty("question_id", q.getServerId());
                            JustNote justNote = db.getJustNote(q.getServerId(), respondentId);
                            if (justNote != null) {
                                responseObject.addProperty("remarks", justNote.getResponseValue());
                            } else
                                responseObject.addProperty("remarks", "");
                            responseObject.addProperty("form_element_id", q.getQuestionType());
                        } else
                            continue;
                        break;

                    // location with option, latitude and longitude
                    case 1001:
                        // The stored value is option id, latitude, longitude and optional text,
                        // separated by commas. So 7,1.2,3.4,shop sends option 7 with text shop,
                        // and a three-part value sends empty text. With fewer than three parts the
                        // index access throws into the outer catch, which ends the whole question
                        // loop.
                        Response res_Location = db.getResponse(respondentId, q.getServerId(), false);
                        if (res_Location != null) {
                            String options = res_Location.getReponseValue();
                            String[] price = options.split(",");

                            responseObject.addProperty("question_id", q.getServerId());
                            responseObject.addProperty("option_id", price[0]);
                            responseObject.addProperty("response_text", price.length == 4 ? price[3] : "");
                            responseObject.addProperty("latitude", price[1]);
                            responseObject.addProperty("longitude", price[2]);
                            JustNote justNote = db.getJustNote(q.getServerId(), respondentId);
                            if (justNote != null) {
                                responseObject.addProperty("remarks", justNote.getResponseValue());
                            } else
                                responseObject.addProperty("remarks", "");
                            responseObject.addProperty("form_element_id", q.getQuestionType());
                        } else
                            continue;
                        break;

                    // organisation, user, product and radio style options
                    case 37:
                    case 38:
                    case 39:
                    case 1:
                    case 2:

                        // Types 37 to 39 resolve the stored value through organisation, user and
                        // product lookups. Radio-style types 1 and 2 resolve it through the option
                        // tables.
                        Response res_radio = db.getResponse(respondentId, q.getServerId(), false);
                        if (res_radio != null) {
                            responseObject.addProperty("question_id", q.getServerId());

                            if ((q.getQuestionType() == 2 || q.getQuestionType() == 1)) {
                                if (!StaticVariables.isNumber(res_radio.getReponseValue()) || db.getOption(Integer.parseInt(res_radio.getReponseValue())) == null) {
                                    responseObject.add("options", getRadioResponses(res_radio.getReponseValue(), q.getServerId(), respondentId, surveyId));
                                    continue;
                                }
                            }
                            if (q.getQuestionType() == 37)
                                responseObject.add("options", getOrganisation(res_radio.getReponseValue()));
                            else if (q.getQuestionType() == 38)
                                responseObject.add("options", getUser(res_radio.getReponseValue()));
                            else if (q.getQuestionType() == 39)
                                responseObject.add("options", getProduct(res_radio.getReponseValue()));
                            else
                                responseObject.add("options", getRadioResponses(res_radio.getReponseValue(), q.getServerId(), respondentId, surveyId));

                            // This parseInt cannot fail here, because the earlier check already
                            // sent any non-numeric value away. An option flagged as other gets its
                            // typed text as other_option, or an empty string when none was saved.
                            if (q.getQuestionType() == 1 || q.getQuestionType() == 2) {
                                Option o = db.getOption(Integer.parseInt(res_radio.getReponseValue()));
                                if (o != null && o.getOther() == 1) {
                                    OtherResponse other = db.getOtherOptionResponse(q.getServerId(), respondentId, o.getServerId());
                                    responseObject.addProperty("other_option", other == null ? "" : other.getResponseValue());
                                }
                            }
                            JustNote justNote = db.getJustNote(q.getServerId(), respondentId);
                            if (justNote != null) {
                                responseObject.addProperty("remarks", justNote.getResponseValue());
                            } else
                                responseObject.addProperty("remarks", "");
                            responseObject.addProperty("form_element_id", q.getQuestionType());
                        } else
                            continue;
                        break;

                    // tables; cart templates are sent as tables too
                    case 22:
                    case 23:
                        // Tables with template id 500 or 85 are built from cart items rather than
                        // stored cells. An empty cart serialises as {} and the question is left
                        // out.
                        if (q.getQuestionTemplateId() == 500 || q.getQuestionTemplateId() == 85) {
                            JsonObject cartTable = formatProductCartAsTable(respondentId, surveyId, q.getQuestionTemplateId());
                            if (!cartTable.toString().equals("{}")) {
                                responseObject.addProperty("question_id", q.getServerId());
                                responseObject.addProperty("form_element_id", q.getQuestionType());
                                responseObject.add("table", cartTable);
                            } else
                                continue;
                        } else {
                            // Other tables are sent only when at least one repeat was recorded.
                            // The count sets the highest row position that getTableResponses
                            // reads.
                            int repeats = db.getTableRepeatCount(respondentId, q.getServerId());
                            if (repeats == 0)
                                continue;

                            responseObject.addProperty("question_id", q.getServerId());
                            responseObject.addProperty("form_element_id", q.getQuestionType());
                            responseObject.add("table", getTableResponses(q, respondentId, repeats, surveyId));
                        }
                        break;

                }
                // This runs after the switch for every question that reached it, so a number type
                // 5 question gets stock references even when its branch left the object empty.
                // That object is then no longer {} and survives the cleanup.
                if (q.getNumberTypeId() == 5)
                    responseObject.add("stock_references", getStockReferences(q.getServerId(), respondentId));


                jsonArray.add(responseObject);
            }
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
        }
        // Empty objects are removed by walking backwards, so removing one does not shift the
        // indexes still to be checked.
        if (jsonArray.size() > 0) {
            for (int i = jsonArray.size() - 1; i >= 0; i--) {
                if (jsonArray.get(i).toString().equals("{}"))
                    jsonArray.remove(i);
            }
        }
        if (jsonArray.size() > 0 && jsonArray.get(jsonArray.size() - 1).toString()
                .equals("{}"))
            jsonArray.remove(jsonArray.size() - 1);
        if (jsonArray.size() > 0 && jsonArray.get(0).toString()
                .equals("{}"))
            jsonArray.remove(0);
        return jsonArray;
    }

    /**
     * Turns each cart item into one table row keyed by its 1-based position, so two items give
     * keys 1 and 2. Each row points its cells at questions found through fixed template ids, which
     * differ between template 500 and 85. Each template lookup is dereferenced without a null
     * check, so those templates must exist.
     */
    private JsonObject formatProductCartAsTable(int respondentId, int surveyId, int templateId) {

        JsonObject parent = new JsonObject();

        // With no items the loop never runs, and the caller sees {} and skips the question.
        ArrayList<CartItem> items = db.getCrtItems(respondentId, surveyId);

        for (int i = 0; i < items.size(); i++) {

            JsonArray rows = new JsonArray();

            JsonArray idArray = new JsonArray();
            JsonObject idObject = new JsonObject();
            // The product id is sent as a one-element parent_response_ids array, matching the
            // dropdown layout built in getRespondentResponses.
            QuestionTemplate qt1 = db.getQuestionTemplate((templateId == 500 ? 39 : 86));
            idArray.add(items.get(i).getProductIdString());
            idObject.addProperty("question_id", qt1.getQuestionId());
            idObject.addProperty("form_element_id", qt1.getFormElementId());
            idObject.add("parent_response_ids", idArray);
            idObject.addProperty("pos", (i + 1));
            idObject.addProperty("remarks", "");


            QuestionTemplate qt2 = db.getQuestionTemplate((templateId == 500 ? 41 : 441));
            JsonObject quantityObject = new JsonObject();
            quantityObject.addProperty("question_id", qt2.getQuestionId());
            quantityObject.addProperty("form_element_id", qt2.getFormElementId());
            quantityObject.addProperty("response_text", String.valueOf(items.get(i).getQuantity()));
            quantityObject.addProperty("pos", (i + 1));
            quantityObject.addProperty("remarks", "");

            // Only template 500 rows carry a unit price cell.
            if (templateId == 500) {
                QuestionTemplate qt3 = db.getQuestionTemplate(62);
                JsonObject priceObject = new JsonObject();
                priceObject.addProperty("question_id", qt3.getQuestionId());
                priceObject.addProperty("form_element_id", qt3.getFormElementId());
                priceObject.addProperty("response_text", String.valueOf(items.get(i).getUnitPrice()));
                priceObject.addProperty("pos", (i + 1));
                priceObject.addProperty("remarks", "");
                rows.add(priceObject);
            }

            QuestionTemplate qt4 = db.getQuestionTemplate((templateId == 500 ? 63 : 87));
            JsonObject totalObject = new JsonObject();
            totalObject.addProperty("question_id", qt4.getQuestionId());
            totalObject.addProperty("form_element_id", qt4.getFormElementId());
            // Line total is quantity times the item's unit price, passed through
            // calculateInterest. For example, 3 x 50 = 150, and with a default rate of "10" this
            // becomes 165.0.
            totalObject.addProperty("response_text", String.valueOf(calculateInterest(items.get(i).getQuantity() * items.get(i).getUnitPrice())));
            totalObject.addProperty("pos", (i + 1));
            totalObject.addProperty("remarks", "");

            // The price cell was added earlier, so a template 500 row reads price, id, quantity,
            // total, while a template 85 row reads id, quantity, total.
            rows.add(idObject);
            rows.add(quantityObject);
            rows.add(totalObject);

            parent.add("" + (i + 1), rows);
        }

        return parent;
    }

    /**
     * Treats the default value of the question of template 440 as a rate and adds it to value.
     * Both 10 and 0.1 add ten percent, and 12.5 becomes 0.125, so 200 becomes 225. A missing
     * template, missing question or empty default returns the input unchanged. A non-numeric
     * default throws NumberFormatException, which reaches the catch of getRespondentResponses
     * through formatProductCartAsTable.
     */
    private double calculateInterest(double value) {
        QuestionTemplate qt = db.getQuestionTemplate(440);
        if (qt != null) {
            Question q = db.getQuestion(qt.getQuestionId());
            if (q != null) {
                String rate = q.getDefaultValue();
                if (rate != null && !rate.isEmpty()) {
                    double interest = Double.parseDouble(rate);
                    // rates outside -1..1 are percentages
                    if (interest > 1 || interest < -1)
                        interest /= 100;
                    // A negative rate reduces the total, so -5 turns 200 into 190.
                    value += value * interest;
                }
            }
        }

        return value;
    }

    /**
     * Parses the stored exif string as a JSON array of objects and copies four string fields from
     * each. A missing key or unparsable text throws JSONException; it is logged, entries already
     * copied are kept and the rest are dropped.
     */
    private JsonArray getExifInfo(String string) {
        JsonArray array = new JsonArray();

        try {
            JSONArray jsonArray = new JSONArray(string);
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject object1 = jsonArray.getJSONObject(i);
                JsonObject object = new JsonObject();
                object.addProperty("image", object1.getString("image"));
                object.addProperty("exif_location", object1.getString("exif_location"));
                object.addProperty("device_location", object1.getString("device_location"));
                object.addProperty("timestamp", object1.getString("timestamp"));
                array.add(object);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }


        return array;
    }

    /**
     * Parses the stored value as a JSON array of option ids, for example ["3","8"], and emits one
     * object per id that names a known option. The text comes from getOptionString for this
     * respondent, then the question's own option title, then the id itself. For an option flagged
     * as other, a saved typed text replaces the text and is also sent as other_option.
     */
    public JsonArray getCheckBoxResponses(String response, int questionId, int
            respondentId, int surveyId) {
        JsonArray options = new JsonArray();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int n = 0; n < jsonArray.length(); n++) {
                // Entries must be numeric strings. A non-numeric one is skipped.
                if (StaticVariables.isNumber(jsonArray.getString(n)) && db.getOption(Integer.parseInt(jsonArray.getString(n))) != null) {
                    // option_id keeps the original string form here, while getRadioResponses sends
                    // it as a number.
                    int id = Integer.parseInt(jsonArray.getString(n));
                    JsonObject option = new JsonObject();
                    option.addProperty("option_id", jsonArray.getString(n));
                    String text = db.getOptionString(respondentId, surveyId, questionId, id);
                    if (text == null) {
                        if (db.getOption(questionId, id) == null)
                            text = String.valueOf(id);
                        else
                            text = db.getOption(questionId, id).getTitle();
                    }

                    Option o = db.getOption(id);
                    if (o != null && o.getOther() == 1) {
                        OtherResponse other = db.getOtherOptionResponse(questionId, respondentId, o.getServerId());
                        option.addProperty("other_option", other == null ? "" : other.getResponseValue());
                        if (other != null)
                            text = other.getResponseValue();
                    }

                    option.addProperty("response_text", text);
                    options.add(option);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }

        return options;
    }

    /**
     * Resolves a single stored id with the same text rules as getCheckBoxResponses. A non-numeric
     * value, or an id with no option, gives an empty array rather than an error.
     */
    public JsonArray getRadioResponses(String responseText, int questionId, int respondentId,
                                       int surveyId) {
        JsonArray options = new JsonArray();
        try {
            if (StaticVariables.isNumber(responseText)) {
                int id = Integer.parseInt(responseText);
                if (db.getOption(id) != null) {
                    JsonObject option = new JsonObject();
                    option.addProperty("option_id", id);

                    String text = db.getOptionString(respondentId, surveyId, questionId, id);
                    if (text == null) {
                        if (db.getOption(questionId, id) == null)
                            text = String.valueOf(id);
                        else
                            text = db.getOption(questionId, id).getTitle();
                    }

                    Option o = db.getOption(id);
                    if (o != null && o.getOther() == 1) {
                        OtherResponse other = db.getOtherOptionResponse(questionId, respondentId, o.getServerId());
                        option.addProperty("other_option", other == null ? "" : other.getResponseValue());
                        if (other != null)
                            text = other.getResponseValue();
                    }

                    option.addProperty("response_text", text);
                    options.add(option);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }

        return options;
    }

    /**
     * Looks up the organisation by the raw text and echoes that text as option_id. No match gives
     * an empty array.
     */
    public JsonArray getOrganisation(String text) {
        JsonArray array = new JsonArray();
        LoadResponse loadResponse = db.getOrganisation(text);
        if (loadResponse != null) {
            JsonObject object = new JsonObject();
            object.addProperty("option_id", text);
            object.addProperty("response_text", loadResponse.getTitleQuestionResponse());
            array.add(object);
        }
        return array;
    }

    /**
     * Unlike getOrganisation, the text has to parse as an int. Otherwise NumberFormatException
     * reaches the caller's catch, which ends its loop over questions.
     */
    public JsonArray getUser(String text) {
        JsonArray array = new JsonArray();
        int id = Integer.parseInt(text);
        LoadResponse loadResponse = db.getUser(id);
        if (loadResponse != null) {
            JsonObject object = new JsonObject();
            object.addProperty("option_id", id);
            object.addProperty("response_text", loadResponse.getTitleQuestionResponse());
            array.add(object);
        }
        return array;
    }

    /**
     * Same as getUser, but against products; a non-numeric value throws in the same way.
     */
    public JsonArray getProduct(String text) {
        JsonArray array = new JsonArray();
        int id = Integer.parseInt(text);
        LoadResponse loadResponse = db.getProduct(id);
        if (loadResponse != null) {
            JsonObject object = new JsonObject();
            object.addProperty("option_id", id);
            object.addProperty("response_text", loadResponse.getTitleQuestionResponse());
            array.add(object);
        }
        return array;
    }

    /**
     * Reads the cells of a table for positions 1 to repeats, looping over positions first and
     * questions second, so cells come out ordered by pos, as getTableJsonArray needs. Cells are
     * fetched by position instead of the false flag used for plain questions. Types not listed
     * give empty objects, which are added and then removed by the cleanup below.
     */
    public JsonObject getTableResponses(Question table, int respondentId, int repeats,
                                        int surveyId) {
        JsonArray tableArray = new JsonArray();
        // Created before the try so that getTableJsonArray still receives a list when
        // getTableQuestions throws.
        ArrayList<Question> questions = new ArrayList<>();
        try {
            questions = db.getTableQuestions(table.getServerId());
            for (int i = 1; i <= repeats; i++) {
                for (Question q : questions) {
                    JsonObject responseObject = new JsonObject();
                    switch (q.getQuestionType()) {
                        // checkbox
                        case 3:
                            // An empty checkbox cell is skipped just as a missing one is.
                            Response r = db.getResponse(respondentId, q.getServerId(), i);
                            if (r != null) {
                                if (r.getReponseValue().isEmpty())
                                    continue;
                                responseObject.addProperty("question_id", q.getServerId());
                                responseObject.addProperty("form_element_id", q.getQuestionType());
                                responseObject.add("options", getCheckBoxResponses(r.getReponseValue(), q.getServerId(), respondentId, surveyId));
                                responseObject.addProperty("pos", i);

                                JustNote justNote = db.getJustNote(q.getServerId(), respondentId, i);
                                if (justNote != null) {
                                    responseObject.addProperty("remarks", justNote.getResponseValue());
                                } else
                                    responseObject.addProperty("remarks", "");
                            } else
                                continue;
                            break;
                        // images
                        case 16:
                        case 17:
                            Response res_Image = db.getResponse(respondentId, q.getServerId(), i);
                            if (res_Image != null) {
                                if (res_Image.getReponseValue().isEmpty())
                                    continue;
                                responseObject.addProperty("question_id", q.getServerId());
                                responseObject.addProperty("form_element_id", q.getQuestionType());

                                // Exif data is looked up for this row position, not position 0.
                                String exif = db.getExifData(q.getServerId(), respondentId, i);
                                responseObject.add("exif_data", getExifInfo(exif));
                                // The three-argument getImages adds table_position to each file
                                // entry.
                                responseObject.add("files", getImages(res_Image, q.getImageType(), i));

                                responseObject.addProperty("pos", i);
                                JustNote justNote = db.getJustNote(q.getServerId(), respondentId, i);
                                if (justNote != null) {
                                    responseObject.addProperty("remarks", justNote.getResponseValue());
                                } else
                                    responseObject.addProperty("remarks", "");
                            } else
                                continue;
                            break;
                        // price
                        case 1000:
                            Response res_price = db.getResponse(respondentId, q.getServerId(), i);
                            if (res_price != null) {
                                String options = res_price.getReponseValue();
                                String[] price = options.split(",");
                                String inputValue = "0";
                                if (price.length == 4)
                                    inputValue = price[3];
                                else if (price.length == 5)
                                    inputValue = price[4];


                                responseObject.addProperty("question_id", q.getServerId());
                                responseObject.addProperty("response_text", inputValue);
                                responseObject.addProperty("pos", i);
                                JustNote justNote = db.getJustNote(q.getServerId(), respondentId, i);
                                if (justNote != null) {
                                    responseObject.addProperty("remarks", justNote.getResponseValue());
                                } else
                                    responseObject.addProperty("remarks", "");
                                responseObject.addProperty("form_element_id", q.getQuestionType());
                            } else
                                continue;
                            break;
                        // text-like answers
                        case 4:
                        // Inside tables, type 4 is sent as plain text rather than split into ids.
                        // No copy reference or type 26 splitting is applied.
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:

                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 24:
                        case 25:
                        case 27:

                            Response res_text = db.getResponse(respondentId, q.getServerId(), i);
                            if (res_text != null) {
                                String copiedResponseValue;

                                copiedResponseValue = res_text.getReponseValue();

                                // fingerprint data is sent as base64
                                if (q.getQuestionType() == 27 && !TextUtils.isEmpty(copiedResponseValue)) {
                                    // The fingerprint handling matches the plain question branch:
                                    // the stored value is the lookup key, and the bytes are sent
                                    // as base64.
                                    FPDatabase fpDatabase = new FPDatabase(context);
                                    fpDatabase.open();

                                    byte[] fp = fpDatabase.getFingerPrintRespondentResponse(res_text.getReponseValue()).getFpData();
                                    fpDatabase.close();
                                    String base64 = Base64.encodeToString(fp, Base64.DEFAULT);
                                    copiedResponseValue = base64;
                                }

                                responseObject.addProperty("question_id", q.getServerId());
                                responseObject.addProperty("form_element_id", q.getQuestionType());
                                responseObject.addProperty("response_text", copiedResponseValue);
                                responseObject.addProperty("pos", i);
                                JustNote justNote = db.getJustNote(q.getServerId(), respondentId, i);
                                if (justNote != null) {
                                    responseObject.addProperty("remarks", justNote.getResponseValue());
                                } else
                                    responseObject.addProperty("remarks", "");
                            } else
                                continue;
                            break;
                        // gps point
                        case 21:
                            // A gps cell holds a JSON array of lat,lng strings. Only an array of
                            // exactly one point is sent, so ["1.2,3.4"] gives 1.2 and 3.4, and any
                            // other length sends empty strings. Text that is not a JSON array, or
                            // a point without a comma, throws into the outer catch, which ends the
                            // whole table.
                            JsonObject gpsObject = new JsonObject();
                            Response res_gps = db.getResponse(respondentId, q.getServerId(), i);
                            if (res_gps != null) {

                                responseObject.addProperty("question_id", q.getServerId());

                                JSONArray array = new JSONArray(res_gps.getReponseValue());
                                if (array.length() != 1) {
                                    gpsObject.addProperty("latitude", "");
                                    gpsObject.addProperty("longitude", "");
                                } else {
                                    gpsObject.addProperty("latitude", array.getString(0).split(",")[0]);
                                    gpsObject.addProperty("longitude", array.getString(0).split(",")[1]);
                                }
                                responseObject.add("gps", gpsObject);
                                responseObject.addProperty("pos", i);
                                JustNote justNote = db.getJustNote(q.getServerId(), respondentId, i);
                                if (justNote != null) {
                                    responseObject.addProperty("remarks", justNote.getResponseValue());
                                } else
                                    responseObject.addProperty("remarks", "");
                                responseObject.addProperty("form_element_id", q.getQuestionType());
                            } else
                                continue;
                            break;
                        // organisation, user, product and radio style options
                        case 37:
                        case 38:
                        case 39:
                        case 1:
                        case 2:

                            Response res_radio = db.getResponse(respondentId, q.getServerId(), i);
                            if (res_radio != null) {
                                if (q.getQuestionType() == 2 || q.getQuestionType() == 1) {
                                    responseObject.addProperty("question_id", q.getServerId());
                                    if (!StaticVariables.isNumber(res_radio.getReponseValue()) || db.getOption(Integer.parseInt(res_radio.getReponseValue())) == null) {
                                        responseObject.add("options", getRadioResponses(res_radio.getReponseValue(), q.getServerId(), respondentId, surveyId));
                                        continue;
                                    }
                                }
                                // Types 37 to 39 reach here without question_id being set, because
                                // only types 1 and 2 add it above.
                                if (q.getQuestionType() == 37)
                                    responseObject.add("options", getOrganisation(res_radio.getReponseValue()));
                                else if (q.getQuestionType() == 38)
                                    responseObject.add("options", getUser(res_radio.getReponseValue()));
                                else if (q.getQuestionType() == 39)
                                    responseObject.add("options", getProduct(res_radio.getReponseValue()));
                                else
                                    responseObject.add("options", getRadioResponses(res_radio.getReponseValue(), q.getServerId(), respondentId, surveyId));
                                responseObject.addProperty("pos", i);

                                if (q.getQuestionType() == 1 || q.getQuestionType() == 2) {
                                    Option o = db.getOption(Integer.parseInt(res_radio.getReponseValue()));
                                    if (o != null && o.getOther() == 1) {
                                        OtherResponse other = db.getOtherOptionResponse(q.getServerId(), respondentId, o.getServerId());
                                        responseObject.addProperty("other_option", other == null ? "" : other.getResponseValue());
                                    }
                                }
                                JustNote justNote = db.getJustNote(q.getServerId(), respondentId, i);
                                if (justNote != null) {
                                    responseObject.addProperty("remarks", justNote.getResponseValue());
                                } else
                                    responseObject.addProperty("remarks", "");
                                responseObject.addProperty("form_element_id", q.getQuestionType());
                            } else
                                continue;
                            break;
                    }
                    // Cells that hit continue are never added. Those that break are added even
                    // when empty and then filtered below.
                    tableArray.add(responseObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
        // This removes the empty objects left by unlisted question types before rows are grouped.
        if (tableArray.size() > 0) {
            for (int i = tableArray.size() - 1; i >= 0; i--) {
                if (tableArray.get(i).toString().equals("{}"))
                    tableArray.remove(i);
            }
        }
        if (tableArray.size() > 0 && tableArray.get(tableArray.size() - 1).toString()
                .equals("{}"))
            tableArray.remove(tableArray.size() - 1);
        if (tableArray.size() > 0 && tableArray.get(0).toString()
                .equals("{}"))
            tableArray.remove(0);
        return getTableJsonArray(tableArray, questions.size(), table);
    }

    /**
     * Converts the flat, pos-ordered cell list into one object of rows. Rows are keyed by
     * position, or by matrix option server id for type 23.
     */
    private JsonObject getTableJsonArray(JsonArray tableArray, int questionCount, Question
            table) {
        JsonArray tableResponses = new JsonArray();
        JsonArray rowArray = new JsonArray();
        // Starts at 1 because positions begin at 1. If the first cell has a higher position, the
        // else branch sees rowArray still empty and adds no empty row.
        int tablePosition = 1;

        // Groups consecutive entries that share a "pos" into one row. For the pos sequence 1,1,2,2
        // the first row is appended when pos 2 appears, and the second when the last entry is
        // reached. Entries must therefore arrive ordered by pos, as getTableResponses produces
        // them. Positions with no entries get no row.
        for (int i = 0; i < tableArray.size(); i++) {
            JsonObject o = (JsonObject) tableArray.get(i);
            // Every cell that survives the cleanup has pos, because each branch that breaks in
            // getTableResponses sets it.
            int newTablePosition = o.get("pos").getAsInt();
            if (newTablePosition == tablePosition) {

                rowArray.add(o);

                // close the row when the last entry is reached
                if ((i + 1) == tableArray.size())
                    tableResponses.add(rowArray);

            } else {

                // The row of the previous position is added only when it has cells, and a new row
                // is started with the current cell.
                if (rowArray.size() > 0)
                    tableResponses.add(rowArray);
                rowArray = new JsonArray();
                rowArray.add(o);
                tablePosition = newTablePosition;
                if ((i + 1) == tableArray.size())
                    tableResponses.add(rowArray);
            }
        }

        // For type 22 the last row is also appended here, unless it matches the row already added
        // last.
        if (tableResponses.size() < tableArray.size() && table.getQuestionType() == 22)
            if (!(tableResponses.size() <= 0) && tableResponses.get(0) != null && !tableResponses
                    .get(tableResponses.size() - 1).toString().equals(rowArray.toString()))
                tableResponses.add(rowArray);

        JsonObject main = new JsonObject();
        for (int i = 0; i < tableResponses.size(); i++) {
            // Each row is keyed by its position, the "pos" of its entries.
            int position = tableResponses.get(i).getAsJsonArray().get(0).getAsJsonObject().get("pos").getAsInt();
            if (table.getQuestionType() == 23) {

                // Type 23 keys each row by the matrix option of its position, so there must be
                // at least as many matrix options as positions, or get throws.
                ArrayList<MatrixOption> matrixOptions = db.getMatrixOptions(table.getServerId());
                // For example, a row at position 2 is keyed by the server id of the second matrix
                // option returned.
                main.add("" + matrixOptions.get(position - 1).getServerId(), tableResponses.get(i).getAsJsonArray());
            } else {

                // Rows at positions 1 and 3 give keys 1 and 3 with no key 2, since missing
                // positions produce no row.
                main.add("" + position, tableResponses.get(i).getAsJsonArray());
            }
        }

        return main;
    }

    /**
     * Expects latitude,longitude with an optional third metadata part: 1.2,3.4,gps gives metadata
     * gps, 1.2,3.4 gives na, and any parts beyond the third are ignored. Null gives the strings
     * 0.0 with status 0, the only case with status 0. A value without a comma has its latitude set
     * before parts[1] throws, so the object returned holds only latitude.
     */
    public JsonObject getLatLng(String latlng) {
        JsonObject object = new JsonObject();
        try {
            if (latlng == null) {
                object.addProperty("latitude", "0.0");
                object.addProperty("longitude", "0.0");
                object.addProperty("status", 0);
                object.addProperty("metadata", "na");
            } else {
                String[] parts = latlng.split(",");
                if (parts.length >= 3) {
                    object.addProperty("latitude", parts[0]);
                    object.addProperty("longitude", parts[1]);
                    object.addProperty("status", 1);
                    object.addProperty("metadata", parts[2]);
                } else {
                    object.addProperty("latitude", parts[0]);
                    object.addProperty("longitude", parts[1]);
                    object.addProperty("status", 1);
                    object.addProperty("metadata", "na");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
        return object;
    }

    /**
     * Takes a local survey id and pairs the server id of its generated-id question with the last
     * id from StaticVariables. A survey without such a question gives an empty object.
     */
    public JsonObject getLastIdObject(int id) {
        JsonObject object = new JsonObject();
        try {
            Question q = db.getGeneratedIdQuestion(id);
            if (q != null) {
                object.addProperty("question_id", q.getServerId());
                object.addProperty("id_text", StaticVariables.getLastGeneratedId(context, q));

            }
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
        return object;
    }

    /**
     * For image type 2 the value holds a JSON array of file names, and each name becomes its own
     * entry without pos. Any other type sends the whole value as one entry with pos 1. filename
     * and file always carry the same text.
     */
    public JsonArray getImages(Response response, int imageType) {
        JsonArray images = new JsonArray();
        try {
            if (imageType == 2) {
                String imgev = response.getReponseValue();
                // values without brackets are wrapped so they parse as a JSON array
                if (!response.getReponseValue().contains("["))
                    imgev = "[" + imgev + "]";

                // A value without a bracket is wrapped first, so that a single stored name is
                // parsed as a one-element list.
                JSONArray array = new JSONArray(imgev);
                for (int n = 0; n < array.length(); n++) {
                    JsonObject image = new JsonObject();
                    image.addProperty("device_image_id", response.getId());
                    image.addProperty("question_id", response.getQuestionId());
                    image.addProperty("filename", array.getString(n));
                    image.addProperty("file", array.getString(n));

                    images.add(image);
                }
            } else {
                JsonObject image = new JsonObject();
                image.addProperty("device_image_id", response.getId());
                image.addProperty("pos", 1);
                image.addProperty("question_id", response.getQuestionId());
                image.addProperty("filename", response.getReponseValue());
                image.addProperty("file", response.getReponseValue());
                images.add(image);
            }
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
        }
        return images;
    }

    /**
     * Sends only the text after the last #, so a#b#c.pdf gives c.pdf, while a value without # is
     * sent whole. The response row id becomes device_image_id, the same key used for images.
     */
    public JsonArray getPDF(Response response) {
        JsonArray pdfArray = new JsonArray();
        try {
            String[] urlParts = response.getReponseValue().split("#");
            String pdfurl = urlParts[urlParts.length - 1];

            JsonObject pdf = new JsonObject();
            pdf.addProperty("device_image_id", response.getId());
            pdf.addProperty("question_id", response.getQuestionId());
            pdf.addProperty("filename", pdfurl);
            pdf.addProperty("file", pdfurl);

            pdfArray.add(pdf);
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
        }
        return pdfArray;
    }

    /**
     * Wraps the whole stored value as one recording with pos 1. The response row id is sent as
     * device_recording_id, the same id that getRespondentResponses puts on the question object.
     */
    public JsonArray getAudios(Response response) {
        JsonArray array = new JsonArray();
        try {
            JsonObject image = new JsonObject();
            image.addProperty("device_recording_id", response.getId());
            image.addProperty("pos", 1);
            image.addProperty("question_id", response.getQuestionId());
            image.addProperty("filename", response.getReponseValue());
            image.addProperty("file", response.getReponseValue());
            array.add(image);
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
        return array;
    }

    /**
     * Parses a JSON array of lat,lng strings into gps points and a measure sent under acres. Type
     * 1 keeps only the first point and leaves the measure at 0. Type 2 lists every point with the
     * path distance from getDistanceOfPath. Any other type lists every point and converts the UTM
     * polygon area. When parsing fails, the catch leaves the object without gps or acres.
     */
    public JsonObject getCoordinates(String coordinates, int questionType) {
        JsonObject object = new JsonObject();
        JsonArray gps = new JsonArray();
        try {
            JSONArray jsonArray = new JSONArray(coordinates);
            double acres = 0;
            if (questionType == 1) {
                if (jsonArray.length() > 0)
                    gps.add(getLatLng(jsonArray.getString(0)));
            } else {
                ArrayList<String> pts = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    gps.add(getLatLng(jsonArray.getString(i)));
                    pts.add(jsonArray.getString(i));
                }
                if (questionType == 2) {
                    acres = StaticVariables.getDistanceOfPath(pts);
                } else {

                    double sqmt = StaticVariables.areaOfIregularPolygon(StaticVariables.getLatLongToUTM(pts));
                    // square metres to acres
                    double acresf = sqmt * 0.000247105;
                    // Rounds to five decimals: 10000 square metres give 2.47105 acres, and 1234
                    // give 0.30492757, which is sent as 0.30493.
                    acres = Math.round(acresf * 100000.0) / 100000.0;
                }
            }
            object.add("gps", gps);
            // toPlainString avoids scientific notation, so 0.00001 is sent as 0.000010 rather than
            // 1.0E-5, and a zero measure is sent as 0.0.
            object.addProperty("acres", BigDecimal.valueOf(acres).toPlainString());
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
        return object;
    }

    /**
     * Table cell variant of getImages. It adds table_position and omits file. A value without a
     * bracket is sent as one entry directly, without being wrapped and parsed.
     */
    public JsonArray getImages(Response response, int imageType, int pos) {
        JsonArray images = new JsonArray();
        try {
            if (imageType == 2) {
                if (response.getReponseValue().contains("[")) {
                    JSONArray array = new JSONArray(response.getReponseValue());
                    for (int n = 0; n < array.length(); n++) {
                        JsonObject image = new JsonObject();
                        image.addProperty("device_image_id", response.getId());
                        image.addProperty("table_position", pos);
                        image.addProperty("question_id", response.getQuestionId());
                        image.addProperty("filename", array.getString(n));
                        images.add(image);
                    }
                } else {
                    JsonObject image = new JsonObject();
                    image.addProperty("device_image_id", response.getId());
                    image.addProperty("table_position", pos);
                    image.addProperty("question_id", response.getQuestionId());
                    image.addProperty("filename", response.getReponseValue());
                    images.add(image);
                }
            } else {
                JsonObject image = new JsonObject();
                image.addProperty("device_image_id", response.getId());
                image.addProperty("pos", 1);
                image.addProperty("table_position", pos);
                image.addProperty("question_id", response.getQuestionId());
                image.addProperty("filename", response.getReponseValue());
                images.add(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
        return images;
    }

    /**
     * For a respondent with a positive remote id, the answer stored for this very question is
     * returned. Otherwise the copied question's answer is looked up under the parent respondent id
     * and context, first with getCopiedResponse and then with getCopiedResponseFromRR, and the
     * first one found wins. If neither finds one, the sentinel Unknown is returned. The respondent
     * record is dereferenced without a check, so it must exist.
     */
    public String getCopiedResponseValue(Question q, int respondentId) {
        String copiedResponse = "Unknown";
        Respondent respondent = db.getRespondent(respondentId);
        if (respondent.getRemoteRespondentId() > 0) {
            Response response = db.getResponse(respondentId, q.getServerId(), false);
            copiedResponse = response.getReponseValue();
        } else {
            int parentRespondentContext = respondent.getParentRespondentContext();
            CopiedResponse copiedResponse1 = db.getCopiedResponse(respondent.getParentRespondentId(), parentRespondentContext, q.getCopyReferencedQuestionId());
            if (copiedResponse1 != null)
                return copiedResponse1.getValue();

            CopiedResponse rrResponse = db.getCopiedResponseFromRR(respondent.getParentRespondentId(), parentRespondentContext, q.getCopyReferencedQuestionId());
            if (rrResponse != null)
                return rrResponse.getValue();
        }
        return copiedResponse;
    }

    /**
     * Returns the live list rather than a copy, holding every respondent read by earlier
     * getSurveyResponses calls, skipped ones included. It is only filled once getResponsesJSON or
     * getSurveyResponses has run.
     */
    public ArrayList<Respondent> getRespondents() {
        return totalRespondents;
    }
}
