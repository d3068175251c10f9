/*
 * Room type converters that turn non-SQLite field types into storable columns and back. Dates
 * become longs through DateTimeUtil, MediaType becomes its constant name, and the recommendation
 * and quiz lists become JSON text through Gson.
 */
package co.altaria.education.data.local;

import androidx.room.TypeConverter;

import co.altaria.education.data.local.model.Media;
import co.altaria.education.data.remote.model.Quiz;
import co.altaria.education.model.ClimateRecommendation;
import co.altaria.education.util.DateTimeUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.threeten.bp.LocalDateTime;

public class CustomTypeConverters {

    @TypeConverter
    public static LocalDateTime toDate(long timestamp) {
        return DateTimeUtil.longToLocalDateTime(timestamp);
    }

    @TypeConverter
    public static long toLong(LocalDateTime date) {
        return DateTimeUtil.dateTimeToLong(date);
    }


    @TypeConverter
    public static String toString(Media.MediaType mediaType) {
        // Stored by constant name, so renaming a constant makes valueOf throw
        // IllegalArgumentException for rows that were saved earlier.
        return mediaType.name();
    }

    @TypeConverter
    public static Media.MediaType toEnum(String mediaType) {
        return Media.MediaType.valueOf(mediaType);
    }

    @TypeConverter
    public static List<ClimateRecommendation> toRecommendation(String text) {
        // Null or empty text yields an empty, mutable list rather than null.
        if (StringUtils.isEmpty(text)) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass captures the generic List type, which Gson needs in
        // order to build ClimateRecommendation elements.
        Type type = new TypeToken<List<ClimateRecommendation>>() {
        }.getType();
        return new Gson().fromJson(text, type);
    }

    @TypeConverter
    public static String fromRecommendation(List<ClimateRecommendation> recommendations) {
        // Null stays null, so the column holds SQL NULL.
        if (recommendations == null) {
            return null;
        }
        return new Gson().toJson(recommendations);
    }

    @TypeConverter
    public static String toQuizString(List<Quiz> questions){
        return new Gson().toJson(questions);

    }

    @TypeConverter
    public static List<Quiz> fromQuizString(String questions){
        // Unlike toRecommendation, there is no empty-text check here, and the result comes
        // straight from Gson.
        Type type = new TypeToken<List<Quiz>>(){}.getType();
        return new Gson().fromJson(questions, type);
    }
}
