/*
 * Holds one market snapshot for a pair of tokens as plain mutable fields, plus a list of nested
 * TokenListBean entries. Every getter returns its field unchanged, null included, except
 * getGoldPrice, which returns "0" when its string is null or empty. Prices, counts and liquidity
 * stay strings exactly as set, so callers do any parsing. No method checks or links fields, so
 * callers must keep the token0 and token1 values matched themselves.
 */
package com.FenroTix.io.entity.market;

import android.text.TextUtils;

import java.util.ArrayList;

public class MarketInfoBean {
    /**
     * Nothing here parses or checks these strings. A value such as "", "abc" or "1e-18" passes
     * through to callers as it was set.
     */
    private String pairAddress,tokenAddress,token0Price,token0Count;
    private String token1Price,token1Count;
    private String token0Symbol, token1Symbol,ethPrice, goldPrice,maxTotalLiquidity,maxMoneyAddress,nowPrice;
    /**
     * Primitive ints read as 0 until set, so an unset decimals value cannot be told apart from a
     * real 0.
     */
    private int token0Decimals, token1Decimals;
    /**
     * These are boxed so they can be null when unset. Unboxing an unset value to int, for example
     * int c = getChainType(), throws NullPointerException.
     */
    private Integer gold, chainType;
    private boolean isCollect;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference.
     * Changes made through either side are seen by both. It stays null until set.
     */
    private ArrayList<TokenListBean> exchangeList;

    /**
     * TextUtils.isEmpty is true for null or a zero-length string. Null and "" both become "0",
     * while "1.5" is returned as is. A blank " " is not empty and is returned unchanged, so
     * callers that parse the result must still handle it.
     */
    public String getGoldPrice() {
        if (TextUtils.isEmpty(goldPrice)) {
            return "0";
        }
        return goldPrice;
    }

    public Integer getChainType() {
        return chainType;
    }

    public String getEthPrice() {
        return ethPrice;
    }

    public ArrayList<TokenListBean> getExchangeList() {
        return exchangeList;
    }

    public Integer getGold() {
        return gold;
    }

    public String getMaxMoneyAddress() {
        return maxMoneyAddress;
    }

    public String getMaxTotalLiquidity() {
        return maxTotalLiquidity;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public String getPairAddress() {
        return pairAddress;
    }

    public String getToken0Count() {
        return token0Count;
    }

    public int getToken0Decimals() {
        return token0Decimals;
    }

    public String getToken0Price() {
        return token0Price;
    }

    public String getToken0Symbol() {
        return token0Symbol;
    }

    public String getToken1Count() {
        return token1Count;
    }

    public int getToken1Decimals() {
        return token1Decimals;
    }

    public String getToken1Price() {
        return token1Price;
    }

    public String getToken1Symbol() {
        return token1Symbol;
    }

    public String getTokenAddress() {
        return tokenAddress;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setChainType(Integer chainType) {
        this.chainType = chainType;
    }

    /**
     * The setter is named setCollect while the field is isCollect. Together with isCollect() this
     * follows the JavaBeans pattern for a boolean property named collect.
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setEthPrice(String ethPrice) {
        this.ethPrice = ethPrice;
    }

    public void setExchangeList(ArrayList<TokenListBean> exchangeList) {
        this.exchangeList = exchangeList;
    }

    public void setGold(Integer gold) {
        this.gold = gold;
    }

    public void setGoldPrice(String goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setMaxMoneyAddress(String maxMoneyAddress) {
        this.maxMoneyAddress = maxMoneyAddress;
    }

    public void setMaxTotalLiquidity(String maxTotalLiquidity) {
        this.maxTotalLiquidity = maxTotalLiquidity;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public void setPairAddress(String pairAddress) {
        this.pairAddress = pairAddress;
    }

    public void setToken0Count(String token0Count) {
        this.token0Count = token0Count;
    }

    public void setToken0Decimals(int token0Decimals) {
        this.token0Decimals = token0Decimals;
    }

    public void setToken0Price(String token0Price) {
        this.token0Price = token0Price;
    }

    public void setToken0Symbol(String token0Symbol) {
        this.token0Symbol = token0Symbol;
    }

    public void setToken1Count(String token1Count) {
        this.token1Count = token1Count;
    }

    public void setToken1Decimals(int token1Decimals) {
        this.token1Decimals = token1Decimals;
    }

    public void setToken1Price(String token1Price) {
        this.token1Price = token1Price;
    }

    public void setToken1Symbol(String token1Symbol) {
        this.token1Symbol = token1Symbol;
    }

    public void setTokenAddress(String tokenAddress) {
        this.tokenAddress = tokenAddress;
    }
    /**
     * The class is static, so instances need no enclosing MarketInfoBean. Each entry holds its own
     * address, symbol, balance, decimals and pair address, plus two flags and three extra strings.
     * All of them are read and written directly, with no defaults or checks.
     */
    public static class TokenListBean {
        private String moneyAddress,moneySymbol,balance, pairAddress;
        private int moneyDecimals;
        /**
         * Both flags read false until set, so a false value does not show whether it was ever
         * assigned.
         */
        private boolean approve, hasPair;
        /**
         * These three strings are stored exactly as given. They stay null until set.
         */
        private String tokenImpact, reverseGold, reverseToken;

        public String getBalance() {
            return balance;
        }

        public String getMoneyAddress() {
            return moneyAddress;
        }

        public int getMoneyDecimals() {
            return moneyDecimals;
        }

        public String getMoneySymbol() {
            return moneySymbol;
        }

        public String getPairAddress() {
            return pairAddress;
        }

        public String getReverseGold() {
            return reverseGold;
        }

        public String getReverseToken() {
            return reverseToken;
        }

        public String getTokenImpact() {
            return tokenImpact;
        }

        public boolean isApprove() {
            return approve;
        }

        public boolean isHasPair() {
            return hasPair;
        }

        public void setApprove(boolean approve) {
            this.approve = approve;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setHasPair(boolean hasPair) {
            this.hasPair = hasPair;
        }

        public void setMoneyAddress(String moneyAddress) {
            this.moneyAddress = moneyAddress;
        }

        public void setMoneyDecimals(int moneyDecimals) {
            this.moneyDecimals = moneyDecimals;
        }

        public void setMoneySymbol(String moneySymbol) {
            this.moneySymbol = moneySymbol;
        }

        public void setPairAddress(String pairAddress) {
            this.pairAddress = pairAddress;
        }

        public void setReverseGold(String reverseGold) {
            this.reverseGold = reverseGold;
        }

        public void setReverseToken(String reverseToken) {
            this.reverseToken = reverseToken;
        }

        public void setTokenImpact(String tokenImpact) {
            this.tokenImpact = tokenImpact;
        }
    }
}
