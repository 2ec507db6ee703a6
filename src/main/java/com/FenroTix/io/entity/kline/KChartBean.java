/*
 * Wraps one candlestick record whose price fields arrive as decimal strings and adapts it to the
 * KLineEntity interface. The KLineEntity overrides convert those strings to float or Long on each
 * call rather than storing parsed values. The chart library therefore reads converted numbers
 * while the plain getters and setters keep the raw text. The volume field is written by setVolume,
 * but getVolume reads deal instead.
 */
package com.FenroTix.io.entity.kline;

import com.icechao.klinelib.model.KLineEntity;

public class KChartBean  extends KLineEntity {


    /**
     * timeSlot : 1651162500
     * open : 0.000000010145000000
     * high : 0.000000010145000000
     * low : 0.000000010145000000
     * close : 0.000000010145000000
     * deal : 255.000000000000000000
     * amplitude : 0
     * increase : 0
     * goldPrice : 0.000000002586725000
     */

    private String timeSlot;
    /**
     * Price strings hold long decimal text such as "0.000000010145000000"; they are parsed only
     * when a KLineEntity getter runs.
     */
    private String open;
    private String high;
    private String low;
    private String close;
    private double deal;
    private String amplitude;
    private String increase;
    private String goldPrice;
    private int volume;


    @Override
    public Long getDate() {
        // Long.valueOf throws NumberFormatException when timeSlot is null or not an integer;
        // "1651162500" becomes 1651162500L.
        return Long.valueOf(timeSlot);
    }

    @Override
    public float getOpenPrice() {
        // Concatenating with "" turns a null field into the text "null", which parseFloat rejects
        // with NumberFormatException, so every price field must be set before charting. Float
        // precision also shortens "0.000000010145000000" to about 1.0145E-8.
        return Float.parseFloat(""+open);
    }

    @Override
    public float getHighPrice() {
        return Float.parseFloat(""+high);
    }

    @Override
    public float getLowPrice() {
        return Float.parseFloat(""+low);
    }

    @Override
    public float getClosePrice() {
        return Float.parseFloat(""+close);
    }

    @Override
    public float getAmplitude() {
        return Float.parseFloat(""+amplitude);
    }

    @Override
    public float getTurnover() {
        // Turnover is taken from goldPrice, not from a separate turnover field.
        return Float.parseFloat(""+goldPrice);
    }

    @Override
    public float getVolume() {
        // Volume comes from deal: 255.0 becomes "255.0" and then 255.0f.
        return Float.parseFloat(""+deal);
    }


    public String getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(String goldPrice) {
        this.goldPrice = goldPrice;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }


    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setAmplitude(String amplitude) {
        this.amplitude = amplitude;
    }

    public String getIncrease() {
        return increase;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public double getDeal() {
        return deal;
    }

    public void setDeal(double deal) {
        this.deal = deal;
    }
}
