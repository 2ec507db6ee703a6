/*
 * Stand-in for KLineLib (com.icechao.klinelib), which is not served by a public registry: turns a
 * price or volume into the text the chart shows.
 */
package com.icechao.klinelib.formatter;

public class ValueFormatter {

    public String format(float value) {
        return String.format("%.2f", value);
    }
}
