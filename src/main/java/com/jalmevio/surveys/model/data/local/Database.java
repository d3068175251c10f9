/*
 * Keeps downloaded forms, answers collected on the device and reference data in one SQLite file,
 * behind a process-wide helper that open() creates or reuses. A small set of generic helpers does
 * all SQL work: insert, update and delete take alternating key/value pairs, and list, one, intOf,
 * stringOf and ints bind their arguments as text. Query rows become model objects by reflection,
 * matching column names to field names with underscores dropped and case ignored. Server JSON is
 * first normalised to the column names, then unpacked by the save methods, mostly inside one
 * transaction each. Reference answers are keyed by respondent id, respondent context and survey id
 * together, and every method touching them matches on that triple or on the response id string.
 */
package com.jalmevio.surveys.model.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalmevio.surveys.model.AudioResponse;
import com.jalmevio.surveys.model.CartItem;
import com.jalmevio.surveys.model.CopiedResponse;
import com.jalmevio.surveys.model.Draft;
import com.jalmevio.surveys.model.Facilitator;
import com.jalmevio.surveys.model.Farmer;
import com.jalmevio.surveys.model.FileResponse;
import com.jalmevio.surveys.model.FlaggedResponse;
import com.jalmevio.surveys.model.ImageResponse;
import com.jalmevio.surveys.model.InspectedSurvey;
import com.jalmevio.surveys.model.JustNote;
import com.jalmevio.surveys.model.LoadResponse;
import com.jalmevio.surveys.model.LoadedOrganisation;
import com.jalmevio.surveys.model.MatrixOption;
import com.jalmevio.surveys.model.MiniReference;
import com.jalmevio.surveys.model.Notification;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.OtherResponse;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.QuestionAndResponse;
import com.jalmevio.surveys.model.QuestionTemplate;
import com.jalmevio.surveys.model.QuizAnswer;
import com.jalmevio.surveys.model.ReferenceQuestionResponse;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.Section;
import com.jalmevio.surveys.model.StockPart;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.SurveyManifest;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.Workshop;
import com.jalmevio.surveys.service.MapService;
import com.jalmevio.surveys.model.viewmodel.HistoryVM;
import com.jalmevio.surveys.model.viewmodel.QuizPossibleAnswerViewModel;
import com.jalmevio.surveys.model.viewmodel.QuizQuestionViewModel;
import com.jalmevio.surveys.utility.StaticVariables;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The survey module's SQLite store: downloaded forms (surveys, templates, sections, questions,
 * options), the answers collected on the device (respondents, responses, notes, drafts, flags) and
 * the reference data fetched for lookups. Every instance shares one connection per application;
 * open() returns the instance itself so calls can be chained.
 */
public class Database {

    public static final String DATABASE_NAME = "jalmevio_surveys.db";
    /**
     * Raising this number makes onUpgrade drop and recreate every table, which discards all stored
     * answers on the device.
     */
    private static final int DATABASE_VERSION = 1;

    /** Columns of each table; every table also has an integer primary key "id". */
    private static final String[][] TABLES = {
            {"surveys", "server_id INTEGER UNIQUE, survey_uuid TEXT, title TEXT, description TEXT, android_display_type INTEGER DEFAULT 2, reference_survey_id INTEGER DEFAULT 0, question_title_id INTEGER DEFAULT 0, survey_component_id INTEGER DEFAULT 0, updated_at TEXT, created_at TEXT, pinned INTEGER DEFAULT 0, form_elements TEXT DEFAULT '', category TEXT, is_downloaded INTEGER DEFAULT 0, is_questions_saved INTEGER DEFAULT 0, is_responses_saved INTEGER DEFAULT 0"},
            {"survey_templates", "survey_id INTEGER, survey_uuid TEXT, survey_template_id INTEGER, name TEXT"},
            {"question_templates", "survey_id INTEGER, question_id INTEGER, question_template_id INTEGER, form_element_id INTEGER"},
            {"question_types", "server_id INTEGER, title TEXT"},
            {"sections", "server_id INTEGER, survey_id INTEGER, title TEXT, section_number INTEGER DEFAULT 0"},
            {"questions", "server_id INTEGER, survey_id INTEGER, section_id INTEGER DEFAULT 0, title TEXT, question_type INTEGER DEFAULT 0, question_number INTEGER DEFAULT 0, mandatory INTEGER DEFAULT 0, parent_question_id INTEGER DEFAULT 0, main_question_id INTEGER DEFAULT 0, is_table_question INTEGER DEFAULT 0, question_template_id INTEGER DEFAULT 0, load_surveys_id INTEGER DEFAULT 0, reference_question_id INTEGER DEFAULT 0, aggregate_question_id INTEGER DEFAULT 0, aggregate_type_id INTEGER DEFAULT 0, allow_gallery_images INTEGER DEFAULT 0, allow_new_response INTEGER DEFAULT 0, auto_complete INTEGER DEFAULT 0, bar_code_type INTEGER DEFAULT 0, calculation_operator TEXT DEFAULT '', calculation_question_ids TEXT DEFAULT '', change_reference_parent INTEGER DEFAULT 0, compliance INTEGER DEFAULT 0, copy_referenced_question_id INTEGER DEFAULT 0, date_question_id INTEGER DEFAULT 0, decimal_place INTEGER DEFAULT 0, default_value TEXT DEFAULT '', default_visibility INTEGER DEFAULT 1, metric_concatenator TEXT DEFAULT '', escaped_metric_concatenator TEXT DEFAULT '', filter_load_responses_type_id INTEGER DEFAULT 0, force_location_on_images INTEGER DEFAULT 0, id_prefix TEXT DEFAULT '', image_type INTEGER DEFAULT 0, is_dob INTEGER DEFAULT 0, length_operator INTEGER DEFAULT 0, length_parameter TEXT DEFAULT '', load_reference_type_id INTEGER DEFAULT 0, location_type INTEGER DEFAULT 0, map_accuracy INTEGER DEFAULT 0, number_type_id INTEGER DEFAULT 0, question_value_parameter TEXT DEFAULT '', short_text_type INTEGER DEFAULT 0, show_if_option_ids TEXT DEFAULT '', show_if_question_id INTEGER DEFAULT 0, show_only_verified INTEGER DEFAULT 0, skip_operator_id INTEGER DEFAULT 0, skip_parameter TEXT DEFAULT '', skip_question_ids TEXT DEFAULT '', value_operator INTEGER DEFAULT 0, value_parameter TEXT DEFAULT '', weight INTEGER DEFAULT 0"},
            {"options", "server_id INTEGER, question_id INTEGER, parent_option_id INTEGER DEFAULT 0, title TEXT, other INTEGER DEFAULT 0, is_compliance INTEGER DEFAULT 0, compliance_remarks TEXT DEFAULT '', skip_question_numbers TEXT DEFAULT '', weight INTEGER DEFAULT 0, load_response_id_string TEXT, skip_to_question_num INTEGER DEFAULT 0"},
            {"matrix_options", "server_id INTEGER, question_id INTEGER, title TEXT"},
            {"respondents", "respondent_id INTEGER DEFAULT 0, survey_id INTEGER, remote_respondent_id INTEGER DEFAULT 0, response_id_string TEXT, correlator_id TEXT, description TEXT, start_time_stamp TEXT, end_time_stamp TEXT, start_location TEXT, end_location TEXT, weighted_value INTEGER DEFAULT 0, parent_respondent_id INTEGER DEFAULT 0, parent_respondent_context INTEGER DEFAULT 0, respondent_context INTEGER DEFAULT 1, language_id INTEGER DEFAULT 1, client_time INTEGER DEFAULT 0, is_flagged INTEGER DEFAULT 0, flag_status INTEGER DEFAULT 0, status INTEGER DEFAULT 0, score INTEGER DEFAULT 0, archived INTEGER DEFAULT 0, data_sent_status INTEGER DEFAULT 0, image_sent_status INTEGER DEFAULT 0, audio_sent_status INTEGER DEFAULT 0, file_sent_status INTEGER DEFAULT 0, sent_status INTEGER DEFAULT 0, transaction_id TEXT DEFAULT '0', created_at TEXT"},
            {"responses", "survey_id INTEGER, respondent_id INTEGER, question_id INTEGER, is_followup INTEGER DEFAULT 0, reponse_value TEXT DEFAULT '', question_type INTEGER DEFAULT 0, is_table_question INTEGER DEFAULT 0, position INTEGER DEFAULT 0, compliance INTEGER DEFAULT 0, corrective_action TEXT DEFAULT '', weighted_value INTEGER DEFAULT 0, is_to_calculate INTEGER DEFAULT 0, old_value TEXT DEFAULT '', is_in_response_table INTEGER DEFAULT 1, is_send_to_study INTEGER DEFAULT 0, flag_remarks TEXT DEFAULT '', is_flagged INTEGER DEFAULT 0, main_question_id INTEGER DEFAULT 0, sent_status INTEGER DEFAULT 0, created_at TEXT"},
            {"drafts", "name TEXT, survey_id INTEGER, response_id INTEGER, last_question INTEGER DEFAULT 0, temp INTEGER DEFAULT 0, previous_survey_id INTEGER DEFAULT 0, date_created TEXT"},
            {"just_notes", "survey_id INTEGER, respondent_id INTEGER, question_id INTEGER, response_value TEXT, position INTEGER DEFAULT 0, from_server INTEGER DEFAULT 0, sent_status INTEGER DEFAULT 0"},
            {"other_responses", "respondent_id INTEGER, question_id INTEGER, option_id INTEGER, response_value TEXT, position INTEGER DEFAULT 0, is_flag INTEGER DEFAULT 0"},
            {"copied_responses", "survey_id INTEGER, respondent_id INTEGER, respondent_context INTEGER DEFAULT 1, question_id INTEGER, value TEXT, sent_status INTEGER DEFAULT 0"},
            {"flagged_responses", "response_id INTEGER, survey_id INTEGER, respondent_id INTEGER, question_id INTEGER, response_value TEXT, old_response_value TEXT, remarks TEXT DEFAULT '', response_edited INTEGER DEFAULT 0, table_question INTEGER DEFAULT 0, position INTEGER DEFAULT 0, question_type INTEGER DEFAULT 0, uuid TEXT, sent_status INTEGER DEFAULT 0"},
            {"flagged_respondents", "survey_id INTEGER, server_respondent_id INTEGER, comment TEXT, start_location TEXT, start_time_stamp TEXT, title_question_answer TEXT, status INTEGER DEFAULT 0, uuid TEXT"},
            {"notifications", "notification_group INTEGER, title TEXT, gist TEXT, created_at TEXT"},
            {"reports", "survey_id INTEGER, body TEXT"},
            {"reference_respondents", "survey_id INTEGER, respondent_id INTEGER, response_id_string TEXT, respondent_context INTEGER DEFAULT 1, title_question TEXT DEFAULT '', title_question_id INTEGER DEFAULT 0, question_one_response TEXT DEFAULT '', question_two_response TEXT DEFAULT '', question_three_response TEXT DEFAULT '', question_four_response TEXT DEFAULT '', image_question_response TEXT DEFAULT '', created_date TEXT, score INTEGER DEFAULT 0, archived INTEGER DEFAULT 0, sent_status INTEGER DEFAULT 1"},
            {"reference_question_responses", "survey_id INTEGER, question_id INTEGER, respondent_id INTEGER, respondent_context INTEGER DEFAULT 1, response_text TEXT, local_respondent_id INTEGER DEFAULT 0, done INTEGER DEFAULT 0, sent_status INTEGER DEFAULT 1"},
            {"table_repeats", "respondent_id INTEGER, question_id INTEGER, count INTEGER DEFAULT 0"},
            {"stock_parts", "respondent_id INTEGER, question_id INTEGER, reference_respondent_id INTEGER, reference_respondent_context INTEGER DEFAULT 1, stock_value TEXT, sent_status INTEGER DEFAULT 0"},
            {"agent_stock", "product_id TEXT, agent_id TEXT, quantity INTEGER DEFAULT 0"},
            {"exif_data", "question_id INTEGER, respondent_id INTEGER, data TEXT, position INTEGER DEFAULT 0"},
            {"response_edit_logs", "respondent_id INTEGER, status INTEGER DEFAULT 0"},
            {"load_objects", "type TEXT, server_id INTEGER, response_id_string TEXT, title TEXT, subtitle TEXT, detail TEXT, image_name TEXT, created_at TEXT"},
            {"quiz_answers", "survey_id INTEGER, question_id INTEGER, response_value TEXT"},
            {"cart_items", "respondent_id INTEGER, survey_id INTEGER, question_id INTEGER, quantity INTEGER DEFAULT 0, unit_price REAL DEFAULT 0, input_question_id INTEGER, product_name TEXT, product_id_string TEXT"},
            {"farmers", "response_id_string TEXT, survey_id INTEGER, respondent_id INTEGER, created_at TEXT, name TEXT, gender TEXT, date_of_birth TEXT, phone_number TEXT, age TEXT, image TEXT, context INTEGER DEFAULT 2, card_number TEXT, card_number_sync INTEGER DEFAULT 0, attendance_id TEXT"},
            {"inspections", "survey_id INTEGER, reference_respondent_context INTEGER, reference_respondent_id INTEGER, reference_response_id_string TEXT, status INTEGER DEFAULT 0, sent_status INTEGER DEFAULT 0, respondent_id INTEGER"},
            {"id_systems", "server_id INTEGER, question_id INTEGER, id_system_id INTEGER, value TEXT"},
            {"loaded_organisations", "response_id_string TEXT, question_one_response TEXT, question_two_response TEXT, question_three_response TEXT, organisation_type_id INTEGER, country_id INTEGER, region_id INTEGER, district_id INTEGER, community TEXT, owner_name TEXT, sync_status INTEGER DEFAULT 0"}
    };

    /**
     * One helper for the whole process, replaced only when open() sees a different application
     * context; it is read and replaced only under the Database.class lock in open().
     */
    private static Helper helper;
    /**
     * Cache of each table's column names, filled lazily by columns() and used by jsonValues to
     * decide which JSON keys can be stored; it is cleared whenever open() makes a new helper so
     * the names are read again.
     */
    private static final Map<String, Set<String>> COLUMNS = new HashMap<>();

    /**
     * Stored as the application context when one exists, so every Database of one application
     * compares equal to helper.appContext in open() and shares the same helper.
     */
    protected final Context context;
    /**
     * Set by open(); db() reopens it when it is still null or has been closed.
     */
    protected SQLiteDatabase database;

    /**
     * Builds the schema from TABLES; each table gets an autoincrement id ahead of its listed
     * columns.
     */
    private static class Helper extends SQLiteOpenHelper {
        final Context appContext;

        Helper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            appContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The column text of each TABLES entry is concatenated into the statement as it
            // stands, so every entry must be valid SQL column definitions.
            for (String[] table : TABLES)
                db.execSQL("CREATE TABLE " + table[0] + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + table[1] + ")");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops every table and recreates it empty; nothing is migrated.
            for (String[] table : TABLES) db.execSQL("DROP TABLE IF EXISTS " + table[0]);
            onCreate(db);
        }
    }

    public Database(Context context) {
        // Nothing is opened here; the first db() call, or an explicit open(), does that.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Opens (or reuses) the shared connection and returns this instance. */
    public Database open() {
        // The lock makes the check and replacement of the shared helper atomic when several
        // threads open at once.
        synchronized (Database.class) {
            // Another application (a new test's) gets its own helper; the old connection stays with its users.
            if (helper == null || helper.appContext != context) {
                helper = new Helper(context);
                COLUMNS.clear();
            }
            // SQLiteOpenHelper creates or upgrades the file on the first call and hands back its
            // cached connection afterwards.
            database = helper.getWritableDatabase();
        }
        return this;
    }

    /** The connection stays with the process, as other instances may still be using it. */
    public void close() {
    }

    /**
     * Every helper goes through here, so callers never need to call open() first, and a connection
     * closed elsewhere is reopened on the next query.
     */
    protected SQLiteDatabase db() {
        if (database == null || !database.isOpen()) open();
        return database;
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers

    protected static String now() {
        // The US locale keeps the digits Western whatever the device language, and this pattern
        // sorts chronologically when compared as text; the device's time zone is used.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The device's last fix as "latitude,longitude" (what BundleResponsesJson.getLatLng reads), or null without one. */
    protected static String location() {
        // Only MapService.location is tested for null; once it is set, latitude and longitude are
        // joined as they stand, e.g. "1.5,36.8".
        return MapService.location == null ? null : MapService.latitude + "," + MapService.longitude;
    }

    /**
     * Turns bind values into strings for rawQuery, update and delete; numbers become their decimal
     * text, which SQLite compares with INTEGER columns after applying the column's numeric
     * affinity, so 42 still matches a stored 42.
     */
    private static String[] args(Object... values) {
        String[] out = new String[values.length];
        for (int i = 0; i < values.length; i++) out[i] = values[i] == null ? null : String.valueOf(values[i]);
        return out;
    }

    /** A null value never equals a column (SQL's own rule), so a query with one matches nothing. */
    private static boolean hasNull(Object... values) {
        // Lets update, delete and the query helpers return an empty result instead of handing a
        // null to Android's string binding; an empty varargs array, as in delete(table, null),
        // passes.
        for (Object v : values) if (v == null) return true;
        return false;
    }

    /**
     * Arguments alternate key, value, e.g. values("a", 1, "b", true) gives a=1, b=1; an odd count
     * throws ArrayIndexOutOfBoundsException, and any type not listed below is stored as its
     * String.valueOf text.
     */
    private static ContentValues values(Object... keyValues) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            Object v = keyValues[i + 1];
            if (v == null) cv.putNull(key);
            else if (v instanceof Integer) cv.put(key, (Integer) v);
            else if (v instanceof Long) cv.put(key, (Long) v);
            else if (v instanceof Double) cv.put(key, (Double) v);
            else if (v instanceof Float) cv.put(key, (Float) v);
            else if (v instanceof Boolean) cv.put(key, ((Boolean) v) ? 1 : 0);
            else cv.put(key, String.valueOf(v));
        }
        return cv;
    }

    protected long insert(String table, Object... keyValues) {
        // Returns the new row id, or -1 when SQLite rejects the row; saveResponse and
        // saveJustificationNote turn that -1 into false.
        return db().insert(table, null, values(keyValues));
    }

    protected int update(String table, String where, Object[] whereArgs, Object... keyValues) {
        // Returns the number of changed rows; a null among whereArgs gives 0 without touching the
        // table, which callers testing for a result above 0 read as no match.
        if (hasNull(whereArgs)) return 0;
        return db().update(table, values(keyValues), where, args(whereArgs));
    }

    protected int delete(String table, String where, Object... whereArgs) {
        // Same null rule as update; a null where clause with no arguments empties the whole table.
        if (hasNull(whereArgs)) return 0;
        return db().delete(table, where, args(whereArgs));
    }

    protected Set<String> columns(String table) {
        Set<String> set = COLUMNS.get(table);
        if (set == null) {
            set = new HashSet<>();
            try (Cursor c = db().rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (c.moveToNext()) set.add(c.getString(1));
            }
            COLUMNS.put(table, set);
        }
        return set;
    }

    /** Inserts the keys of a server object that are columns of the table, plus the extra pairs. */
    protected long insertJson(String table, JSONObject object, Object... extra) {
        // The extra pairs are added after the JSON values and overwrite keys the JSON also has, so
        // the caller's server_id and survey_id win over any the object carries.
        ContentValues cv = jsonValues(table, object);
        cv.putAll(values(extra));
        return db().insert(table, null, cv);
    }

    /**
     * Keeps only keys that are columns of the table, and skips id, because that is the local
     * primary key, along with JSON nulls and nested objects or arrays. Whole numbers are stored as
     * long, other numbers as double, booleans as 1 or 0 and the rest as text; e.g.
     * {"id":5,"title":"A","mandatory":true,"options":[...]} gives title "A" and mandatory 1 for
     * the questions table.
     */
    private ContentValues jsonValues(String table, JSONObject object) {
        ContentValues cv = new ContentValues();
        Set<String> cols = columns(table);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key.equals("id") || !cols.contains(key) || object.isNull(key)) continue;
            Object v = object.opt(key);
            if (v instanceof Integer || v instanceof Long) cv.put(key, ((Number) v).longValue());
            else if (v instanceof Number) cv.put(key, ((Number) v).doubleValue());
            else if (v instanceof Boolean) cv.put(key, ((Boolean) v) ? 1 : 0);
            else if (v instanceof JSONObject || v instanceof JSONArray) continue;
            else cv.put(key, String.valueOf(v));
        }
        return cv;
    }

    private static String normalise(String name) {
        // Makes snake_case columns meet camelCase fields: "survey_uuid" and "surveyUUID" both
        // become "surveyuuid".
        return name.replace("_", "").toLowerCase(Locale.US);
    }

    /** Builds a model from the current row: each column fills the field of the same name. */
    protected static <T> T row(Class<T> type, Cursor c) {
        // The no-argument constructor is used even when it is private. Fields are collected from
        // the class and then each superclass into one map, so when two share a normalised name the
        // superclass field overwrites the subclass one.
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T item = constructor.newInstance();
            Map<String, Field> fields = new HashMap<>();
            for (Class<?> k = type; k != null && k != Object.class; k = k.getSuperclass())
                for (Field f : k.getDeclaredFields()) fields.put(normalise(f.getName()), f);
            for (int i = 0; i < c.getColumnCount(); i++) {
                Field f = fields.get(normalise(c.getColumnName(i)));
                // NULL columns and columns without a matching field are skipped, leaving the field
                // at its default value; fields of types not handled below, such as arrays or
                // lists, are never filled.
                if (f == null || c.isNull(i)) continue;
                f.setAccessible(true);
                Class<?> t = f.getType();
                // Integers are read as long and then narrowed to int.
                if (t == int.class || t == Integer.class) f.set(item, (int) c.getLong(i));
                else if (t == long.class || t == Long.class) f.set(item, c.getLong(i));
                else if (t == double.class) f.set(item, c.getDouble(i));
                else if (t == float.class) f.set(item, (float) c.getDouble(i));
                else if (t == boolean.class) f.set(item, c.getLong(i) != 0);
                else if (t == String.class) f.set(item, c.getString(i));
            }
            return item;
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a model without a no-argument constructor, become
            // unchecked, so the query helpers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A null argument returns an empty list without querying; the cursor is closed by
     * try-with-resources even when row() throws.
     */
    protected <T> ArrayList<T> list(Class<T> type, String sql, Object... args) {
        ArrayList<T> out = new ArrayList<>();
        if (hasNull(args)) return out;
        try (Cursor c = db().rawQuery(sql, args(args))) {
            while (c.moveToNext()) out.add(row(type, c));
        }
        return out;
    }

    protected <T> T one(Class<T> type, String sql, Object... args) {
        // Appends LIMIT 1 to the SQL, so the statement must not already carry a LIMIT;
        // getRespondent(int, int) calls list() for that reason. Without ORDER BY the row returned
        // is whichever SQLite yields first.
        ArrayList<T> out = list(type, sql + " LIMIT 1", args);
        return out.isEmpty() ? null : out.get(0);
    }

    protected int intOf(String sql, Object... args) {
        // Reads column 0 of the first row; no row, an SQL NULL (e.g. MAX over no rows) or a null
        // argument all give 0, so callers cannot tell 0 from missing.
        if (hasNull(args)) return 0;
        try (Cursor c = db().rawQuery(sql, args(args))) {
            return c.moveToFirst() && !c.isNull(0) ? c.getInt(0) : 0;
        }
    }

    protected String stringOf(String sql, Object... args) {
        // Gives null for no row or a null argument, and a stored NULL also comes back as null.
        if (hasNull(args)) return null;
        try (Cursor c = db().rawQuery(sql, args(args))) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    protected ArrayList<Integer> ints(String sql, Object... args) {
        // Column 0 of every row as int, in the order the SQL returns them; a null argument gives
        // an empty list.
        ArrayList<Integer> out = new ArrayList<>();
        if (hasNull(args)) return out;
        try (Cursor c = db().rawQuery(sql, args(args))) {
            while (c.moveToNext()) out.add(c.getInt(0));
        }
        return out;
    }

    protected static int toInt(String value) {
        // Any failure, including null input and text such as "12a", gives 0; " 7 " gives 7.
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private Question withOptions(Question q) {
        // Attaches only the top-level options (parent_option_id 0); a null question passes
        // through, so a miss from one() stays null.
        if (q != null) q.setOptions(getOptions(q.getServerId()));
        return q;
    }

    private ArrayList<Question> withOptions(ArrayList<Question> questions) {
        for (Question q : questions) withOptions(q);
        return questions;
    }

    // ---------------------------------------------------------------------------------------------
    // Callbacks

    public interface SaveServerResponsesCallback {
        /**
         * Called instead of the completion callbacks when any step of saveReferenceResponses
         * throws; by then the transaction has ended uncommitted.
         */
        void onError(Throwable e);

        /**
         * responseSaved counts from 1 up to total, one call per respondent, while the transaction
         * is still open.
         */
        void onResponseSaved(int responseSaved, int total);

        /**
         * responseId is the server id of the last respondent on the page, or 0 for an empty page.
         */
        void onLastResponseSaved(int surveyId, int titleQuestionId, int responseId);

        void onSurveyResponsesSaved(int surveyId);

        void onReferenceDownloadComplete();
    }

    public interface SaveSurveyOnDemandListener {
        /**
         * Every callback receives the status the caller passed in, so one listener can tell
         * several downloads apart.
         */
        void onStart(int status);

        /**
         * progress and max are counts, questions or respondents saved so far and in all, passed as
         * doubles.
         */
        void onProgress(double progress, double max, int status);

        void onCompleting(int status);

        /**
         * Follows onCompleting immediately; onError takes the place of both when the save fails.
         */
        void onComplete(int status);

        void onError(Throwable e);
    }

    // ---------------------------------------------------------------------------------------------
    // Download: survey list, forms, reference data

    /** Saves the survey list: {"data":[{"id":uuid,"title",...,"survey_templates":[{"id","name"}]}]}. */
    public void saveSurveyList(JsonObject body) {
        try {
            // The Gson tree is reparsed as text with org.json, because the unpacking code works on
            // JSONObject.
            JSONObject object = new JSONObject(body.toString());
            JSONArray data = object.optJSONArray("data");
            // A body without a data array saves nothing and changes nothing.
            if (data == null) return;
            SQLiteDatabase db = db();
            // One transaction for the whole list, so either every listed survey row is written or,
            // on a JSON error, none are.
            db.beginTransaction();
            try {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    JSONArray folder = item.optJSONArray("surveys");
                    // An entry without a surveys array is a survey itself; an entry with one is a
                    // folder, whose member surveys are saved while the folder itself gets no row.
                    if (folder == null) {
                        saveSurveyRow(item, false);
                        continue;
                    }
                    // A folder of surveys: its name is their category.
                    for (int j = 0; j < folder.length(); j++)
                        saveSurveyRow(folder.getJSONObject(j).put("category", item.optString("name", item.optString("title"))), false);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (JSONException e) {
            // Malformed JSON surfaces as an unchecked IllegalArgumentException; the finally block
            // has already ended the transaction without committing, so nothing from this call is
            // kept.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Upserts by server_id, derived from the uuid in "id", and returns it. A full form (downloaded
     * true) sets is_downloaded and resets is_questions_saved so saveSurveyOnDemand unpacks it
     * again; an entry from the list only clears is_downloaded when updated_at changed.
     */
    private int saveSurveyRow(JSONObject survey, boolean downloaded) throws JSONException {
        // Renaming must come before jsonValues, so that e.g. the server's name key lands in the
        // title column.
        normalise(survey);
        String uuid = survey.getString("id");
        int serverId = StaticVariables.getLongFromUUID(uuid);
        ContentValues cv = jsonValues("surveys", survey);
        cv.put("server_id", serverId);
        cv.put("survey_uuid", uuid);
        // The stored row decides between insert and update; an update rewrites only the columns
        // present in cv, keeping the rest, such as locally set ones the JSON lacks.
        Survey old = getSurvey(serverId);
        if (old == null) {
            cv.put("is_downloaded", downloaded ? 1 : 0);
            db().insert("surveys", null, cv);
        } else {
            // A changed form is unpacked again on its next use.
            if (downloaded) {
                // A freshly downloaded form counts as downloaded but not yet unpacked.
                cv.put("is_downloaded", 1);
                cv.put("is_questions_saved", 0);
            } else if (old.getUpdatedAt() != null && !old.getUpdatedAt().equals(survey.optString("updated_at", old.getUpdatedAt()))) {
                // A list entry whose updated_at differs from the stored one marks the form stale;
                // a missing updated_at falls back to the stored value and changes nothing, and a
                // row stored without updated_at is never marked here.
                cv.put("is_downloaded", 0);
            }
            db().update("surveys", cv, "server_id=?", args(serverId));
        }
        // Templates are replaced as a set only when the JSON carries them, under either templates
        // or survey_templates after aliasing; an absent array leaves the stored templates alone.
        JSONArray templates = survey.optJSONArray("survey_templates");
        if (templates != null) {
            delete("survey_templates", "survey_id=?", serverId);
            for (int t = 0; t < templates.length(); t++) {
                JSONObject template = templates.getJSONObject(t);
                insert("survey_templates", "survey_id", serverId, "survey_uuid", uuid,
                        "survey_template_id", template.getInt("id"), "name", template.optString("name"));
            }
        }
        return serverId;
    }

    private static void alias(JSONObject o, String from, String to) throws JSONException {
        // Copies without overwriting: when both names are present the column name's value stays,
        // and the server name remains in the object but is skipped by jsonValues unless it is also
        // a column.
        if (o.has(from) && !o.has(to)) o.put(to, o.get(from));
    }

    /**
     * Brings a form to the one shape the tables take: the server's names (name, title_question_id,
     * templates, survey_sections with their questions, question_num, form_element_id,
     * is_mandatory, load_survey_id, other_option) become the columns' names, and sections'
     * questions are listed with their section_id.
     */
    static void normalise(JSONObject survey) throws JSONException {
        // Survey-level renames come first, so jsonValues finds the title, description and
        // question_title_id columns.
        alias(survey, "name", "title");
        alias(survey, "gist", "description");
        alias(survey, "title_question_id", "question_title_id");
        alias(survey, "templates", "survey_templates");
        JSONArray sections = survey.optJSONArray("survey_sections");
        // Flattening runs only for a nested form that has no flat sections list yet, so
        // normalising the same object twice does not duplicate its questions.
        if (sections != null && !survey.has("sections")) {
            JSONArray flatSections = new JSONArray();
            JSONArray questions = new JSONArray();
            for (int i = 0; i < sections.length(); i++) {
                JSONObject section = sections.getJSONObject(i);
                alias(section, "sequence", "section_number");
                flatSections.put(section);
                JSONArray sectionQuestions = section.optJSONArray("questions");
                if (sectionQuestions == null) continue;
                for (int j = 0; j < sectionQuestions.length(); j++)
                    questions.put(sectionQuestions.getJSONObject(j).put("section_id", section.getInt("id")));
                // Each question object is now held by the top-level list with its section_id set;
                // removing the array leaves the section carrying only its own fields.
                section.remove("questions");
            }
            survey.put("sections", flatSections);
            // A form that already has a top-level questions list keeps it, and the questions
            // gathered from the sections are dropped.
            if (!survey.has("questions")) survey.put("questions", questions);
        }
        JSONArray questions = survey.optJSONArray("questions");
        // Every question is aliased, and through normaliseQuestion also its options and its table
        // columns, at any depth.
        if (questions != null) for (int i = 0; i < questions.length(); i++) normaliseQuestion(questions.getJSONObject(i));
    }

    private static void normaliseQuestion(JSONObject q) throws JSONException {
        alias(q, "question_num", "question_number");
        // The form element id becomes question_type, the column on which the type filters in this
        // class are run.
        alias(q, "form_element_id", "question_type");
        alias(q, "is_mandatory", "mandatory");
        alias(q, "load_survey_id", "load_surveys_id");
        JSONArray options = q.optJSONArray("options");
        if (options != null) for (int i = 0; i < options.length(); i++) alias(options.getJSONObject(i), "other_option", "other");
        JSONArray columns = q.optJSONArray("table_questions");
        // Table columns are questions themselves and get the same renames, recursively.
        if (columns != null) for (int i = 0; i < columns.length(); i++) normaliseQuestion(columns.getJSONObject(i));
    }

    /** Manifests of the listed surveys whose form is not downloaded yet. */
    public ArrayList<SurveyManifest> getSurveysManifest() {
        // row() fills SurveyManifest by name: server_id, survey_uuid and form_elements normalise
        // to the same keys as serverId, surveyUUID and formElements.
        return list(SurveyManifest.class, "SELECT server_id, survey_uuid, form_elements FROM surveys WHERE is_downloaded=0 ORDER BY id");
    }

    /** Saves a downloaded form's survey row, templates and question templates. */
    public void saveSurveysAndSurveyParts(JSONObject survey) throws JSONException {
        // The nested saveSurveyRow and deletes run on the same connection and join this
        // transaction, so a JSON error in any question leaves the previous survey row and question
        // templates as they were.
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            int serverId = saveSurveyRow(survey, true);
            // Question templates of the survey are replaced as a set; only top-level questions
            // with a nonzero question_template_id get a row, while insertQuestion also adds them
            // for table columns when saveSurveyOnDemand unpacks the form.
            delete("question_templates", "survey_id=?", serverId);
            JSONArray questions = survey.optJSONArray("questions");
            if (questions != null) {
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject q = questions.getJSONObject(i);
                    if (q.optInt("question_template_id") != 0)
                        insert("question_templates", "survey_id", serverId, "question_id", q.getInt("id"),
                                "question_template_id", q.getInt("question_template_id"), "form_element_id", q.optInt("question_type"));
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveQuestionTypes(JSONArray questionTypes) throws JSONException {
        // Empties the table, since the null where clause has no arguments, then inserts the new
        // types one by one outside any transaction, so a JSON error midway leaves only the types
        // inserted so far.
        delete("question_types", null);
        for (int i = 0; i < questionTypes.length(); i++) {
            JSONObject type = questionTypes.getJSONObject(i);
            insert("question_types", "server_id", type.getInt("id"), "title", type.optString("title"));
        }
    }

    /**
     * Unpacks a form (sections, questions with their options, matrix options and table columns)
     * into the tables and marks its questions saved. status is passed back to the listener.
     */
    public void saveSurveyOnDemand(JSONObject survey, SaveSurveyOnDemandListener listener, int status) {
        // The survey row is saved before the transaction begins and stays committed with
        // is_downloaded 1 even when unpacking the questions then fails.
        SQLiteDatabase db = db();
        try {
            // onStart fires before any work, with the caller's status.
            if (listener != null) listener.onStart(status);
            int surveyId = saveSurveyRow(survey, true);
            db.beginTransaction();
            try {
                // Options and matrix options are found through the survey's questions, so they
                // have to be deleted before those questions are; the other order would leave them
                // behind.
                delete("options", "question_id IN (SELECT server_id FROM questions WHERE survey_id=?)", surveyId);
                delete("matrix_options", "question_id IN (SELECT server_id FROM questions WHERE survey_id=?)", surveyId);
                delete("questions", "survey_id=?", surveyId);
                delete("sections", "survey_id=?", surveyId);
                JSONArray sections = survey.optJSONArray("sections");
                if (sections != null) {
                    for (int i = 0; i < sections.length(); i++) {
                        JSONObject s = sections.getJSONObject(i);
                        // Sections keep their server id in server_id, with the survey id supplied
                        // by the caller rather than the JSON.
                        insertJson("sections", s, "server_id", s.getInt("id"), "survey_id", surveyId);
                    }
                }
                JSONArray questions = survey.optJSONArray("questions");
                int total = questions == null ? 0 : questions.length();
                // Only top-level questions count towards progress, each inserted with its table
                // columns; 3 questions give onProgress(1,3), (2,3) and (3,3).
                for (int i = 0; i < total; i++) {
                    insertQuestion(questions.getJSONObject(i), surveyId);
                    if (listener != null) listener.onProgress(i + 1, total, status);
                }
                // An option that skips to question number N skips the questions before N.
                db.execSQL("UPDATE options SET skip_question_numbers = (SELECT group_concat(q.server_id) FROM questions q, questions o"
                        + " WHERE o.server_id = options.question_id AND q.survey_id = o.survey_id AND q.parent_question_id = 0"
                        + " AND q.question_number > o.question_number AND q.question_number < options.skip_to_question_num)"
                        + " WHERE skip_to_question_num > 0 AND question_id IN (SELECT server_id FROM questions WHERE survey_id = ?)", new Object[]{surveyId});
                // By this point skip_question_numbers holds, for each option with
                // skip_to_question_num N, the comma list of top-level question server ids numbered
                // strictly between its own question and N; from question 2 to 5 that is the ids of
                // questions 3 and 4. The saved flag is set in the same transaction, so it is only
                // set when every question was written.
                update("surveys", "server_id=?", new Object[]{surveyId}, "is_questions_saved", 1);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            if (listener != null) {
                listener.onCompleting(status);
                listener.onComplete(status);
            }
        } catch (Exception e) {
            // Any failure, JSON or SQL, goes only to the listener and is swallowed without one;
            // is_questions_saved then stays 0, so getIsQuestionsSaved reports the form as not
            // unpacked.
            if (listener != null) listener.onError(e);
        }
    }

    /** Inserts (or replaces) one question with its options, matrix options and table columns. */
    public void insertQuestion(JSONObject question, int surveyId) throws JSONException {
        // Any earlier copy with the same server id is removed first, wherever it belonged,
        // together with its options and matrix options, so re-running a download does not
        // duplicate rows.
        int serverId = question.getInt("id");
        delete("questions", "server_id=?", serverId);
        delete("options", "question_id=?", serverId);
        delete("matrix_options", "question_id=?", serverId);
        // parent_question_id, is_table_question and section_id, put into a column's JSON by the
        // caller, reach the row through insertJson.
        insertJson("questions", question, "server_id", serverId, "survey_id", surveyId);
        // Each question keeps at most one template row, replaced on every insert.
        delete("question_templates", "question_id=?", serverId);
        if (question.optInt("question_template_id") != 0)
            insert("question_templates", "survey_id", surveyId, "question_id", serverId,
                    "question_template_id", question.getInt("question_template_id"), "form_element_id", question.optInt("question_type"));
        JSONArray options = question.optJSONArray("options");
        if (options != null) {
            for (int i = 0; i < options.length(); i++) {
                JSONObject o = options.getJSONObject(i);
                insertJson("options", o, "server_id", o.getInt("id"), "question_id", serverId);
            }
        }
        JSONArray matrix = question.optJSONArray("matrix_options");
        if (matrix != null) {
            for (int i = 0; i < matrix.length(); i++) {
                JSONObject o = matrix.getJSONObject(i);
                insert("matrix_options", "server_id", o.getInt("id"), "question_id", serverId, "title", o.optString("title"));
            }
        }
        // Id system rows are only added when the server id and question pair is missing and are
        // never deleted here, so a value changed through updateIdSystemSettingValue survives a
        // re-download.
        JSONArray idSystems = question.optJSONArray("id_systems");
        if (idSystems != null) {
            for (int i = 0; i < idSystems.length(); i++) {
                JSONObject o = idSystems.getJSONObject(i);
                if (intOf("SELECT COUNT(*) FROM id_systems WHERE server_id=? AND question_id=?", o.getInt("id"), serverId) == 0)
                    insert("id_systems", "server_id", o.getInt("id"), "question_id", serverId, "id_system_id", o.optInt("id_system_id"), "value", o.optString("value"));
            }
        }
        // Table columns are stored as ordinary questions pointing at this one through
        // parent_question_id and take its section unless they name their own; getTableQuestions
        // reads them back.
        JSONArray columns = question.optJSONArray("table_questions");
        if (columns != null) {
            for (int i = 0; i < columns.length(); i++) {
                JSONObject column = columns.getJSONObject(i);
                column.put("parent_question_id", serverId);
                column.put("is_table_question", 1);
                if (!column.has("section_id")) column.put("section_id", question.optInt("section_id"));
                insertQuestion(column, surveyId);
            }
        }
    }

    public void deleteQuestion(String questionId) {
        // A non-numeric id becomes 0 through toInt, which then matches rows whose server_id is 0.
        int id = toInt(questionId);
        delete("questions", "server_id=?", id);
        delete("options", "question_id=?", id);
    }

    /** Marks a form for download again (its questions are unpacked again on use). */
    public void updateSurvey(int surveyId) {
        // Clearing both flags puts the form back into getSurveysManifest and makes the next
        // saveSurveyOnDemand unpack it again.
        update("surveys", "server_id=?", new Object[]{surveyId}, "is_downloaded", 0, "is_questions_saved", 0);
    }

    /** Marks the listed changed forms for download again, then runs done. */
    public void updateSurvey(JSONArray changes, Runnable done) {
        // Each entry may be an object holding the uuid under survey_id or id, or the uuid string
        // itself; an entry yielding an empty string is skipped.
        for (int i = 0; i < changes.length(); i++) {
            JSONObject change = changes.optJSONObject(i);
            String uuid = change != null ? change.optString("survey_id", change.optString("id")) : changes.optString(i);
            if (uuid != null && !uuid.isEmpty()) updateSurvey(StaticVariables.getLongFromUUID(uuid));
        }
        // done runs on the calling thread once every listed form is marked.
        if (done != null) done.run();
    }

    /** Keeps a page of reference responses as fetched, to be unpacked on demand. */
    public void insertReportObject(String body, int surveyId) {
        // Pages are stored as raw text and appended, one row per call; nothing earlier is
        // replaced.
        insert("reports", "survey_id", surveyId, "body", body);
    }

    public ArrayList<String> getResponsesDump(int surveyId) {
        ArrayList<String> out = new ArrayList<>();
        // Pages come back in the order they were inserted.
        try (Cursor c = db().rawQuery("SELECT body FROM reports WHERE survey_id=? ORDER BY id", args(surveyId))) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    /**
     * Unpacks reference responses: {"data":[{"id","response_id_string","created_at",
     * "respondent_context","responses":[{"question_id","short_response"|"long_response"|"option_id"}]}]}.
     */
    public void saveReferenceResponses(JSONObject object, int titleQuestionId, int surveyId, SaveServerResponsesCallback callback) {
        try {
            JSONArray data = object.optJSONArray("data");
            // A missing data array counts as an empty page: no respondents are saved, yet
            // is_responses_saved is still set and both completion callbacks fire with responseId
            // 0.
            int total = data == null ? 0 : data.length();
            int lastId = 0;
            SQLiteDatabase db = db();
            db.beginTransaction();
            try {
                for (int i = 0; i < total; i++) {
                    // lastId ends as the server id of the page's last respondent.
                    lastId = saveReferenceRespondent(data.getJSONObject(i), surveyId, titleQuestionId);
                    if (callback != null) callback.onResponseSaved(i + 1, total);
                }
                // The saved flag is written in the same transaction as the respondents, so it is
                // only set when the whole page was stored.
                update("surveys", "server_id=?", new Object[]{surveyId}, "is_responses_saved", 1);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            if (callback != null) {
                callback.onLastResponseSaved(surveyId, titleQuestionId, lastId);
                callback.onSurveyResponsesSaved(surveyId);
            }
        } catch (Exception e) {
            if (callback != null) callback.onError(e);
        }
    }

    private int saveReferenceRespondent(JSONObject r, int surveyId, int titleQuestionId) throws JSONException {
        // Each respondent replaces its earlier copy, matched by server id, context and survey, so
        // saving the same page twice leaves one copy; respondent_context defaults to 2 when the
        // server leaves it out.
        int respondentId = r.getInt("id");
        int context = r.optInt("respondent_context", 2);
        delete("reference_question_responses", "respondent_id=? AND respondent_context=? AND survey_id=?", respondentId, context, surveyId);
        delete("reference_respondents", "respondent_id=? AND respondent_context=? AND survey_id=?", respondentId, context, surveyId);
        String title = "";
        // Answers are read from responses, or from question_responses when the responses key is
        // absent.
        JSONArray responses = r.has("responses") ? r.optJSONArray("responses") : r.optJSONArray("question_responses");
        String[] firstFour = {"", "", "", ""};
        String image = "";
        int n = 0;
        if (responses != null) {
            for (int j = 0; j < responses.length(); j++) {
                JSONObject response = responses.getJSONObject(j);
                int questionId = response.getInt("question_id");
                // Every answer is stored as text, whatever its kind.
                String text = responseText(response);
                insert("reference_question_responses", "survey_id", surveyId, "question_id", questionId,
                        "respondent_id", respondentId, "respondent_context", context, "response_text", text);
                // The title question's text becomes the title; an answer to a question stored with
                // type 16 or 17 becomes the image, the last such answer winning; the first four
                // other answers fill the preview columns, e.g. answers to q1 to q6 with q2 as
                // title give previews q1, q3, q4 and q5. A question not yet in the questions table
                // never counts as an image.
                if (questionId == titleQuestionId) title = text;
                Question q = getTrimmedQuestion(questionId);
                if (q != null && (q.getQuestionType() == 17 || q.getQuestionType() == 16)) image = text;
                else if (questionId != titleQuestionId && n < 4) firstFour[n++] = text;
            }
        }
        // response_id_string falls back to universal_id and then to the numeric id as text;
        // created_date falls back to the current time.
        insert("reference_respondents", "survey_id", surveyId, "respondent_id", respondentId,
                "response_id_string", r.has("response_id_string") ? r.optString("response_id_string") : r.optString("universal_id", String.valueOf(respondentId)),
                "respondent_context", context, "title_question", title, "title_question_id", titleQuestionId,
                "question_one_response", firstFour[0], "question_two_response", firstFour[1],
                "question_three_response", firstFour[2], "question_four_response", firstFour[3],
                "image_question_response", image, "created_date", r.optString("created_at", now()));
        return respondentId;
    }

    private static String responseText(JSONObject response) {
        // The first non-null field in this fixed order wins, missing keys counting as null; an
        // option answer is stored as its option id text, and an answer with none of these keys
        // gives "".
        if (!response.isNull("response_text")) return response.optString("response_text");
        if (!response.isNull("short_response")) return response.optString("short_response");
        if (!response.isNull("long_response")) return response.optString("long_response");
        if (!response.isNull("option_id")) return response.optString("option_id");
        if (!response.isNull("text")) return response.optString("text");
        return "";
    }

    public void saveReferenceResponses(JSONObject object, int titleQuestionId, int surveyId, SaveSurveyOnDemandListener listener, int status) {
        // Adapts the listener to the callback form: onStart first, progress per respondent, then
        // onCompleting and onComplete once the page is committed, each with the unchanged status.
        if (listener != null) listener.onStart(status);
        saveReferenceResponses(object, titleQuestionId, surveyId, new SaveServerResponsesCallback() {
            @Override
            public void onError(Throwable e) {
                if (listener != null) listener.onError(e);
            }

            @Override
            public void onResponseSaved(int responseSaved, int total) {
                if (listener != null) listener.onProgress(responseSaved, total, status);
            }

            @Override
            public void onLastResponseSaved(int surveyId, int titleQuestionId, int responseId) {
                if (listener != null) listener.onCompleting(status);
            }

            @Override
            public void onSurveyResponsesSaved(int surveyId) {
                if (listener != null) listener.onComplete(status);
            }

            @Override
            public void onReferenceDownloadComplete() {
            }
        });
    }

    /** Adds or replaces the reference respondents of changed responses ({"data":[...], "survey_id"}). */
    public void updateReferenceResponses(JSONObject object) throws JSONException {
        // A survey_id here is a uuid, turned into the numeric server id; without it
        // local_survey_id is used, 0 when missing. The title question comes from the stored survey
        // row, and no progress is reported.
        int surveyId = object.has("survey_id") ? StaticVariables.getLongFromUUID(object.getString("survey_id")) : object.optInt("local_survey_id");
        saveReferenceResponses(object, geSurveyTitleQuestionId(surveyId), surveyId, (SaveServerResponsesCallback) null);
    }

    /** Brings the stored title of each reference respondent in line with the title question. */
    public void runReferenceUpdates(int surveyId, int titleQuestionId) {
        // Only rows recorded with a different title_question_id are touched: their title becomes
        // that respondent's answer to the given question, or stays as it was when there is none.
        // title_question_id itself is left unchanged here; updateReferenceListTitleQuestions sets
        // it, and running that first would make this update match no rows.
        db().execSQL("UPDATE reference_respondents SET title_question = COALESCE((SELECT response_text FROM reference_question_responses q"
                        + " WHERE q.respondent_id = reference_respondents.respondent_id AND q.respondent_context = reference_respondents.respondent_context"
                        + " AND q.survey_id = reference_respondents.survey_id AND q.question_id = ?), title_question) WHERE survey_id = ? AND title_question_id != ?",
                new Object[]{titleQuestionId, surveyId, titleQuestionId});
    }

    public void updateReferenceListTitleQuestions(int surveyId, int titleQuestionId) {
        // Sets the title question id on every reference respondent of the survey, without changing
        // the stored titles.
        update("reference_respondents", "survey_id=?", new Object[]{surveyId}, "title_question_id", titleQuestionId);
    }

    /** A product's subtitle is its unit price (which the sales screens read from it) when it has none. */
    private void insertLoadObjects(String type, JSONObject object) throws JSONException {
        // A body without data leaves the stored objects of this type untouched; with data, all
        // objects of the type are replaced in one transaction.
        JSONArray data = object.optJSONArray("data");
        if (data == null) return;
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            delete("load_objects", "type=?", type);
            for (int i = 0; i < data.length(); i++) {
                JSONObject o = data.getJSONObject(i);
                // A missing response_id_string falls back to the id as text and a missing name to
                // title; server_id is 0 when the id is absent or not numeric.
                insert("load_objects", "type", type, "server_id", o.optInt("id"),
                        "response_id_string", o.optString("response_id_string", o.optString("id")),
                        "title", o.optString("name", o.optString("title")), "subtitle", o.optString("subtitle", o.optString("unit_price", "")),
                        "detail", o.optString("detail", ""), "image_name", o.optString("image", ""), "created_at", o.optString("created_at", now()));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void insertOrganisations(JSONObject object) throws JSONException {
        // Organisations, products and users share load_objects, kept apart by type, so replacing
        // one kind leaves the others in place.
        insertLoadObjects("organisations", object);
    }

    public void insertProducts(JSONObject object) throws JSONException {
        insertLoadObjects("products", object);
    }

    public void insertUsers(JSONObject object) throws JSONException {
        insertLoadObjects("users", object);
    }

    /** {"data":[{"product_id","agent_id","quantity"}]} */
    public void insertAgentStock(JSONObject object) throws JSONException {
        // Replaces the whole table when data is present, row by row and without a transaction.
        JSONArray data = object.optJSONArray("data");
        if (data == null) return;
        delete("agent_stock", null);
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            insert("agent_stock", "product_id", o.optString("product_id"), "agent_id", o.optString("agent_id"), "quantity", o.optInt("quantity"));
        }
    }

    /** {"data":[{"survey_id":uuid,"question_id","response_value"}]} */
    public void insertQuizAnswers(JSONObject object) throws JSONException {
        JSONArray data = object.optJSONArray("data");
        if (data == null) return;
        delete("quiz_answers", null);
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            Object survey = o.opt("survey_id");
            // The survey may come as a uuid string or as a number; both end as the numeric server
            // id.
            int surveyId = survey instanceof String ? StaticVariables.getLongFromUUID((String) survey) : o.optInt("survey_id");
            insert("quiz_answers", "survey_id", surveyId, "question_id", o.optInt("question_id"), "response_value", o.optString("response_value"));
        }
    }

    public QuizAnswer getQuizAnswerWithQuestionId(int questionId) {
        // Matched by question id alone, so answers stored for other surveys with the same question
        // id can also be returned.
        return one(QuizAnswer.class, "SELECT * FROM quiz_answers WHERE question_id=?", questionId);
    }

    public ArrayList<QuizAnswer> getQuizAnswerWithSurveyId(int surveyId) {
        return list(QuizAnswer.class, "SELECT * FROM quiz_answers WHERE survey_id=?", surveyId);
    }

    /** The questions of a quiz form (its uuid) with their options. */
    public List<QuizQuestionViewModel> getCourseQuiz(String quizId) {
        // quizId is the form's uuid; only top-level questions in question-number order are used,
        // each with its top-level options.
        List<QuizQuestionViewModel> out = new ArrayList<>();
        for (Question q : getQuestionsLabels(StaticVariables.getLongFromUUID(quizId))) {
            List<QuizPossibleAnswerViewModel> answers = new ArrayList<>();
            for (Option o : q.getOptions()) answers.add(new QuizPossibleAnswerViewModel(o.getServerId(), o.getTitle()));
            out.add(new QuizQuestionViewModel(q.getServerId(), q.getTitle(), q.getQuestionType(), answers));
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------------
    // Surveys and templates

    public Survey getSurvey(int surveyId) {
        // Looked up by server id, not by the local id column.
        return one(Survey.class, "SELECT * FROM surveys WHERE server_id=?", surveyId);
    }

    public String getSurveyIdUuid(int surveyId) {
        return stringOf("SELECT survey_uuid FROM surveys WHERE server_id=?", surveyId);
    }

    public String getManifestFormElements(int surveyId) {
        // A missing survey or a NULL column gives "" rather than null.
        String elements = stringOf("SELECT form_elements FROM surveys WHERE server_id=?", surveyId);
        return elements == null ? "" : elements;
    }

    /** Surveys whose form is downloaded; sortType 1 = by title, 2 = newest first, else pinned first. */
    public ArrayList<Survey> getSurveys(boolean downloadedOnly, int sortType) {
        // updated_at is compared as text, so newest first holds only while the server sends a
        // sortable format; downloadedOnly false lists every survey, including those not yet
        // downloaded.
        String order = sortType == 1 ? "title COLLATE NOCASE" : sortType == 2 ? "updated_at DESC" : "pinned DESC, title COLLATE NOCASE";
        return list(Survey.class, "SELECT * FROM surveys" + (downloadedOnly ? " WHERE is_downloaded=1" : "") + " ORDER BY " + order);
    }

    public ArrayList<Survey> getSurveys(boolean downloadedOnly) {
        return getSurveys(downloadedOnly, 0);
    }

    public int getSurveysCount() {
        return intOf("SELECT COUNT(*) FROM surveys WHERE is_downloaded=1");
    }

    public int getUnDownloadedSurveyCount() {
        return intOf("SELECT COUNT(*) FROM surveys WHERE is_downloaded=0");
    }

    /** Surveys with completed answers not sent yet. */
    public ArrayList<Survey> getSurveysWithData() {
        // A survey qualifies once any one completed respondent of it has data_sent_status 0.
        return list(Survey.class, "SELECT * FROM surveys WHERE server_id IN (SELECT survey_id FROM respondents WHERE status=1 AND data_sent_status=0) ORDER BY title");
    }

    public boolean pinSurvey(int surveyId) {
        // Returns false when no survey row has that server id.
        return update("surveys", "server_id=?", new Object[]{surveyId}, "pinned", 1) > 0;
    }

    public void removedPinnedSurvey(int surveyId) {
        update("surveys", "server_id=?", new Object[]{surveyId}, "pinned", 0);
    }

    public int getIsQuestionsSaved(int surveyId) {
        // 0 both for a form whose questions are not unpacked and for an unknown survey.
        return intOf("SELECT is_questions_saved FROM surveys WHERE server_id=?", surveyId);
    }

    public int isQuestionsSaved(int surveyId) {
        return getIsQuestionsSaved(surveyId);
    }

    public int getIsResponsesSaved(int surveyId) {
        return intOf("SELECT is_responses_saved FROM surveys WHERE server_id=?", surveyId);
    }

    public int isAnyQuestionsSaved() {
        // Returns a count, the number of surveys with unpacked questions, not a flag.
        return intOf("SELECT COUNT(*) FROM surveys WHERE is_questions_saved=1");
    }

    public ArrayList<String> getCategories() {
        ArrayList<String> out = new ArrayList<>();
        // Null and empty categories are left out; each name appears once, in alphabetical order.
        try (Cursor c = db().rawQuery("SELECT DISTINCT category FROM surveys WHERE category IS NOT NULL AND category != '' ORDER BY category", null)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    public ArrayList<SurveyTemplate> getTemplates(int templateId) {
        // templateId is the server's survey_template_id, not this table's own id, and one template
        // can belong to several surveys, so several rows may come back.
        return list(SurveyTemplate.class, "SELECT * FROM survey_templates WHERE survey_template_id=? ORDER BY id", templateId);
    }

    public SurveyTemplate getTemplate(int templateId) {
        return one(SurveyTemplate.class, "SELECT * FROM survey_templates WHERE survey_template_id=? ORDER BY id", templateId);
    }

    public ArrayList<SurveyTemplate> getTemplatesWithSurveyId(int surveyId) {
        return list(SurveyTemplate.class, "SELECT * FROM survey_templates WHERE survey_id=?", surveyId);
    }

    public boolean isNamedTemplateSurvey(int surveyId, int templateId) {
        // True when the survey lists that server template among its templates.
        return intOf("SELECT COUNT(*) FROM survey_templates WHERE survey_id=? AND survey_template_id=?", surveyId, templateId) > 0;
    }

    public QuestionTemplate getQuestionTemplate(int questionTemplateId) {
        return one(QuestionTemplate.class, "SELECT * FROM question_templates WHERE question_template_id=? ORDER BY id", questionTemplateId);
    }

    public ArrayList<QuestionTemplate> getQuestionTemplates(int questionTemplateId) {
        return list(QuestionTemplate.class, "SELECT * FROM question_templates WHERE question_template_id=?", questionTemplateId);
    }

    /** Surveys that a load-responses question refers to. */
    public ArrayList<MiniReference> getReferencedSurveysId() {
        // The aliases survey_u_u_i_d and title_question_i_d normalise to surveyuuid and
        // titlequestionid, the keys row() matches against field names with underscores removed;
        // only surveys present in the surveys table can appear.
        return list(MiniReference.class, "SELECT DISTINCT s.server_id AS survey_id, s.survey_uuid AS survey_u_u_i_d, s.question_title_id AS title_question_i_d FROM surveys s"
                + " WHERE s.server_id IN (SELECT load_surveys_id FROM questions WHERE load_surveys_id != 0) OR s.server_id IN (SELECT reference_survey_id FROM surveys WHERE reference_survey_id != 0)");
    }

    public ArrayList<Integer> getReferencedChildSurveys(int surveyId) {
        // Surveys that name this one as their survey-level reference.
        return ints("SELECT server_id FROM surveys WHERE reference_survey_id=?", surveyId);
    }

    public ArrayList<Integer> getReferencedQuestionsSurveys(int surveyId) {
        // Surveys with a question that loads responses of this one.
        return ints("SELECT DISTINCT survey_id FROM questions WHERE load_surveys_id=?", surveyId);
    }

    public int getTitleQuestionId(int surveyId) {
        return intOf("SELECT question_title_id FROM surveys WHERE server_id=?", surveyId);
    }

    public int geSurveyTitleQuestionId(int surveyId) {
        return getTitleQuestionId(surveyId);
    }

    // ---------------------------------------------------------------------------------------------
    // Sections, questions, options

    public ArrayList<Section> getSections(int surveyId) {
        // Sections without a number, default 0, come first, then the rest by number and insertion
        // order.
        return list(Section.class, "SELECT * FROM sections WHERE survey_id=? ORDER BY section_number, id", surveyId);
    }

    public Section getSection(int sectionId, int surveyId) {
        return one(Section.class, "SELECT * FROM sections WHERE server_id=? AND survey_id=?", sectionId, surveyId);
    }

    public Question getQuestion(int questionId) {
        return withOptions(one(Question.class, "SELECT * FROM questions WHERE server_id=?", questionId));
    }

    /** The question without its options. */
    public Question getTrimmedQuestion(int questionId) {
        // Skips the options query; saveReferenceRespondent relies on this when it checks the type
        // of every downloaded answer.
        return one(Question.class, "SELECT * FROM questions WHERE server_id=?", questionId);
    }

    /** The form's top-level questions, in order, with their options. */
    public ArrayList<Question> getQuestionsLabels(int surveyId) {
        // Table columns, whose parent_question_id is nonzero, are left out; getTableQuestions
        // reads them.
        return withOptions(list(Question.class, "SELECT * FROM questions WHERE survey_id=? AND parent_question_id=0 ORDER BY question_number, id", surveyId));
    }

    /** Top-level questions, or those of one section when sectionId is given. */
    public ArrayList<Question> getQuestionsLabels(int surveyId, Integer sectionId) {
        // A null sectionId means the whole form.
        if (sectionId == null) return getQuestionsLabels(surveyId);
        return getSectionQuestions(surveyId, sectionId);
    }

    public ArrayList<Question> getQuestionsLabelsForFlags(int surveyId) {
        // A question is listed once even when flagged for several respondents, since IN ignores
        // duplicates.
        return withOptions(list(Question.class, "SELECT * FROM questions WHERE survey_id=? AND server_id IN (SELECT question_id FROM flagged_responses WHERE survey_id=?) ORDER BY question_number, id", surveyId, surveyId));
    }

    public ArrayList<Question> getSurveyQuestions(int surveyId) {
        return getQuestionsLabels(surveyId);
    }

    public ArrayList<Question> getSectionQuestions(int surveyId, int sectionId) {
        // Top-level questions of one section only, each with its options.
        return withOptions(list(Question.class, "SELECT * FROM questions WHERE survey_id=? AND section_id=? AND parent_question_id=0 ORDER BY question_number, id", surveyId, sectionId));
    }

    public ArrayList<Question> getTableQuestions(int questionId) {
        // A table's columns in question-number order, each with its options.
        return withOptions(list(Question.class, "SELECT * FROM questions WHERE parent_question_id=? ORDER BY question_number, id", questionId));
    }

    public ArrayList<Question> getMapQuestions(int surveyId) {
        // Includes table columns and attaches no options.
        return list(Question.class, "SELECT * FROM questions WHERE survey_id=? AND question_type=19 ORDER BY question_number, id", surveyId);
    }

    public ArrayList<Question> getWeightedQuestions(int surveyId) {
        // Questions with at least one option of nonzero weight, table columns included.
        return withOptions(list(Question.class, "SELECT * FROM questions WHERE survey_id=? AND server_id IN (SELECT question_id FROM options WHERE weight != 0) ORDER BY question_number", surveyId));
    }

    public ArrayList<Question> getLoadResponseQuestions(int surveyId) {
        return list(Question.class, "SELECT * FROM questions WHERE survey_id=? AND load_surveys_id != 0", surveyId);
    }

    public ArrayList<Question> getSurveysWithLoadSurveyId(int loadSurveyId) {
        return list(Question.class, "SELECT * FROM questions WHERE load_surveys_id=?", loadSurveyId);
    }

    public ArrayList<Question> getInspectionQuestions(int surveyId) {
        // Questions with a nonzero compliance value, table columns included, each with its
        // options.
        return withOptions(list(Question.class, "SELECT * FROM questions WHERE survey_id=? AND compliance != 0 ORDER BY question_number", surveyId));
    }

    public ArrayList<Question> getDisplayQuestions(int surveyId) {
        // At most four visible top-level questions, without options.
        return list(Question.class, "SELECT * FROM questions WHERE survey_id=? AND parent_question_id=0 AND default_visibility=1 ORDER BY question_number LIMIT 4", surveyId);
    }

    /** The question of type 7 (generated id) in the form. */
    public Question getGeneratedIdQuestion(int surveyId) {
        return one(Question.class, "SELECT * FROM questions WHERE survey_id=? AND question_type=7", surveyId);
    }

    public int getQuestionsCount(int questionType, int surveyId) {
        return intOf("SELECT COUNT(*) FROM questions WHERE question_type=? AND survey_id=?", questionType, surveyId);
    }

    public ArrayList<com.jalmevio.surveys.model.IdSystem> getIdSystems(int questionId) {
        // Id system rows of the question; insertQuestion keeps their values across re-downloads.
        return list(com.jalmevio.surveys.model.IdSystem.class, "SELECT * FROM id_systems WHERE question_id=?", questionId);
    }

    public void updateIdSystemSettingValue(int serverId, String value) {
        // Matches by server_id alone, so every question's row with that id system id gets the new
        // value.
        update("id_systems", "server_id=?", new Object[]{serverId}, "value", value);
    }

    public ArrayList<Question> getMatrixTableQuestions(int questionId) {
        return getTableQuestions(questionId);
    }

    public ArrayList<Option> getOptions(int questionId) {
        // Only options without a parent; dependent options come from the two-argument overload, in
        // insertion order, which is the server's order.
        return list(Option.class, "SELECT * FROM options WHERE question_id=? AND parent_option_id=0 ORDER BY id", questionId);
    }

    /** Options of a question that depend on an option chosen in its parent question. */
    public ArrayList<Option> getOptions(int questionId, int parentOptionId) {
        return list(Option.class, "SELECT * FROM options WHERE question_id=? AND parent_option_id=? ORDER BY id", questionId, parentOptionId);
    }

    public Option getOption(int optionId) {
        return one(Option.class, "SELECT * FROM options WHERE server_id=?", optionId);
    }

    public Option getOption(int questionId, int optionId) {
        return one(Option.class, "SELECT * FROM options WHERE question_id=? AND server_id=?", questionId, optionId);
    }

    /** The number an option stands for in an aggregate: its weight, or its title when numeric. */
    public double getAggregateResponseValue(int optionId) {
        // Weight wins over title: weight 3 titled "10" gives 3.0; weight 0 titled " 2.5 " gives
        // 2.5; weight 0 titled "Yes" gives 0, and an unknown option id also gives 0.
        Option option = getOption(optionId);
        if (option == null) return 0;
        if (option.getWeight() != 0) return option.getWeight();
        try {
            return Double.parseDouble(option.getTitle().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public ArrayList<MatrixOption> getMatrixOptions(int questionId) {
        return list(MatrixOption.class, "SELECT * FROM matrix_options WHERE question_id=? ORDER BY id", questionId);
    }

    /** The option titles of a stored checkbox answer ("1,2") joined with commas. */
    public String getOptionString(int respondentId, int surveyId, int questionId, int position) {
        // Reads the answer at that position; ids matching no option of the question are skipped,
        // so "4,9" where only option 4 exists gives that option's title alone.
        Response response = getResponse(respondentId, questionId, position);
        if (response == null) return "";
        StringBuilder sb = new StringBuilder();
        for (String id : response.getReponseValue().split(",")) {
            Option option = getOption(questionId, toInt(id));
            if (option == null) continue;
            if (sb.length() > 0) sb.append(",");
            sb.append(option.getTitle());
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------------------------------------
    // Respondents

    /** Starts a respondent (one filling of a form) and returns its row id. */
    public long createRespondent(long surveyId, int remoteRespondentId, int parentRespondentId, int respondentContext,
                                 int languageId, int parentRespondentContext, String description, long clientTime,
                                 String correlatorId, int isFlagged) {
        // One timestamp serves as both the start time and the creation time.
        String date = now();
        // The insert fills everything except respondent_id and response_id_string, which depend on
        // the new row id and so need the update that follows.
        long id = insert("respondents", "survey_id", surveyId, "remote_respondent_id", remoteRespondentId,
                "parent_respondent_id", parentRespondentId, "respondent_context", respondentContext, "language_id", languageId,
                "parent_respondent_context", parentRespondentContext, "description", description, "client_time", clientTime,
                "correlator_id", correlatorId, "is_flagged", isFlagged, "start_time_stamp", date, "created_at", date,
                "start_location", location());
        // A numeric id of the response, unique on this device.
        update("respondents", "id=?", new Object[]{id}, "respondent_id", id,
                "response_id_string", String.valueOf(System.currentTimeMillis() * 1000 + id % 1000));
        // response_id_string is the current epoch milliseconds times 1000 plus the last three
        // digits of the row id: 1,700,000,000,000 ms and id 1234 give 1700000000000234;
        // respondent_id equals the row id.
        return id;
    }

    public void updateRespondent(int id, ContentValues values) {
        // Writes the caller's values as given, so every key must be a respondents column.
        db().update("respondents", values, "id=?", args(id));
    }

    public void updateRespondent(int id, int remoteRespondentId) {
        update("respondents", "id=?", new Object[]{id}, "remote_respondent_id", remoteRespondentId);
    }

    /** Marks the respondent complete: it becomes ready to sync. */
    public void updateRespondent(int id) {
        // Completion stamps the end time and location and resets the data and overall send flags,
        // so a respondent sent before is queued again; the media flags are left as they are.
        update("respondents", "id=?", new Object[]{id}, "status", 1, "end_time_stamp", now(), "end_location", location(),
                "data_sent_status", 0, "sent_status", 0);
    }

    public void updateRespondentAsNotSynced(int id) {
        update("respondents", "id=?", new Object[]{id}, "data_sent_status", 0, "sent_status", 0);
    }

    public void updateRespondentScore(int id, int score) {
        // The score is also written to weighted_value, which updateReferenceResponse passes on as
        // the reference respondent's score.
        update("respondents", "id=?", new Object[]{id}, "score", score, "weighted_value", score);
    }

    public boolean updateRespondentAsAchived(int id) {
        return update("respondents", "id=?", new Object[]{id}, "archived", 1) > 0;
    }

    public boolean updateRespondentAsAchived(String responseIdString) {
        // Archiving by response id string also hides the matching reference respondent from
        // getReferenceResponses and getLoadResponses; the result reports only the respondents
        // update.
        update("reference_respondents", "response_id_string=?", new Object[]{responseIdString}, "archived", 1);
        return update("respondents", "response_id_string=?", new Object[]{responseIdString}, "archived", 1) > 0;
    }

    public boolean updateRespondentAsNotAchived(int id) {
        return update("respondents", "id=?", new Object[]{id}, "archived", 0) > 0;
    }

    public boolean updateRespondentAsNotAchived(String responseIdString) {
        // Unarchives the reference respondent too; as with archiving, the result reports only the
        // respondents update.
        update("reference_respondents", "response_id_string=?", new Object[]{responseIdString}, "archived", 0);
        return update("respondents", "response_id_string=?", new Object[]{responseIdString}, "archived", 0) > 0;
    }

    public Respondent getRespondent(int id) {
        return one(Respondent.class, "SELECT * FROM respondents WHERE id=?", id);
    }

    /** The respondent created for a server response (its universal id). */
    public Respondent getRespondent(String correlatorId) {
        return one(Respondent.class, "SELECT * FROM respondents WHERE correlator_id=?", correlatorId);
    }

    public Respondent getRespondent(int surveyId, int position) {
        // position is a 0-based index among completed respondents in id order; a negative position
        // counts as 0.
        ArrayList<Respondent> found = list(Respondent.class, "SELECT * FROM respondents WHERE survey_id=? AND status=1 ORDER BY id LIMIT 1 OFFSET ?", surveyId, Math.max(position, 0));
        return found.isEmpty() ? null : found.get(0);
    }

    public ArrayList<Respondent> getRespondents() {
        return list(Respondent.class, "SELECT * FROM respondents ORDER BY id");
    }

    public ArrayList<Respondent> getRespondentWithSurvayId(int surveyId) {
        return list(Respondent.class, "SELECT * FROM respondents WHERE survey_id=?", surveyId);
    }

    /** Completed respondents of a survey; unsent ones only unless includeSent. */
    public ArrayList<Respondent> getCompletedSurveyRespondents(int surveyId, boolean includeSent, boolean includeArchived) {
        // includeArchived false keeps only rows with archived 0.
        return list(Respondent.class, "SELECT * FROM respondents WHERE survey_id=? AND status=1"
                + (includeSent ? "" : " AND data_sent_status=0") + (includeArchived ? "" : " AND archived=0") + " ORDER BY id", surveyId);
    }

    public ArrayList<Respondent> getCompletedSurveyRespondents(int surveyId, boolean includeSent, boolean includeArchived, boolean flaggedOnly) {
        // With flaggedOnly the archived filter is not applied, so archived flagged respondents are
        // listed too.
        if (!flaggedOnly) return getCompletedSurveyRespondents(surveyId, includeSent, includeArchived);
        return list(Respondent.class, "SELECT * FROM respondents WHERE survey_id=? AND status=1 AND is_flagged=1"
                + (includeSent ? "" : " AND data_sent_status=0") + " ORDER BY id", surveyId);
    }

    public int getSurveyRespondentCount(int surveyId) {
        return intOf("SELECT COUNT(*) FROM respondents WHERE survey_id=? AND status=1", surveyId);
    }

    public int getSyncedSurveyRespondentCount(int surveyId) {
        return intOf("SELECT COUNT(*) FROM respondents WHERE survey_id=? AND status=1 AND data_sent_status=1", surveyId);
    }

    public int getDownloadedResponsesCount(int surveyId) {
        return intOf("SELECT COUNT(*) FROM reference_respondents WHERE survey_id=?", surveyId);
    }

    public boolean hasUnsyncedData() {
        // True once any completed respondent has data_sent_status 0.
        return intOf("SELECT COUNT(*) FROM respondents WHERE status=1 AND data_sent_status=0") > 0;
    }

    /**
     * Respondents whose answers were sent but whose sync stopped before its media were: their
     * images, recordings and files are marked pending again, for the next sync to send.
     */
    public void updateUnsentRespondent() {
        // The empty whereArgs array passes hasNull, so the where clause runs with no bindings.
        update("respondents", "status=1 AND data_sent_status=1 AND sent_status=0", new Object[]{},
                "image_sent_status", 0, "audio_sent_status", 0, "file_sent_status", 0);
    }

    /** Marks every completed respondent's answers unsent (status 0), so a full sync sends them again. */
    public void updateRespondentsForResync(int status) {
        // Whatever status is given goes into all five flags, so 1 marks every completed respondent
        // as fully sent.
        update("respondents", "status=1", new Object[]{}, "data_sent_status", status, "image_sent_status", status,
                "audio_sent_status", status, "file_sent_status", status, "sent_status", status);
    }

    /** The transaction of the survey's last sync, or -1. */
    public int getTransactionId(int surveyId) {
        // Takes the newest sent respondent, by highest id, whose transaction id is not '0'; text
        // that is not an integer gives -1, the same as no row.
        String id = stringOf("SELECT transaction_id FROM respondents WHERE survey_id=? AND data_sent_status=1 AND transaction_id != '0' ORDER BY id DESC", surveyId);
        try {
            return id == null ? -1 : Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The surveys of the list with answers already sent. */
    public ArrayList<Survey> getSyncedSurveyData(ArrayList<Survey> surveys) {
        ArrayList<Survey> out = new ArrayList<>();
        // Keeps the list's order, dropping surveys with no sent respondent.
        for (Survey survey : surveys)
            if (getSyncedSurveyRespondentCount(survey.getServerId()) > 0) out.add(survey);
        return out;
    }

    public void deleteRespondent(int id) {
        // Deletes only the respondent row; its answers, notes and draft have their own delete
        // methods, such as deleteResponses and deleteDraft.
        delete("respondents", "id=?", id);
    }

    public int[] getTransactionRespondents(int transactionId) {
        // transaction_id is TEXT and the int is bound as text, so '42' matches 42 but '042' does
        // not.
        ArrayList<Integer> ids = ints("SELECT id FROM respondents WHERE transaction_id=?", transactionId);
        int[] out = new int[ids.size()];
        for (int i = 0; i < out.length; i++) out[i] = ids.get(i);
        return out;
    }

    // ---------------------------------------------------------------------------------------------
    // Responses

    public boolean saveResponse(int surveyId, int respondentId, int questionId, int isFollowup, String response,
                                int questionType, int isTableQuestion, int position, int compliance, String correctiveAction,
                                int weightedValue, int isToCalculate, String oldValue, int isInResponseTable, int isSendToStudy,
                                String flagRemarks, int isFlagged, int mainQuestionId) {
        // Always appends a row, even when one already exists for the same respondent, question and
        // position; getResponse then returns the earliest of them. Returns false only when the
        // insert reports -1.
        return insert("responses", "survey_id", surveyId, "respondent_id", respondentId, "question_id", questionId,
                "is_followup", isFollowup, "reponse_value", response, "question_type", questionType,
                "is_table_question", isTableQuestion, "position", position, "compliance", compliance,
                "corrective_action", correctiveAction, "weighted_value", weightedValue, "is_to_calculate", isToCalculate,
                "old_value", oldValue, "is_in_response_table", isInResponseTable, "is_send_to_study", isSendToStudy,
                "flag_remarks", flagRemarks, "is_flagged", isFlagged, "main_question_id", mainQuestionId, "created_at", now()) != -1;
    }

    /** Replaces a response's value; a non-null oldValue is kept as the value before the edit. */
    public boolean updateResponse(int id, String value, String oldValue, int position) {
        // With oldValue null the stored old_value is kept; either way sent_status goes back to 0
        // so the edited answer is sent again.
        if (oldValue == null)
            return update("responses", "id=?", new Object[]{id}, "reponse_value", value, "sent_status", 0) > 0;
        return update("responses", "id=?", new Object[]{id}, "reponse_value", value, "old_value", oldValue, "sent_status", 0) > 0;
    }

    public boolean updateResponse(int id, String value, int position) {
        return updateResponse(id, value, null, position);
    }

    public boolean updateResponse(int id, String value, String flagRemarks, int isFlagged, int questionType, int isTableQuestion,
                                  int clientTime, String oldValue, int isInResponseTable, int isSendToStudy, int mainQuestionId) {
        // old_value and flag_remarks are written even when null, clearing what was stored;
        // sent_status is reset as in the other overloads.
        return update("responses", "id=?", new Object[]{id}, "reponse_value", value, "flag_remarks", flagRemarks,
                "is_flagged", isFlagged, "question_type", questionType, "is_table_question", isTableQuestion,
                "old_value", oldValue, "is_in_response_table", isInResponseTable, "is_send_to_study", isSendToStudy,
                "main_question_id", mainQuestionId, "sent_status", 0) > 0;
    }

    public Response getResponse(int respondentId, int questionId) {
        // Several rows, one per table position, may match; the lowest position, then the lowest
        // id, wins.
        return one(Response.class, "SELECT * FROM responses WHERE respondent_id=? AND question_id=? ORDER BY position, id", respondentId, questionId);
    }

    /** The answer outside a table (isTable false) or the first table answer (isTable true). */
    public Response getResponse(int respondentId, int questionId, boolean isTable) {
        return one(Response.class, "SELECT * FROM responses WHERE respondent_id=? AND question_id=? AND is_table_question=? ORDER BY position, id",
                respondentId, questionId, isTable ? 1 : 0);
    }

    /** The answer in one table row (position). */
    public Response getResponse(int respondentId, int questionId, int position) {
        return one(Response.class, "SELECT * FROM responses WHERE respondent_id=? AND question_id=? AND position=? ORDER BY id",
                respondentId, questionId, position);
    }

    public ArrayList<Response> getSurveyResponses(int surveyId) {
        return list(Response.class, "SELECT * FROM responses WHERE survey_id=? ORDER BY id", surveyId);
    }

    public ArrayList<Response> geMapQuestionResponses(int questionId) {
        return list(Response.class, "SELECT * FROM responses WHERE question_id=? ORDER BY id", questionId);
    }

    public void deleteResponses(int respondentId) {
        delete("responses", "respondent_id=?", respondentId);
    }

    /** The stored answers to a question with the given value (a generated id already given, say). */
    public ArrayList<Response> getResponse(int questionId, String value) {
        return list(Response.class, "SELECT * FROM responses WHERE question_id=? AND reponse_value=?", questionId, value);
    }

    /** Removes the respondent's answers holding the given value. */
    public void deleteResponses(int respondentId, String value) {
        delete("responses", "respondent_id=? AND reponse_value=?", respondentId, value);
    }

    public void deleteResponses(int respondentId, int questionId) {
        delete("responses", "respondent_id=? AND question_id=?", respondentId, questionId);
    }

    /** Removes one table row's answers and moves the later rows up. */
    public void deleteTableRow(int position, int tableQuestionId, int repeatCount, int respondentId) {
        // Only answers to this table's columns are touched; the later rows then move up, so with
        // rows 0 to 3 and row 1 deleted, rows 2 and 3 become 1 and 2. The shift runs after the
        // delete so the freed position is not held twice, and the stored repeat count drops by one
        // when it is above zero.
        String columns = "SELECT server_id FROM questions WHERE parent_question_id=?";
        delete("responses", "respondent_id=? AND position=? AND question_id IN (" + columns + ")", respondentId, position, tableQuestionId);
        db().execSQL("UPDATE responses SET position = position - 1 WHERE respondent_id=? AND position>? AND question_id IN (" + columns + ")",
                new Object[]{respondentId, position, tableQuestionId});
        int count = intOf("SELECT count FROM table_repeats WHERE respondent_id=? AND question_id=?", respondentId, tableQuestionId);
        if (count > 0) updateTableRepeatCount(respondentId, tableQuestionId, count - 1);
    }

    /** Images, audio and files answered in a survey, unsent only when asked. */
    public ArrayList<ImageResponse> getSurveyImageResponses(int surveyId, boolean unsentOnly) {
        // An image question left unanswered holds the empty list "[]".
        return list(ImageResponse.class, "SELECT * FROM responses WHERE survey_id=? AND question_type IN (16,17) AND reponse_value NOT IN ('', '[]')"
                + (unsentOnly ? " AND sent_status=0" : ""), surveyId);
    }

    public ArrayList<AudioResponse> getSurveyAudioResponses(int surveyId) {
        // Only non-empty, unsent answers of type 18.
        return list(AudioResponse.class, "SELECT * FROM responses WHERE survey_id=? AND question_type=18 AND reponse_value != '' AND sent_status=0", surveyId);
    }

    public ArrayList<ImageResponse> getImageResponses(int respondentId) {
        // The unsent image-type answers of one respondent, the empty list "[]" excluded.
        return list(ImageResponse.class, "SELECT * FROM responses WHERE respondent_id=? AND question_type IN (16,17) AND reponse_value NOT IN ('', '[]') AND sent_status=0", respondentId);
    }

    public ArrayList<FileResponse> getFileResponses(int respondentId) {
        // The unsent non-empty answers of types 35 and 40 for one respondent.
        return list(FileResponse.class, "SELECT * FROM responses WHERE respondent_id=? AND question_type IN (35,40) AND reponse_value != '' AND sent_status=0", respondentId);
    }

    public ArrayList<AudioResponse> getAudioResponses(int respondentId) {
        // The unsent non-empty answers of type 18 for one respondent.
        return list(AudioResponse.class, "SELECT * FROM responses WHERE respondent_id=? AND question_type=18 AND reponse_value != '' AND sent_status=0", respondentId);
    }

    /** Whether the respondent's answers are sent and its media of one kind (the column) are not. */
    public boolean isMediaPending(int respondentId, String column) {
        // column is concatenated into the SQL, so it must be one of the respondents media flag
        // names, such as image_sent_status.
        return intOf("SELECT COUNT(*) FROM respondents WHERE id=? AND data_sent_status=1 AND " + column + "=0", respondentId) > 0;
    }

    public void updateDataResponseAsSent(int respondentId, int status) {
        // Marks every answer of the respondent except the media types, whose status is set per
        // answer by the three setters below.
        update("responses", "respondent_id=? AND question_type NOT IN (16,17,18,35,40)", new Object[]{respondentId}, "sent_status", status);
    }

    public void updateImageResponseAsSent(int responseId, int status) {
        // The image, audio and file setters run the same update, by the answer's row id.
        update("responses", "id=?", new Object[]{responseId}, "sent_status", status);
    }

    public void updateAudioResponseAsSent(int responseId, int status) {
        update("responses", "id=?", new Object[]{responseId}, "sent_status", status);
    }

    public void updateFileResponseAsSent(int responseId, int status) {
        update("responses", "id=?", new Object[]{responseId}, "sent_status", status);
    }

    /** Undoes a sync of the respondent: its answers become unsent again. */
    public void rollbackSentResponnses(int respondentId) {
        // Answers, justification notes and copied answers of the respondent all go back to unsent.
        update("responses", "respondent_id=?", new Object[]{respondentId}, "sent_status", 0);
        update("just_notes", "respondent_id=?", new Object[]{respondentId}, "sent_status", 0);
        update("copied_responses", "respondent_id=?", new Object[]{respondentId}, "sent_status", 0);
    }

    public String getExifData(int questionId, int respondentId, int position) {
        // Newest data for the position, or "[]" when there is none.
        String data = stringOf("SELECT data FROM exif_data WHERE question_id=? AND respondent_id=? AND position=? ORDER BY id DESC", questionId, respondentId, position);
        return data == null ? "[]" : data;
    }

    public void saveExifData(int questionId, int respondentId, String data, int position) {
        // Delete then insert keeps one row per question, respondent and position.
        delete("exif_data", "question_id=? AND respondent_id=? AND position=?", questionId, respondentId, position);
        insert("exif_data", "question_id", questionId, "respondent_id", respondentId, "data", data, "position", position);
    }

    // Table repeats

    public int getTableRepeatCount(int respondentId, int questionId) {
        // 0 when no count is stored.
        return intOf("SELECT count FROM table_repeats WHERE respondent_id=? AND question_id=?", respondentId, questionId);
    }

    /** {respondent, count} of the flagged answer's table, or {0, 0}. */
    public int[] getTableRepeatCount(int questionId) {
        // The most recent row for the question across all respondents.
        try (Cursor c = db().rawQuery("SELECT respondent_id, count FROM table_repeats WHERE question_id=? ORDER BY id DESC LIMIT 1", args(questionId))) {
            return c.moveToFirst() ? new int[]{c.getInt(0), c.getInt(1)} : new int[]{0, 0};
        }
    }

    public int getTableRepeatCountFlag(int questionId) {
        // The largest count for the question over all respondents, 0 when there is none.
        return intOf("SELECT MAX(count) FROM table_repeats WHERE question_id=?", questionId);
    }

    public boolean tableCountSaved(int respondentId, int questionId) {
        return intOf("SELECT COUNT(*) FROM table_repeats WHERE respondent_id=? AND question_id=?", respondentId, questionId) > 0;
    }

    public void saveTableRepeatCount(int respondentId, int questionId, int count) {
        // Updates the stored count when one exists, otherwise inserts it.
        if (tableCountSaved(respondentId, questionId)) updateTableRepeatCount(respondentId, questionId, count);
        else insert("table_repeats", "respondent_id", respondentId, "question_id", questionId, "count", count);
    }

    public void updateTableRepeatCount(int respondentId, int questionId, int count) {
        update("table_repeats", "respondent_id=? AND question_id=?", new Object[]{respondentId, questionId}, "count", count);
    }

    // ---------------------------------------------------------------------------------------------
    // Justification notes, other-option answers, copied answers

    public boolean saveJustificationNote(int surveyId, int respondentId, int questionId, String note, int position, int fromServer, int sentStatus) {
        // One note per question, respondent, position and source; a local note (from_server 0) and
        // a server note are kept side by side.
        delete("just_notes", "question_id=? AND respondent_id=? AND position=? AND from_server=?", questionId, respondentId, position, fromServer);
        return insert("just_notes", "survey_id", surveyId, "respondent_id", respondentId, "question_id", questionId,
                "response_value", note, "position", position, "from_server", fromServer, "sent_status", sentStatus) != -1;
    }

    public JustNote getJustNote(int questionId, int respondentId) {
        // The newest local note at any position.
        return one(JustNote.class, "SELECT * FROM just_notes WHERE question_id=? AND respondent_id=? AND from_server=0 ORDER BY id DESC", questionId, respondentId);
    }

    public JustNote getJustNote(int questionId, int respondentId, int position) {
        return one(JustNote.class, "SELECT * FROM just_notes WHERE question_id=? AND respondent_id=? AND position=? AND from_server=0 ORDER BY id DESC", questionId, respondentId, position);
    }

    public JustNote getServerJustNote(int questionId, int respondentId) {
        // The newest note that came from the server, at any position.
        return one(JustNote.class, "SELECT * FROM just_notes WHERE question_id=? AND respondent_id=? AND from_server=1 ORDER BY id DESC", questionId, respondentId);
    }

    public void deleteJustNote(int questionId, int respondentId) {
        delete("just_notes", "question_id=? AND respondent_id=? AND from_server=0", questionId, respondentId);
    }

    public void deleteJustNote(int questionId, int respondentId, int position) {
        delete("just_notes", "question_id=? AND respondent_id=? AND position=? AND from_server=0", questionId, respondentId, position);
    }

    public void deleteServerJustNote(int questionId, int respondentId) {
        delete("just_notes", "question_id=? AND respondent_id=? AND from_server=1", questionId, respondentId);
    }

    public void updateJusticationNoteAsSent(int respondentId, int status) {
        // Sets the status on every note of the respondent, local and server alike.
        update("just_notes", "respondent_id=?", new Object[]{respondentId}, "sent_status", status);
    }

    public void saveOtherOptionResponse(int respondentId, int questionId, String value, int optionId) {
        saveOtherOptionResponse(respondentId, questionId, value, optionId, 0);
    }

    public void saveOtherOptionResponse(int respondentId, int questionId, String value, int optionId, int position) {
        // Always inserts; getOtherOptionResponse reads the newest row, so repeated saves leave
        // older rows that reads ignore.
        insert("other_responses", "respondent_id", respondentId, "question_id", questionId, "option_id", optionId,
                "response_value", value, "position", position, "is_flag", 0);
    }

    public void saveFlagOtherOptionResponse(int respondentId, int questionId, String value, int optionId) {
        insert("other_responses", "respondent_id", respondentId, "question_id", questionId, "option_id", optionId,
                "response_value", value, "position", 0, "is_flag", 1);
    }

    public OtherResponse getOtherOptionResponse(int questionId, int respondentId, int optionId) {
        return getOtherOptionResponse(questionId, respondentId, optionId, 0);
    }

    public OtherResponse getOtherOptionResponse(int questionId, int respondentId, int optionId, int position) {
        // Only rows with is_flag 0; the flagged variant below reads is_flag 1.
        return one(OtherResponse.class, "SELECT * FROM other_responses WHERE question_id=? AND respondent_id=? AND option_id=? AND position=? AND is_flag=0 ORDER BY id DESC",
                questionId, respondentId, optionId, position);
    }

    public OtherResponse getFlagOtherOptionResponse(int questionId, int respondentId, int optionId) {
        return one(OtherResponse.class, "SELECT * FROM other_responses WHERE question_id=? AND respondent_id=? AND option_id=? AND is_flag=1 ORDER BY id DESC",
                questionId, respondentId, optionId);
    }

    public void updateOtherOptionResponse(int id, String value) {
        update("other_responses", "id=?", new Object[]{id}, "response_value", value);
    }

    public void updateFlagOtherOptionResponse(int id, String value) {
        // Updates by row id, so flagged and unflagged rows are changed the same way.
        updateOtherOptionResponse(id, value);
    }

    public void saveCopiedResponse(int surveyId, int respondentId, int questionId, String value) {
        // respondent_context keeps its default 1 and sent_status its default 0.
        insert("copied_responses", "survey_id", surveyId, "respondent_id", respondentId, "question_id", questionId, "value", value);
    }

    public CopiedResponse getCopiedResponse(int respondentId, int respondentContext, int questionId) {
        return one(CopiedResponse.class, "SELECT * FROM copied_responses WHERE respondent_id=? AND respondent_context=? AND question_id=? ORDER BY id DESC",
                respondentId, respondentContext, questionId);
    }

    /** The answer copied from a downloaded (reference) respondent. */
    public CopiedResponse getCopiedResponseFromRR(int respondentId, int respondentContext, int questionId) {
        // response_text is aliased to value so row() can fill a field named value.
        return one(CopiedResponse.class, "SELECT id, response_text AS value FROM reference_question_responses WHERE respondent_id=? AND respondent_context=? AND question_id=?",
                respondentId, respondentContext, questionId);
    }

    public void updateCopiedResponse(int id, String value) {
        update("copied_responses", "id=?", new Object[]{id}, "value", value);
    }

    public void updateCopiedResponseAsSent(int respondentId) {
        // Marks every copied answer of the respondent as sent.
        update("copied_responses", "respondent_id=?", new Object[]{respondentId}, "sent_status", 1);
    }

    // ---------------------------------------------------------------------------------------------
    // Drafts

    public long createDraft(String name, int surveyId, int respondentId, int lastQuestion, int temp, int previousSurveyId) {
        // One draft per respondent: any earlier draft for it is removed first.
        delete("drafts", "response_id=?", respondentId);
        return insert("drafts", "name", name, "survey_id", surveyId, "response_id", respondentId, "last_question", lastQuestion,
                "temp", temp, "previous_survey_id", previousSurveyId, "date_created", now());
    }

    public Draft getDraft(int respondentId) {
        // draft_id carries the draft's own id, since d.* brings a column named id as well;
        // survey_title is null when the survey row is gone, because of the LEFT JOIN.
        return one(Draft.class, "SELECT d.id AS draft_id, d.*, s.title AS survey_title FROM drafts d LEFT JOIN surveys s ON s.server_id = d.survey_id WHERE d.response_id=?", respondentId);
    }

    public ArrayList<Draft> getDrafts() {
        return list(Draft.class, "SELECT d.id AS draft_id, d.*, s.title AS survey_title FROM drafts d LEFT JOIN surveys s ON s.server_id = d.survey_id ORDER BY d.id DESC");
    }

    public int checkDraftNameExists(String name) {
        // Counts drafts with exactly that name.
        return intOf("SELECT COUNT(*) FROM drafts WHERE name=?", name);
    }

    public void updateDraft(int respondentId, int lastQuestion) {
        // date_created is reset to now on each update.
        update("drafts", "response_id=?", new Object[]{respondentId}, "last_question", lastQuestion, "date_created", now());
    }

    public void deleteDraft(int respondentId) {
        delete("drafts", "response_id=?", respondentId);
    }

    // ---------------------------------------------------------------------------------------------
    // Flags

    /** Saves the flagged answers sent by the server for the form uuid. */
    public void saveFlaggedResponse(JSONArray flagged, String uuid) throws JSONException {
        // Each flagged respondent from the server becomes a new row; nothing is replaced, so
        // saving the same list twice stores it twice.
        int surveyId = StaticVariables.getLongFromUUID(uuid);
        for (int i = 0; i < flagged.length(); i++) {
            JSONObject respondent = flagged.getJSONObject(i);
            insert("flagged_respondents", "survey_id", surveyId, "server_respondent_id", respondent.optInt("id"),
                    "comment", respondent.optString("remarks", ""), "start_location", respondent.optString("start_location", ""),
                    "start_time_stamp", respondent.optString("start_timestamp", ""), "title_question_answer", respondent.optString("title", ""),
                    "uuid", respondent.optString("universal_id"));
        }
    }

    public void saveFlaggedResponse(int surveyId, int respondentId, int questionId, int position, String value, int questionType) {
        // response_id is 0 and the old value "" when no answer exists at that position; the row is
        // created already marked edited.
        Response response = getResponse(respondentId, questionId, position);
        insert("flagged_responses", "response_id", response != null ? response.getId() : 0, "survey_id", surveyId,
                "respondent_id", respondentId, "question_id", questionId, "response_value", value,
                "old_response_value", response != null ? response.getReponseValue() : "", "response_edited", 1,
                "position", position, "question_type", questionType);
    }

    public ArrayList<com.jalmevio.surveys.model.FlaggedRespondent> getFlaggedRespondents(int surveyId) {
        // Rows with status 2 are left out.
        return list(com.jalmevio.surveys.model.FlaggedRespondent.class, "SELECT * FROM flagged_respondents WHERE survey_id=? AND status != 2 ORDER BY id", surveyId);
    }

    public com.jalmevio.surveys.model.FlaggedRespondent getFlaggedRespondent(int id) {
        return one(com.jalmevio.surveys.model.FlaggedRespondent.class, "SELECT * FROM flagged_respondents WHERE id=?", id);
    }

    public FlaggedResponse getFlaggedResponse(int respondentId, int surveyId, int questionId) {
        // The newest flag on that question, at any position.
        return one(FlaggedResponse.class, "SELECT * FROM flagged_responses WHERE respondent_id=? AND survey_id=? AND question_id=? ORDER BY id DESC", respondentId, surveyId, questionId);
    }

    public FlaggedResponse getFlaggedResponseWithStep(int respondentId, int surveyId, int questionId, int position) {
        return one(FlaggedResponse.class, "SELECT * FROM flagged_responses WHERE respondent_id=? AND survey_id=? AND question_id=? AND position=? ORDER BY id DESC",
                respondentId, surveyId, questionId, position);
    }

    public ArrayList<FlaggedResponse> getFlaggedResponses() {
        return list(FlaggedResponse.class, "SELECT * FROM flagged_responses ORDER BY id");
    }

    public ArrayList<FlaggedResponse> getUnEditedFlaggedResponses(int respondentId, int surveyId) {
        // Flags the user has not yet answered.
        return list(FlaggedResponse.class, "SELECT * FROM flagged_responses WHERE respondent_id=? AND survey_id=? AND response_edited=0", respondentId, surveyId);
    }

    public void updateFlaggedResponse(int responseId, String value) {
        // Every flag row pointing at that answer is updated.
        update("flagged_responses", "response_id=?", new Object[]{responseId}, "response_value", value, "response_edited", 1);
    }

    public void updateFlaggedQuestionResponse(String value, int questionId, int responseId) {
        update("flagged_responses", "question_id=? AND response_id=?", new Object[]{questionId, responseId}, "response_value", value, "response_edited", 1);
    }

    public void updateFlaggedRespondent(int respondentId, int status) {
        // respondentId here is the flagged_respondents row id.
        update("flagged_respondents", "id=?", new Object[]{respondentId}, "status", status);
    }

    public void updateFlaggedRespondent(int respondentId, ContentValues values) {
        db().update("flagged_respondents", values, "id=?", args(respondentId));
    }

    public void updateDataFlaggedResponseAsSent(int respondentId, int status) {
        update("flagged_responses", "respondent_id=?", new Object[]{respondentId}, "sent_status", status);
    }

    public void deleteFlaggedResponse(int respondentId) {
        delete("flagged_responses", "respondent_id=?", respondentId);
    }

    // ---------------------------------------------------------------------------------------------
    // Reference (downloaded) respondents

    public ReferenceRespondent getReferenceRespondent(int respondentId) {
        // The newest row with that server id, in any survey or context.
        return one(ReferenceRespondent.class, "SELECT * FROM reference_respondents WHERE respondent_id=? ORDER BY id DESC", respondentId);
    }

    public ReferenceRespondent getReferenceRespondent(String responseIdString) {
        return one(ReferenceRespondent.class, "SELECT * FROM reference_respondents WHERE response_id_string=? ORDER BY id DESC", responseIdString);
    }

    /** Removes the reference respondents with that response id string, with their answers. */
    public void deleteReferenceResponse(String responseIdString) {
        // The answers go first because they are found through the respondent rows; deleting those
        // rows first would leave the answers behind.
        delete("reference_question_responses", "EXISTS (SELECT 1 FROM reference_respondents r WHERE r.response_id_string=?"
                + " AND r.respondent_id = reference_question_responses.respondent_id AND r.respondent_context = reference_question_responses.respondent_context"
                + " AND r.survey_id = reference_question_responses.survey_id)", responseIdString);
        delete("reference_respondents", "response_id_string=?", responseIdString);
    }

    public ReferenceRespondent getReferenceRespondent(int respondentId, int surveyId) {
        return one(ReferenceRespondent.class, "SELECT * FROM reference_respondents WHERE respondent_id=? AND survey_id=?", respondentId, surveyId);
    }

    /** Reference respondents named in a stored answer ("id1,id2" of response id strings). */
    public ArrayList<ReferenceRespondent> getReferenceRespondents(String responseIdStrings) {
        ArrayList<ReferenceRespondent> out = new ArrayList<>();
        if (responseIdStrings == null) return out;
        // Brackets and quotes are stripped, so ["a","b"], [a,b] and a,b all give a and b; ids with
        // no row are skipped.
        for (String id : responseIdStrings.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            ReferenceRespondent r = getReferenceRespondent(id.trim());
            if (r != null) out.add(r);
        }
        return out;
    }

    public ArrayList<ReferenceRespondent> getReferenceResponses(int surveyId) {
        // Archived respondents are hidden; newest first.
        return list(ReferenceRespondent.class, "SELECT * FROM reference_respondents WHERE survey_id=? AND archived=0 ORDER BY id DESC", surveyId);
    }

    public ArrayList<ReferenceRespondent> getReferenceRemoteRespondentWithSurveyId(int surveyId) {
        // Context 2 only, the default given to downloaded respondents, sorted by title.
        return list(ReferenceRespondent.class, "SELECT * FROM reference_respondents WHERE survey_id=? AND respondent_context=2 ORDER BY title_question", surveyId);
    }

    /** The answers of the reference respondent with that response id string. */
    public ArrayList<ReferenceQuestionResponse> getReferenceQuestionResponse(String responseIdString) {
        return list(ReferenceQuestionResponse.class, "SELECT q.* FROM reference_question_responses q JOIN reference_respondents r"
                + " ON r.respondent_id = q.respondent_id AND r.respondent_context = q.respondent_context AND r.survey_id = q.survey_id"
                + " WHERE r.response_id_string=? ORDER BY q.id", responseIdString);
    }

    public ReferenceQuestionResponse getReferenceQuestionResponse(int questionId, int respondentId) {
        // Context is not matched, so a downloaded and a local respondent with the same number can
        // both match; the first found wins.
        return one(ReferenceQuestionResponse.class, "SELECT * FROM reference_question_responses WHERE question_id=? AND respondent_id=?", questionId, respondentId);
    }

    public ReferenceQuestionResponse getReferenceQuestionResponse(int questionId, int respondentId, int respondentContext) {
        return one(ReferenceQuestionResponse.class, "SELECT * FROM reference_question_responses WHERE question_id=? AND respondent_id=? AND respondent_context=?",
                questionId, respondentId, respondentContext);
    }

    /** Answers whose text names the response id string (links to a reference respondent). */
    public ArrayList<ReferenceQuestionResponse> getReferenceQuestionResponses(String responseIdString, int surveyId, Integer questionId) {
        String sql = "SELECT * FROM reference_question_responses WHERE survey_id=? AND (response_text=? OR response_text LIKE ?)";
        // LIKE %id% also matches texts that merely contain the id, such as 12 inside 3124, and
        // texts listing several ids; any _ or % in the id act as wildcards.
        if (questionId == null) return list(ReferenceQuestionResponse.class, sql, surveyId, responseIdString, "%" + responseIdString + "%");
        return list(ReferenceQuestionResponse.class, sql + " AND question_id=?", surveyId, responseIdString, "%" + responseIdString + "%", questionId);
    }

    public ArrayList<ReferenceQuestionResponse> getSurveyReferenceQuestionResponse(int surveyId) {
        return list(ReferenceQuestionResponse.class, "SELECT * FROM reference_question_responses WHERE survey_id=?", surveyId);
    }

    /** Stores a local respondent as a reference respondent, so other forms can load it at once. */
    public void saveReferenceResponse(int surveyId, int respondentId, com.jalmevio.surveys.model.Survey survey, int score) {
        // Mirrors saveReferenceRespondent for a local respondent, under context 1 and sent_status
        // 0: every stored answer becomes a reference answer, the title question's answer becomes
        // the title, an answer stored with type 16 or 17 the image, and four others the previews.
        Respondent respondent = getRespondent(respondentId);
        int titleQuestionId = survey != null ? survey.getQuestionTitleId() : getTitleQuestionId(surveyId);
        delete("reference_question_responses", "respondent_id=? AND respondent_context=1 AND survey_id=?", respondentId, surveyId);
        delete("reference_respondents", "respondent_id=? AND respondent_context=1 AND survey_id=?", respondentId, surveyId);
        String title = "";
        String[] firstFour = {"", "", "", ""};
        String image = "";
        int n = 0;
        // Answers are taken in insertion order, so the previews are the first four answers saved,
        // not the first four questions.
        for (Response r : list(Response.class, "SELECT * FROM responses WHERE respondent_id=? ORDER BY id", respondentId)) {
            insert("reference_question_responses", "survey_id", surveyId, "question_id", r.getQuestionId(), "respondent_id", respondentId,
                    "respondent_context", 1, "response_text", r.getReponseValue(), "local_respondent_id", respondentId, "sent_status", 0);
            if (r.getQuestionId() == titleQuestionId) title = r.getReponseValue();
            else if (r.getQuestionType() == 16 || r.getQuestionType() == 17) image = r.getReponseValue();
            else if (n < 4) firstFour[n++] = r.getReponseValue();
        }
        // The local respondent's own response id string links the two; without a respondent row
        // the numeric id is used as text.
        insert("reference_respondents", "survey_id", surveyId, "respondent_id", respondentId,
                "response_id_string", respondent != null ? respondent.getResponseIdString() : String.valueOf(respondentId),
                "respondent_context", 1, "title_question", title, "title_question_id", titleQuestionId,
                "question_one_response", firstFour[0], "question_two_response", firstFour[1], "question_three_response", firstFour[2],
                "question_four_response", firstFour[3], "image_question_response", image, "created_date", now(), "score", score, "sent_status", 0);
    }

    public void updateReferenceResponse(int surveyId, int respondentId, com.jalmevio.surveys.model.Survey survey, Respondent respondent) {
        // The respondent's weighted_value becomes the score, 0 without a respondent.
        saveReferenceResponse(surveyId, respondentId, survey, respondent != null ? respondent.getWeightedValue() : 0);
    }

    public void updateReferenceResponsesAsSent(int respondentId) {
        updateReferenceResponsesAsSent(respondentId, 1);
    }

    public void updateReferenceResponsesAsSent(int respondentId, int status) {
        // Only local reference respondents, context 1, are marked.
        update("reference_respondents", "respondent_id=? AND respondent_context=1", new Object[]{respondentId}, "sent_status", status);
    }

    public void updateReferenceQuestionResponseAsSent(int respondentId) {
        updateReferenceQuestionResponseAsSent(respondentId, 1);
    }

    public void updateReferenceQuestionResponseAsSent(int respondentId, int status) {
        // Matched by local_respondent_id, which only rows written by saveReferenceResponse carry.
        update("reference_question_responses", "local_respondent_id=?", new Object[]{respondentId}, "sent_status", status);
    }

    public void updateReferenceQuestionResponseAsDone(int respondentId) {
        update("reference_question_responses", "local_respondent_id=?", new Object[]{respondentId}, "done", 1);
    }

    /** Reference respondents offered as answers to a load-responses question of the survey. */
    public ArrayList<LoadResponse> getLoadResponses(int surveyId, String selected) {
        // Columns are aliased to LoadResponse's field names; response_id_string is also returned
        // as reponse_value, the value a selection stores. Archived ones are hidden, sorted by
        // title ignoring case.
        ArrayList<LoadResponse> out = list(LoadResponse.class, "SELECT id, survey_id, respondent_id, respondent_context, response_id_string,"
                + " title_question AS title_question_response, question_one_response, question_two_response, question_three_response,"
                + " question_four_response, image_question_response AS image_name, created_date AS created_at, response_id_string AS reponse_value"
                + " FROM reference_respondents WHERE survey_id=? AND archived=0 ORDER BY title_question COLLATE NOCASE", surveyId);
        markSelected(out, selected);
        return out;
    }

    private static void markSelected(List<LoadResponse> items, String selected) {
        // A null selection leaves every item's selected state as row() built it; otherwise trimmed
        // ids are matched, so ["a", "b"] marks a and b.
        if (selected == null) return;
        Set<String> ids = new HashSet<>();
        for (String s : selected.replace("[", "").replace("]", "").replace("\"", "").split(",")) ids.add(s.trim());
        for (LoadResponse item : items) item.setSelected(ids.contains(item.getResponseIdString()));
    }

    private ArrayList<LoadResponse> loadObjects(String type, String selected) {
        // The same shape as reference respondents: subtitle and detail fill the first two preview
        // slots and the server id is the value.
        ArrayList<LoadResponse> out = list(LoadResponse.class, "SELECT id, server_id AS respondent_id, response_id_string, title AS title_question_response,"
                + " subtitle AS question_one_response, detail AS question_two_response, image_name, created_at, server_id AS reponse_value"
                + " FROM load_objects WHERE type=? ORDER BY title COLLATE NOCASE", type);
        markSelected(out, selected);
        return out;
    }

    public ArrayList<LoadResponse> getOrganisations(String selected, boolean unused) {
        return loadObjects("organisations", selected);
    }

    public ArrayList<LoadResponse> getProducts(String selected) {
        return loadObjects("products", selected);
    }

    public ArrayList<LoadResponse> getUsers(String selected) {
        return loadObjects("users", selected);
    }

    private LoadResponse loadObject(String type, String id) {
        // The id may be either the response id string or the server id, compared as text with the
        // INTEGER column through its numeric affinity.
        return one(LoadResponse.class, "SELECT id, server_id AS respondent_id, response_id_string, title AS title_question_response,"
                + " subtitle AS question_one_response, detail AS question_two_response, image_name, created_at, server_id AS reponse_value"
                + " FROM load_objects WHERE type=? AND (response_id_string=? OR server_id=?)", type, id, id);
    }

    public LoadResponse getOrganisation(String id) {
        return loadObject("organisations", id);
    }

    public LoadResponse getProduct(int id) {
        return loadObject("products", String.valueOf(id));
    }

    public LoadResponse getUser(int id) {
        return loadObject("users", String.valueOf(id));
    }

    // ---------------------------------------------------------------------------------------------
    // Stock, inspections, organisations created on the device

    public ArrayList<StockPart> getStockParts(int respondentId, int questionId) {
        return list(StockPart.class, "SELECT * FROM stock_parts WHERE respondent_id=? AND question_id=?", respondentId, questionId);
    }

    public void updateStockPartAsSent(int respondentId, int status) {
        update("stock_parts", "respondent_id=?", new Object[]{respondentId}, "sent_status", status);
    }

    public int getAgentStocksMaxQuantity(String productId, String agentId) {
        // 0 when no stock row exists for the pair.
        return intOf("SELECT quantity FROM agent_stock WHERE product_id=? AND agent_id=?", productId, agentId);
    }

    public void updateAgentStocksQuantity(String productId, String agentId, int quantity) {
        // No row is created for a missing pair; the update simply changes nothing.
        update("agent_stock", "product_id=? AND agent_id=?", new Object[]{productId, agentId}, "quantity", quantity);
    }

    public void saveInspectionSurvey(int surveyId, int referenceRespondentContext, int referenceRespondentId,
                                     String referenceResponseIdString, int status, int sentStatus, int respondentId) {
        // Inserts a new row on every call.
        insert("inspections", "survey_id", surveyId, "reference_respondent_context", referenceRespondentContext,
                "reference_respondent_id", referenceRespondentId, "reference_response_id_string", referenceResponseIdString,
                "status", status, "sent_status", sentStatus, "respondent_id", respondentId);
    }

    public InspectedSurvey getInspectedSurveys(String referenceResponseIdString, int surveyId) {
        // The newest inspection of the reference response; respondent_id is aliased to
        // response_respondent_id for InspectedSurvey.
        return one(InspectedSurvey.class, "SELECT id, respondent_id AS response_respondent_id FROM inspections WHERE reference_response_id_string=? AND survey_id=? ORDER BY id DESC",
                referenceResponseIdString, surveyId);
    }

    public ArrayList<LoadedOrganisation> getLoadedOrganisations(String responseIdString, boolean unsyncedOnly) {
        String unsynced = unsyncedOnly ? " AND sync_status=0" : "";
        // A null responseIdString lists all; WHERE 1=1 lets the optional filter be appended with
        // AND.
        if (responseIdString == null) return list(LoadedOrganisation.class, "SELECT * FROM loaded_organisations WHERE 1=1" + unsynced);
        return list(LoadedOrganisation.class, "SELECT * FROM loaded_organisations WHERE response_id_string=?" + unsynced, responseIdString);
    }

    public void updateLoadedOrganisationSyncStatus(boolean synced, int surveyResponseId) {
        update("loaded_organisations", "id=?", new Object[]{surveyResponseId}, "sync_status", synced ? 1 : 0);
    }

    // ---------------------------------------------------------------------------------------------
    // Edit logs

    public void saveResponseEditLog(int respondentId) {
        // Inserts a new open log (status 0) on every call.
        insert("response_edit_logs", "respondent_id", respondentId, "status", 0);
    }

    public void updateResponseEditLog(int respondentId) {
        updateResponseEditLog(respondentId, 1);
    }

    public void updateResponseEditLog(int respondentId, int status) {
        // Sets the status on every log of the respondent.
        update("response_edit_logs", "respondent_id=?", new Object[]{respondentId}, "status", status);
    }

    // ---------------------------------------------------------------------------------------------
    // Notifications

    public void addNotification(int group, String title, String gist, String date) {
        insert("notifications", "notification_group", group, "title", title, "gist", gist, "created_at", date);
    }

    public ArrayList<Notification> getNotifications() {
        // Newest first.
        return list(Notification.class, "SELECT * FROM notifications ORDER BY id DESC");
    }

    public boolean hasNotificationData() {
        return intOf("SELECT COUNT(*) FROM notifications") > 0;
    }

    public void deleteNotifications() {
        // Removes only the download group; the other groups remain.
        delete("notifications", "notification_group=?", com.jalmevio.surveys.model.NotificationGroup.DATA_DOWNLOAD_REQUIRED);
    }

    public void deleteSyncNotifications() {
        delete("notifications", "notification_group=?", com.jalmevio.surveys.model.NotificationGroup.DATA_SYNC_REQUIRED);
    }

    public void deleteAuthNotifications() {
        delete("notifications", "notification_group=?", com.jalmevio.surveys.model.NotificationGroup.USER_AUTHENTICATION_REQUIRED);
    }

    // ---------------------------------------------------------------------------------------------
    // The host app's records: workshops, farmers, the inputs cart

    private String responseText(int respondentId, int questionTemplateId) {
        // Finds the respondent's answer to whichever question carries that template id, the newest
        // answer row winning; null when there is none.
        return stringOf("SELECT r.reponse_value FROM responses r JOIN question_templates t ON t.question_id = r.question_id"
                + " WHERE r.respondent_id=? AND t.question_template_id=? ORDER BY r.id DESC", respondentId, questionTemplateId);
    }

    /**
     * Workshops recorded in a workshop form: each completed respondent, its answers read by
     * question template (title 183, facilitator 184, venue 185, date 186, farmer group 187,
     * articles 188; the host app reads 183, 184 and 186 by these numbers).
     */
    public List<Workshop> getWorkshops(int surveyId, boolean archived, String userId) {
        // Local completed workshops come first, newest first, then reference workshops not already
        // present locally under the same response id string.
        List<Workshop> out = new ArrayList<>();
        for (Respondent r : list(Respondent.class, "SELECT * FROM respondents WHERE survey_id=? AND status=1 AND archived=? ORDER BY id DESC", surveyId, archived ? 1 : 0)) {
            // Fields are set by reflection because Workshop's fields are package-private in
            // another package and it has no setters.
            Workshop w = new Workshop();
            try {
                setField(w, "respondentId", r.getId());
                setField(w, "surveyId", surveyId);
                setField(w, "responseIdString", r.getResponseIdString());
                setField(w, "title", responseText(r.getId(), 183));
                setField(w, "facilitator", responseText(r.getId(), 184));
                setField(w, "venue", responseText(r.getId(), 185));
                String date = responseText(r.getId(), 186);
                // A workshop without a date answer falls back to its start time.
                setField(w, "date", date != null ? date : r.getStartTimeStamp());
                setField(w, "farmerGroup", responseText(r.getId(), 187));
                setField(w, "articleIds", responseText(r.getId(), 188));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            out.add(w);
        }
        // Workshops planned on the server come down as the workshop form's reference responses.
        for (ReferenceRespondent r : list(ReferenceRespondent.class, "SELECT * FROM reference_respondents WHERE survey_id=? AND archived=? AND response_id_string NOT IN"
                + " (SELECT response_id_string FROM respondents WHERE survey_id=? AND status=1 AND response_id_string IS NOT NULL) ORDER BY id DESC", surveyId, archived ? 1 : 0, surveyId)) {
            Workshop w = new Workshop();
            try {
                setField(w, "respondentId", r.getRespondentId());
                setField(w, "surveyId", surveyId);
                setField(w, "responseIdString", r.getResponseIdString());
                setField(w, "title", referenceText(r, 183));
                setField(w, "facilitator", referenceText(r, 184));
                setField(w, "venue", referenceText(r, 185));
                String date = referenceText(r, 186);
                // A reference workshop without a date answer falls back to its created date.
                setField(w, "date", date != null ? date : r.getCreatedDate());
                setField(w, "farmerGroup", referenceText(r, 187));
                setField(w, "articleIds", referenceText(r, 188));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            out.add(w);
        }
        return out;
    }

    private String referenceText(ReferenceRespondent r, int questionTemplateId) {
        // Matches the reference respondent by id, context and survey; without ORDER BY, several
        // matching rows yield whichever SQLite returns first.
        return stringOf("SELECT r.response_text FROM reference_question_responses r JOIN question_templates t ON t.question_id = r.question_id"
                + " WHERE r.respondent_id=? AND r.respondent_context=? AND r.survey_id=? AND t.question_template_id=?",
                r.getRespondentId(), r.getRespondentContext(), r.getSurveyId(), questionTemplateId);
    }

    /**
     * Looks only at the target's own class, not its superclasses; a wrong name or type throws.
     */
    private static void setField(Object target, String name, Object value) throws ReflectiveOperationException {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    /** The article ids (question template 188) of a workshop respondent. */
    public List<String> getWorkshopArticleIds(int workshopId) {
        // workshopId is the local respondent id; a workshop known only from reference responses
        // has no answers here and gives an empty list. "[5, 9]" gives "5" and "9".
        List<String> out = new ArrayList<>();
        String ids = responseText(workshopId, 188);
        if (ids == null) return out;
        for (String id : ids.replace("[", "").replace("]", "").replace("\"", "").split(","))
            if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    public void saveFarmer(String responseIdString, int surveyId, int respondentId, String createdAt, String name,
                           String gender, String dateOfBirth, String phoneNumber, String age, String image) {
        // One row per response id string: an earlier farmer with it is replaced, so card_number,
        // attendance_id and context return to their defaults.
        delete("farmers", "response_id_string=?", responseIdString);
        insert("farmers", "response_id_string", responseIdString, "survey_id", surveyId, "respondent_id", respondentId,
                "created_at", createdAt, "name", name, "gender", gender, "date_of_birth", dateOfBirth,
                "phone_number", phoneNumber, "age", age, "image", image);
    }

    /** Its one caller, the attendance screen, passes a scanned card's number. */
    public void updateFarmer(int respondentId, String cardNumber, int localRespondentId) {
        // Only card_number changes, on every row with that respondent id.
        update("farmers", "respondent_id=?", new Object[]{respondentId}, "card_number", cardNumber);
    }

    public void updateFarmer(int respondentId, String name, String dateOfBirth, String gender, String phoneNumber, String age, String image) {
        update("farmers", "respondent_id=?", new Object[]{respondentId}, "name", name, "date_of_birth", dateOfBirth,
                "gender", gender, "phone_number", phoneNumber, "age", age, "image", image);
    }

    /** Farmers of a profile form, or (archived) those marked present at one workshop. */
    public ArrayList<Farmer> getFarmers(int surveyId, String workshopId, boolean archived) {
        // Attendance lists need both archived and a workshop id; otherwise every farmer of the
        // survey is returned.
        if (archived && workshopId != null)
            return list(Farmer.class, "SELECT * FROM farmers WHERE survey_id=? AND attendance_id=? ORDER BY name COLLATE NOCASE", surveyId, workshopId);
        return list(Farmer.class, "SELECT * FROM farmers WHERE survey_id=? ORDER BY name COLLATE NOCASE", surveyId);
    }

    /**
     * The update tries an existing row first; the fallback insert copies from the local reference
     * respondent (context 1) written by saveReferenceResponse, so it adds nothing when that was
     * never saved, and phone_number comes from its answer to the question with template id 3.
     */
    public void markFarmerPresentForAttendance(int respondentId, String workshopResponseIdString) {
        // A farmer registered on the device has no row yet: it is made from the reference response saved with it.
        if (update("farmers", "respondent_id=?", new Object[]{respondentId}, "attendance_id", workshopResponseIdString) == 0)
            db().execSQL("INSERT INTO farmers (response_id_string, survey_id, respondent_id, created_at, name, phone_number, image, context, attendance_id)"
                    + " SELECT response_id_string, survey_id, respondent_id, created_date, title_question, (SELECT q.response_text FROM reference_question_responses q"
                    + " JOIN question_templates t ON t.question_id = q.question_id WHERE q.local_respondent_id = r.respondent_id AND t.question_template_id = 3),"
                    + " image_question_response, 1, ? FROM reference_respondents r WHERE respondent_id=? AND respondent_context=1", new Object[]{workshopResponseIdString, respondentId});
    }

    public ArrayList<Facilitator> getFacilitators(int workshopSurveyId, String deviceId) {
        ArrayList<Facilitator> out = new ArrayList<>();
        // Every unarchived reference respondent of the workshop form becomes a facilitator, its
        // title as main text and its second preview answer as sub text.
        for (ReferenceRespondent r : getReferenceResponses(workshopSurveyId)) {
            Facilitator f = new Facilitator();
            f.setSurveyId(r.getSurveyId());
            f.setRespondentId(r.getRespondentId());
            f.setRespondentContext(r.getRespondentContext());
            f.setResponseIdString(r.getResponseIdString());
            f.setMainData(r.getTitleQuestion());
            f.setSubData(r.getQuestionTwoResponse());
            out.add(f);
        }
        return out;
    }

    /** The answers of one respondent with their questions, in question order. */
    public List<QuestionAndResponse> getAttendeeDetails(int respondentId, int surveyId, int respondentContext) {
        // Local respondents (context 1) are read from responses, others from reference answers;
        // only answers whose question belongs to the survey are listed.
        if (respondentContext == 1)
            return list(QuestionAndResponse.class, "SELECT q.server_id AS question_id, q.question_number, q.title AS question_title,"
                    + " r.reponse_value AS question_response, 1 AS context FROM questions q JOIN responses r ON r.question_id = q.server_id"
                    + " WHERE r.respondent_id=? AND q.survey_id=? ORDER BY q.question_number", respondentId, surveyId);
        return list(QuestionAndResponse.class, "SELECT q.server_id AS question_id, q.question_number, q.title AS question_title,"
                + " r.response_text AS question_response, r.respondent_context AS context FROM questions q JOIN reference_question_responses r"
                + " ON r.question_id = q.server_id WHERE r.respondent_id=? AND r.respondent_context=? AND q.survey_id=? ORDER BY q.question_number",
                respondentId, respondentContext, surveyId);
    }

    public void saveCartItem(int respondentId, int surveyId, String questionId, int quantity, double unitPrice,
                             int inputQuestionId, String productName, String productIdString) {
        // One line per respondent, survey and question id, so saving again replaces the line.
        delete("cart_items", "respondent_id=? AND survey_id=? AND question_id=?", respondentId, surveyId, questionId);
        insert("cart_items", "respondent_id", respondentId, "survey_id", surveyId, "question_id", questionId, "quantity", quantity,
                "unit_price", unitPrice, "input_question_id", inputQuestionId, "product_name", productName, "product_id_string", productIdString);
    }

    public ArrayList<CartItem> getCrtItems(int respondentId, int surveyId) {
        // The product a line is for is its question id (the host app's carts pass the product there).
        return list(CartItem.class, "SELECT id, respondent_id, survey_id, question_id AS product_id_string, product_name, quantity, unit_price"
                + " FROM cart_items WHERE respondent_id=? AND survey_id=? ORDER BY id", respondentId, surveyId);
    }

    public void updateCartItemQuantity(String questionId, int quantity, int respondentId) {
        // Matches every survey of the respondent that has that question id.
        update("cart_items", "question_id=? AND respondent_id=?", new Object[]{questionId, respondentId}, "quantity", quantity);
    }

    public void removeCartItem(int respondentId, int inputQuestionId, int surveyId, String questionId) {
        delete("cart_items", "respondent_id=? AND survey_id=? AND question_id=?", respondentId, surveyId, questionId);
    }

    public void removeCartItems(int respondentId, int surveyId) {
        // Empties the respondent's cart for that survey.
        delete("cart_items", "respondent_id=? AND survey_id=?", respondentId, surveyId);
    }

    /** Past orders: each completed respondent of the cart form with its items. */
    public List<HistoryVM> getHistory(int surveyTemplateId) {
        // For every survey using the template, each completed respondent becomes one entry timed
        // at its end timestamp with its cart lines; entries are grouped by survey and newest first
        // within each.
        List<HistoryVM> out = new ArrayList<>();
        for (SurveyTemplate t : getTemplates(surveyTemplateId)) {
            for (Respondent r : list(Respondent.class, "SELECT * FROM respondents WHERE survey_id=? AND status=1 ORDER BY id DESC", t.getSurveyId())) {
                HistoryVM vm = new HistoryVM();
                vm.dateTime = r.getEndTimeStamp();
                vm.cartItems = getCrtItems(r.getId(), t.getSurveyId());
                out.add(vm);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------------
    // Session

    /** Empties every table (a full refresh). */
    public void clear() {
        // Deletes rows but keeps the tables, so the cached column sets stay valid and
        // AUTOINCREMENT ids carry on from where they were.
        SQLiteDatabase db = db();
        for (String[] table : TABLES) db.delete(table[0], null, null);
    }

    /** Signing out leaves no data of the user behind. */
    public void logout() {
        clear();
    }
}
