/*
 * Holds one page of trading pairs: the item list, an adTotal count and a page type. Each
 * PairItemBean carries both token addresses and symbols, dex and chain details, price and
 * liquidity figures, social links and listing values. Prices, amounts and liquidity are text, so
 * their digits stay exactly as received and callers parse them. Counts, decimals and flags are
 * ints that default to 0. Fields without setters can only be filled by reflection, such as a JSON
 * mapper, and stay fixed after that.
 */
package com.FenroTix.io.entity;

import java.util.ArrayList;

/**
 * A page of trading pairs.
 */
public class PairBean {

    /**
     * items is null until it is set or filled. setItems stores the caller's list object itself, so
     * later changes to that list show here.
     */
    private ArrayList<PairItemBean> items;
    /**
     * adTotal has no setter, and it is 0 when the data leaves it out.
     */
    private int adTotal;
    private int type;

    public ArrayList<PairItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<PairItemBean> items) {
        this.items = items;
    }

    public int getAdTotal() {
        return adTotal;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    /**
     * One trading pair: its tokens, dex, price, liquidity and listing data.
     */
    public static class PairItemBean {

        private String pairAddress;
        /**
         * Each token address and symbol has its own setter. Setting one side does not touch the
         * other, so update them together.
         */
        private String token0;
        private String token1;
        private String token0Symbol;
        private String token1Symbol;
        private String tokenName;
        private String symbol;
        private String icon;
        private String dexIcon;
        private String chainIcon;
        private String dexName;
        /**
         * price and newPrice are independent text values. Only price has a setter, so newPrice
         * keeps what was filled in.
         */
        private String price;
        private String newPrice;
        private String range;
        /**
         * upDownStatus defaults to false, so a missing flag cannot be told apart from an explicit
         * false.
         */
        private boolean upDownStatus;
        private String router;
        private String factoryAddress;
        /**
         * count0 and count1 are text with getters only. To compare them numerically, parse both,
         * because as strings "50" sorts after "200".
         */
        private String count0;
        private String count1;
        /**
         * totalLiquidity and newTotalLiquidity are separate texts with getters only. Neither is
         * derived from the other here.
         */
        private String totalLiquidity;
        private String newTotalLiquidity;
        private String totalSupply;
        private String buy;
        /**
         * The social links and introduction have getters only and stay null when absent, so check
         * them before opening or showing them.
         */
        private String official;
        private String telegram;
        private String twitter;
        private String introduction;
        private String avgHolders;
        private String transactionCount;
        private String createTime;
        /**
         * gold is an int with a setter, and it is 0 when absent.
         */
        private int gold;
        /**
         * chainType is an int here, while DexRouterBean keeps it as text, so matching a pair to a
         * dex needs a conversion.
         */
        private int chainType;
        private int d0;
        private int d1;
        /**
         * decimals defaults to 0 when absent. Scaling by 10 to that power then leaves a raw amount
         * unchanged: with 3 decimals, raw 1500 reads as 1.5, but with 0 it reads as 1500.
         */
        private int decimals;
        private int dexType;
        private int dexVersion;
        /**
         * holders is a boxed Long and stays null when absent or never set. Unboxing it into a long
         * at a caller then throws NullPointerException, so check it first. The setter takes a
         * primitive, so it can never set null back.
         */
        private Long holders;
        /**
         * buyTax and sellTax are doubles with getters only. They are 0.0 when absent, so a missing
         * tax reads the same as no tax.
         */
        private double buyTax;
        private double sellTax;
        private int ad;
        /**
         * auth and status are ints that are 0 when absent. Of the two, only status has a setter.
         */
        private int auth;
        private int status;

        public String getPairAddress() {
            return pairAddress;
        }

        public void setPairAddress(String pairAddress) {
            this.pairAddress = pairAddress;
        }

        public String getToken0() {
            return token0;
        }

        public void setToken0(String token0) {
            this.token0 = token0;
        }

        public String getToken1() {
            return token1;
        }

        public void setToken1(String token1) {
            this.token1 = token1;
        }

        public String getToken0Symbol() {
            return token0Symbol;
        }

        public void setToken0Symbol(String token0Symbol) {
            this.token0Symbol = token0Symbol;
        }

        public String getToken1Symbol() {
            return token1Symbol;
        }

        public void setToken1Symbol(String token1Symbol) {
            this.token1Symbol = token1Symbol;
        }

        public String getTokenName() {
            return tokenName;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDexIcon() {
            return dexIcon;
        }

        public String getChainIcon() {
            return chainIcon;
        }

        public void setChainIcon(String chainIcon) {
            this.chainIcon = chainIcon;
        }

        public String getDexName() {
            return dexName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNewPrice() {
            return newPrice;
        }

        public String getRange() {
            return range;
        }

        public boolean isUpDownStatus() {
            return upDownStatus;
        }

        public String getRouter() {
            return router;
        }

        public void setRouter(String router) {
            this.router = router;
        }

        public String getFactoryAddress() {
            return factoryAddress;
        }

        public void setFactoryAddress(String factoryAddress) {
            this.factoryAddress = factoryAddress;
        }

        public String getCount0() {
            return count0;
        }

        public String getCount1() {
            return count1;
        }

        public String getTotalLiquidity() {
            return totalLiquidity;
        }

        public String getNewTotalLiquidity() {
            return newTotalLiquidity;
        }

        public String getTotalSupply() {
            return totalSupply;
        }

        public String getBuy() {
            return buy;
        }

        public void setBuy(String buy) {
            this.buy = buy;
        }

        public String getOfficial() {
            return official;
        }

        public String getTelegram() {
            return telegram;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getAvgHolders() {
            return avgHolders;
        }

        public void setAvgHolders(String avgHolders) {
            this.avgHolders = avgHolders;
        }

        public String getTransactionCount() {
            return transactionCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getChainType() {
            return chainType;
        }

        public void setChainType(int chainType) {
            this.chainType = chainType;
        }

        public int getD0() {
            return d0;
        }

        public void setD0(int d0) {
            this.d0 = d0;
        }

        public int getD1() {
            return d1;
        }

        public void setD1(int d1) {
            this.d1 = d1;
        }

        public int getDecimals() {
            return decimals;
        }

        public void setDecimals(int decimals) {
            this.decimals = decimals;
        }

        public int getDexType() {
            return dexType;
        }

        public int getDexVersion() {
            return dexVersion;
        }

        public Long getHolders() {
            return holders;
        }

        public void setHolders(long holders) {
            this.holders = holders;
        }

        public double getBuyTax() {
            return buyTax;
        }

        public double getSellTax() {
            return sellTax;
        }

        public int getAd() {
            return ad;
        }

        public int getAuth() {
            return auth;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
