/*
 * Static helpers used across the app: turning a failed Retrofit response into an
 * ApiErrorException, formatting names, durations, ordinals and relative times, estimating reading
 * time, serialising quizzes and building a Cloudinary DASH streaming URL. Each method is
 * independent and keeps no state.
 */
package co.altaria.education.util;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;

import co.altaria.education.App;
import co.altaria.education.R;
import co.altaria.education.data.local.CustomTypeConverters;
import co.altaria.education.data.local.model.Category;
import co.altaria.education.data.remote.model.Quiz;
import co.altaria.education.data.repository.exception.ApiErrorException;

import com.cloudinary.Transformation;
import com.cloudinary.android.MediaManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

import timber.log.Timber;

public class HelperUtil {

    /**
     * Starts from the generic unexpected-error string and replaces it only when ErrorUtils
     * extracts a non-blank message from the error body. A blank result is thrown so that it lands
     * in the catch, which leaves the generic message. The HTTP status code is always carried
     * along.
     */
    public static ApiErrorException parseRetrofitError(Response<?> response) {
        String message = App.getInstance().getString(R.string.unexpected_error_occurred);

        Timber.e("%s", response.errorBody());

        if (response.errorBody() != null) {
            try {
                String parsedError = ErrorUtils.INSTANCE.parseErrorBody(response);

                if (StringUtils.isBlank(parsedError))
                    throw new NullPointerException("Empty error result from parser");

                message = parsedError;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new ApiErrorException(message, response.code());
    }

    /**
     * Collapses runs of whitespace, lowercases, then upper-cases the first letter of each word;
     * for example, "  hELLO   wORLD " becomes "Hello World". Input that ValidationUtil reports as
     * null or empty yields "-".
     */
    public static String capitalize(String s) {
        s = StringUtils.normalizeSpace(s);

        if (ValidationUtil.isStringNullOrEmpty(s)) return "-";

        StringBuilder stringBuilder = new StringBuilder();

        String[] words = s.toLowerCase().trim().split(" ");

        for (int i = 0; i < words.length; i++) {
            stringBuilder.append(words[i].substring(0, 1).toUpperCase());
            stringBuilder.append(words[i].substring(1));
            stringBuilder.append(" ");
        }

        return stringBuilder.toString().trim();
    }

    /**
     * Sorts the caller's list in place, oldest createdAt first, and returns the capitalised title
     * of the oldest entry. An empty list gives "".
     */
    public static String getFirstOrderedByDate(List<Category> subcategories) {
        if (subcategories.isEmpty())
            return "";

            Collections.sort(subcategories, new Comparator<Category>() {
                @Override
                public int compare(Category o1, Category o2) {
                    return o1.getCreatedAt().compareTo(o2.getCreatedAt());
                }
            });

            return capitalize(subcategories.get(0).getTitle());

    }

    /**
     * Builds a secure Cloudinary video URL in mpd (DASH) format with the "hd" streaming profile.
     * The public id joins the folder with the file's base name, so ".../lesson1.mp4" contributes
     * "lesson1".
     */
    public static String getCloudinaryUrlInMPDFormat(String videoUrl) {
        String folder = "/insyght";
        return MediaManager.get().url()
                .resourceType("video")
                .secure(true)
                .format("mpd")
                .publicId(String.format("/%s/", folder) + FilenameUtils.getBaseName(videoUrl))
                .transformation(new Transformation().streamingProfile("hd"))
                .generate();
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. For example, 3725000 ms is 3725 s,
     * which gives 1 h, 2 min and 5 s and selects the hours format. Under an hour, the
     * minutes-and-seconds format is used.
     */
    public static String getFormattedDuration(Context context, long durationMs) {
        long totalSeconds = durationMs / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds - 3600L * hours) / 60L;
        long seconds = totalSeconds - (3600L * hours + 60L * minutes);

        if (hours == 0) {
            return String.format(context.getString(R.string.mde_duration_minutes_seconds), minutes, seconds);
        } else {
            return String.format(context.getString(R.string.mde_duration_hours_minutes_seconds), hours, minutes, seconds);
        }
    }

    public static String getOrdinal(int postion) {
        // 11th, 12th, 13th (also 111th, 112th, ...) take "th"
        if (postion % 100 >= 11 && postion % 100 <= 13)
            return postion+"th";

        // Examples: 22 gives "22nd", and 112 is caught above as "112th". A negative value has a
        // negative remainder, so it always gets "th".
        switch (postion % 10) {
            case 1 : return postion+"st";
            case 2 : return postion+"nd";
            case 3:  return postion+"rd";
            default: return postion+"th";
        }
    }

    public static void getFacebookDeveloperKeyHash(Context context) {
    }

    private static void writeToFile(String data,Context context) {
        try {
            File extDir = new File(context.getExternalFilesDir(null).getAbsolutePath()+File.separator);
            File file = new File(extDir, "hashes.txt");
            BufferedWriter bw = new BufferedWriter(new FileWriter(file));
            bw.write(String.valueOf(data));
            bw.close();
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Removes !, ? and commas, splits on whitespace runs and divides the word count by 200,
     * rounding up. For example, 450 words gives 2.25, which becomes 3 minutes. An empty string
     * still counts as one token, so it returns 1.
     */
    public static int calculateReadingTime(String text) {
        final int WPM = 200;

        String noPunctuation = text.replaceAll("[!?,]", "");
        String[] words = noPunctuation.split("\\s+");

        float numberOfWords = words.length;
        Timber.i("Number of Words: %s", numberOfWords);

        int numberOfMinutes = (int) Math.ceil(numberOfWords / WPM);
        Timber.i("Number of Minutes: %s", numberOfMinutes);

        return numberOfMinutes;
    }

    /**
     * durationTime is in minutes. 45 gives "45m", 135 gives "2h 15m", and 60 gives "1h 00m"
     * because minutes are zero-padded.
     */
    public static String calculateCourseDurationTime(int durationTime) {
        if (durationTime < 60) {
            return durationTime + "m";
        } else {
            int hours = durationTime / 60;
            int minutesTotalMinute = hours * 60;
            int minutes = durationTime - minutesTotalMinute;
            return String.format(Locale.ENGLISH,"%dh %02dm", hours, minutes);
        }
    }

    /**
     * Null or empty lists give "" instead of calling the converter.
     */
    public static String getQuizzesAsString(List<Quiz> quizzes) {
        if (quizzes == null || quizzes.isEmpty()) return "";

        return CustomTypeConverters.toQuizString(quizzes);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's time zone and returns a span such as "5 minutes
     * ago", with second granularity. If parsing fails, the input string is returned unchanged.
     */
    public static String getTimeAgo(String dateStr) {
        try {
            long now = System.currentTimeMillis();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date = dateFormat.parse(dateStr);
            long time = date.getTime();

            CharSequence ago =
                    DateUtils.getRelativeTimeSpanString(time, now, DateUtils.SECOND_IN_MILLIS);

            return ago.toString();
        } catch (Exception e) {
            e.printStackTrace();

            return dateStr;
        }
    }

}
