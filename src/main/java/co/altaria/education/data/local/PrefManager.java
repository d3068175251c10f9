/*
 * Persists app settings and cached server data in one private SharedPreferences file, one key per
 * value. Objects and lists are turned into JSON by the injected Gson on write and parsed back on
 * read, while flags, numbers and plain strings are stored directly. Every setter here writes with
 * apply(), so a later getter in the same process sees the new value at once while the disk write
 * finishes in the background. The adaptation-level and climate-zone methods read the saved User,
 * copy it, change one field and write it back, so setUser must have run before them. Quiz results
 * and lesson images get one key per item, built from format templates.
 */
package co.altaria.education.data.local;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import co.altaria.education.data.local.model.AccessTokens;
import co.altaria.education.data.local.model.CovidData;
import co.altaria.education.data.local.model.GameScore;
import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.local.model.User;
import co.altaria.education.data.remote.model.QuizResult;
import co.altaria.education.data.remote.model.WeatherInfo;
import co.altaria.education.model.NewsItem;
import co.altaria.education.model.ServerDevice;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import timber.log.Timber;

@Singleton
@SuppressLint("ApplySharedPref")
public class PrefManager {

    /**
     * Name of the preferences file; every key below lives in this single file.
     */
    private static final String PREF_NAME = "education_prefs";

    private static final String BASE_URL = "BASE_URL";

    private static final String PREF_USER_ACCESS_TOKEN = "PREF_USER_ACCESS_TOKEN";

    private static final String PREF_LOCALE = "PREF_LOCALE";

    public static final String PREF_USER = "PREF_USER";

    private static final String PREF_USER_GAME_SCORE = "PREF_USER_GAME_SCORE";

    private static final String PREF_IS_FIRST_TIME_USE = "PREF_IS_FIRST_TIME_USE";

    /*
     * This is a flag to determine if basic data like Users , Lessons , Surveys etc have been loaded
     * from the server
     * */
    private static final String PREF_IS_DATA_PRELOADED = "PREF_IS_DATA_PRELOADED";
    private static final String PREF_SERVER_DEVICE = "PREF_SERVER_DEVICE";
    /*Current Organisation*/
    private static final String PREF_ORGANISATION = "PREF_ORGANISATION";
    private static final String WEATHER_INFO = "WEATHER_INFO";
    private static final String PREF_NEWS_DATA = "PREF_NEWS_DATA";
    private static final String PREF_MANUAL_DATA = "PREF_MANUAL_DATA";

    private static final String PREF_COVID_DATA = "PREF_COVID_DATA";

    private static final String PREF_USER_LOCAL_PHONE_NUMBER = "PREF_USER_LOCAL_PHONE_NUMBER";

    /*Game token*/
    private static final String PREF_GAME_TOKEN = "PREF_GAME_TOKEN";
    private static final String PREF_GAME_EXPIRATION_DATE = "PREF_GAME_EXPIRATION_DATE";
    private static final String PREF_CART_RESPONDENT = "PREF_CART_RESPONDENT";
    private static final String PREF_COUNTRY_ISO = "PREF_COUNTRY_ISO";
    private static final String PREF_CUSTOM_LOCATION = "PREF_CUSTOM_LOCATION";
    private static final String PREF_USER_LOCATION = "PREF_USER_LOCATION";
    private static final String PREF_IS_NEW_TO_MAPS = "PREF_IS_NEW_TO_MAPS";
    /**
     * Format template for per-quiz keys; the %s is filled with the quiz identifier, so each quiz
     * result has its own entry.
     */
    private static final String PREF_QUIZ_RESULT_ = "PREF_QUIZ_RESULT_%s";
    private static final String PREF_LEADERBOARD_LAST_TIME_SYNCED = "PREF_LEADERBOARD_LAST_TIME_SYNCED";
    /**
     * Format template for per-lesson keys; a lesson id of 12 gives the key
     * CONST_LESSON_FEATURED_IMAGE_12.
     */
    private static final String CONST_LESSON_FEATURED_IMAGE = "CONST_LESSON_FEATURED_IMAGE_%s";
    private static final String PREF_HAS_MIGRATED_FOLDER = "PREF_HAS_MIGRATED_FOLDER";
    /**
     * Backing store shared by all getters and setters; opened once in the constructor.
     */
    private final SharedPreferences preferences;
    /**
     * Serializer used for every value stored as JSON; reads must parse into the same type that was
     * written.
     */
    private final Gson gson;

    @Inject
    public PrefManager(Application context, Gson gson) {

        this.gson = gson;

        // MODE_PRIVATE keeps the file readable only by this app; all instances built with the same
        // name share the same underlying preferences.
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a fresh editor for batched writes; nothing is saved until the caller calls apply()
     * or commit() on it.
     */
    public SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    public void setFirstTimeUse(boolean firstTimeUse) {
        preferences.edit().putBoolean(PREF_IS_FIRST_TIME_USE, firstTimeUse).apply();
    }


    public void setWeatherForecast(List<WeatherInfo> weatherForecast) {
        preferences.edit().putString(WEATHER_INFO, gson.toJson(weatherForecast)).apply();
    }

    /**
     * Parses the stored JSON list back into WeatherInfo objects; the TypeToken keeps the element
     * type so Gson builds WeatherInfo items rather than generic maps.
     */
    public List<WeatherInfo> getWeatherForecast() {

        String   forecastInfo = preferences.getString(WEATHER_INFO, null);


        return gson.fromJson(forecastInfo, new TypeToken<List<WeatherInfo>>() {
        }.getType());

    }

    public boolean isFirstTimeUse() {
        // Defaults to true, so a fresh install counts as first use until setFirstTimeUse(false) is
        // stored.
        return preferences.getBoolean(PREF_IS_FIRST_TIME_USE, true);
    }

    public void setLocale(Locale locale) {
        preferences.edit().putString(PREF_LOCALE, gson.toJson(locale)).apply();
    }

    /**
     * Falls back to Locale.ENGLISH when no locale has been stored yet; otherwise rebuilds the
     * Locale from the JSON written by setLocale.
     */
    public Locale getLocale() {

        String localStr = preferences.getString(PREF_LOCALE, null);

        if (localStr == null) {
            return Locale.ENGLISH;
        }

        return gson.fromJson(localStr, Locale.class);
    }

    public void setOrganizationInitialDataLoaded(boolean loaded) {
        preferences.edit().putBoolean(PREF_IS_DATA_PRELOADED, loaded).apply();
    }

    public boolean isOrganizationInitialDataLoaded() {
        // Defaults to false, so initial data counts as not loaded until the flag is set.
        return preferences.getBoolean(PREF_IS_DATA_PRELOADED, false);
    }

    public AccessTokens getAccessTokens() {

        String accessTokens = preferences.getString(PREF_USER_ACCESS_TOKEN, null);

        return gson.fromJson(accessTokens, AccessTokens.class);
    }


    public void setAccessTokens(AccessTokens accessTokens) {
        preferences.edit().putString(PREF_USER_ACCESS_TOKEN, gson.toJson(accessTokens)).apply();
    }

    /**
     * Read-modify-write of the stored tokens: only the bearer token is replaced and the other
     * fields are kept; when no tokens are stored, nothing is written.
     */
    public void updateBearerToken(String bearerToken){
        AccessTokens accessTokens = getAccessTokens();

        if(accessTokens != null){
            accessTokens.setBearerToken(bearerToken);

            setAccessTokens(accessTokens);
        }
    }

    public void setBaseUrl(String baseUrl) {
        preferences.edit().putString(BASE_URL, baseUrl).apply();
    }

    public String getBaseUrl() {
        // Falls back to a built-in default address when setBaseUrl has never been called.
        String baseurl = preferences.getString(BASE_URL, "https://api.service.example");
        return baseurl;
    }

    /**
     * Removes the whole token entry, so a following getAccessTokens() finds no stored JSON.
     */
    public void clearAccessToken() {
        preferences.edit().remove(PREF_USER_ACCESS_TOKEN).apply();
    }

    public void setUserGameScore(GameScore score) {
        preferences.edit().putString(PREF_USER_GAME_SCORE, gson.toJson(score)).apply();
    }

    public GameScore getUserGameScore() {

        String gameScore = preferences.getString(PREF_USER_GAME_SCORE, null);

        return gson.fromJson(gameScore, GameScore.class);
    }

    public void setUser(User user) {

        Timber.e("User W" + gson.toJson(user));

        preferences.edit().putString(PREF_USER, gson.toJson(user)).apply();
    }

    public void setUserPhoneNumber(String phoneNumber) {
        preferences.edit().putString(PREF_USER_LOCAL_PHONE_NUMBER, phoneNumber).apply();
    }

    public String getUserPhoneNumber() {
        // Returns an empty string, not null, when no number has been saved.
        return preferences.getString(PREF_USER_LOCAL_PHONE_NUMBER, "");
    }

    public void setCovidData(CovidData covidData) {

        SharedPreferences.Editor editor = preferences.edit();;

        editor.putString(PREF_COVID_DATA, gson.toJson(covidData)).apply();

    }

    public CovidData getCovidData() {
        String covidData = preferences.getString(PREF_COVID_DATA, null);
        return gson.fromJson(covidData, CovidData.class);
    }

    public void setNewsData(List<NewsItem> newsItems) {
        preferences.edit().putString(PREF_NEWS_DATA, gson.toJson(newsItems)).apply();
    }


    public void setManuals(Map<String,String> manualsList) {
        preferences.edit().putString(PREF_MANUAL_DATA, gson.toJson(manualsList)).apply();
    }

    /**
     * Rebuilds the map of string keys to string values written by setManuals; unlike the other
     * getters, the default read value is an empty string.
     */
    public Map<String,String> getManuals() {
        Type listType = new TypeToken<Map<String, String>>() {}.getType();

        Map<String,String> manualsLists = gson.fromJson(preferences.getString(PREF_MANUAL_DATA,""),listType);

        return manualsLists;
    }

    public List<NewsItem> getNewsData() {
        String newsData = preferences.getString(PREF_NEWS_DATA, null);

        return gson.fromJson(newsData, new TypeToken<List<NewsItem>>() {}.getType());
    }


    public User getUser() {

        Timber.e("User R"+preferences.getString(PREF_USER, null));

        return gson.fromJson(preferences.getString(PREF_USER, null), User.class);
    }


    public void setServerDevice(ServerDevice serverDevice) {
        preferences.edit().putString(PREF_SERVER_DEVICE, gson.toJson(serverDevice)).apply();
    }

    public ServerDevice getServerDevice() {
        String serverData = preferences.getString(PREF_SERVER_DEVICE, null);

        return gson.fromJson(serverData, ServerDevice.class);
    }

    public void setOrganisation(Organisation organisation) {
        preferences.edit().putString(PREF_ORGANISATION, gson.toJson(organisation)).apply();
    }

    public Organisation getOrganisation() {
        String organisation = preferences.getString(PREF_ORGANISATION, null);

        return gson.fromJson(organisation, Organisation.class);
    }

    public void setGameToken(String gameToken) {
        preferences.edit().putString(PREF_GAME_TOKEN, gameToken).apply();
    }

    public String getGameToken() {
        return preferences.getString(PREF_GAME_TOKEN, null);
    }

    public void setGameTokenExpirationDate(LocalDateTime date) {
        // Converts the local date-time to epoch milliseconds in the device's current time zone;
        // the getter converts back with the same zone, so the round trip holds while the zone is
        // unchanged.
        preferences.edit().putLong(PREF_GAME_EXPIRATION_DATE, date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()).apply();
    }

    public LocalDateTime getGameTokenExpirationDate() {

        // A stored value of 0 is treated as "no expiration saved" and the method returns null.
        long epohDate = preferences.getLong(PREF_GAME_EXPIRATION_DATE, 0);

        if (epohDate == 0) {
            return null;
        }

        return LocalDateTime.ofInstant(Instant.ofEpochMilli(epohDate), ZoneId.systemDefault());
    }

    public void setSurveyCartRespondentId(long userSurveyId) {
        preferences.edit().putLong(PREF_CART_RESPONDENT, userSurveyId).apply();
    }

    public long getSurveyCartRespondentId() {
        // Returns 0 when no respondent id has been stored.
        return preferences.getLong(PREF_CART_RESPONDENT, 0);
    }

    //--------------------------Adaptation Levels-----------------------------------
    public void setAdaptationLevel(int adaptationLevel) {

        // Builds a new User from the fields of the stored one; each getUser() call parses the
        // stored JSON again. A user must already be stored, since the result is dereferenced
        // directly.
        User user = new User(getUser().getFullName(), getUser().getPhoneNumber(), getUser().getEmail(), getUser().getImageUrl(),getUser().getGameInfo(), getUser().getAdaptationLevel(),getUser().provideClimateZone());

        // Only the adaptation level differs from the stored user; setUser then overwrites the
        // saved JSON.
        user.setAdaptationLevel(adaptationLevel);

        setUser(user);
    }

    public int getAdaptationLevel() {
        return getUser().getAdaptationLevel();
    }

    public void setClimateImpactZone(int climateImpactZone) {

        // Copies the stored user in the same way as setAdaptationLevel, so a saved user is
        // required here too.
        User user = new User(getUser().getFullName(), getUser().getPhoneNumber(), getUser().getEmail(), getUser().getImageUrl(),getUser().getGameInfo(), getUser().getAdaptationLevel(),getUser().provideClimateZone());

        user.setClimateImpactZone(climateImpactZone);

        // Both the impact zone and the zone value are set from the same number, so the two fields
        // agree after saving.
        user.setClimateZoneValue(climateImpactZone);

        setUser(user);

        getUser().getClimateImpactZone();

        Timber.e("Climate Zone "+climateImpactZone+ " "+getUser().getClimateImpactZone());
    }

    public int getClimateImpactZone() {
        Timber.e("My Climate Zone "+getUser()+ " "+getUser().provideClimateZone());

        // Reads from the stored user, so this depends on a prior setUser or setClimateImpactZone.
        return getUser().getClimateImpactZone();
    }

    public void setClimateMapCustomLocation(LatLng customLocation){

        // A null location is saved as an empty string, which the getter reads back as null.
        String customLocationString = "";

        if (customLocation != null) {
            customLocationString = gson.toJson(customLocation);
        }

        Timber.e("Set Custom location => %s", customLocationString);

        preferences.edit().putString(PREF_CUSTOM_LOCATION, customLocationString).apply();
    }

    public LatLng getClimateMapCustomLocation(){

        // Returns null when nothing is stored, when a blank string is stored, or when parsing
        // throws; parse errors are printed rather than passed on.
        try {
            String customLocationString = preferences.getString(PREF_CUSTOM_LOCATION, "");

            Timber.e("Get Custom location => %s", customLocationString);

            if(StringUtils.isBlank(customLocationString)){
                return null;
            }

            LatLng customLocation = gson.fromJson(customLocationString, LatLng.class);

            return customLocation;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }




    public void setUserLatLng(LatLng userLatLng){

        // Same empty-string convention as the custom location: null is written as "" and read back
        // as null.
        String userLatLngString = "";

        if (userLatLng != null) {
            userLatLngString = gson.toJson(userLatLng);
        }

        Timber.e("Set Custom location => %s", userLatLngString);

        preferences.edit().putString(PREF_USER_LOCATION, userLatLngString).apply();
    }

    /**
     * Mirrors getClimateMapCustomLocation for the user's own position, with the same null cases.
     */
    public LatLng getUserLatlng(){

        try {
            String userLatLngString = preferences.getString(PREF_USER_LOCATION, "");

            Timber.e("Get Custom location => %s", userLatLngString);

            if(StringUtils.isBlank(userLatLngString)){
                return null;
            }

            LatLng userLatLng = gson.fromJson(userLatLngString, LatLng.class);

            return userLatLng;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public Boolean isNewToMaps(){
        // Defaults to true until setIsNewToMaps stores a value.
        return preferences.getBoolean(PREF_IS_NEW_TO_MAPS, true);
    }

    public void setIsNewToMaps(Boolean isNewToMaps) {
       preferences.edit().putBoolean(PREF_IS_NEW_TO_MAPS, isNewToMaps).apply();
    }

    public void setHasMigratedFolder(boolean hasMigratedFolder) {
        preferences.edit().putBoolean(PREF_HAS_MIGRATED_FOLDER, hasMigratedFolder).apply();
    }

    public boolean isFolderMigrated(){
        // Defaults to false, so migration counts as not done until the flag is stored.
        return preferences.getBoolean(PREF_HAS_MIGRATED_FOLDER, false);
    }

    /**
     * The key is built from the given uuid, which must be the same value that setQuizResult read
     * from getSurveyId() when saving. Any stored blank string, missing entry or parse exception
     * gives null.
     */
    public QuizResult getQuizResult(String uuid){

        try {
            String prefKey = String.format(PREF_QUIZ_RESULT_, uuid);

            String quizStr = preferences.getString(prefKey, null);

            if (StringUtils.isNotBlank(quizStr)) {
                return gson.fromJson(quizStr, QuizResult.class);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }


    public void setQuizResult(QuizResult quiz){
        // The key comes from the quiz's survey id, so a survey id of 7 is saved under
        // PREF_QUIZ_RESULT_7 and a later result for the same survey overwrites it.
        String prefKey = String.format(PREF_QUIZ_RESULT_,quiz.getSurveyId());

        preferences.edit().putString(prefKey, gson.toJson(quiz)).apply();
    }



    public void setCountryISOCode(String countryCode) {
        preferences.edit().putString(PREF_COUNTRY_ISO,countryCode).apply();
    }

    public String getCountryISOCode() {
        // Returns the built-in default code when no country code has been stored.
        return preferences.getString(PREF_COUNTRY_ISO, "gh");
    }

    public void setLessonFeaturedImage(int lessonId, String imageUrl) {
        // Uses the same key template as the getter, so an image saved for one lesson id is found
        // only with that id.
        String prefKey = String.format(CONST_LESSON_FEATURED_IMAGE, lessonId);
        preferences.edit().putString(prefKey,imageUrl).apply();
    }

    @Nullable
    public String getLessonFeaturedImage(int lessonId) {
        String prefKey = String.format(CONST_LESSON_FEATURED_IMAGE, lessonId);
        return preferences.getString(prefKey, null);
    }

    public void setLeaderboardLastTimeSynced(){
        // Stores the current time as epoch milliseconds.
        preferences.edit().putLong(PREF_LEADERBOARD_LAST_TIME_SYNCED, new Date().getTime()).apply();
    }

    public Long getLeaderboardLastTimeSynced(){
        // Returns -1 when no sync time has ever been saved.
        return preferences.getLong(PREF_LEADERBOARD_LAST_TIME_SYNCED, -1);
    }
}
