/*
 * Central store of compile-time constants shared across the app: folder names, table names, intent
 * extra and preference keys, background work names, activity request codes, survey and
 * organisation ids, and service addresses. Nothing here runs. Other classes read these values, so
 * changing a string changes the key under which data is stored or passed, and data saved under the
 * old string is no longer found. Entries holding %s are String.format templates that need one
 * argument before use.
 */
package co.altaria.education.util;

/**
 * Holds only static final fields with literal or constant initialisers, so Java inlines their
 * values into calling classes, and a changed value takes effect only where those callers are
 * recompiled.
 */
public class Constants {

    /**
     * Unlike the FOLDER_ entries below it has no leading slash, so appending one of them, for
     * example FOLDER_AUDIOS, yields Education/Audios.
     */
    public static final String FOLDER_PARENT = "Education";

    public static final String FRAGMENT_TAG_APPS = "FRAGMENT_TAG_APPS";
    public static final String FRAGMENT_TAG_MORE = "FRAGMENT_TAG_MORE";

    public static final String FOLDER_AUDIOS = "/Audios";
    public static final String FOLDER_IMAGES = "/Images";
    public static final String FOLDER_VIDEOS = "/Videos";
    public static final String FOLDER_LOGS = "/Logs";

    /**
     * Table names are plain lower snake case strings used exactly as written, so renaming one
     * affects every place that names that table.
     */
    public static final String TABLE_INFESTATIONS = "infestations";
    public static final String TABLE_INFESTATION_REPORTS = "infestation_reports";
    public static final String TABLE_ARTICLES = "articles";
    public static final String TABLE_ARTICLES_CATEGORIES = "articles_categories";
    public static final String TABLE_CATEGORIES = "categories";
    public static final String TABLE_COURSES = "courses";
    public static final String TABLE_COURSES_LESSONS = "courses_lessons";
    public static final String TABLE_LESSONS = "lessons";
    public static final String TABLE_METRICS = "metrics";
    public static final String TABLE_CROPS = "crops";
    public static final String TABLE_SURVEYS = "surveys";
    public static final String TABLE_NEWS = "news";
    public static final String TABLE_LEADERBOARD = "leaderboard";

    /**
     * Key name is lower snake case, unlike the upper case EXTRA_ and PREF_ keys.
     */
    public static final String QUERY_LAST_REFRESH_TIMESTAMP = "last_refresh_timestamp";

    public static final String TAG = "Education";

    /**
     * Sign-in keys use dotted namespaced values that don't match the constant names, so anything
     * reading them must use these exact strings.
     */
    public static final String AUTH_ID = "org.agrilien.googlesignIn.auth_id";
    public static final String IS_FROM_GOOGLE_SIGN_IN = "org.agrilien.googlesignIn";
    public static final String DISPLAY_NAME = "org.agrilien.displayname";
    public static final String OAUTH_PROVIDER_GOOGLE = "google";
    public static final String OAUTH_PROVIDER_FACEBOOK = "facebook";
    public static final String IS_FROM_FACEBOOK_SIGN_IN = "org.agrilien.facebookSignIn";
    public static final String FACEBOOK_NAME = "name";
    public static final String FACEBOOK_EMAIL = "email";
    public static final String FACEBOOK_PUBLIC_PROFILE = "public_profile";
    public static final String FACEBOOK_FIELDS = "fields";

    public static final String EXTRA_ORGANIZATIONS = "EXTRA_ORGANIZATIONS";
    public static final String EXTRA_USER_NAME = "EXTRA_USER_NAME";
    public static final String EXTRA_USER = "EXTRA_USER";
    /**
     * Unlike its neighbours, this key's value is the lowercase word title rather than its own
     * name.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID";
    public static final String EXTRA_CATEGORY_NAME = "EXTRA_CATEGORY_NAME";
    public static final String EXTRA_COURSE_ID = "EXTRA_COURSE_ID";
    public static final String EXTRA_COURSE_NAME = "EXTRA_COURSE_NAME";
    public static final String EXTRA_COURSE_GIST = "EXTRA_COURSE_GIST";
    public static final String EXTRA_COURSE_DURATION = "EXTRA_COURSE_DURATION";
    public static final String EXTRA_COURSE_RECOMMENDED = "EXTRA_COURSE_RECOMMENDED";
    public static final String EXTRA_LESSON_ID = "EXTRA_LESSON_ID";
    public static final String EXTRA_ARTICLE_ID = "EXTRA_ARTICLE_ID";
    /**
     * Work name template: String.format(WORKER_SAVE_RATING, 42) gives WORKER_SAVE_RATING_42, so
     * each id gets its own name and work for different items keeps separate names.
     */
    public static final String WORKER_SAVE_RATING = "WORKER_SAVE_RATING_%s";
    public static final String WORKER_SAVE_BOOKMARK = "WORKER_SAVE_BOOKMARK_%s";
    /**
     * Has no %s, so every use yields the same single name.
     */
    public static final String WORKER_SAVE_METRIC = "WORKER_SAVE_METRIC";
    public static final String WORKER_REMOVE_BOOKMARK = "WORKER_REMOVE_BOOKMARK_%s";
    public static final String WORKER_SAVE_SURVEY = "WORKER_SAVE_SURVEY_%s";
    public static final String WORKER_LIKE_ARTICLE = "WORKER_LIKE_ARTICLE_%s";
    public static final String WORKER_UNLIKE_ARTICLE = "WORKER_UNLIKE_ARTICLE_%s";
    public static final String EXTRA_LESSON_POSITION = "EXTRA_LESSON_POSITION";
    public static final String EXTRA_ARTICLE_HTML_BODY = "EXTRA_ARTICLE_HTML_BODY";
    public static final String EXTRA_VIDEO_URL = "EXTRA_VIDEO_URL";
    public static final String EXTRA_VIDEO_TITLE = "EXTRA_VIDEO_TITLE";
    public static final String EXTRA_AUDIO_URL = "EXTRA_AUDIO_URL";
    public static final String EXTRA_AUDIO_TITLE = "EXTRA_AUDIO_TITLE";
    public static final String EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL";
    public static final String EXTRA_IMAGE_TITLE = "EXTRA_IMAGE_TITLE";
    public static final String EXTRA_ORDER_DETAIL = "EXTRA_ORDER_DETAIL";
    public static final String EXTRA_GAME_TOKEN = "EXTRA_GAME_TOKEN";
    public static final String EXTRA_MEDIA_PLAYLIST = "EXTRA_MEDIA_PLAYLIST";
    public static final String EXTRA_MEDIA_TYPE = "EXTRA_MEDIA_TYPE";
    public static final String EXTRA_NOW_PLAYING_MEDIA_ID = "EXTRA_NOW_PLAYING_MEDIA_ID";
    public static final String EXTRA_SURVEY_ID = "EXTRA_SURVEY_ID";

    public static final String CATEGORY_ID = "CATEGOrY_ID";
    public static final String EXTRA_RESPONDENT_ID = "EXTRA_RESPONDENT_ID";
    public static final String EXTRA_RESPONDENT_NAME = "EXTRA_RESPONDENT_NAME";
    public static final String EXTRA_RESPONDENT_IMAGE = "EXTRA_RESPONDENT_IMAGE";
    public static final String EXTRA_RESPONDENT_CONTEXT = "EXTRA_RESPONDENT_CONTEXT";

    // News
    public static final String EXTRA_NEWS_ITEM_DATE = "EXTRA_NEWS_ITEM_DATE";
    public static final String EXTRA_NEWS_ITEM_LINK = "EXTRA_NEWS_ITEM_LINK";
    public static final String EXTRA_NEWS_ITEM_CONTENT = "EXTRA_NEWS_ITEM_CONTENT";
    public static final String EXTRA_NEWS_ITEM_TITLE = "EXTRA_NEWS_ITEM_TITLE";
    public static final String EXTRA_NEWS_ITEM_AUTHOR_IMAGE = "EXTRA_NEWS_ITEM_AUTHOR_IMAGE";
    public static final String EXTRA_NEWS_ITEM_AUTHOR_NAME = "EXTRA_NEWS_ITEM_AUTHOR_NAME";
    public static final String EXTRA_NEWS_ITEM_FEATURED_IMAGE = "EXTRA_NEWS_ITEM_FEATURED_IMAGE";

    /**
     * The stored key is EXTRA_VIEW_ID, so anything that reads this extra by literal string must
     * use that value, not the constant's name.
     */
    public static final String EXTRA_TAB_ID = "EXTRA_VIEW_ID";
    public static final String EXTRA_TRAINING_ARTICLES_IDS = "EXTRA_TRAINING_ARTICLES_IDS";
    public static final String EXTRA_FROM_TRAINING_RESOURCES = "EXTRA_FROM_TRAINING_RESOURCES";
    /**
     * Suffix template whose %s is replaced by one argument, giving one key per value passed.
     */
    public static final String CONST_LESSON_FEATURED_IMAGE = "CONST_LESSON_FEATURED_IMAGE_%s";

    /**
     * Each request code is the previous one plus one, giving camera 0, gallery 1, logged out 2,
     * sign-in 3, infestations survey 4, education survey 5 and verification 6.
     */
    public static final int REQUEST_CODE_OPEN_CAMERA = 0;
    public static final int REQUEST_CODE_OPEN_GALLERY = REQUEST_CODE_OPEN_CAMERA + 1;
    public static final int REQUEST_CODE_LOGGED_OUT = REQUEST_CODE_OPEN_GALLERY + 1;
    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = REQUEST_CODE_LOGGED_OUT + 1;
    public static final int REQUEST_CODE_INFESTATIONS_SURVEY = REQUEST_CODE_GOOGLE_SIGN_IN + 1;
    public static final int REQUEST_CODE_EDUCATION_SURVEY = REQUEST_CODE_INFESTATIONS_SURVEY + 1;
    public static final int REQUEST_CODE_EDUCATION_VERIFICATION = REQUEST_CODE_EDUCATION_SURVEY + 1;
    /**
     * Takes the verification code unchanged, so it also equals 6.
     */
    public static final int REQUEST_CODE_PRE_EVALUATION_SURVEY = REQUEST_CODE_EDUCATION_VERIFICATION;
    /**
     * This code and the attendance code below both resolve to 6 + 1 = 7.
     */
    public static final int REQUEST_CODE_POST_EVALUATION_SURVEY = REQUEST_CODE_EDUCATION_VERIFICATION + 1;
    public static final int REQUEST_CODE_WORKSHOP_ATTENDANCE_SURVEY = REQUEST_CODE_EDUCATION_VERIFICATION + 1;
    /**
     * Fixed at 100, outside the run of 0 to 7 above.
     */
    public static final int REQUEST_CODE_QUIZ = 100;

    public static final int TIME_DIFFERENCE_IN_THE_MORNING = -3;

    /**
     * Survey template ids are bare ints and not sequential (1, 21, 22, 23), so none can be derived
     * from another by arithmetic.
     */
    public static final int SURVEY_TEMPLATE_FARMER_PROFILE = 1;
    public static final int SURVEY_TEMPLATE_POST_TRAINING = 22;
    public static final int SURVEY_TEMPLATE_PRE_TRAINING = 23;
    public static final int WORKSHOP_ATTENDANCE_SURVEY_TEMPLATE = 21;

    public static final int SHOW_ON_HOMEPAGE = 0;

    public static final String PREF_NAME = "education_prefs";
    public static final String PREF_COUNTRY_ISO = "PREF_COUNTRY_ISO";
    public static final String PREF_FILTERED_CROPS = "PREF_FILTERED_CROPS";
    public static final String PREF_COVID_DATA = "PREF_COVID_DATA";
    /**
     * The stored key reads PREF_USER_GAME_SCORE, not the constant's name.
     */
    public static final String PREF_USER_SCORE = "PREF_USER_GAME_SCORE";
    public static final String PREF_GAME_TOKEN = "PREF_GAME_TOKEN";
    public static final String PREF_GAME_EXPIRATION_DATE = "PREF_GAME_EXPIRATION_DATE";
    public static final String PREF_USER_ACCESS_TOKEN = "PREF_USER_ACCESS_TOKEN";
    public static final String PREF_NEWS_DATA = "PREF_NEWS_DATA";
    public static final String PREF_LEADERBOARD_LAST_TIME_SYNCED = "PREF_LEADERBOARD_LAST_TIME_SYNCED";
    public static final String PREF_MANUAL_DATA = "PREF_MANUAL_DATA";
    public static final String PREF_LOCALE = "PREF_LOCALE";
    public static final String PREF_IS_DATA_PRELOADED = "PREF_IS_DATA_PRELOADED";
    public static final String PREF_CUSTOM_LOCATION = "PREF_CUSTOM_LOCATION";
    public static final String PREF_FARMER_COMMUNITIES = "PREF_FARMER_COMMUNITIES";
    public static final String PREF_USER_LOCATION = "PREF_USER_LOCATION";
    public static final String PREF_USER = "PREF_USER";
    public static final String PREF_CART_RESPONDENT = "PREF_CART_RESPONDENT";
    public static final String EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER";
    public static final String PREF_USER_LOCAL_PHONE_NUMBER = "PREF_USER_LOCAL_PHONE_NUMBER";
    public static final String PREF_IS_NEW_TO_MAPS = "PREF_IS_NEW_TO_MAPS";
    public static final String PREF_IS_FIRST_TIME_USE = "PREF_IS_FIRST_TIME_USE";
    public static final String PREF_LANGUAGE_CODE = "PREF_LANGUAGE_CODE";
    public static final String PREF_ORGANISATION = "PREF_ORGANISATION";
    /**
     * Suffix template: String.format(PREF_QUIZ_RESULT, 7) gives PREF_QUIZ_RESULT_7, one key per
     * argument.
     */
    public static final String PREF_QUIZ_RESULT = "PREF_QUIZ_RESULT_%s";
    /**
     * These two keys are lowercase words, not upper case PREF_ names, and must be matched exactly.
     */
    public static final String PREF_CLIMATE_IMPACT_ZONE = "climate_impact_zone";
    public static final String PREF_ADAPTATION_LEVEL = "adaptation_level";
    public static final String PREF_SELECTED_WORKSHOP_FORM = "PREF_SELECTED_WORKSHOP_FORM";
    /**
     * Prefix templates: the argument comes first, so String.format(PREF_POSTEVAL_REMARKS, 12)
     * gives 12_PREF_POSTEVAL_REMARKS. All such keys built with the same argument share that
     * leading part.
     */
    public static final String PREF_POSTEVAL_REMARKS = "%s_PREF_POSTEVAL_REMARKS";
    public static final String PREF_WORKSHOP_SIGNATURE_IMAGE = "%s_PREF_WORKSHOP_SIGNATURE_IMAGE";
    public static final String PREF_START_WORKSHOP_IMAGE = "%s_PREF_START_WORKSHOP_IMAGE";
    public static final String PREF_POSTEVAL_WORKSHOP_IMAGES = "%s_PREF_POSTEVAL_WORKSHOP_IMAGES";
    public static final String PREF_QUIZ_ATTEMPT_COUNT = "%s_PREF_QUIZ_ATTEMPT_COUNT";
    public static final String PREF_WORKSHOP_ATTENDANCES = "%s_PREF_WORKSHOP_ATTENDANCES";
    public static final String PREF_WORKSHOP_ATTENDANCE_COUNT = "%s_PREF_WORKSHOP_ATTENDANCE_COUNT";
    public static final String PREF_WORKSHOP_START_MILLIS = "%s_PREF_WORKSHOP_START_MILLIS";
    public static final String PREF_WORKSHOP_END_MILLIS = "%s_PREF_WORKSHOP_END_MILLIS";
    /**
     * Has no placeholder, so there is one key for the whole store rather than one per argument.
     */
    public static final String PREF_SERVER_DEVICE = "PREF_SERVER_DEVICE";
    public static final String PREF_WORKSHOP_STEP = "%s_PREF_WORKSHOP_STEP";

    public static final String PREF_HAS_MIGRATED_FOLDER = "PREF_HAS_MIGRATED_FOLDER";


    /**
     * A key whose two listed values are article and category. Comparisons use these exact
     * lowercase strings.
     */
    public static final String CONTENT_AVAILABLE = "content_available";
    public static final String CONTENT_AVAILABLE_ARTICLE = "article";
    public static final String CONTENT_AVAILABLE_CATEGORY = "category";
    public static final String EXTRA_COUNTRY_ISO = "EXTRA_COUNTRY_ISO";

    public static final String EXTRA_WORKSHOP_TITLE = "EXTRA_WORKSHOP_TITLE";
    /**
     * The stored key is EXTRA_FACILITATOR_NAME, without the WORKSHOP part in the constant's name.
     */
    public static final String EXTRA_WORKSHOP_FACILITATOR_NAME = "EXTRA_FACILITATOR_NAME";
    public static final String EXTRA_WORKSHOP_DATE = "EXTRA_WORKSHOP_DATE";
    public static final String EXTRA_WORKSHOP_TRAINING_RESOURCES = "EXTRA_WORKSHOP_TRAINING_RESOURCES";
    /**
     * Both count keys are lowercase words rather than their constant names.
     */
    public static final String EXTRA_TOTAL_QUESTION_COUNT = "total_question_count";
    public static final String EXTRA_CORRECT_ANSWER_COUNT = "correct_answer_count";
    public static final String EXTRA_LEADER_BOARD = "EXTRA_LEADER_BOARD";
    public static final String EXTRA_REDIRECT_MESSAGE = "EXTRA_REDIRECT_MESSAGE";
    public static final String EXTRA_DEFAULT_LOCALE = "EXTRA_DEFAULT_LOCALE";
    public static final String EXTRA_APPROVED_INPUT_ID = "EXTRA_APPROVED_INPUT_ID";
    public static final String EXTRA_RESET_CODE = "EXTRA_RESET_CODE";
    public static final String EXTRA_WORKSHOP_ID = "EXTRA_WORKSHOP_ID";
    /**
     * The stored key is EXTRA_RESPONSE_ID_STRING, shorter than the constant's name.
     */
    public static final String EXTRA_WORKSHOP_RESPONSE_ID_STRING = "EXTRA_RESPONSE_ID_STRING";
    public static final String LAST_OPENED_FRAGMENT = "LAST_OPENED_FRAGMENT";
    /**
     * 8000 milliseconds, which is 8 seconds.
     */
    public static final int ARTICLE_MINIMUM_READ_TIME_MILLIS = 8000;

    public static final int ACMA_ORG_ID = 2;
    public static final int AGRILIEN_COCOALINK_IVC_ORG_ID = 366;
    public static final int FS_MASTER_ACCOUNT_ORG_ID = 42;

    public static final int ARTICLE_IMAGE_RADIUS = 8;

    public static final int PRODUCT_DEMAND_SURVEY_TEMPLATE_ID = 18;
    public static final int PRODUCT_DEMAND_SURVEY_PRODUCT_QUESTION_TEMPLATE_ID = 86;

    public static final int PRODUCT_RATING_SURVEY_PRODUCT_QUESTION_TEMPLATE_ID = 520;
    public static final int PRODUCT_RATING_SURVEY_RATING_QUESTION_TEMPLATE_ID = 521;

    public static final String WEATHER_INFO = "WEATHER_INFO";

    public static final String WORKER_DATA_ARTICLE_ID = "WORKER_DATA_ARTICLE_ID";

    public static final String WORKER_DATA_METRIC_ID = "WORKER_DATA_METRIC_ID";

    /**
     * The stored key is WORKER_DATA_SURVEY_ID, without the SERVER part of the constant's name.
     */
    public static final String WORKER_DATA_SURVEY_SERVER_ID = "WORKER_DATA_SURVEY_ID";

    public static final String CLOUDINARY_CLOUD_NAME = "altaria";
    /**
     * Begins with a slash, like the FOLDER_ entries, so it is appended to a parent path rather
     * than used alone.
     */
    public static final String CLOUDINARY_FOLDER = "/insyght";

    public static final String APP_MANUAL_LINK = "https://res.cloudinary.com/altaria/image/upload/c_fill,w_auto/v1/production/insyte/366/articles/2022-05/article-699-media-1652094021";

    /**
     * Fixed text rather than a string resource, so it reads the same in every app locale.
     */
    public static final String MANUAL_ARTICLE_TITLE = "Ressources Additionnelles";

    /**
     * The key string is BASE_URL, while the next constant holds the address itself.
     */
    public static final String BASE_URL_KEY = "BASE_URL";
    public static final String BASE_URL = "https://api.learnhub.example";

    /**
     * Template whose %s fills the last path segment, for example with an article id.
     */
    public static final String SHARE_ARTICLE_URL = "https://app.learnhub.example/education/article/%s";
    public static final String LETI_ARTS_LOGIN_URL = "https://hotseat.letiarts.com/users/login";
    /**
     * Its single %s fills the token query parameter. The other parameters are fixed in the string.
     */
    public static final String LETI_ARTS_PLAY_GAME_URL = "http://hottseat.letiarts.com/game/index.html?returnUrl=https://google.com&brand=YOUR_BRAND_ID&token=%s";

    public static final String EXTRA_CATEGORY_NODES = "EXTRA_CATEGORY_NODES";
    public static final String EXTRA_POSITION = "EXTRA_POSITION";

}
