/*
 * Holds the survey app's shared constants, shared mutable state and static helpers. The constants
 * give broadcast actions, JSON and preference keys, and numeric codes for form elements,
 * validation operators, aggregates, surveys and questions. Mutable statics such as organisation,
 * currentSurveyID and currentQuestionName record where the user is and are written into error-log
 * entries. The helpers pick the server base URL from preferences, run text, number and date
 * validations, chain answer calculations, aggregate table values, convert coordinates to UTM for
 * polygon area and path length, generate sequential ids in preferences, and read and write files
 * under the app's external files dir. Methods that build paths from mContext need an instance
 * constructed with a Context first, and the Logs and Backups files that saveErrorLogs and
 * writeSyncLog write are the ones the sendReport methods upload with Ion.
 */
package com.jalmevio.surveys.utility;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.body.FilePart;
import com.koushikdutta.async.http.body.Part;
import com.koushikdutta.ion.Ion;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.EastNorth;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.data.local.Database;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every field is static, and so are most methods. The date validators, getNDaysFromNow,
 * getNDaysBeforeNow and getAgeFromDate are instance methods but read no instance state, so any
 * instance can call them, including one built only to set mContext.
 */
public class StaticVariables {

    public static Activity currentActivity;
    public static Activity permissionRequestActivity;
    // Development domain
    public static final String DOMAIN_DEV = "https://surveys-dev.fieldapp.example/";

    public static String GCM = "gcmID";

    /**
     * The ^ and $ anchors make this a whole-string match even though validateEmail calls find().
     * The part before '@' is two alphanumeric runs with at most one '-', '_' or '.' between them.
     * It therefore needs at least two characters and rejects a name with two separators, such as
     * a.b.c.
     */
    public static final Pattern VALID_EMAIL_ADDRESS_REGEX = Pattern.compile("^[a-zA-Z0-9]+(\\-|_|\\.)?[a-zA-Z0-9]+@[a-zA-Z0-9]+(-)?[a-zA-Z0-9]+(\\.)?[a-zA-Z0-9]{0,6}(\\.)?[a-zA-Z]{2,6}(\\.)?[a-zA-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
    /**
     * Checks only the shape: four digits, dash, two digits, dash, two digits. It accepts
     * impossible values such as month 13, which getDate then parses leniently into a later date.
     */
    public static final Pattern VALID_DATE_REGEX = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$");

    // Server Variables
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    /**
     * Appended straight onto getServerUrl by each sendReport method to form the upload endpoint.
     */
    public static final String SEND_ERROR_LOGS = "error-logs";
    public static final String SERVER_IMAGE_URL = "https://app.fieldapp.example/storage/uploads/survey_responses/";

    public static final String ACTIVATED = "ACTIVATED";
    public static ReferenceRespondent referenceRespondent = null;
    public static Context mContext;
    /**
     * Intent action strings. A receiver registered for one of these matches only intents whose
     * action equals it exactly, so sender and receiver must both use the constant rather than a
     * hand-typed copy of its text.
     */
    public static final String APP_MAIN_BROADCAST = "com.jalmevio.surveys.broadcast";
    /**
     * Only getDate uses this formatter. It parses the same yyyy-MM-dd shape that VALID_DATE_REGEX
     * checks, in the device locale and time zone, and keeps SimpleDateFormat's default lenient
     * parsing.
     */
    private static final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final String APP_ALIVE_BROADCAST = "com.jalmevio.surveys.APP_ALIVE_BROADCAST";
    public static int flagRespondentSurveyId = -1;
    public static boolean insertDisplay = true;
    public static final String APP_ALIVE_BROADCAST_REPLY = "com.jalmevio.surveys.APP_ALIVE_BROADCAST_REPLY";
    public static boolean BROADCAST_CONTROL = false;
    public static final String IMAGE_DATA_BROADCAST = "com.jalmevio.surveys.IMAGE_DATA_BROADCAST";
    public static final String ID = "id";
    public static final String TEXT = "text";
    public static final String VALUE = "value";
    public static final String OPTIONS = "options";
    public static final String UPDATE_COORDINATES_BROADCAST = "com.jalmevio.surveys.UPDATE_COORDINATES_BROADCAST";
    public static final String DRAFT_DELETE_BROADCAST = "com.jalmevio.surveys.DRAFT_DELETE_BROADCAST";
    public static final String NO_REFERENCES_BROADCAST = "com.jalmevio.surveys.NO_REFERENCES_BROADCAST";
    public static final String NO_IMAGE_BROADCAST = "com.jalmevio.surveys.NO_IMAGE_BROADCAST";
    public static final String QUESTIONS = "questions";
    public static final String QUESTION_NUMBER = "question_num";
    public static final String TITLE = "title";
    public static final String SECTIONS = "sections";

    public static final String REFERENCE_SURVEY = "reference_survey";
    public static final String REFERENCE_SURVEY_DISPLAY_QUESTION = "display_questions";
    public static final String REFERENCE_RESPONSES = "survey_responses";

    public static final String TITLE_QUESTION = "title_question";
    public static final String REFRESH_ACTIVITY_BROADCAST = "com.jalmevio.surveys.REFRESH_ACTIVITY_BROADCAST";
    public static final String ADD_ADDITIONAL_REFERENCE_SOURCES = "com.jalmevio.surveys.ADD_ADDITIONAL_REFERENCE_SOURCES";
    public static final String SHOW_RETRIEVING_REFERENCE_BROADCAST = "com.jalmevio.surveys.SHOW_RETRIEVING_REFERENCE_BROADCAST";
    public static final String RESET_PERMISSION_BROADCAST = "com.jalmevio.surveys.RESET_PERMISSION_BROADCAST";
    public static final String FLAG_SYNC_DONE_BROADCAST = "com.jalmevio.surveys.FLAG_SYNC_DONE_BROADCAST";


    public static Survey survey = null;
    public static Context context = null;
    public static final String ACCESS_LEVEL_CHANGE = "access_level_change";
    public static boolean shouldContinueThisFunction = true;


    public static final String SURVEYS = "surveys";

    public static final String REFERECEAGE = "age_question_id";


    public static final String USERNAME = "username";
    public static final String UPDATED_AT = "updated_at";
    public static final String CREATED_AT = "created_at";

    public static final int ARTICLE = 189;


    public static final String IN_FRAGMENT_SAVE_BROADCAST_ACTION = "com.jalmevio.surveys.IN_FRAGMENT_SAVE_RECEIVER_BROADCAST";

    public static final String MAIN_BROADCAST_RECEIVER_ACTION = "com.jalmevio.surveys.MAIN_BROADCAST_RECEIVER_BROADCAST";
    public static final String MAIN_QUESTION_ACTIVITY_BROADCAST_ACTION = "com.jalmevio.surveys.QUESTIONS_BROADCAST";

    public static final String PROCEED_TO_REGISTER_USER_BROADCAST = "com.jalmevio.surveys.PROCEED_TO_REGISTER_USER_BROADCAST";
    public static final String PROCEED_TO_MODULE_SURVEY_BROADCAST = "com.jalmevio.surveys.PROCEED_TO_MODULE_SURVEY_BROADCAST";
    public static final String IN_FRAGMENT_SAVE_ON_DONE_BROADCAST_ACTION = "com.jalmevio.surveys.IN_FRAGMENT_SAVE_ON_DONE_BROADCAST_ACTION";

    public static final String IN_FRAGMENT_SAVE_ON_DONE_REPLY_BROADCAST_ACTION = "com.jalmevio.surveys.IN_FRAGMENT_SAVE_ON_DONE_REPLY_BROADCAST_ACTION";

    public static final String REFRESH_DATA_BROADCAST = "com.jalmevio.surveys.REFRESH_DATA_BROADCAST";
    public static final String SAVE_AND_RESET_DATA_BROADCAST = "com.jalmevio.surveys.SAVE_AND_RESET_DATA_BROADCAST";

    public static final String DISPLAY_MESSAGE_ACTION = "com.jalmevio.surveys.DISPLAY_MESSAGE";

    public static final String DISPLAY_DIALOG = "com.jalmevio.surveys.DISPLAY_DIALOG";

    public static final String CHANGE_FRAGMENT_BROADCAST = "com.jalmevio.surveys.CHANGE_FRAGMENT_BROADCAST";

    public static final String OTHER_OPTION_SELECTED_BROADCAST = "com.jalmevio.surveys.OTHER_OPTION_SELECTED_BROADCAST";

    public static final String REFRESH_IMAGES_BROADCAST = "com.jalmevio.surveys.REFRESH_IMAGES_BROADCAST";
    public static final String REFRESH_FLAGS_BROADCAST = "com.jalmevio.surveys.REFRESH_FLAGS_BROADCAST";

    public static final String SECTIONS_QUESTIONS_DONE_BROADCAST = "com.jalmevio.surveys.SECTIONS_QUESTIONS_DONE_BROADCAST";
    public static final String SECTIONS_TABLE_QUESTIONS_NAVIGATION_BROADCAST = "com.jalmevio.surveys.SECTIONS_TABLE_QUESTIONS_NAVIGATION_BROADCAST";

    public static final String REFRESH_THEME_BROADCAST = "com.jalmevio.surveys.REFRESH_THEME_BROADCAST";
    public static int mainPos = 0;
    public static final String NEW_DOWNLOAD_PROGRESS_UPDATE = "com.jalmevio.surveys.NEW_DOWNLOAD_PROGRESS_UPDATE";


    public static int LAST_POSITION = 0;
    public static int LAST_SECTION_POSITION = 0;

    public static final String TABLE_QUESTION_BROADCAST_ACTION = "com.jalmevio.surveys.TABLE_QUESTION_BROADCAST";


    public static boolean RELOADING_REFERENCES = false;


    public static final String REQUEST_UTILITY_JOB_DONE = "com.jalmevio.surveys.REQUEST_UTILITY_JOB_DONE";

    public static final String CURRENT_SURVEY_KEY = "CURRENT_SURVEY_KEY";
    public static final String CURRENT_QUESTION_KEY = "CURRENT_QUESTION_KEY";

    public static final String TABLE_ITEM_SET_OLD_DATA_BROADCAST = "com.jalmevio.surveys.TABLE_ITEM_SET_OLD_DATA_BROADCAST";


    public static final String MAP_RESPONSE_SAVE_BROADCAST = "com.jalmevio.surveys.MAP_RESPONSE_SAVE_BROADCAST";
    public static final String SET_MAP_VIEWS_BROADCAST = "com.jalmevio.surveys.SET_MAP_VIEWS_BROADCAST";
    public static final String PAYMENT_RESPONSE_BROADCAST = "com.jalmevio.surveys.PAYMENT_RESPONSE_BROADCAST";


    public static final String DISPLAY_DIALOG25 = "com.jalmevio.surveys.DISPLAY_DIALOG232";
    /**
     * These start as "-" so an entry logged before they are set still shows a placeholder.
     * saveErrorLogs(Exception) writes organisation and the four survey and question fields into
     * each entry. saveErrorLogs(String) writes only organisation.
     */
    public static String organisation = "-";
    public static String currentQuestionName = "-";
    public static String currentSurveyName = "-";
    public static String currentSurveyID = "-";
    public static String currentQuestionID = "-";
    public static String username = "-";

    /**
     * Form element codes. Some share a value: NORMAL and SELECT_BOX are 1, UNIQUE_RESPONSE_ID and
     * CHECKBOX_COUNT are 7, MAP_QUESTION_ID and AUDIO_RECORDING are 18. A switch can therefore
     * list only one name of each pair, and the value alone can't tell them apart. getQuestionType
     * gives a display label for codes 1 to 28.
     */
    public static final int TABLE = 22;
    public static final int NORMAL = 1;
    public static final int SELECT_BOX = 1;
    public static final int RADIOBUTTONS = 2;
    public static final int CHECKBOX = 3;
    public static final int CHECKBOX_COUNT = 7;
    public static final int LOAD_SURVEY_RESPONSES = 4;
    public static final int FARMER_IMAGE = 2;
    public static final int FARMER_AUDIO = 241;
    public static final int FARMER_NAME = 1;
    public static final int FARMER_CROPS = 7;
    public static final int FARMER_PHONE_NUMBER = 3;
    public static final int FARMER_AGE = 42;
    public static final int TEXTBOX = 5;
    public static final int TEXTAREA = 6;
    public static final int UNIQUE_RESPONSE_ID = 7;
    public static final int INTEGER = 8;
    public static final int DECIMAL = 9;
    public static final int PHONE_NUMBER = 10;
    public static final int DATE_TIME_PICKER = 11;
    public static final int DATE_PICKER = 12;
    public static final int TIMESAMPLE = 13;
    public static final int MONTH_PICKER = 14;
    public static final int DAY_OF_WEEK = 15;
    public static final int SIGNATURE = 16;
    public static final int IMAGE = 17;
    public static final int MAP_QUESTION_ID = 18;
    public static final int AUDIO_RECORDING = 18;
    public static final int BARCODE = 24;
    public static final int PAYMENT = 26;
    public static final int FINGERPRINT = 27;
    public static final int AUDIO_PLAYER = 28;
    public static final int LONGLAT = 21;
    public static final int POLYGON = 19;
    public static final int QR_CODE = 25;
    public static final int MATRIX = 23;
    public static final int PATH = 20;
    public static final int PDF_FILE = 35;
    public static final int PLACEHOLDER = 1000;
    public static final int SURVEY_TEMPLATE_POST_TRAINING = 22;
    public static final int SURVEY_TEMPLATE_PRE_TRAINING = 23;

    public static final int DEGMMSS = 1;
    public static final int HHMMSS = 2;

    public static final int AGE = 2;
    /**
     * PHONE and LOCATION share 4. Below, ANCESTOR_RESPONDENT_CONTEXT_LOCAL and
     * PARENT_RESPONDENT_CONTEXT_LOCAL share 1, so comparisons on these values can't distinguish
     * the names.
     */
    public static final int PHONE = 4;
    public static final int LOCATION = 4;
    public static final int OUT_OF_STOCK = 7;

    public static final int ANCESTOR_RESPONDENT_CONTEXT_LOCAL = 1;
    public static final int PARENT_RESPONDENT_CONTEXT_LOCAL = 1;
    public static final int PARENT_RESPONDENT_CONTEXT_REMOTE = 2;


    public static final int SALES_AGENT_QUESTION = 67;
    public static final int SALES_QUANTITY_QUESTION = 41;
    public static final int SALES_REPAYMENT_SURVEY = 15;

    public static final int CREDIT_PRODUCT_QUESTION = 86;
    public static final int CREDIT_SALE_POINT_QUESTION = 84;
    public static final int CREDIT_PERIOD_TYPE_QUESTION = 94;
    public static final int CREDIT_PERIOD_LENGTH_QUESTION = 95;
    public static final int CREDIT_AMOUNT_QUESTION = 87;

    /**
     * OPTIONS and CHECKSAMPLE both hold "options". REFERENCE_SURVEY_DISPLAY_QUESTION and
     * DISPLAY_QUESTION_ID both hold "display_questions". Each pair therefore reads and writes the
     * same key.
     */
    public static final String CHECKSAMPLE = "options";
    public static final String MAPSAMPLE = "maps";
    public static final String LATITUDE = "latitude";
    public static final int IMAGE_SOURCE_VALIDATION = 5;
    public static final int EXIF_LOCATION_VALIDATION = 4;


    public static final int LENGTH_VALIDATION = 1;
    public static final int LESS_THAN = 2;
    public static final int GREATER_THAN = 3;
    public static final int EQUAL_TO = 1;
    /**
     * Aggregate codes switched on by both getTableAggregateValue overloads. Any other code leaves
     * the total at 0, which formats as "0".
     */
    public static final int TABLE_SUM = 1;
    public static final int TABLE_PRODUCT = 2;
    public static final int TABLE_AVERAGE = 3;
    public static final int TABLE_MIN = 4;
    public static final int TABLE_MAX = 5;
    public static final int TABLE_COUNT = 6;

    public static final int NOT_EQUAL_TO = 4;
    public static final int BETWEEN = 5;
    public static final int NOT_BETWEEN = 6;
    public static final int N_DAYS_FROM_NOW = 9;
    public static final int N_DAYS_BEFORE_NOW = 10;
    public static final int DATE_TYPE_DATE_OF_BIRTH = 2;
    public static final int DATE_TYPE_NORMAL = 1;
    public static final int DATE_TYPE_DAY_OF_MONTH = 5;
    public static final int DATE_TYPE_MONTH_ONLY = 4;
    public static final int DATE_TYPE_YEAR_ONLY = 3;
    public static final int DATE_TYPE_DAY_OF_WEEK = 6;
    public static final String INPUTTYPE = "name";
    public static final String QUESTION_ID = "question_id";
    public static final String QUESTION_TYPE = "form_element_id";
    public static final String MINIMUM = "min";
    public static final String MAXIMUM = "max";
    public static final String MANDATORY = "mandatory";
    public static final String SURVEY_SECTIONS = "survey_sections";
    public static final String SURVEY_RESPONSES = "responses";

    public static final String TABLE_QUESTIONS = "table_questions";
    public static final String DISPLAY_QUESTION_ID = "display_questions";

    public static final String TITLE_QUESTION_ID = "title_question_id";
    public static final String IDENTIFICATION_QUESTION_NUM = "identification_question_num";
    public static final int USERS = 38;
    public static final int ORGANISATIONS = 37;
    public static final int PRODUCTS = 39;


    public static final String IS_MANDATORY = "is_mandatory";
    public static final String JSONSTRING = "jsonstring";
    public static final String AGGREGATOR_ID = "aggregator_id";
    public static final String CHOICE_ID = "choice_id";
    public static final String LONGITUDE = "longitude";
    public static final String SKIP_TO_QUESTION_NUMBER = "skip_to_question_num";

    public static final String FARMER_ID = "farmer_id";
    public static final String AUDIO_FILE = "audio_file";
    public static final String RESPONSE_ID = "response_id";
    public static final String SUCCESS = "response_code";
    public static final String MESSAGE = "response_text";
    public static final String RESPONDENT_ID = "respondent_id";
    public static final String LOCAL_RESPONDENT_ID = "android_respondent_id";

    public static final String LOGIN = "login";
    public static final String LOGERTEST = "logerbool";
    public static final String MAIN_BEARER_TOKEN = "main_bearer_token";

    public static final String START_TIME_STAMP = "start_time_stamp";
    public static final String END_TIME_STAMP = "end_time_stamp";

    public static final String IMAGE_PARAMS = "image_params";
    public static final String IMAGE_QUESTION_ID = "image_question_id";
    public static final String IMAGE_TYPE_ID = "image_type_id";
    public static final String LOCATION_PARAMS = "location_params";
    public static final String LOCATION_TYPE_ID = "location_type_id";

    public static final int FARMER_PROFILE_SURVEY = 1;
    public static final int PRODUCT_SURVEY = 2;
    public static final int SUPPLIER_SURVEY = 3;
    public static final int FIELD_MAPPING_SURVEY = 4;
    public static final int INVENTORY_PURCHASE_SURVEY = 5;
    public static final int CONTACT_SHEET_SURVEY = 6;
    public static final int EXPENSE_CATEGORY_SURVEY = 7;
    public static final int CREDIT_AND_LOAN_SURVEY = 8;
    public static final int EXPENSE_SURVEY = 9;
    public static final int SALES_SURVEY = 10;
    public static final int USER_SHEET_SURVEY = 11;
    public static final int SALES_POINT_SURVEY = 12;
    public static final int SALES_AGENT_SURVEY = 13;
    public static final int SALES_POINT_STOCK_ALLOCATION_SURVEY = 14;
    public static final int PRICE_SURVEY = 16;
    public static final int INSPECTION_SURVEY = 19;
    public static final int WORKSHOP_SURVEY = 20;
    public static final int WORKSHOP_ATTENDANCE_SURVEY = 21;
    public static final int BUY_PRODUCE_FORN = 26;
    public static final int CREDIT_DISBURSEMENT_SURVEY = 31;
    public static final int PRODUCT_RATING_SURVEY = 40;
    public static final int SALES_POS_QUESTION = 38;
    public static final int SALES_POS_QUESTION_2 = 36;
    public static final int SALES_PRODUCE_TT_IMAGE_QUESTION = 267;
    public static final int SALES_PRODUCE_QUESTION = 268;
    public static final int SALES_PRODUCT_QUESTION = 39;
    public static final int REPAYMENT_AMOUNT_QUESTION = 66;
    public static final int REPAYMENT_DATE_QUESTION = 75;
    public static final int REPAYMENT_PHONE_NUMBER_QUESTION = 76;
    public static final int REPAYMENT_MOBILE_NETWORK_QUESTION = 77;
    public static final int REPAYMENT_PAYMENT_MODE_QUESTION = 74;
    public static final int QUESTION_TEMPLATE_USER_CONSENT = 240;
    public static final int ATTENDANCE_FARMER_QUESTION_TEMPLATE = 190;
    public static final int ATTENDANCE_WORKSHOP_QUESTION_TEMPLATE = 191;
    public static final int PRODUCT_DESCRIPTION_QUESTION_TEMPLATE = 11;
    public static final int PRODUCT_NAME_QUESTION_TEMPLATE = 9;
    public static final int PRODUCT_UNIT_PRICE_QUESTION_TEMPLATE = 10;
    public static final int PRODUCT_IMAGE_QUESTION_TEMPLATE = 8;
    public static final int CREDIT_FARMER_QUESTION = 88;
    public static final int SALES_TOTAL_PRICE_QUESTION = 63;
    public static final int SALES_UNIT_PRICE_QUESTION = 62;
    public static final int CREDIT_RATE_QUESTION = 440;
    public static final int CREDIT_QUANTITY_QUESTION = 441;
    public static final int DISBURSEMENT_LOAN_QUESTION = 341;
    public static final int DISBURSEMENT_AUDIO_QUESTION = 342;
    public static final int APPRAISAL_FARMER_QUESTION = 343;
    public static final int CREDIT_AUDIO_QUESTION = 340;
    public static final int REPAYMENT_LOAN_QUESTION = 65;
    public static final int REPAYMENT_PAYMENT_QUESTION = 78;

    public static final int FILE_ELEMENT = 40;


    public static final int SALES_PRODUCE_QUANTITY_QUESTION = 269;
    public static final int SALES_PRODUCE_TT_AMOUNT_QUESTION = 271;
    public static final int TEMPLATE_FARMER_ID = 83;

    public static final int WORKSHOP_EVENT_SURVEY = 51;
    public static final int WORKSHOP_EVENT_SURVEY_COMMUNITY = 638;
    public static final int WORKSHOP_EVENT_SURVEY_FACILITATOR = 639;
    public static final int WORKSHOP_EVENT_SURVEY_FARMER_GROUP = 640;
    public static final int WORKSHOP_EVENT_SURVEY_DATE_TIME = 641;


    public static final int DOB = 6;
    public static final int GENDER = 5;


    public static final int RESTRICTION_AUTOMAPPING = 3;
    public static final int RESTRICTION_AREACALCULATION = 4;

    public static final String EMPTY_IMAGES_URL = "https://surveys.fieldapp.example/testing-route/getEmptyImages";

    public static final String GIST = "gist";
    private static final String STATUS_URL = "url check status";

    public static final String TRANSACTION_ID = "transaction_id";
    public static final String GET_FLAGGED_RESPONSES = "get-flagged-responses";

    public static final String CALL_URL = "http://messaging-dev.fieldapp.example/android_call";

    public static final String DEEP_LINK_REQUEST_DONE_BROADCAST = "com.jalmevio.surveys.DEEP_LINK_REQUEST_DONE_BROADCAST";

    /**
     * Templates for String.format: the %s is filled with an id to give one preference key per
     * item. For example, PREF_POSTEVAL_REMARKS with 12 becomes PREF_POSTEVAL_REMARKS_12.
     */
    public static final String PREF_WORKSHOP_SIGNATURE_IMAGE = "PREF_WORKSHOP_SIGNATURE_IMAGE_%s";
    public static final String PREF_POSTEVAL_WORKSHOP_IMAGES = "PREF_POSTEVAL_WORKSHOP_IMAGES_%s";
    public static final String PREF_POSTEVAL_REMARKS = "PREF_POSTEVAL_REMARKS_%s";

    public static final String PREF_SHOW_CREDITS = "PREF_SHOW_CREDITS";

    public static final int RESPONSES_MAX_SIZE = 500;

    public static final String EXTRA_WORKSHOP_RESPONSE_ID_STRING = "EXTRA_WORKSHOP_RESPONSE_ID_STRING";
    public static final String EXTRA_WORKSHOP_EVALUATION_COMMENT = "EXTRA_WORKSHOP_EVALUATION_COMMENT";

    public static final String APP_NAME_STRING = "APP_NAME_STRING";
    public static final String APP_LOCALE_STRING = "APP_LOCALE_STRING";

    public static final int LOAD_RESPONSES_TYPE_REPEAT = 1;
    public static final int LOAD_RESPONSES_TYPE_NO_REPEAT = 2;
    public static final int LOAD_RESPONSES_TYPE_FILTER = 3;

    // Quactionnaire Module Ids
    public static final int MODULE_LAST = 1;
    public static final int MODULE_LIST = 2;
    public static final int MODULE_CUSTOM = 3;

    public static HashMap<Integer, String> jsonResults = new HashMap<>();

    /**
     * Reads config_type from the default shared preferences, treating an unset value as master. A
     * custom setting with no custom_domain stored falls back to the master URL. Any config_type
     * other than dev, master or custom returns the empty string, so a caller appending an endpoint
     * such as error-logs gets just the bare path.
     */
    public static String getServerUrl(Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        String configType = prefs.getString("config_type", "master");

        String url = "";
            switch (configType) {
                case "dev":
                    url = DOMAIN_DEV;
                    break;
                case "master":
                    url = APIUtility.API_MAIN;
                    break;
                case "custom":
                    url = prefs.getString("custom_domain", APIUtility.API_MAIN);
                    break;
            }

        return url;
    }

    public static boolean SYNCING_IN_PROGRESS = false;
    public static String rootFolder = "SURVEYS";

    public static final String SYNC_BEFORE_LOGOUT = "sync_before_logout";
    public static final String image_sync = "Image Sync";
    public static final String audio_sync = "Audio Sync";
    public static final String data_sync = "Data Sync";

    public static final String action_data_sync = "sync";
    public static final String action_image_sync = "images";
    public static final String action_audio_sync = "images";

    /**
     * Outcome hook for saveServerBitmapToDevice, which calls it on the caller's thread before
     * returning.
     */
    public interface FileSaveCallback {
        void onSuccess();

        void onFailure();
    }

    public static Activity activity = null;
    public static String prefill = "";

    /**
     * The only job is to publish context into the static mContext. The path helpers that take no
     * Context read it, so one instance must be built before they run. With mContext null,
     * writeSyncLog, writeSurveys, writeFlag, readFlagsFile, readResponsesFile and the no-argument
     * createFiles throw NullPointerException, while saveErrorLogs catches it and drops the entry.
     */
    public StaticVariables(Context context) {
        StaticVariables.mContext = context;
    }

    public static int flagRespondentId = -1;
    public static boolean doFullRefresh = false;

    /**
     * Compares the fully qualified class name with each running service the ActivityManager
     * reports. Any exception, including a null system service, is logged with saveErrorLogs and
     * read as "not running".
     */
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {

        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            saveErrorLogs(e);
            return false;
        }
        return false;
    }

    public static long LOGIN_TIME_MILLIS = -1;

    /**
     * Converts each "lat,lon" string in decimal degrees to a UTM easting and northing in metres on
     * the WGS84 ellipsoid, keeping input order. Each point picks its own zone, and the zone number
     * is not stored in EastNorth. A string without a comma, or with a part that isn't a number,
     * throws and ends the whole conversion.
     */
    public static ArrayList<EastNorth> getLatLongToUTM(ArrayList<String> coordinates) {
        ArrayList<EastNorth> eastNorthArrayList = new ArrayList<>();

        for (int i = 0; i < coordinates.size(); i++) {
            String[] coordsParts = coordinates.get(i).split(",");
            double lat = Double.parseDouble(coordsParts[0]);
            double longi = Double.parseDouble(coordsParts[1]);
            // Wraps the longitude before the zone is chosen. For 190: adding 180 gives 370,
            // subtracting one 360 gives 10, and subtracting 180 gives -170. An in-range value
            // comes back unchanged: 36.8 becomes 216.8, then 36.8 again.
            longi = longi + 180;
            longi = longi - ((int) (longi / 360)) * 360 - 180;
            double longRad = Math.toRadians(longi);
            double latRad = Math.toRadians(lat);

            // Six-degree zones numbered from 1 at -180. Longitude 36.8 gives 216.8 / 6 = 36.13,
            // truncated to 36, plus 1, so zone 37.
            int UTM_Z = (int) ((longi + 180) / 6d) + 1;
            // The well-known UTM exceptions. Zone 32 is widened over southern Norway. Between 72
            // and 84 degrees north, zones 32, 34 and 36 are unused and their longitudes go to 31,
            // 33, 35 or 37.
            if (lat >= 56d && lat < 64d && longi >= 3d && longi < 12d) {
                UTM_Z = 32;
            }
            if (lat >= 72d && lat < 84d) {
                if (longi >= 0d && longi < 9d)
                    UTM_Z = 31;
                else if (longi >= 9d && longi < 21d)
                    UTM_Z = 33;
                else if (longi >= 21d && longi < 33d)
                    UTM_Z = 35;
                else if (longi >= 33d && longi < 42d)
                    UTM_Z = 37;
            }
            // Central meridian of the zone. For zone 37 it is 36 * 6 - 180 + 3 = 39 degrees, the
            // longitude the offset A below is measured from.
            double longOrigin = (UTM_Z - 1) * 6 - 180 + 3;
            double longOriginRad = Math.toRadians(longOrigin);
            // N is the prime-vertical radius of curvature, T is tan² of the latitude and C is the
            // second eccentricity squared times cos² of the latitude. All three feed the series
            // expansions for easting and northing.
            double N = WGS84_A / Math.sqrt(1d - ECC_SQUARED * Math.sin(latRad) * Math.sin(latRad));
            double T = Math.tan(latRad) * Math.tan(latRad);
            double C = ECC_PRIME_SQUARED * Math.cos(latRad) * Math.cos(latRad);
            // A is the longitude offset from the central meridian in radians, scaled by
            // cos(latitude). The easting and northing series are power series in this small
            // quantity.
            double A = Math.cos(latRad) * (longRad - longOriginRad);
            // Meridional arc, series coefficients precomputed for the WGS84 eccentricity
            double M = WGS84_A * (0.9983242984503243 * latRad - 0.002514607064228144 * Math.sin(latRad * 2d) + 2.639046602129982e-06 * Math.sin(latRad * 4d) - 3.418046101696858e-09 * Math.sin(latRad * 6d));
            // The Transverse Mercator easting series scaled by k0, plus the 500000 m false
            // easting. A point on the central meridian (A = 0) gets an easting of exactly 500000.
            double UTMEasting = (k0 * N * (A + (1d - T + C) * A * A * A / 6d + (5d - 18d * T + T * T + 72d * C - 0.39089081163157013) * A * A * A * A * A / 120d) + 500000d);
            double UTMNorthing = k0 * (M + N * Math.tan(latRad) * (A * A / 2d + (5d - T + 9d * C + 4d * C * C) * A * A * A * A / 24d + (61d - T * 58d + T * T + C * 600d - 2.2240339282485886) * A * A * A * A * A * A / 720d));
            // Southern-hemisphere points get the 10000000 m false northing so northings stay
            // positive. A point on the equator gets northing 0, because M and tan(lat) are both 0
            // there.
            if (lat < 0d)
                UTMNorthing += 10000000d;

            EastNorth eastNorth = new EastNorth();
            eastNorth.setEastValue(UTMEasting);
            eastNorth.setNorthValue(UTMNorthing);

            eastNorthArrayList.add(eastNorth);
        }

        return eastNorthArrayList;
    }

    /**
     * WGS84 semi-major axis in metres, the first and second eccentricity squared, and the UTM
     * scale factor on the central meridian.
     */
    private static final double WGS84_A = 6378137d;
    private static final double ECC_SQUARED = 0.00669438d;
    private static final double ECC_PRIME_SQUARED = 0.006739496752268451d;
    private static final double k0 = 0.9996d;


    /**
     * Shoelace formula. It sums the cross product of each vertex with the next, pairing the last
     * with the first so the ring closes implicitly, then halves the sum and takes its absolute
     * value so both winding orders agree. Square (0,0),(10,0),(10,10),(0,10) gives 0 + 100 + 100 +
     * 0 = 200, so area 100. Repeating the first point at the end adds a zero term, and fewer than
     * three points give 0. With getLatLongToUTM output the unit is square metres.
     */
    public static double areaOfIregularPolygon(ArrayList<EastNorth> points) {
        double area = 0.0;
        int num;

        num = points.size();

        for (int i = 0; i < num; i++)
        {
            if (i == points.size() - 1)
                area = area + (points.get(i).getEastValue() * points.get(0).getNorthValue() - points.get(i).getNorthValue() * points.get(0).getEastValue());
            else
                area = area + (points.get(i).getEastValue() * points.get(i+1).getNorthValue() - points.get(i).getNorthValue() * points.get(i+1).getEastValue());
        }
        double geoPolyArea = Math.abs(0.5 * area);
        return geoPolyArea;
    }

    /**
     * Parses JSON array text into its elements as strings, in order, such as the "lat,lon" entries
     * getLatLongToUTM and getDistanceOfPath expect. Malformed input is logged, and whatever was
     * collected before the failure is returned. That is an empty list when the text isn't an array
     * at all, so no exception reaches the caller.
     */
    public static ArrayList<String> getMapPoints(String coordinatesString) {
        ArrayList<String> coords = new ArrayList<>();

        try {
            JSONArray newJson = new JSONArray(coordinatesString);

            for (int i = 0; i < newJson.length(); i++) {
                coords.add(newJson.getString(i));
            }

        } catch (Exception e) {
            saveErrorLogs(e);
            Log.e("Survey Error", "Excption", e);

        }
        return coords;
    }

    /**
     * Both strings are trimmed, then compared exactly with case, so " Yes" equals "Yes" but not
     * "yes". A null argument throws NullPointerException, as in the length checks below.
     */
    public static boolean textEqualTo(String textString, String textString2) {
        return textString.trim().contentEquals(textString2.trim());
    }

    public static boolean textNotEqualTo(String textString, String textString2) {
        return !textString.trim().contentEquals(textString2.trim());
    }

    /**
     * Every length check works on the trimmed text, so "  ab  " has length 2.
     */
    public static boolean textLengthEqualTo(String textString, int length) {
        return textString.trim().length() == length;
    }

    public static boolean textLengthNotEqualTo(String textString, int length) {
        return textString.trim().length() != length;
    }

    public static boolean textLengthLessThan(String textString, int length) {
        return textString.trim().length() < length;
    }

    public static boolean textLengthGreaterThan(String textString, int length) {
        return textString.trim().length() > length;
    }

    /**
     * Both bounds are excluded: with bounds 5 and 10, only trimmed lengths 6 to 9 pass. A length
     * equal to a bound fails here and also fails textLengthNotBetween, so length 5 returns false
     * from both.
     */
    public static boolean textLengthBetween(String textString, int length, int length2) {
        return textString.trim().length() > length && textString.trim().length() < length2;
    }

    public static boolean textLengthNotBetween(String textString, int length, int length2) {
        return textString.trim().length() < length || textString.trim().length() > length2;
    }

    /**
     * operations is a comma-separated operator list with one operator fewer than there are values;
     * any other count yields 0. Operators apply strictly left to right, with no precedence. Values
     * 2, 3, 4 with "+,*" give 2 + 3 = 5, then 5 * 4 = 20, returned as "20". A lone value also
     * gives "0", because splitting an empty operations string yields one element, so two values
     * are expected.
     */
    public static String getCalculationValue(String operations, ArrayList<String> valuesArrayList) {
        double resultsFinal = 0;

        String[] operatorsParts = operations.split(",");

        if (valuesArrayList.size() == (operatorsParts.length + 1)) {
            double result = getPredefinedAnswer(valuesArrayList.get(0), valuesArrayList.get(1), operatorsParts[0]);

            if (valuesArrayList.size() > 2) {
                for (int i = 2; i < valuesArrayList.size(); i++) {
                    // The running result goes back in as text such as "5.0" and is reparsed as a
                    // number. Date subtraction can therefore happen only in the first step, where
                    // both operands come straight from the list.
                    result = getPredefinedAnswer(String.valueOf(result), valuesArrayList.get(i), operatorsParts[i - 1]);
                }
            }

            resultsFinal = result;
        }

        // At most two decimals, no trailing zeros and no grouping: 20.0 prints "20", 10 / 3 prints
        // "3.33" and 1234567 prints "1234567". The formatter follows the device locale, so the
        // decimal separator may be a comma.
        NumberFormat nf = DecimalFormat.getInstance();
        nf.setMinimumFractionDigits(0);
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);

        return nf.format(resultsFinal);
    }

    /**
     * Returns null when the text doesn't parse. Because parsing is lenient, a well-shaped but
     * impossible date such as month 13 rolls into the next year instead of failing.
     */
    private static Date getDate(String textString) {
        try {
            return df.parse(textString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Applies one binary operator to two answer strings. Each case decides separately how empty or
     * unparsable operands count, and any operator other than -, +, * and / returns 0.
     */
    public static double getPredefinedAnswer(String valueOne, String valueTwo, String operator) {
        double result = 0.00;
        switch (operator) {
            // Subtraction doubles as an age calculation. Each side is tried first as a number and,
            // failing that, as a yyyy-MM-dd date. Only when both sides are dates does daysBetween
            // give the whole years between them. Otherwise a date or any other non-number counts
            // as 0, so "10" minus a date gives 10.
            case "-":
                double daysOne = 0;
                double daysTwo = 0;
                Date dob = null;
                Date f_date = null;

                if (!valueOne.isEmpty()) {
                    try {
                        daysOne = Double.parseDouble(valueOne.trim());
                    } catch (NumberFormatException x) {
                        if (validateDate(valueOne.trim())) {
                            f_date = getDate(valueOne.trim());
                        }
                    }
                }

                if (!valueTwo.isEmpty()) {
                    try {
                        daysTwo = Double.parseDouble(valueTwo.trim());
                    } catch (NumberFormatException x) {
                        if (validateDate(valueTwo.trim())) {
                            dob = getDate(valueTwo.trim());
                        }
                    }
                }

                // Two dates 30 years apart span about 10958 days. daysBetween divides that by 365
                // and truncates, returning 30 whichever date comes first.
                if (f_date != null && dob != null) {
                    result = daysBetween(f_date, dob);
                } else {
                    result = daysOne - daysTwo;
                }

                break;
            // An unparsable first operand counts as 0 and an unparsable second is skipped. So
            // "abc" + "5" gives 5, and "5" + "abc" also gives 5.
            case "+":
                if (!valueOne.isEmpty()) {
                    try {
                        result = Double.parseDouble(valueOne.trim());
                    } catch (NumberFormatException x) {
                        result = 0;
                    }
                }

                if (!valueTwo.isEmpty()) {
                    try {
                        result += Double.parseDouble(valueTwo.trim());
                    } catch (NumberFormatException x) {
                    }
                }
                break;
            // Any empty or unparsable side counts as 0, which makes the whole product 0.
            case "*":
                double multiplicand = 0;
                if (!valueOne.isEmpty()) {
                    try {
                        multiplicand = Double.parseDouble(valueOne.trim());
                    } catch (NumberFormatException x) {
                        multiplicand = 0;
                    }
                }

                result = 0;
                if (!valueTwo.isEmpty()) {
                    try {
                        result = Double.parseDouble(valueTwo.trim());
                    } catch (NumberFormatException x) {
                    }
                }
                result *= multiplicand;
                break;
            // Both operands must be non-empty, otherwise the result is 0, and an unparsable side
            // counts as 0. Double division never throws: a zero divisor yields Infinity, or NaN
            // for 0 / 0, and that value flows on into the formatted result.
            case "/":
                result = 0;

                if (!valueOne.isEmpty() && !valueTwo.isEmpty()) {
                    double one = 0;
                    double two = 0;

                    try {
                        one = Double.parseDouble(valueOne.trim());
                    } catch (NumberFormatException x) {
                    }

                    try {
                        two = Double.parseDouble(valueTwo.trim());
                    } catch (NumberFormatException x) {
                    }

                    result = one / two;
                }
                break;
        }

        Log.d("Survey Calculation", "value One " + valueOne);
        Log.d("Survey Calculation", "operator " + operator);
        Log.d("Survey Calculation", "Value Two " + valueTwo);
        Log.d("Survey Calculation", "Result " + result);
        Log.d("Survey Calculation", "--------------------------------------------");

        return result;
    }

    /**
     * Divides the millisecond gap by 86400000 for whole days, then by 365 for whole years,
     * truncating each time. The absolute value makes the argument order irrelevant. The only
     * caller is the subtraction case of getPredefinedAnswer.
     */
    private static long daysBetween(Date one, Date two) {
        long difference = (one.getTime() - two.getTime()) / 86400000;
        difference = difference / 365;

        return Math.abs(difference);
    }

    /**
     * The string is split on '-' and its year, month and day go into Calendar.set as written, the
     * same way as the int arguments, so both sides must use the same month numbering. clear()
     * zeroes every field first, including time of day, so equality depends only on the date and
     * not on when each Calendar was created.
     */
    public boolean dateEqualTo(int year, int month, int day, String date) {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.clear();
        myCalendar.set(year, month, day);

        String iniDates[] = date.split("-");
        String Years = iniDates[0];
        String Months = iniDates[1];
        String Days = iniDates[2];

        Calendar myCalendar2 = Calendar.getInstance();
        myCalendar2.clear();
        myCalendar2.set(Integer.parseInt(Years), Integer.parseInt(Months), Integer.parseInt(Days));

        return myCalendar.equals(myCalendar2);
    }

    /**
     * Same string handling as dateEqualTo. A string with fewer than three '-' parts throws
     * ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException. The
     * comparison is strict.
     */
    public boolean dateLessThan(int year, int month, int day, String date) {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(year, month, day);

        String iniDates[] = date.split("-");
        String Years = iniDates[0];
        String Months = iniDates[1];
        String Days = iniDates[2];

        Calendar myCalendar2 = Calendar.getInstance();
        myCalendar2.set(Integer.parseInt(Years), Integer.parseInt(Months), Integer.parseInt(Days));

        return myCalendar.before(myCalendar2);
    }

    /**
     * Mirror of dateLessThan using after().
     */
    public boolean dateGreaterThan(int year, int month, int day, String date) {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(year, month, day);

        String iniDates[] = date.split("-");
        String Years = iniDates[0];
        String Months = iniDates[1];
        String Days = iniDates[2];

        Calendar myCalendar2 = Calendar.getInstance();
        myCalendar2.set(Integer.parseInt(Years), Integer.parseInt(Months), Integer.parseInt(Days));

        return myCalendar.after(myCalendar2);
    }

    /**
     * Checks whether the entered date falls after today plus limit days. Today's year, month and
     * day come from formatting the current date and splitting the text, with the month changed
     * from 1-based to Calendar's 0-based numbering. The month argument is also taken as 1-based
     * and reduced by 1. A negative limit moves the boundary into the past.
     */
    public boolean dateNDaysFromNow(int year, int month, int day, int limit) {
        Log.d("Survey", "Date Validations: Year: " + year);
        Log.d("Survey", "Date Validations: Month: " + month);
        Log.d("Survey", "Date Validations: Day: " + day);

        String CurrentString = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
        String[] CurrentStrings = CurrentString.split(" ");
        int dobYear = Integer.parseInt(CurrentStrings[0].split("-")[0]);
        int dobMonth = Integer.parseInt(CurrentStrings[0].split("-")[1]) - 1;
        int dobDay = Integer.parseInt(CurrentStrings[0].split("-")[2]);

        Calendar c = Calendar.getInstance();
        c.set(dobYear, dobMonth, dobDay);

        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(year, month - 1, day);

        Log.d("Survey", "Date Validations(N-From-Now): Today: " + DateFormat.format("yyyy-MM-dd", c.getTime()).toString());
        // Adding to DAY_OF_YEAR carries into month and year, so any limit lands on a real calendar
        // date.
        c.add(Calendar.DAY_OF_YEAR, limit);

        Log.d("Survey", "Date Validations(N-From-Now): Entered: " + DateFormat.format("yyyy-MM-dd", myCalendar.getTime()).toString());

        Log.d("Survey", "Date Validations(N-From-Now): Limit: " + limit);
        Log.d("Survey", "Date Validations(N-From-Now): Match: " + DateFormat.format("yyyy-MM-dd", c.getTime()).toString());
        return myCalendar.after(c);
    }

    /**
     * Mirror of dateNDaysFromNow: the boundary is today minus limit days, and the entered date
     * must fall before it. With limit 6570, only dates more than 6570 days back pass.
     */
    public boolean dateNDaysBeforeNow(int year, int month, int day, int limit) {
        Log.d("Survey", "Date Validations: Year: " + year);
        Log.d("Survey", "Date Validations: Month: " + month);
        Log.d("Survey", "Date Validations: Day: " + day);

        String CurrentString = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
        String[] CurrentStrings = CurrentString.split(" ");
        int dobYear = Integer.parseInt(CurrentStrings[0].split("-")[0]);
        int dobMonth = Integer.parseInt(CurrentStrings[0].split("-")[1]) - 1;
        int dobDay = Integer.parseInt(CurrentStrings[0].split("-")[2]);

        Calendar c = Calendar.getInstance();
        c.set(dobYear, dobMonth, dobDay);


        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(year, month - 1, day);

        Log.d("Survey", "Date Validations(N-Before-Now): Today: " + DateFormat.format("yyyy-MM-dd", c.getTime()).toString());
        c.add(Calendar.DAY_OF_YEAR, -limit);
        Log.d("Survey", "Date Validations(N-Before-Now): Entered: " + DateFormat.format("yyyy-MM-dd", myCalendar.getTime()).toString());

        Log.d("Survey", "Date Validations(N-Before-Now): Limit: " + limit);
        Log.d("Survey", "Date Validations(N-Before-Now): Match: " + DateFormat.format("yyyy-MM-dd", c.getTime()).toString());
        return myCalendar.before(c);
    }

    /**
     * Returns today plus limit days as dd/MM/yyyy. The Calendar is formatted as yyyy-MM-dd
     * HH:mm:ss in Locale.US, the date half is split on '-', and its parts are reassembled in
     * reverse order. A limit of 0 gives today, and a negative limit counts backwards.
     */
    public String getNDaysFromNow(int limit) {
        String CurrentString = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
        String[] CurrentStrings = CurrentString.split(" ");
        int dobYear = Integer.parseInt(CurrentStrings[0].split("-")[0]);
        int dobMonth = Integer.parseInt(CurrentStrings[0].split("-")[1]) - 1;
        int dobDay = Integer.parseInt(CurrentStrings[0].split("-")[2]);

        Calendar c = Calendar.getInstance();
        c.set(dobYear, dobMonth, dobDay);

        Log.d("Survey", "Date Validations(N-From-Now): Today: " + DateFormat.format("yyyy-MM-dd", c.getTime()).toString());
        c.add(Calendar.DAY_OF_YEAR, limit);

        Log.d("Survey", "Date Validations(N-From-Now): Limit: " + limit);
        Log.d("Survey", "Date Validations(N-From-Now): Match: " + DateFormat.format("yyyy-MM-dd", c.getTime()).toString());

        String newDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(c.getTime());
        String[] newDateParts = newDate.split(" ");

        return newDateParts[0].split("-")[2] + "/" + newDateParts[0].split("-")[1] + "/" + newDateParts[0].split("-")[0];
    }

    /**
     * Same as getNDaysFromNow but subtracting the limit, so a negative limit here counts forward.
     */
    public String getNDaysBeforeNow(int limit) {
        String CurrentString = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
        String[] CurrentStrings = CurrentString.split(" ");
        int dobYear = Integer.parseInt(CurrentStrings[0].split("-")[0]);
        int dobMonth = Integer.parseInt(CurrentStrings[0].split("-")[1]) - 1;
        int dobDay = Integer.parseInt(CurrentStrings[0].split("-")[2]);

        Calendar c = Calendar.getInstance();
        c.set(dobYear, dobMonth, dobDay);

        Log.d("Survey", "Date Validations(N-Before-Now): Today: " + DateFormat.format("yyyy-MM-dd", c.getTime()).toString());
        c.add(Calendar.DAY_OF_YEAR, -limit);

        Log.d("Survey", "Date Validations(N-Before-Now): Limit: " + limit);
        Log.d("Survey", "Date Validations(N-Before-Now): Match: " + DateFormat.format("yyyy-MM-dd", c.getTime()).toString());

        String newDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(c.getTime());
        String[] newDateParts = newDate.split(" ");

        return newDateParts[0].split("-")[2] + "/" + newDateParts[0].split("-")[1] + "/" + newDateParts[0].split("-")[0];
    }

    /**
     * Year and day arrive as text, where an empty string or the "- - - -" placeholder counts as 0.
     * Without a positive month and day the result is false. Today's month is raised by one from
     * Calendar's 0-based value before set(), so the two dates compare consistently when month is
     * 1-based. An empty year becomes year 0, far in the past, which also yields false.
     */
    public boolean dateGreaterThanDOB(String year, int month, String day) {
        int Years = 0;
        int Days = 0;
        if (!year.contentEquals("") && !year.contentEquals("- - - -"))
            Years = Integer.parseInt(year);

        if (!day.contentEquals("") && !day.contentEquals("- - - -"))
            Days = Integer.parseInt(day);

        if (month > 0 && Days > 0) {
            Calendar myCalendar2 = Calendar.getInstance();
            myCalendar2.set(Years, month, Days);

            GregorianCalendar calendar = new GregorianCalendar();
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;
            int d = calendar.get(Calendar.DAY_OF_MONTH);

            Calendar dob2 = Calendar.getInstance();
            dob2.set(y, m, d);

            return myCalendar2.after(dob2);
        }

        return false;
    }

    /**
     * Both bounds are excluded. The strings are split as in dateEqualTo with their months used as
     * written, so all three dates must share one month numbering. With the bounds swapped, every
     * date returns false.
     */
    public boolean dateBetween(int year, int month, int day, String date1, String date2) {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(year, month, day);


        String iniDates[] = date1.split("-");
        String Years = iniDates[0];
        String Months = iniDates[1];
        String Days = iniDates[2];

        Calendar Calendar1 = Calendar.getInstance();
        Calendar1.set(Integer.parseInt(Years), Integer.parseInt(Months), Integer.parseInt(Days));


        String iniDates2[] = date2.split("-");
        String Years2 = iniDates2[0];
        String Months2 = iniDates2[1];
        String Days2 = iniDates2[2];

        Calendar Calendar2 = Calendar.getInstance();
        Calendar2.set(Integer.parseInt(Years2), Integer.parseInt(Months2), Integer.parseInt(Days2));

        return myCalendar.after(Calendar1) && myCalendar.before(Calendar2);
    }

    /**
     * Each entry of values is cast to int, truncating any fraction, and replaced in place by what
     * database.getAggregateResponseValue returns for it. The caller's array is therefore changed,
     * and MAX and MIN also leave it sorted. Looked-up values 2, 5 and 3 give SUM "10", AVERAGE
     * "3.33", PRODUCT "30", MIN "2", MAX "5" and COUNT "3". An empty array returns "0".
     */
    public static String getTableAggregateValue(int aggregateType, double values[], Context context, int temp) {
        double total = 0;

        Database database = new Database(context);
        for (int x = 0; x < values.length; x++) {
            values[x] = database.getAggregateResponseValue((int) values[x]);
        }

        if (values.length > 0) {
            switch (aggregateType) {
                case StaticVariables.TABLE_COUNT:
                    total = values.length;
                    break;
                case StaticVariables.TABLE_MAX:
                    Arrays.sort(values);
                    total = values[values.length - 1];
                    break;
                case StaticVariables.TABLE_MIN:
                    Arrays.sort(values);
                    total = values[0];
                    break;
                case StaticVariables.TABLE_AVERAGE:
                    for (double cValue : values) {
                        total += cValue;
                    }

                    total = total / values.length;
                    break;
                case StaticVariables.TABLE_PRODUCT:
                    total = 1;

                    for (double cValue : values) {
                        total = total * cValue;
                    }
                    break;
                case StaticVariables.TABLE_SUM:
                    for (double cValue : values) {
                        total = total + cValue;
                    }
                    break;
                default:
                    break;
            }
        }

        NumberFormat nf = DecimalFormat.getInstance();
        nf.setMinimumFractionDigits(0);
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);

        String stringTotal = "0";

        if (values.length > 0) {
            stringTotal = nf.format(total);
        }

        return stringTotal;
    }

    /**
     * Same aggregation as the overload above, without the database lookup, so values are used as
     * given. MAX and MIN still sort the caller's array in place. An unknown aggregateType or an
     * empty array gives "0".
     */
    public static String getTableAggregateValue(int aggregateType, double values[], Context context) {
        double total = 0;
        if (values.length > 0) {
            switch (aggregateType) {
                case StaticVariables.TABLE_COUNT:
                    total = values.length;
                    break;
                case StaticVariables.TABLE_MAX:
                    Arrays.sort(values);
                    total = values[values.length - 1];
                    break;
                case StaticVariables.TABLE_MIN:
                    Arrays.sort(values);
                    total = values[0];
                    break;
                case StaticVariables.TABLE_AVERAGE:
                    for (double cValue : values) {
                        total += cValue;
                    }

                    total = total / values.length;
                    break;
                case StaticVariables.TABLE_PRODUCT:
                    total = 1;

                    for (double cValue : values) {
                        total = total * cValue;
                    }
                    break;
                case StaticVariables.TABLE_SUM:
                    for (double cValue : values) {
                        total = total + cValue;
                    }
                    break;
                default:
                    break;
            }
        }

        NumberFormat nf = DecimalFormat.getInstance();
        nf.setMinimumFractionDigits(0);
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);

        String stringTotal = "0";

        if (values.length > 0) {
            stringTotal = nf.format(total);
        }

        return stringTotal;
    }

    /**
     * Accepts either a one-element year array or year, 1-based month and day; any other length
     * returns 0. With a full date, the age is the difference in years, less one if the birthday
     * hasn't come yet this year, and never below 0.
     */
    public int getAgeFromDate(String[] stringDate) {
        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int todayDay = today.get(Calendar.DAY_OF_MONTH);

        Log.d("Survey today year", todayYear + "");
        Log.d("Survey today month", todayMonth + "");
        Log.d("Survey today day", todayDay + "");

        int age = 0;
        if (stringDate.length == 1) {
            //Year Only
            age = todayYear - Integer.parseInt(stringDate[0]);
        } else if (stringDate.length == 3) {
            Log.d("Survey dob year", Integer.parseInt(stringDate[0]) + "");
            Log.d("Survey dob month", (Integer.parseInt(stringDate[1]) - 1) + "");
            Log.d("Survey dob day", (Integer.parseInt(stringDate[2])) + "");
            //Normal
            today.set(Integer.parseInt(stringDate[0]), (Integer.parseInt(stringDate[1]) - 1), Integer.parseInt(stringDate[2]));

            age = todayYear - today.get(Calendar.YEAR);

            // Birthday not reached yet: if the birth month is today's month, the birth day is 15
            // and today is the 14th, one year is taken off.
            if (todayMonth < today.get(Calendar.MONTH) || (todayMonth == today.get(Calendar.MONTH) && todayDay < today.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }

            if (age < 0) {
                age = 0;
            }
        }

        return age;
    }

    /**
     * Appends one entry to ErrorLogs.txt in the Logs folder under the app's external files dir.
     * The entry is a header (build numbers, device, Android release, the shared organisation,
     * survey and question fields, a timestamp) followed by the full stack trace. Both try layers
     * catch and print every failure, so no exception escapes and it can be called from any catch
     * block. It returns "" for a null exception, otherwise "Done" even when nothing was written.
     */
    public static String saveErrorLogs(Exception e) {
        try {

            if (e == null) {
                return "";
            }

            StringBuilder buffer = new StringBuilder();


            StringWriter errors = new StringWriter();
            // Printing into a StringWriter captures the whole trace, cause chain included, as
            // text.
            e.printStackTrace(new PrintWriter(errors));

            String errorMessage = " ------------------------------------------------> \n";
            errorMessage += "Version Code: 2069\n";
            errorMessage += "Version Name: 7.3.5\n";
            errorMessage += "Device: " + getDeviceName() + "\n";
            errorMessage += currentVersion() + "\n";
            errorMessage += "Organisation: " + organisation + "\n";
            errorMessage += "Survey ID : " + currentSurveyID + "\n";
            errorMessage += "Survey Name: " + currentSurveyName + "\n";
            errorMessage += "Question Name: " + currentQuestionName + "\n";
            errorMessage += "Question ID: " + currentQuestionID + "\n";
            errorMessage += DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString() + "\n";
            errorMessage += errors.toString() + "\n\n\n";

            buffer.append(errorMessage);

            try {
                // Uses the static mContext. If that is null, the NullPointerException is caught
                // just below: the entry is lost, but the caller still receives "Done".
                File erorrLogs = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/Logs");

                if (!erorrLogs.exists()) {
                    erorrLogs.mkdirs();
                }

                File gpxfile = new File(erorrLogs.getPath() + "/ErrorLogs.txt");
                if (!gpxfile.exists()) {
                    gpxfile.createNewFile();
                }

                // Append mode keeps earlier entries, so the file accumulates. sendReportErrorLogs
                // and sendReportAllLogs upload it whole.
                FileOutputStream f = new FileOutputStream(gpxfile, true);
                PrintStream ps = new PrintStream(f);
                ps.println(buffer);
                ps.close();
                f.close();

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception error) {
            error.printStackTrace();
        }

        return "Done";
    }

    /**
     * Same file and header as the Exception overload, but without the survey and question fields,
     * and with message2 in place of the stack trace. It returns "Done" in every case.
     */
    public static String saveErrorLogs(String message2) {
        try {

            StringBuilder buffer = new StringBuilder();

            String errorMessage = " ------------------------------------------------> \n";
            errorMessage += "Version Code: 2069\n";
            errorMessage += "Version Name: 7.3.5\n";
            errorMessage += "Device: " + getDeviceName() + "\n";
            errorMessage += currentVersion() + "\n";
            errorMessage += "Organisation: " + organisation + "\n";
            errorMessage += DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString() + "\n";
            errorMessage += message2 + "\n\n\n";

            buffer.append(errorMessage);

            try {
                File erorrLogs = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/Logs");

                if (!erorrLogs.exists()) {
                    erorrLogs.mkdirs();
                }

                File gpxfile = new File(erorrLogs.getPath() + "/ErrorLogs.txt");

                if (!gpxfile.exists()) {
                    gpxfile.createNewFile();
                }

                FileOutputStream f = new FileOutputStream(gpxfile, true);
                PrintStream ps = new PrintStream(f);
                ps.println(buffer);
                ps.close();
                f.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

        return "Done";
    }

    /**
     * Maps a form element code to its label, rebuilding the map on each call. Codes 1 and 2 share
     * a label, and any code outside 1 to 28 returns null, so callers must handle null before using
     * the text.
     */
    public static String getQuestionType(int questionType) {
        HashMap<Integer, String> sources = new HashMap<>();
        sources.put(1, "Single Select Option");
        sources.put(2, "Single Select Option");
        sources.put(3, "Multi Select Option");
        sources.put(4, "Load Survey Response");
        sources.put(5, "Short Text");
        sources.put(6, "Multiline Text");
        sources.put(7, "Unique ID");
        sources.put(8, "Integer");
        sources.put(9, "Decimal");
        sources.put(10, "Phone Number");
        sources.put(11, "Date-time Picker");
        sources.put(12, "Date Picker");
        sources.put(13, "Time Picker");
        sources.put(14, "Month Picker");
        sources.put(15, "Day of Week");
        sources.put(16, "Signature");
        sources.put(17, "Image");
        sources.put(18, "Audio Recording");
        sources.put(19, "GPS Map");
        sources.put(20, "GPS Path");
        sources.put(21, "GPS Coordinates");
        sources.put(22, "Matrix (1D Table)");
        sources.put(23, "Table");
        sources.put(24, "Barcode");
        sources.put(25, "QR Code");
        sources.put(26, "Payment");
        sources.put(27, "Fingerprint");
        sources.put(28, "Placeholder");

        return sources.get(questionType);
    }

    /**
     * Sums straight-line distances in metres between consecutive "lat,lng" points (A to B plus B
     * to C, and so on) using Location.distanceTo. The path is not closed, so the last point is
     * never joined back to the first. x tracks the loop's current index, and the guard skips the
     * final element, which has no successor. Fewer than two points give 0, and a malformed entry
     * throws.
     */
    public static double getDistanceOfPath(ArrayList<String> perimeterArray) {
        double distance = 0;

        int x = 0;

        for (String coordinates : perimeterArray) {
            if (x < (perimeterArray.size() - 1)) {
                LatLng first = new LatLng(Double.parseDouble(coordinates.split(",")[0]), Double.parseDouble(coordinates.split(",")[1]));

                Location loc1 = new Location(x + "");
                loc1.setLatitude(first.latitude);
                loc1.setLongitude(first.longitude);

                Log.d("Survey", "Index 1: " + x);
                Log.d("Survey", "Coordinate 1: " + first);

                x++;
                LatLng second = new LatLng(Double.parseDouble(perimeterArray.get(x).split(",")[0]), Double.parseDouble(perimeterArray.get(x).split(",")[1]));

                Location loc2 = new Location(x + "");
                loc2.setLatitude(second.latitude);
                loc2.setLongitude(second.longitude);

                Log.d("Survey", "Index 2: " + x);
                Log.d("Survey", "Coordinate 2: " + second);

                Log.d("Survey", "Distance = " + distance + " + "+loc1.distanceTo(loc2));
                distance = distance + loc1.distanceTo(loc2);
                Log.d("Survey", "Distance = " + distance);
            }
        }

        return distance;
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss"; a string without the time part throws
     * ArrayIndexOutOfBoundsException. The output starts with a space, uses English month
     * abbreviations because of Locale.US, and drops the seconds, so 14:05:09 appears as 14:05.
     */
    public static String getFormatedDate(String date) {
        Calendar calendar = Calendar.getInstance();
        String[] timeParts = date.trim().split(" ");
        String day = timeParts[0].split("-")[2];
        String month = timeParts[0].split("-")[1];
        String year = timeParts[0].split("-")[0];
        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
        SimpleDateFormat timeFormat = new SimpleDateFormat(" dd MMM yy HH:mm", Locale.US);

        String hours = timeParts[1].split(":")[0];
        String minutes = timeParts[1].split(":")[1];
        String seconds = timeParts[1].split(":")[2];

        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), Integer.parseInt(hours), Integer.parseInt(minutes), Integer.parseInt(seconds));

        return timeFormat.format(new Date(calendar.getTimeInMillis()));
    }

    /**
     * Returns "" for null or empty input. The date half is always parsed. The time half is read
     * only when includeTime is set, and must then be HH:mm:ss. The four patterns combine an
     * optional leading weekday with an optional trailing HH:mm, all in English because of
     * Locale.US.
     */
    public static String getFormattedDateWithDayAndTimeString(String date, boolean includeDayString, boolean includeTime) {
        if (date == null || date.isEmpty()) {
            return "";
        }

        Calendar calendar = Calendar.getInstance();
        String[] dateParts = date.trim().split(" ");
        String day = dateParts[0].split("-")[2];
        String month = dateParts[0].split("-")[1];
        String year = dateParts[0].split("-")[0];
        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));

        SimpleDateFormat timeFormat = null;

        if (includeDayString) {
            if (includeTime) {
                timeFormat = new SimpleDateFormat("EE, d MMM yyyy, HH:mm", Locale.US);

                String hours = dateParts[1].split(":")[0];
                String minutes = dateParts[1].split(":")[1];
                String seconds = dateParts[1].split(":")[2];

                calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), Integer.parseInt(hours), Integer.parseInt(minutes), Integer.parseInt(seconds));
            } else {
                timeFormat = new SimpleDateFormat("EE, d MMM yyyy", Locale.US);
            }
        } else {
            if (includeTime) {
                timeFormat = new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.US);

                String hours = dateParts[1].split(":")[0];
                String minutes = dateParts[1].split(":")[1];
                String seconds = dateParts[1].split(":")[2];

                calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), Integer.parseInt(hours), Integer.parseInt(minutes), Integer.parseInt(seconds));
            } else {
                timeFormat = new SimpleDateFormat("d MMM yyyy", Locale.US);
            }
        }

        return timeFormat.format(new Date(calendar.getTimeInMillis()));
    }

    /**
     * Anything that doesn't parse as a number comes back unchanged. Otherwise String.format prints
     * it with exactly decimalPlaces decimals in the device locale, rounding half up. For example,
     * "3.14159" with 2 gives "3.14", "2" with 2 gives "2.00", and "abc" stays "abc".
     */
    public static String formatDecimalValue(String decimalValues, int decimalPlaces) {
        if (!canFormatDecimalValue(decimalValues)) {
            return decimalValues;
        }

        double doubleValue = Double.parseDouble(decimalValues);
        return String.format("%." + decimalPlaces + "f", doubleValue);
    }

    /**
     * True for anything Double.parseDouble accepts, which includes "NaN", "Infinity" and text with
     * surrounding spaces. Null ends in false, because both parse attempts throw and are caught.
     */
    public static boolean canFormatDecimalValue(String decimalValues) {
        try {
            Double.parseDouble(decimalValues);
        }
        catch (Exception e) {
            try{
                Integer.parseInt(decimalValues);
            }
            catch (Exception e2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Month is 1-based, so 1 gives R.string.jan, and any value outside 1 to 12 returns null. The
     * labels come from the context's resources, so they follow the app's current language.
     */
    public static String getMonthStringShort(Context context, int Month) {
        String monthString = "";

        HashMap<Integer, String> months = new HashMap<>();
        months.put(1, context.getResources().getString(R.string.jan));
        months.put(2, context.getResources().getString(R.string.feb));
        months.put(3, context.getResources().getString(R.string.mar));
        months.put(4, context.getResources().getString(R.string.apr));
        months.put(5, context.getResources().getString(R.string.may));
        months.put(6, context.getResources().getString(R.string.jun));
        months.put(7, context.getResources().getString(R.string.jul));
        months.put(8, context.getResources().getString(R.string.aug));
        months.put(9, context.getResources().getString(R.string.sep));
        months.put(10, context.getResources().getString(R.string.oct));
        months.put(11, context.getResources().getString(R.string.nov));
        months.put(12, context.getResources().getString(R.string.dec));

        Log.d("Survey", "Month String Short: " + months.get(Month));
        monthString = months.get(Month);

        return monthString;
    }

    /**
     * One counter per question, stored under "question_" plus the question id. It reads 0 until
     * something is stored.
     */
    public static int getLastIdValue(Context context, int questionId) {
        int lastId = PreferenceManager.getDefaultSharedPreferences(context).getInt("question_" + questionId, 0);
        return lastId;
    }

    /**
     * Reads, increments and writes back with commit(). Because commit() writes synchronously, the
     * next getLastGeneratedId sees the new value at once.
     */
    public static void saveLastIdValue(Context context, int questionId) {
        int lastId = getLastIdValue(context, questionId);
        lastId++;

        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("question_" + questionId, lastId).commit();
    }

    /**
     * Seeds the local counter from server-issued ids. Only element 0's id_text is read. The id
     * prefix plus the stored user_code is removed from it, and the rest is parsed as the counter.
     * Prefix "P", user_code "07" and id_text "P07000042" leave "000042", i.e. 42; a stored 40
     * becomes 42, while a smaller server value never lowers it. When prefix and user_code are both
     * empty, the literal "ABCD" is removed instead. Parse failures go to saveErrorLogs and leave
     * the counter unchanged.
     */
    public static void saveLastServerIdValue(Context context, int questionId, JSONArray idsArray, String idPrefix) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

            int lastId = 0;
            if (idsArray.length() > 0) {
                String lastGenId = idsArray.getJSONObject(0).getString("id_text");
                String prefUserCode = idPrefix + preferences.getString("user_code", "");

                lastId = Integer.parseInt(lastGenId.replace((prefUserCode.equals("")) ? "ABCD" : prefUserCode, ""));

                Log.d("Survey Q. Last Gen id", lastGenId);
                Log.d("Survey Q. Pref code", prefUserCode);
            }

            Log.d("Survey Q. Last Id", String.valueOf(lastId));

            int localLastId = getLastIdValue(context, questionId);
            if (lastId > localLastId) {
                preferences.edit().putInt("question_" + questionId, lastId).commit();
            }
        } catch (Exception e) {
            saveErrorLogs(e);
            e.printStackTrace();
        }
    }

    /**
     * Joins the id prefix, the stored user_code and the counter zero-padded to six digits. Counter
     * 42 becomes "000042", so prefix "P" and code "07" give "P07000042", the form
     * saveLastServerIdValue takes apart. It only reads the counter: saveLastIdValue must be called
     * to advance it, or the same id comes back.
     */
    public static String getLastGeneratedId(Context context, Question question) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        String id = String.format("%6s", getLastIdValue(context, question.getServerId())).replace(' ', '0');

        return question.getIdPrefix() + preferences.getString("user_code", "") + id;
    }

    /**
     * Substring checks anywhere in the address, case-sensitive, so an upper-case domain does not
     * match.
     */
    public static boolean isAltariaEmail(String emailAddress) {
        return emailAddress.contains("agriline.example") || emailAddress.contains("agriline.org.example") || emailAddress.contains("fieldapp.example") || emailAddress.contains("apptesting");
    }

    /**
     * Only whole numbers in int range count: "42" is true, while "3.5", "2147483648" and null are
     * false.
     */
    public static boolean isNumber(String test) {
        try {
            Integer.parseInt(test);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The stored device_id, a dash and the current time in milliseconds. With no device_id stored,
     * the id starts with the dash. Two calls within the same millisecond return the same id.
     */
    public static String createCorrelatorId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString("device_id", "") + "-" + Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Keeps only the latest sync: the file is rewritten with a java.sql.Timestamp line, then the
     * JSON, then a line break. This Backups/Syncs.txt is what sendReportSynJsonLogs and
     * sendReportAllLogs upload.
     */
    public static void writeSyncLog(String jsonString) {
        java.util.Date date = new java.util.Date();
        long time = date.getTime();

        Timestamp ts = new Timestamp(time);

        File file = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/Backups/Syncs.txt");

        if (!file.exists()) {
            try {
                // createFiles does not make a Backups folder, so the parent directory is created
                // here.
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // Overwrite the file each time
            boolean append = false;
            BufferedWriter buf = new BufferedWriter(new FileWriter(file, append));
            buf.write(ts + "\n" + jsonString);
            buf.newLine();
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites Documents/Questions/<surveyId>.txt with the given text, which readSurveysFile reads
     * back. When the file is missing, createFiles() first builds the whole folder tree,
     * Documents/Questions included.
     */
    public static void writeSurveys(String jsonString, int surveyId) {
        File file = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/Documents/Questions/" + surveyId + ".txt");

        if (!file.exists()) {
            try {
                createFiles();

                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // Overwrite the file each time
            boolean append = false;
            BufferedWriter buf = new BufferedWriter(new FileWriter(file, append));
            buf.write(jsonString);
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as writeSurveys, under Documents/Flags, with one file per response id;
     * readFlagsFile reads these back.
     */
    public static void writeFlag(String jsonString, long responseId) {
        File file = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/Documents/Flags/" + responseId + ".txt");

        if (!file.exists()) {
            try {
                createFiles();

                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // Overwrite the file each time
            boolean append = false;
            BufferedWriter buf = new BufferedWriter(new FileWriter(file, append));
            buf.write(jsonString);
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the file line by line and joins the lines with no separator, so line breaks are lost,
     * though JSON text still parses. A missing or unreadable file is printed and gives the empty
     * string, or whatever was read before the failure.
     */
    public static String readFlagsFile(int flagId) {
        FileInputStream fis = null;
        DataInputStream in = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        String line;

        File file = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/Documents/Flags/" + flagId + ".txt");

        try {
            fis = new FileInputStream(file);
            in = new DataInputStream(fis);
            br = new BufferedReader(new InputStreamReader(in));

            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            br.close();
            in.close();
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Same reading rules as readFlagsFile, for Documents/Responses/<surveyId>.txt.
     */
    public static String readResponsesFile(int surveyId) {
        FileInputStream fis = null;
        DataInputStream in = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        String line;

        File file = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/Documents/Responses/" + surveyId + ".txt");

        try {
            fis = new FileInputStream(file);
            in = new DataInputStream(fis);
            br = new BufferedReader(new InputStreamReader(in));

            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            br.close();
            in.close();
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Same reading rules, for the file writeSurveys writes. It takes its own Context, so unlike
     * the other readers it works before mContext is set.
     */
    public static String readSurveysFile(int surveyId, Context context) {
        FileInputStream fis = null;
        DataInputStream in = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        String line;

        File file = new File(context.getExternalFilesDir(null).toString() + "/JALMEVIO/Documents/Questions/" + surveyId + ".txt");

        try {
            fis = new FileInputStream(file);
            in = new DataInputStream(fis);
            br = new BufferedReader(new InputStreamReader(in));

            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            br.close();
            in.close();
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Uploads ErrorLogs.txt from the Logs folder as multipart part logs[0] to the error-logs
     * endpoint of the current server. The request runs asynchronously, and the callback dismisses
     * loadingProgress. The toast appears only while that dialog is still showing, so the caller
     * shows it and leaves it open.
     */
    public static void sendReportErrorLogs(final ProgressDialog loadingProgress, final Context context) {
        ArrayList<Part> files = new ArrayList<>();

        File erorrLogs = new File(context.getExternalFilesDir(null).toString() + "/JALMEVIO/Logs");
        FilePart filePart = new FilePart("logs[0]", new File(erorrLogs.getPath() + "/ErrorLogs.txt"));
        files.add(filePart);

        Future<JsonObject> result = Ion.with(context)
                .load(getServerUrl(context) + SEND_ERROR_LOGS)
                .addMultipartParts(files).asJsonObject();

        if (null != result) {
            result.setCallback(new FutureCallback<JsonObject>() {
                @Override
                public void onCompleted(Exception e, JsonObject result) {
                    // A null result means no JSON reply arrived; the dialog is dismissed with no
                    // message.
                    if (null != result) {
                        try {
                            String resultString = result.toString();

                            Log.d("CdPAS", "CDPAS Sync JSON: " + resultString);

                            JSONObject jsonObject = new JSONObject(resultString);
                            // The reply must carry status_code and status_msg. If either is
                            // missing, the catch below still dismisses the dialog and shows a
                            // fixed success text.
                            String responseCode = jsonObject.getString("status_code");
                            String message = jsonObject.getString("status_msg");

                            if (responseCode.equals("1001")) {

                            } else {

                            }

                            // Shows the server's status_msg whatever the status code was.
                            if (loadingProgress.isShowing()) {
                                loadingProgress.dismiss();

                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception ex) {
                            if (loadingProgress.isShowing()) {
                                loadingProgress.dismiss();

                                String message = "Report sent successfully";
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        if (loadingProgress.isShowing()) {
                            loadingProgress.dismiss();
                        }
                    }
                }
            });
        }
    }

    /**
     * Same flow and reply handling as sendReportErrorLogs, uploading Backups/Syncs.txt.
     */
    public static void sendReportSynJsonLogs(final ProgressDialog loadingProgress, final Context context) {
        ArrayList<Part> files = new ArrayList<>();

        File erorrLogs = new File(context.getExternalFilesDir(null).toString() + "/JALMEVIO/Backups");
        FilePart filePart = new FilePart("logs[0]", new File(erorrLogs.getPath() + "/Syncs.txt"));
        files.add(filePart);

        Future<JsonObject> result = Ion.with(context)
                .load(getServerUrl(context) + SEND_ERROR_LOGS)
                .addMultipartParts(files).asJsonObject();

        if (null != result) {
            result.setCallback(new FutureCallback<JsonObject>() {
                @Override
                public void onCompleted(Exception e, JsonObject result) {
                    if (null != result) {
                        try {
                            String resultString = result.toString();

                            Log.d("CdPAS", "CDPAS Sync JSON: " + resultString);

                            JSONObject jsonObject = new JSONObject(resultString);
                            String responseCode = jsonObject.getString("status_code");
                            String message = jsonObject.getString("status_msg");

                            if (responseCode.equals("1001")) {

                            } else {

                            }

                            if (loadingProgress.isShowing()) {
                                loadingProgress.dismiss();

                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception ex) {
                            if (loadingProgress.isShowing()) {
                                loadingProgress.dismiss();

                                String message = "Report sent successfully";
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        if (loadingProgress.isShowing()) {
                            loadingProgress.dismiss();
                        }
                    }
                }
            });
        }
    }

    /**
     * Same flow and reply handling as sendReportErrorLogs, uploading Logs/jalmevio_db.
     */
    public static void sendReportBackUpDB(final ProgressDialog loadingProgress, final Context context) {
        ArrayList<Part> files = new ArrayList<>();

        File erorrLogs = new File(context.getExternalFilesDir(null).toString() + "/JALMEVIO/Logs");
        FilePart filePart = new FilePart("logs[0]", new File(erorrLogs.getPath() + "/jalmevio_db"));
        files.add(filePart);

        Future<JsonObject> result = Ion.with(context)
                .load(getServerUrl(context) + SEND_ERROR_LOGS)
                .addMultipartParts(files).asJsonObject();

        if (null != result) {
            result.setCallback(new FutureCallback<JsonObject>() {
                @Override
                public void onCompleted(Exception e, JsonObject result) {
                    if (null != result) {
                        try {
                            String resultString = result.toString();

                            Log.d("CdPAS", "CDPAS Sync JSON: " + resultString);

                            JSONObject jsonObject = new JSONObject(resultString);
                            String responseCode = jsonObject.getString("status_code");
                            String message = jsonObject.getString("status_msg");

                            if (responseCode.equals("1001")) {

                            } else {

                            }

                            if (loadingProgress.isShowing()) {
                                loadingProgress.dismiss();

                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception ex) {
                            if (loadingProgress.isShowing()) {
                                loadingProgress.dismiss();

                                String message = "Report sent successfully";
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        if (loadingProgress.isShowing()) {
                            loadingProgress.dismiss();
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends three parts in one request: logs[0] is ErrorLogs.txt, logs[1] is Syncs.txt, and
     * logs[2] is the jalmevio_db file from Logs. The reply is handled the same way as in
     * sendReportErrorLogs.
     */
    public static void sendReportAllLogs(final ProgressDialog loadingProgress, final Context context) {
        ArrayList<Part> files = new ArrayList<>();

        File erorrLogs = new File(context.getExternalFilesDir(null).toString() + "/JALMEVIO/Logs");

        FilePart filePart = new FilePart("logs[0]", new File(erorrLogs.getPath() + "/ErrorLogs.txt"));
        files.add(filePart);

        // getParent() of the Logs folder is the folder above it, so this resolves to
        // Backups/Syncs.txt beside Logs, the file writeSyncLog writes.
        FilePart filePart2 = new FilePart("logs[1]", new File(erorrLogs.getParent() + "/Backups/Syncs.txt"));
        files.add(filePart2);


        FilePart filePart3 = new FilePart("logs[2]", new File(erorrLogs.getPath() + "/jalmevio_db"));
        files.add(filePart3);

        Future<JsonObject> result = Ion.with(context)
                .load(getServerUrl(context) + SEND_ERROR_LOGS)
                .addMultipartParts(files).asJsonObject();

        if (null != result) {
            result.setCallback(new FutureCallback<JsonObject>() {
                @Override
                public void onCompleted(Exception e, JsonObject result) {
                    if (null != result) {
                        try {
                            String resultString = result.toString();

                            Log.d("CdPAS", "CDPAS Sync JSON: " + resultString);

                            JSONObject jsonObject = new JSONObject(resultString);
                            String responseCode = jsonObject.getString("status_code");
                            String message = jsonObject.getString("status_msg");

                            if (responseCode.equals("1001")) {

                            } else {

                            }

                            if (loadingProgress.isShowing()) {
                                loadingProgress.dismiss();

                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception ex) {
                            if (loadingProgress.isShowing()) {
                                loadingProgress.dismiss();

                                String message = "Report sent successfully";
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        if (loadingProgress.isShowing()) {
                            loadingProgress.dismiss();
                        }
                    }
                }
            });
        }
    }

    /**
     * find() acts as a full match because the pattern is anchored at both ends. A null address
     * throws NullPointerException.
     */
    public static boolean validateEmail(String emailString) {
        Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(emailString);
        return matcher.find();
    }

    /**
     * Checks only the shape that VALID_DATE_REGEX allows. getPredefinedAnswer calls it before
     * getDate.
     */
    public static boolean validateDate(String dateString) {
        Matcher matcher = VALID_DATE_REGEX.matcher(dateString);
        return matcher.find();
    }

    /**
     * Avoids repeating the maker when the model already starts with it, matching case-sensitively.
     * Manufacturer "maker" with model "maker 5" gives "Maker 5"; with model "M5" it gives "Maker
     * M5".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest alone. Null or empty gives the
     * empty string.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * The regex keeps the leading major.minor and drops the rest, so "8.1.0" becomes 8.1, which
     * names Oreo. A release with no dot, such as "11", is left as it is and parses to 11.0. Any
     * value from 10 up keeps the "Unsupported" name, and text that isn't a number returns "Not
     * found".
     */
    public static String currentVersion() {
        try {
            double release=Double.parseDouble(Build.VERSION.RELEASE.replaceAll("(\\d+[.]\\d+)(.*)","$1"));
            String codeName="Unsupported";
            if(release >= 4.1 && release < 4.4) codeName="Jelly Bean";
            else if(release < 5) codeName="Kit Kat";
            else if(release < 6) codeName="Lollipop";
            else if(release < 7) codeName="Marshmallow";
            else if(release < 8) codeName="Nougat";
            else if(release < 9) codeName="Oreo";
            else if(release < 10) codeName="Pie";
            return codeName+" v"+release+", API Level: "+Build.VERSION.SDK_INT;
        } catch (NumberFormatException e) {
            return "Not found";
        }
    }

    /**
     * Scales by 10^places, rounds to the nearest long with ties going up, and scales back. For
     * example, 3.14159 with 2 gives 314.159, rounded to 314, so 3.14. Negative places throw
     * IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Re-formats a date or time string from pattern format1 to format2, both in Locale.US. For
     * example, "14:30" read as "HH:mm" and written as "hh:mm a" gives "02:30 PM". Text that
     * doesn't match format1 is printed and gives the empty string.
     */
    public static String formateDate(String dateString, String format1, String format2) {
        String output = "";
        SimpleDateFormat fromUser = new SimpleDateFormat(format1, Locale.US);
        SimpleDateFormat myFormat = new SimpleDateFormat(format2, Locale.US);

        try {
            output = myFormat.format(fromUser.parse(dateString));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return output;
    }

    /**
     * 24-hour clock, e.g. 14:05, in the device's time zone.
     */
    public static String getCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        return format.format(Calendar.getInstance().getTime());
    }

    public static String getCurrentDateTime() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-d  HH:mm", Locale.US);
        Date currentDate = new Date();
        return sdf.format(currentDate);
    }

    /**
     * Prefers the device_id stored in preferences. Only when that is empty does it fall back to
     * Settings.Secure.ANDROID_ID, which is returned without being stored. No telephony identifier
     * is read.
     */
    public static String getDeviceIMEI(Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String deviceId = prefs.getString("device_id", "");

        if (deviceId.isEmpty()) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return deviceId;
    }

    /**
     * Builds TempFolder and the JALMEVIO tree under the app's external files dir. The .nomedia
     * files tell the media scanner to skip these folders. Every step tolerates items that already
     * exist, so calling it again changes nothing already present.
     */
    public static void createFiles() {
        Log.d("CR8", "createFiles: Creating files");
        File dir = new File(mContext.getExternalFilesDir(null).toString() + "/TempFolder");

        if (!dir.exists()) {
            dir.mkdirs();
        }

        File dir2 = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO");
        if (!dir2.exists()) {
            dir2.mkdirs();
        }

        //Check if there is a .nomedia file in TempFolder and create one
        File tempFolderNomedia = new File(dir.getPath() + "/.nomedia");
        try {
            tempFolderNomedia.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            saveErrorLogs(e);
        }

        //Check if there is a .nomedia file in JALMEVIO and create one
        File jalmevioFolderNomedia = new File(dir2.getPath() + "/.nomedia");
        try {
            jalmevioFolderNomedia.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            saveErrorLogs(e);
        }

        // These are the folders that writeSurveys, writeFlag, the read*File methods and
        // saveErrorLogs use. Backups is not among them, which is why writeSyncLog makes its own
        // parent directory.
        File recordings = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/Recordings");
        File images = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/Images");
        File referenceImages = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/reference_Images");
        File Audios = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/Audios");
        File Documents = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/Documents");
        File erorrLogs = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/Logs");
        File zipFile = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/Zip");
        File Responses = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/Responses");
        File responsesFiles = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/Documents/Responses");
        File questionsFiles = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/Documents/Questions");
        File flagsFiles = new File(mContext.getExternalFilesDir(null).toString() + "/JALMEVIO/Documents/Flags");

        if (!Audios.exists()) {
            Audios.mkdirs();
        }

        if (!images.exists()) {
            images.mkdirs();
        }

        if (!recordings.exists()) {
            recordings.mkdirs();
        }

        if (!Documents.exists()) {
            Documents.mkdirs();
        }

        if (!erorrLogs.exists()) {
            erorrLogs.mkdirs();
        }

        if (!zipFile.exists()) {
            zipFile.mkdirs();
        }

        if (!Responses.exists()) {
            Responses.mkdirs();
        }

        if (!referenceImages.exists()) {
            referenceImages.mkdirs();
        }

        if (!responsesFiles.exists()) {
            responsesFiles.mkdirs();
        }

        if (!questionsFiles.exists()) {
            questionsFiles.mkdirs();
        }

        if (!flagsFiles.exists()) {
            flagsFiles.mkdirs();
        }

        // Creates an empty ErrorLogs.txt so the upload methods find a file. Opening a FileWriter
        // in append mode creates the file without truncating anything already there.
        File errorLogs = new File(erorrLogs.getPath() + "/ErrorLogs.txt");

        if (!errorLogs.exists()) {
            try {
                BufferedWriter bw2 = new BufferedWriter(new FileWriter(erorrLogs.getPath() + "/ErrorLogs.txt", true));
                bw2.close();
            } catch (Exception e) {
                saveErrorLogs(e);
                e.printStackTrace();
            }
        }

        Log.d("CR8", "createFiles: files created");
    }

    /**
     * Builds the same tree under a caller-chosen folder name instead of the fixed one. It uses the
     * given context, so mContext is not needed. Failures are only printed, and at the end
     * refreshGallery asks the media scanner to refresh.
     */
    public static void createFiles(Context context, String folder) {
        File dir = new File(context.getExternalFilesDir(null).toString() + "/TempFolder");

        if (!dir.exists()) {
            dir.mkdirs();
        }

        File dir2 = new File(context.getExternalFilesDir(null).toString() + "/" + folder);
        if (!dir2.exists()) {
            dir2.mkdirs();
        }

        //Check if there is a .nomedia file in TempFolder and create one
        File tempFolderNomedia = new File(dir.getPath() + "/.nomedia");
        try {
            tempFolderNomedia.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Check if there is a .nomedia file in the given folder and create one
        File jalmevioFolderNomedia = new File(dir2.getPath() + "/.nomedia");
        try {
            jalmevioFolderNomedia.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        File recordings = new File(context.getExternalFilesDir(null).toString() + "/" + folder + "/Recordings");
        File images = new File(context.getExternalFilesDir(null).toString() + "/" + folder + "/Images");
        File referenceImages = new File(context.getExternalFilesDir(null).toString() + "/" + folder + "/reference_Images");
        File Audios = new File(context.getExternalFilesDir(null).toString() + "/" + folder + "/Audios");
        File Documents = new File(context.getExternalFilesDir(null).toString() + "/" + folder + "/Documents");
        File erorrLogs = new File(context.getExternalFilesDir(null).toString() + "/" + folder + "/Logs");
        File zipFile = new File(context.getExternalFilesDir(null).toString() + "/" + folder + "/Zip");
        File Responses = new File(context.getExternalFilesDir(null).toString() + "/" + folder + "/Responses");
        File responsesFiles = new File(context.getExternalFilesDir(null).toString() + "/" + folder + "/Documents/Responses");
        File questionsFiles = new File(context.getExternalFilesDir(null).toString() + "/" + folder + "/Documents/Questions");
        File flagsFiles = new File(context.getExternalFilesDir(null).toString() + "/" + folder + "/Documents/Flags");

        if (!Audios.exists()) {
            Audios.mkdirs();
        }

        if (!images.exists()) {
            images.mkdirs();
        }

        if (!recordings.exists()) {
            recordings.mkdirs();
        }

        if (!Documents.exists()) {
            Documents.mkdirs();
        }

        if (!erorrLogs.exists()) {
            erorrLogs.mkdirs();
        }

        if (!zipFile.exists()) {
            zipFile.mkdirs();
        }

        if (!Responses.exists()) {
            Responses.mkdirs();
        }

        if (!referenceImages.exists()) {
            referenceImages.mkdirs();
        }

        if (!responsesFiles.exists()) {
            responsesFiles.mkdirs();
        }

        if (!questionsFiles.exists()) {
            questionsFiles.mkdirs();
        }

        if (!flagsFiles.exists()) {
            flagsFiles.mkdirs();
        }

        File errorLogs = new File(erorrLogs.getPath() + "/ErrorLogs.txt");
        if (!errorLogs.exists()) {
            try {
                BufferedWriter bw2 = new BufferedWriter(new FileWriter(erorrLogs.getPath() + "/ErrorLogs.txt", true));
                bw2.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        refreshGallery(context);
    }

    /**
     * Before KitKat it broadcasts a scan request for the app's external files dir. From KitKat on
     * it asks MediaScannerConnection to scan the external storage root and only logs when the scan
     * completes.
     */
    public static void refreshGallery(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + context.getExternalFilesDir(null).toString())));
        } else {
            String[] paths = new String[]{Environment.getExternalStorageDirectory().toString()};
            MediaScannerConnection.scanFile(context, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.d("Survey", "Gallery scanned successfully");
                }
            });
        }
    }

    /**
     * Turns a UUID string into an int of at most nine digits. Dashes are removed and the decimal
     * digits kept in order, so "12ab-34cd" gives 1234. A string with no digits falls back to
     * getLongFromUUID2. Keeping at most nine digits keeps the number below 1,000,000,000, inside
     * int range. Leading zeros vanish in parsing, so "0070" gives 70. An empty string throws
     * NumberFormatException.
     */
    public static int getLongFromUUID(String uuid)
    {
        String value = "";

        uuid = uuid.replace("-", "");

        for (Character c : uuid.toCharArray()) {
            try {
                String character = c + "";

                Integer.parseInt(character); // to verify we are dealing with an int value

                value += character;

            } catch (NumberFormatException ex) {
            }
        }

        if (value.isEmpty()) {
            return getLongFromUUID2(uuid.toCharArray());
        }

        if (value.length() >= 10) {
            value = value.substring(0, 9);
        }

        return Integer.parseInt(value);
    }

    /**
     * Each character becomes one digit through getIntOfString, so "abxf" gives "1206", i.e. 1206.
     * The same nine-digit cut as in getLongFromUUID then applies.
     */
    private static int getLongFromUUID2(char[] uuid)
    {
        String value = "";

        for (Character c : uuid) {
            value += getIntOfString(c);
        }

        if (value.length() >= 10) {
            value = value.substring(0, 9);
        }

        return Integer.parseInt(value);
    }

    /**
     * Lower-case a to f map to 1 to 6. Every other character, upper-case hex letters included,
     * maps to 0.
     */
    private static String getIntOfString(char character)
    {
        switch (character) {
            case 'a':
                return "1";
            case 'b':
                return "2";
            case 'c':
                return "3";
            case 'd':
                return "4";
            case 'e':
                return "5";
            case 'f':
                return "6";
            default:
                return "0";
        }
    }

    /**
     * Writes b as a JPEG at quality 100 to JALMEVIO/reference_Images/<imageName>.jpg, replacing
     * any existing file. fileSaveCallback may be null; otherwise exactly one of its methods runs
     * before this returns.
     */
    public static void saveServerBitmapToDevice(Bitmap b, String imageName, Context context, final FileSaveCallback fileSaveCallback) {

        String file_path = context.getExternalFilesDir(null).toString();
        File dir = new File(file_path +"/JALMEVIO/reference_Images");
        // The mkdirs() result is not checked. If the folder can't be made, opening the stream
        // throws and the callback gets onFailure.
        dir.mkdirs();

        File file = new File(dir, imageName + ".jpg");
        // Any earlier image with the same name is removed first, so the old image is gone even if
        // the new write then fails.
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // JPEG has no alpha channel, so transparency is not kept. A null bitmap throws here,
            // inside the try, and reaches onFailure.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();

            if (fileSaveCallback != null) {
                fileSaveCallback.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (fileSaveCallback != null) {
                fileSaveCallback.onFailure();
            }
        }
    }

    /**
     * Teens are checked first on i % 100, so 11, 12, 13, 111 and 112 all take "th". Otherwise the
     * last digit decides: 1 gives "1st", 22 gives "22nd", 103 gives "103rd" and 10 gives "10th".
     */
    public static String getOrdinal(int i) {
        String suffix = "th";

        if (i % 100 >= 11 && i % 100 <= 13) {
            return i + suffix;
        }

        switch(i % 10) {
            case 1:
                suffix = "st";
                break;
            case 2:
                suffix = "nd";
                break;
            case 3:
                suffix = "rd";
                break;
        }

        return i + suffix;
    }

    /**
     * Maps operator ids 1 to 5 to the symbols that make up getCalculationValue's operations
     * string; an unknown id gives "+". getPredefinedAnswer handles only +, -, * and /, so a step
     * using "%" evaluates to 0.
     */
    public static String getMathOperatorString(int id)
    {
        String value = "+";

        switch (id)
        {
            case 1:
                value = "+";
                break;
            case 2:
                value = "-";
                break;
            case 3:
                value = "*";
                break;
            case 4:
                value = "/";
                break;
            case 5:
                value = "%";
                break;
        }

        return value;
    }

    /**
     * Strict at both bounds, like textLengthBetween. So 5 with bounds 5 and 10 is neither between
     * here nor not between in numberNotBetween.
     */
    public static boolean numberBetween(double number1, double number2, double number3) {
        return number1 > number2 && number1 < number3;
    }

    public static boolean numberGreaterThan(double number1, double number2) {
        return number1 > number2;
    }

    public static boolean numberLessThan(double number1, double number2) {
        return number1 < number2;
    }

    /**
     * True only strictly outside the bounds. A value equal to either bound returns false here,
     * just as it does in numberBetween.
     */
    public static boolean numberNotBetween(double number1, double number2, double number3) {
        return number1 < number2 || number1 > number3;
    }

    /** Key of the device's response id in the server's reply to organisation/create. */
    public static final String SURVEY_RESPONSE_ID = "survey_response_id";

    /** Tells why a permission is needed, with an action that opens the app's settings. */
    public static void showPermissionRequestSnackbar(Activity activity, String title, String body) {
        // Anchors the Snackbar to the activity's content root and joins title and body with a
        // newline. The settings action opens the application details screen for this package
        // through a package: URI. It dismisses itself after LENGTH_LONG unless the action is
        // tapped.
        com.google.android.material.snackbar.Snackbar
                .make(activity.findViewById(android.R.id.content), title + "\n" + body, com.google.android.material.snackbar.Snackbar.LENGTH_LONG)
                .setAction(R.string.settings, v -> activity.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        android.net.Uri.fromParts("package", activity.getPackageName(), null))))
                .show();
    }
}
