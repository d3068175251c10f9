/*
 * Converts epoch milliseconds to and from LocalDateTime in UTC, with 0 and null mapping to each
 * other, and formats dates in Lingver's current locale.
 */
package co.altaria.education.util;

import com.yariksoffice.lingver.Lingver;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

public class DateTimeUtil {
    public static LocalDateTime longToLocalDateTime(long timeMillis) {
        // For example, 86400000 gives 1970-01-02T00:00, while exactly 0 gives null rather than the
        // epoch.
        return timeMillis == 0L ? null :
                Instant.ofEpochMilli(timeMillis)
                        .atZone(ZoneOffset.UTC).toLocalDateTime();
    }

    public static long dateTimeToLong(LocalDateTime localDateTime) {
        return localDateTime == null ? 0 : localDateTime.toInstant(ZoneOffset.UTC)
                .toEpochMilli();
    }

    public static String format(LocalDateTime dateTime, String pattern) {
        return dateTime.format(DateTimeFormatter.ofPattern(pattern, Lingver.getInstance().getLocale()));
    }
}
