/*
 * Stand-in for KLineLib (com.icechao.klinelib), which is not served by a public registry: turns a
 * candle's time into the text the chart shows.
 */
package com.icechao.klinelib.formatter;

import java.util.Date;

public interface IDateTimeFormatter {

    String format(Date date);
}
