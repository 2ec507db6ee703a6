/*
 * Holds one user's strategy run snapshot as a mutable bean. The lifecycle state is a free-form
 * string in status, checked by three predicates against the RUNNING, GRACEFUL_STOPPING and STOPPED
 * constants. Position, margin, cycle and template fields sit alongside it with no checks. The
 * Boolean isRunning flag and the two template pairs, currentTemplateId/currentTemplateName and
 * templateId/templateName, are stored independently, and no method here keeps them in step with
 * status or with each other. Wrapper-typed fields start as null and uid as 0 until set.
 */
package com.FenroTix.io.entity.free;

/**
 * 策略运行状态实体类
 *
 * 策略状态说明：
 * - RUNNING: 运行中
 * - GRACEFUL_STOPPING: 优雅停止中
 * - STOPPED: 已停止
 */
public class StrategyStatusBean {

    /**
     * 策略状态枚举值
     */
    public static final String STATUS_RUNNING = "RUNNING";
    /**
     * Status values are compared case-sensitively, so a stored "running" matches none of these
     * constants.
     */
    public static final String STATUS_GRACEFUL_STOPPING = "GRACEFUL_STOPPING";
    public static final String STATUS_STOPPED = "STOPPED";

    /**
     * 用户ID
     */
    private int uid;

    /**
     * 当前策略状态: RUNNING/GRACEFUL_STOPPING/STOPPED
     */
    private String status;

    /**
     * 状态详情描述
     */
    private String statusDetail;

    /**
     * 当前使用的模板ID
     */
    private String currentTemplateId;

    /**
     * 当前模板名称
     */
    private String currentTemplateName;

    /**
     * 当前运行轮次
     */
    private Integer currentCycle;

    /**
     * 是否自动开始新一轮
     */
    private Boolean autoCycleRestart;

    /**
     * 交易模式
     */
    private String tradingMode;

    /**
     * 总仓位数量
     */
    private Double totalPositionQty;

    /**
     * 综合持仓成本
     */
    private Double weightedAvgCost;

    /**
     * 总占用保证金
     */
    private Double totalMarginUsed;

    /**
     * 当前加仓次数
     */
    private Integer currentAdditionCount;

    /**
     * 当前轮次开始时间
     */
    private String cycleStartTime;

    /**
     * 最后更新时间
     */
    private String lastUpdateTime;

    /**
     * 是否运行中
     */
    private Boolean isRunning;

    /**
     * 模板ID
     */
    private String templateId;

    /**
     * 模板名称
     */
    private String templateName;

    // ============= Getter 方法 =============

    /**
     * 判断是否处于运行状态
     */
    public boolean isRunningStatus() {
        // Calling equals on the constant rather than on status means a null status returns false
        // here instead of throwing NullPointerException.
        return STATUS_RUNNING.equals(this.status);
    }

    /**
     * 判断是否处于优雅停止中状态
     */
    public boolean isGracefulStoppingStatus() {
        return STATUS_GRACEFUL_STOPPING.equals(this.status);
    }

    /**
     * 判断是否已停止
     */
    public boolean isStoppedStatus() {
        // A null or unrecognized status makes all three predicates false, so not running does not
        // imply stopped.
        return STATUS_STOPPED.equals(this.status);
    }

    public Boolean getAutoCycleRestart() {
        return autoCycleRestart;
    }

    public Integer getCurrentAdditionCount() {
        return currentAdditionCount;
    }

    /**
     * Null until set; the class never advances the cycle count itself.
     */
    public Integer getCurrentCycle() {
        return currentCycle;
    }

    public String getCurrentTemplateId() {
        return currentTemplateId;
    }

    public String getCurrentTemplateName() {
        return currentTemplateName;
    }

    public String getCycleStartTime() {
        return cycleStartTime;
    }

    /**
     * Returns the separate isRunning field, which setStatus does not touch, so it can disagree
     * with isRunningStatus().
     */
    public Boolean getIsRunning() {
        return isRunning;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public Double getTotalMarginUsed() {
        return totalMarginUsed;
    }

    public Double getTotalPositionQty() {
        return totalPositionQty;
    }

    public String getTradingMode() {
        return tradingMode;
    }

    /**
     * Primitive int, so an unset uid reads as 0 rather than null.
     */
    public int getUid() {
        return uid;
    }

    public Double getWeightedAvgCost() {
        return weightedAvgCost;
    }

    /**
     * May be set to null, and callers that unbox getAutoCycleRestart() to boolean would then get a
     * NullPointerException.
     */
    public void setAutoCycleRestart(Boolean autoCycleRestart) {
        this.autoCycleRestart = autoCycleRestart;
    }

    public void setCurrentAdditionCount(Integer currentAdditionCount) {
        this.currentAdditionCount = currentAdditionCount;
    }

    public void setCurrentCycle(Integer currentCycle) {
        this.currentCycle = currentCycle;
    }

    public void setCurrentTemplateId(String currentTemplateId) {
        this.currentTemplateId = currentTemplateId;
    }

    public void setCurrentTemplateName(String currentTemplateName) {
        this.currentTemplateName = currentTemplateName;
    }

    public void setCycleStartTime(String cycleStartTime) {
        this.cycleStartTime = cycleStartTime;
    }

    public void setIsRunning(Boolean isRunning) {
        this.isRunning = isRunning;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Stores any string unchecked; unless it is one of the STATUS_ constants, every predicate
     * above returns false.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDetail(String statusDetail) {
        this.statusDetail = statusDetail;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTotalMarginUsed(Double totalMarginUsed) {
        this.totalMarginUsed = totalMarginUsed;
    }

    public void setTotalPositionQty(Double totalPositionQty) {
        this.totalPositionQty = totalPositionQty;
    }

    public void setTradingMode(String tradingMode) {
        this.tradingMode = tradingMode;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Stored as given; nothing here recomputes it from totalPositionQty or totalMarginUsed.
     */
    public void setWeightedAvgCost(Double weightedAvgCost) {
        this.weightedAvgCost = weightedAvgCost;
    }
}
