/*
 * Carries the fields of one K-line or token market record as mostly string values, with an int
 * date and a float deal. The open, high, low, close, amplitude, increase and timeSlot getters
 * substitute "0" when the field is null. Callers can therefore parse those seven values without a
 * null check. The remaining getters return their fields as stored, so they may return null.
 */
package com.FenroTix.io.entity.kline;

public class KLineBaseBean {

    public String getTradingAddress() {
        return tradingAddress;
    }

    public void setTradingAddress(String tradingAddress) {
        this.tradingAddress = tradingAddress;
    }

    public String getBrushingRate() {
        return brushingRate;
    }

    public void setBrushingRate(String brushingRate) {
        this.brushingRate = brushingRate;
    }

    /**
     * These strings and the later ones are returned unchanged, null included.
     */
    private String volume;
    private String tradingAddress;
    private String brushingRate;

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(String goldPrice) {
        this.goldPrice = goldPrice;
    }

    private String goldPrice;

    private String totalLiquidity;
    private String quota;
    private String price;
    private String holders;
    private String turnover;
    /**
     * deal is a float here, while KChartBean stores it as a double.
     */
    private float deal;
    private String nowPrice;

    public String getTotalLiquidity() {
        return totalLiquidity;
    }

    public void setTotalLiquidity(String totalLiquidity) {
        this.totalLiquidity = totalLiquidity;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHolders() {
        return holders;
    }

    public void setHolders(String holders) {
        this.holders = holders;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public float getDeal() {
        return deal;
    }

    public void setDeal(float deal) {
        this.deal = deal;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    /**
     * date is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int date;
    private String open;
    private String high;
    private String low;
    private String close;
    private String amplitude;
    private String increase;
    private String timeSlot;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getOpen() {
        // A null open becomes "0", so Float.parseFloat(getOpen()) succeeds on a record that lacks
        // the value. An empty string is still returned as is.
        return open == null ? "0" : open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getHigh() {
        return high == null ? "0" : high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return low == null ? "0" : low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getClose() {
        return close == null ? "0" : close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public String getAmplitude() {
        // amplitude and increase follow the same rule and fall back to "0" when unset.
        return amplitude == null ? "0" : amplitude;
    }

    public void setAmplitude(String amplitude) {
        this.amplitude = amplitude;
    }

    public String getIncrease() {
        return increase == null ? "0" : increase;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }

    public String getTimeSlot() {
        // timeSlot also falls back to "0", so a missing slot parses as time 0 rather than
        // throwing.
        return timeSlot == null ? "0" : timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }
}
