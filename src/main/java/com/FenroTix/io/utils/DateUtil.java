package com.FenroTix.io.utils;

import android.content.Context;

import com.FenroTix.io.R;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats shared by the lists and detail screens.
 */
public class DateUtil {

    public static final DateTimeFormatter dtf2 = DateTimeFormatter.ofPattern("MM-dd HH:mm");
    public static final DateTimeFormatter dtf5 = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter dtf6 = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    public static final DateTimeFormatter dtf7 = DateTimeFormatter.ofPattern("MM/dd HH:mm:ss");

    /**
     * A timestamp in milliseconds, or in seconds when it is below 10^12 (chain block times), as
     * local time of the given zone.
     */
    public static LocalDateTime getDateTimeOfTimestamp(long timestamp, String zoneId) {
        long millis = timestamp < 1_000_000_000_000L ? timestamp * 1000 : timestamp;
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.of(zoneId));
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * How long ago a pool was created: minutes, hours or days, from a millisecond timestamp.
     */
    public static String friendly_pool_time(Context context, String createTime) {
        long created;
        try {
            created = Long.parseLong(createTime);
        } catch (Exception e) {
            return "";
        }
        long minutes = Math.max(0, (System.currentTimeMillis() - created) / 60000);
        if (minutes < 60) {
            return context.getString(R.string.time_minutes_ago, minutes);
        }
        if (minutes < 24 * 60) {
            return context.getString(R.string.time_hours_ago, minutes / 60);
        }
        return context.getString(R.string.time_days_ago, minutes / (24 * 60));
    }
}
