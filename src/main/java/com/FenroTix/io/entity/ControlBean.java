/*
 * Holds one record of pair data as plain mutable fields, each with a getter and a setter, and has
 * no logic beyond storing and returning values. The values fall into three kinds. Int fields read
 * as 0 until set. String fields read as null until set, and they carry even price, liquidity and
 * supply figures as text. Object fields accept any value and read as null until set. The token0
 * and token1 groups mirror each other field for field. Nothing ties the fields together, so any
 * mix of set and unset values is possible and readers must check each one.
 */
package com.FenroTix.io.entity;

/**
 * Only the implicit no-argument constructor exists, and equals and hashCode come from Object, so
 * two instances with the same field values still compare unequal and hash differently.
 */
public class ControlBean {

    /**
     * The four amount fields are typed Object, so whatever was stored comes back with its runtime
     * type intact; a caller must check or cast it, and a cast to the wrong type fails with
     * ClassCastException at the caller, not here.
     */
    private Object amount0In;
    private Object amount0Out;
    private Object amount1In;
    private Object amount1Out;
    /**
     * Like every int field in this class, this one starts at 0, so a value of 0 cannot be told
     * apart from one that was never set.
     */
    private int auth;
    private int chainType;
    private int cheat;
    /**
     * It is held as a String rather than a number, so any arithmetic needs parsing by the caller,
     * and null or non-numeric text is stored without complaint.
     */
    private String count;
    private String date;
    private String deal;
    private int delFlag;
    private String dexFactoryAddress;
    private int dexType;
    private int disable;
    private Object endTime;
    private int gold;
    private int goldHit;
    private int hasAdNewPair;
    private int hasAdTop;
    private int hasNew;
    private Object lastTransaction;
    /**
     * This time is a String while lastUpdateTime below is an int, so the two cannot be compared
     * directly without converting one of them.
     */
    private String lastTransactionTime;
    private int lastUpdateTime;
    private Object newPairEndTime;
    private Object newPairStartTime;
    /**
     * Like totalLiquidity and the two totalSupply fields, the price is kept as text; parsing it
     * with new BigDecimal("0.0012"), for example, keeps the precision the stored string has.
     */
    private String nowPrice;
    private Object official;
    private String pairAddress;
    private Object pairMoney;
    private int parId;
    /**
     * reverse0 and reverse1 are separate Strings with no link between them, so setting one leaves
     * the other as it was, or null if it was never set.
     */
    private String reverse0;
    private String reverse1;
    private int sort;
    private Object startTime;
    private Object telegraph;
    /**
     * The token0 fields and the token1 fields below form two parallel groups of address, decimals,
     * icon, name and symbol; each field is set on its own, so a record can hold a complete token0
     * group beside an empty token1 group.
     */
    private String token0;
    /**
     * Decimals are plain ints with no range check, so a negative or very large count is stored as
     * given.
     */
    private int token0Decimals;
    private Object token0Icon;
    private String token0Name;
    private String token0Symbol;
    private String token1;
    private int token1Decimals;
    private Object token1Icon;
    private String token1Name;
    private String token1Symbol;
    private int top;
    private Object topTradingEndTime;
    private int topTradingHide;
    private Object topTradingStartTime;
    private String totalLiquidity;
    private Object totalLiquidityTime;
    private String totalSupply0;
    private String totalSupply1;

    /**
     * Each getter returns the field itself, not a copy; for the Object fields this means a mutable
     * value handed out here can be changed by the caller, and the change shows in this record.
     */
    public Object getAmount0In() {
        return amount0In;
    }

    public Object getAmount0Out() {
        return amount0Out;
    }

    public Object getAmount1In() {
        return amount1In;
    }

    public Object getAmount1Out() {
        return amount1Out;
    }

    public int getAuth() {
        return auth;
    }

    public int getChainType() {
        return chainType;
    }

    public int getCheat() {
        return cheat;
    }

    public String getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public String getDeal() {
        return deal;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getDexFactoryAddress() {
        return dexFactoryAddress;
    }

    public int getDexType() {
        return dexType;
    }

    public int getDisable() {
        return disable;
    }

    public Object getEndTime() {
        return endTime;
    }

    public int getGold() {
        return gold;
    }

    public int getGoldHit() {
        return goldHit;
    }

    public int getHasAdNewPair() {
        return hasAdNewPair;
    }

    public int getHasAdTop() {
        return hasAdTop;
    }

    public int getHasNew() {
        return hasNew;
    }

    public Object getLastTransaction() {
        return lastTransaction;
    }

    public String getLastTransactionTime() {
        return lastTransactionTime;
    }

    /**
     * Returns a primitive int, so unlike the Object time fields it never yields null; an unset
     * record gives 0.
     */
    public int getLastUpdateTime() {
        return lastUpdateTime;
    }

    public Object getNewPairEndTime() {
        return newPairEndTime;
    }

    public Object getNewPairStartTime() {
        return newPairStartTime;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public Object getOfficial() {
        return official;
    }

    public String getPairAddress() {
        return pairAddress;
    }

    public Object getPairMoney() {
        return pairMoney;
    }

    public int getParId() {
        return parId;
    }

    public String getReverse0() {
        return reverse0;
    }

    public String getReverse1() {
        return reverse1;
    }

    public int getSort() {
        return sort;
    }

    public Object getStartTime() {
        return startTime;
    }

    public Object getTelegraph() {
        return telegraph;
    }

    public String getToken0() {
        return token0;
    }

    public int getToken0Decimals() {
        return token0Decimals;
    }

    public Object getToken0Icon() {
        return token0Icon;
    }

    public String getToken0Name() {
        return token0Name;
    }

    public String getToken0Symbol() {
        return token0Symbol;
    }

    public String getToken1() {
        return token1;
    }

    public int getToken1Decimals() {
        return token1Decimals;
    }

    public Object getToken1Icon() {
        return token1Icon;
    }

    public String getToken1Name() {
        return token1Name;
    }

    public String getToken1Symbol() {
        return token1Symbol;
    }

    public int getTop() {
        return top;
    }

    public Object getTopTradingEndTime() {
        return topTradingEndTime;
    }

    public int getTopTradingHide() {
        return topTradingHide;
    }

    public Object getTopTradingStartTime() {
        return topTradingStartTime;
    }

    public String getTotalLiquidity() {
        return totalLiquidity;
    }

    public Object getTotalLiquidityTime() {
        return totalLiquidityTime;
    }

    public String getTotalSupply0() {
        return totalSupply0;
    }

    public String getTotalSupply1() {
        return totalSupply1;
    }

    /**
     * Setters store their argument directly with no checks, so null, empty text or any runtime
     * type is accepted, and a later call simply overwrites the earlier value.
     */
    public void setAmount0In(Object amount0In) {
        this.amount0In = amount0In;
    }

    public void setAmount0Out(Object amount0Out) {
        this.amount0Out = amount0Out;
    }

    public void setAmount1In(Object amount1In) {
        this.amount1In = amount1In;
    }

    public void setAmount1Out(Object amount1Out) {
        this.amount1Out = amount1Out;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setChainType(int chainType) {
        this.chainType = chainType;
    }

    public void setCheat(int cheat) {
        this.cheat = cheat;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setDexFactoryAddress(String dexFactoryAddress) {
        this.dexFactoryAddress = dexFactoryAddress;
    }

    public void setDexType(int dexType) {
        this.dexType = dexType;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    /**
     * endTime, startTime and the other time fields typed Object accept values of any type from any
     * caller, so readers cannot rely on one representation.
     */
    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setGoldHit(int goldHit) {
        this.goldHit = goldHit;
    }

    public void setHasAdNewPair(int hasAdNewPair) {
        this.hasAdNewPair = hasAdNewPair;
    }

    public void setHasAdTop(int hasAdTop) {
        this.hasAdTop = hasAdTop;
    }

    public void setHasNew(int hasNew) {
        this.hasNew = hasNew;
    }

    public void setLastTransaction(Object lastTransaction) {
        this.lastTransaction = lastTransaction;
    }

    public void setLastTransactionTime(String lastTransactionTime) {
        this.lastTransactionTime = lastTransactionTime;
    }

    public void setLastUpdateTime(int lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setNewPairEndTime(Object newPairEndTime) {
        this.newPairEndTime = newPairEndTime;
    }

    public void setNewPairStartTime(Object newPairStartTime) {
        this.newPairStartTime = newPairStartTime;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public void setOfficial(Object official) {
        this.official = official;
    }

    public void setPairAddress(String pairAddress) {
        this.pairAddress = pairAddress;
    }

    public void setPairMoney(Object pairMoney) {
        this.pairMoney = pairMoney;
    }

    public void setParId(int parId) {
        this.parId = parId;
    }

    public void setReverse0(String reverse0) {
        this.reverse0 = reverse0;
    }

    public void setReverse1(String reverse1) {
        this.reverse1 = reverse1;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public void setTelegraph(Object telegraph) {
        this.telegraph = telegraph;
    }

    /**
     * Changing token0 does not touch token0Name, token0Symbol or token0Decimals, so updating the
     * address alone leaves the old descriptive fields in place.
     */
    public void setToken0(String token0) {
        this.token0 = token0;
    }

    public void setToken0Decimals(int token0Decimals) {
        this.token0Decimals = token0Decimals;
    }

    public void setToken0Icon(Object token0Icon) {
        this.token0Icon = token0Icon;
    }

    public void setToken0Name(String token0Name) {
        this.token0Name = token0Name;
    }

    public void setToken0Symbol(String token0Symbol) {
        this.token0Symbol = token0Symbol;
    }

    public void setToken1(String token1) {
        this.token1 = token1;
    }

    public void setToken1Decimals(int token1Decimals) {
        this.token1Decimals = token1Decimals;
    }

    public void setToken1Icon(Object token1Icon) {
        this.token1Icon = token1Icon;
    }

    public void setToken1Name(String token1Name) {
        this.token1Name = token1Name;
    }

    public void setToken1Symbol(String token1Symbol) {
        this.token1Symbol = token1Symbol;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setTopTradingEndTime(Object topTradingEndTime) {
        this.topTradingEndTime = topTradingEndTime;
    }

    public void setTopTradingHide(int topTradingHide) {
        this.topTradingHide = topTradingHide;
    }

    public void setTopTradingStartTime(Object topTradingStartTime) {
        this.topTradingStartTime = topTradingStartTime;
    }

    public void setTotalLiquidity(String totalLiquidity) {
        this.totalLiquidity = totalLiquidity;
    }

    public void setTotalLiquidityTime(Object totalLiquidityTime) {
        this.totalLiquidityTime = totalLiquidityTime;
    }

    public void setTotalSupply0(String totalSupply0) {
        this.totalSupply0 = totalSupply0;
    }

    /**
     * The class has no method that resets all fields, so clearing a record means creating a fresh
     * instance or calling one setter per field.
     */
    public void setTotalSupply1(String totalSupply1) {
        this.totalSupply1 = totalSupply1;
    }
}
