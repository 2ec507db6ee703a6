/*
 * A mutable holder for dozens of fields: contract and wallet addresses, two token identifiers with
 * their decimals, and string transaction values such as gas price, gas limit, fee, amounts,
 * deadline and encoded function. It also has several boolean flags and int codes. Each accessor
 * reads or writes exactly one field, with no conversion, validation or defaulting. Unset strings
 * stay null, unset ints read 0 and unset flags read false. Fields are not linked, so setting T0
 * leaves decimals0 untouched, and callers must keep paired values in step themselves.
 */
package com.FenroTix.io.entity.wallet;

public class SwapEntity {
    private String wallsetAddress; //钱包地址
    /**
     * An int that reads 0 until set, so an unset value cannot be told apart from an explicit 0.
     */
    private int chanID;
    private String T0;
    private String T1;
    /**
     * Both decimals default to 0. No arithmetic here uses them, so any scaling of the string
     * amounts by these values happens outside this class.
     */
    private int decimals0;
    private int decimals1;
    private String pairAddress; //流动池合约地址
    private String factoryAddress; //工厂合约地址
    private String goldName;
    private String tokenName;
    private String router;
    private String hash;
    private String value;
    /**
     * Gas price, gas limit, fee and value are strings with no unit attached. Whatever unit the
     * caller stores is handed back unchanged.
     */
    private String gasPrice;
    private String gasLimit;
    private String fee;
    /**
     * An int code that reads 0 until set. This class defines no meaning for its values, and the
     * same holds for planStatus.
     */
    private int type;
    private String amountIn;
    private String amountOutMin;
    private String to;
    private String deadline;
    private String msg;
    /**
     * Kept as the exact string given. Nothing here builds or checks it.
     */
    private String encodedFunction;
    private String approveAddress;
    /**
     * With isBuy() and setBuy(), this boolean follows the JavaBeans pattern for a property named
     * buy.
     */
    private boolean isBuy;
    private String chainNet;
    private String liquidity;
    private String tokenCount;
    private String goldCount;
    private String goldMin;
    private String tokenMin;
    private String pairPrice;
    private String jumpToken;
    /**
     * The approval flags for the two tokens are separate. Setting one leaves the other as it was,
     * false by default.
     */
    private boolean t0IsApprove;
    private boolean t1IsApprove;
    private boolean isShowTip;
    /**
     * isT0ETH() and setT0ETH() read and write this flag. It is independent of T0 and is not
     * derived from T0's value.
     */
    private boolean isT0ETH;
    private String showCount;
    private int planStatus;

    public String getAmountIn() {
        return amountIn;
    }

    public String getAmountOutMin() {
        return amountOutMin;
    }

    public String getApproveAddress() {
        return approveAddress;
    }

    public String getChainNet() {
        return chainNet;
    }

    public int getChanID() {
        return chanID;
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

    public String getFee() {
        return fee;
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

    public String getHash() {
        return hash;
    }

    public String getJumpToken() {
        return jumpToken;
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

    public String getRouter() {
        return router;
    }

    public String getShowCount() {
        return showCount;
    }

    public String getT0() {
        return T0;
    }

    public String getT1() {
        return T1;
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

    public boolean isBuy() {
        return isBuy;
    }

    public boolean isShowTip() {
        return isShowTip;
    }

    public boolean isT0ETH() {
        return isT0ETH;
    }

    /**
     * The getter names follow the field names as they stand: isT0IsApprove reads t0IsApprove.
     */
    public boolean isT0IsApprove() {
        return t0IsApprove;
    }

    public boolean isT1IsApprove() {
        return t1IsApprove;
    }

    public void setAmountIn(String amountIn) {
        this.amountIn = amountIn;
    }

    public void setAmountOutMin(String amountOutMin) {
        this.amountOutMin = amountOutMin;
    }

    public void setApproveAddress(String approveAddress) {
        this.approveAddress = approveAddress;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public void setChainNet(String chainNet) {
        this.chainNet = chainNet;
    }

    public void setChanID(int chanID) {
        this.chanID = chanID;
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

    public void setFee(String fee) {
        this.fee = fee;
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

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setJumpToken(String jumpToken) {
        this.jumpToken = jumpToken;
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

    public void setRouter(String router) {
        this.router = router;
    }

    public void setShowCount(String showCount) {
        this.showCount = showCount;
    }

    /**
     * setShowTip writes the field isShowTip and pairs with the getter isShowTip().
     */
    public void setShowTip(boolean showTip) {
        isShowTip = showTip;
    }

    /**
     * The field is uppercase T0 and the parameter is lowercase t0. Java is case-sensitive, so the
     * plain assignment reaches the field without this. The same pattern is used in setT1.
     */
    public void setT0(String t0) {
        T0 = t0;
    }

    public void setT0ETH(boolean t0ETH) {
        isT0ETH = t0ETH;
    }

    public void setT0IsApprove(boolean t0IsApprove) {
        this.t0IsApprove = t0IsApprove;
    }

    public void setT1(String t1) {
        T1 = t1;
    }

    public void setT1IsApprove(boolean t1IsApprove) {
        this.t1IsApprove = t1IsApprove;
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
     * Stores the given string as is, including null. The accessor pair keeps the field's spelling.
     */
    public void setWallsetAddress(String wallsetAddress) {
        this.wallsetAddress = wallsetAddress;
    }
}
