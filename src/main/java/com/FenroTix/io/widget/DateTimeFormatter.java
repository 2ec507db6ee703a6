/*
 * Formats chart dates with DateUtil.MMddHHmmTimeFormat and returns an empty string for a null
 * date.
 */
package com.FenroTix.io.widget;

import com.icechao.klinelib.formatter.IDateTimeFormatter;
import com.icechao.klinelib.utils.DateUtil;

import java.util.Date;

public
class DateTimeFormatter implements IDateTimeFormatter {
    @Override
    public String format(Date date) {
        if (date != null) {
            return DateUtil.MMddHHmmTimeFormat.format(date);
        } else {
            return "";
        }
    }
}
