/*
 * A mutable holder for one swap plan's settings and results: addresses, amounts, gas values,
 * approval flags, token metadata, status and chain identity. It has no behaviour of its own, so
 * the object is either built in one call through the full constructor or created empty and filled
 * through setters. Every numeric amount, price and gas value is kept as a String and is never
 * parsed or checked here, so the format and units are whatever the caller stored.
 */
package com.FenroTix.io.entity;

// Swap计划,用于买卖
public class SwapPlan {

    /**
     * The id is a boxed Long, so it is null until assigned, while the primitive fields below start
     * at 0 or false.
     */
    private Long id;
    private String value;
    private String router;
    /**
     * The amount fields are plain text, so a caller that needs arithmetic must convert them
     * itself, for example into a BigInteger. A malformed value only fails at that later
     * conversion, not when it is stored.
     */
    private String amountIn;
    private String amountOutMin;
    /**
     * The field is named with a capital T, but its accessors are getT0 and setT0, and the
     * constructor fills it from the parameter t0; T1 follows the same pattern.
     */
    private String T0;
    private String T1;
    private String to;
    private String deadline;
    private String gasPrice;
    private String gasLimit;
    private String wallsetAddress;
    private String approveAddress;
    private String hash;
    private String pairPrice;
    private String pairAddress;
    private String showCount;
    /**
     * These three flags default to false. Their accessors use the get prefix (getIsBuy, setIsBuy)
     * instead of is, so JavaBeans-style property lookup sees the property names isBuy, t0IsApprove
     * and t1IsApprove.
     */
    private boolean isBuy;
    private boolean t0IsApprove;
    private boolean t1IsApprove;

    /**
     * The decimals fields are plain ints with no range check, and they stay 0 when the no-argument
     * constructor is used and no setter is called.
     */
    private int decimals0;
    private int decimals1;

    /**
     * type and planStatus accept any int; no constants or allowed values are defined in this
     * class, so the meaning of each number lives with the callers.
     */
    private int type;
    private String tokenMin;
    private String goldMin;
    private String tokenCount;
    private String goldCount;
    private String liquidity;
    private String goldName;
    private String tokenName;
    private String encodedFunction;
    private String price;
    private int planStatus;

    /**
     * The time field is stored as given, and nothing here fixes its unit or epoch.
     */
    private long time;
    private String goldPrice;
    private String msg;
    private String factoryAddress;
    /**
     * chainID and chainNet are independent fields, and nothing keeps them consistent with each
     * other or with the addresses above.
     */
    private int chainID;
    private String chainNet;


    /**
     * The constructor takes 39 positional arguments in the same order as the field declarations,
     * with long runs of adjacent Strings. Swapping two of those Strings still compiles and
     * silently stores values in the wrong fields, so any new field must be inserted at the
     * matching position in both places.
     */
    public SwapPlan(Long id, String value, String router, String amountIn, String amountOutMin, String t0, String t1, String to, String deadline, String gasPrice, String gasLimit, String wallsetAddress, String approveAddress, String hash, String pairPrice, String pairAddress, String showCount, boolean isBuy, boolean t0IsApprove, boolean t1IsApprove, int decimals0, int decimals1, int type, String tokenMin, String goldMin, String tokenCount, String goldCount, String liquidity, String goldName, String tokenName, String encodedFunction, String price, int planStatus, long time, String goldPrice, String msg,String factoryAddress,int chainID, String chainNet) {
        this.id = id;
        this.value = value;
        this.router = router;
        this.amountIn = amountIn;
        this.amountOutMin = amountOutMin;
        this.T0 = t0;
        this.T1 = t1;
        this.to = to;
        this.deadline = deadline;
        this.gasPrice = gasPrice;
        this.gasLimit = gasLimit;
        this.wallsetAddress = wallsetAddress;
        this.approveAddress = approveAddress;
        this.hash = hash;
        this.pairPrice = pairPrice;
        this.pairAddress = pairAddress;
        this.showCount = showCount;
        this.isBuy = isBuy;
        this.t0IsApprove = t0IsApprove;
        this.t1IsApprove = t1IsApprove;
        this.decimals0 = decimals0;
        this.decimals1 = decimals1;
        this.type = type;
        this.tokenMin = tokenMin;
        this.goldMin = goldMin;
        this.tokenCount = tokenCount;
        this.goldCount = goldCount;
        this.liquidity = liquidity;
        this.goldName = goldName;
        this.tokenName = tokenName;
        this.encodedFunction = encodedFunction;
        this.price = price;
        this.planStatus = planStatus;
        this.time = time;
        this.goldPrice = goldPrice;
        this.msg = msg;
        this.factoryAddress = factoryAddress;
        this.chainID = chainID;
        this.chainNet = chainNet;
    }

    /**
     * The no-argument constructor leaves every reference field null and every primitive at 0 or
     * false, so a getter may return null until the matching setter has run.
     */
    public SwapPlan() {
    }

    /**
     * Each getter returns the stored reference directly; because String is immutable, a caller
     * cannot change this object through a returned value.
     */
    public String getAmountIn() {
        return amountIn;
    }

    public String getAmountOutMin() {
        return amountOutMin;
    }

    public String getApproveAddress() {
        return approveAddress;
    }

    public int getChainID(){
        return chainID;
    }

    public String getChainNet() {
        return chainNet;
    }

    public String getDeadline() {
        return deadline;
    }

    public int getDecimals0() {
        return decimals0;
    }

    public int getDecimals1() {
        return decimals1;
    }

    public String getEncodedFunction() {
        return encodedFunction;
    }

    public String getFactoryAddress() {
        return factoryAddress;
    }

    public String getGasLimit() {
        return gasLimit;
    }

    public String getGasPrice() {
        return gasPrice;
    }

    public String getGoldCount() {
        return goldCount;
    }

    public String getGoldMin() {
        return goldMin;
    }

    public String getGoldName() {
        return goldName;
    }

    public String getGoldPrice() {
        return goldPrice;
    }

    public String getHash() {
        return hash;
    }

    public Long getId() {
        return id;
    }

    /**
     * The boolean getter is named getIsBuy rather than isBuy, so any code or framework that looks
     * up a method named isBuy will not find it.
     */
    public boolean getIsBuy() {
        return isBuy;
    }

    public String getLiquidity() {
        return liquidity;
    }

    public String getMsg() {
        return msg;
    }

    public String getPairAddress() {
        return pairAddress;
    }

    public String getPairPrice() {
        return pairPrice;
    }

    public int getPlanStatus() {
        return planStatus;
    }

    public String getPrice() {
        return price;
    }

    public String getRouter() {
        return router;
    }

    public String getShowCount() {
        return showCount;
    }

    public String getT0() {
        return T0;
    }

    public boolean getT0IsApprove() {
        return t0IsApprove;
    }

    public String getT1() {
        return T1;
    }

    public boolean getT1IsApprove() {
        return t1IsApprove;
    }

    public long getTime() {
        return time;
    }

    public String getTo() {
        return to;
    }

    public String getTokenCount() {
        return tokenCount;
    }

    public String getTokenMin() {
        return tokenMin;
    }

    public String getTokenName() {
        return tokenName;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getWallsetAddress() {
        return wallsetAddress;
    }

    /**
     * Setters overwrite without validation and accept null, and a later call replaces an earlier
     * one. The class has no synchronization, so sharing one instance across threads needs outside
     * coordination.
     */
    public void setAmountIn(String amountIn) {
        this.amountIn = amountIn;
    }

    public void setAmountOutMin(String amountOutMin) {
        this.amountOutMin = amountOutMin;
    }

    public void setApproveAddress(String approveAddress) {
        this.approveAddress = approveAddress;
    }

    public void setChainID(int chainID) {
        this.chainID = chainID;
    }

    public void setChainNet(String chainNet) {
        this.chainNet = chainNet;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setDecimals0(int decimals0) {
        this.decimals0 = decimals0;
    }

    public void setDecimals1(int decimals1) {
        this.decimals1 = decimals1;
    }

    public void setEncodedFunction(String encodedFunction) {
        this.encodedFunction = encodedFunction;
    }

    public void setFactoryAddress(String factoryAddress) {
        this.factoryAddress = factoryAddress;
    }

    public void setGasLimit(String gasLimit) {
        this.gasLimit = gasLimit;
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }

    public void setGoldCount(String goldCount) {
        this.goldCount = goldCount;
    }

    public void setGoldMin(String goldMin) {
        this.goldMin = goldMin;
    }

    public void setGoldName(String goldName) {
        this.goldName = goldName;
    }

    public void setGoldPrice(String goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    public void setLiquidity(String liquidity) {
        this.liquidity = liquidity;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPairAddress(String pairAddress) {
        this.pairAddress = pairAddress;
    }

    public void setPairPrice(String pairPrice) {
        this.pairPrice = pairPrice;
    }

    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public void setShowCount(String showCount) {
        this.showCount = showCount;
    }

    /**
     * setT0 writes the capitalised field T0, keeping the lower-case accessor name used by the
     * constructor parameter.
     */
    public void setT0(String t0) {
        this.T0 = t0;
    }

    public void setT0IsApprove(boolean t0IsApprove) {
        this.t0IsApprove = t0IsApprove;
    }

    public void setT1(String t1) {
        this.T1 = t1;
    }

    public void setT1IsApprove(boolean t1IsApprove) {
        this.t1IsApprove = t1IsApprove;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTokenCount(String tokenCount) {
        this.tokenCount = tokenCount;
    }

    public void setTokenMin(String tokenMin) {
        this.tokenMin = tokenMin;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The last setter, like the rest, only assigns the field; no derived field is recomputed when
     * a value changes.
     */
    public void setWallsetAddress(String wallsetAddress) {
        this.wallsetAddress = wallsetAddress;
    }
}
