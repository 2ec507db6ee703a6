/*
 * Stand-in for KLineLib (com.icechao.klinelib), which is not served by a public registry: its date
 * formats.
 */
package com.icechao.klinelib.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    public static final SimpleDateFormat MMddHHmmTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
}
