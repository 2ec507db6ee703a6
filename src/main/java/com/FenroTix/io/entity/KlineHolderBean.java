/*
 * Holds a token's top holders together with its decimals and current price. Each holder carries an
 * address, position, ratio and scan link, all as text.
 */
package com.FenroTix.io.entity;

import java.util.ArrayList;

/**
 * The top holders of a token (getHolders).
 */
public class KlineHolderBean {

    /**
     * holdings stays null unless it is filled, so check it before iterating.
     */
    private ArrayList<HoldingsBean> holdings;
    private int decimals;
    /**
     * nowPrice is text, so parse it before any arithmetic.
     */
    private String nowPrice;

    public ArrayList<HoldingsBean> getHoldings() {
        return holdings;
    }

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    /**
     * One holder.
     */
    public static class HoldingsBean {

        private String holderAddress;
        /**
         * position is the only holder field with a setter, so it alone can be rewritten after
         * filling.
         */
        private String position;
        private String ratio;
        private String scanUrl;

        public String getHolderAddress() {
            return holderAddress;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getRatio() {
            return ratio;
        }

        public String getScanUrl() {
            return scanUrl;
        }
    }
}
