/*
 * Stand-in for KLineLib (com.icechao.klinelib), which is not served by a public registry: one
 * candle of a K-line chart.
 */
package com.icechao.klinelib.model;

public abstract class KLineEntity {

    public abstract Long getDate();

    public abstract float getOpenPrice();

    public abstract float getHighPrice();

    public abstract float getLowPrice();

    public abstract float getClosePrice();

    public abstract float getAmplitude();

    public abstract float getTurnover();

    public abstract float getVolume();
}
