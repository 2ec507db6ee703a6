/*
 * Stand-in for KLineLib (com.icechao.klinelib), which is not served by a public registry: the
 * chart's modes.
 */
package com.icechao.klinelib.utils;

public class Status {

    public enum MainStatus { MA, BOLL, NONE }

    public enum MaxMinCalcModel { CALC_NORMAL_WITH_LAST, CALC_NORMAL_WITH_SHOW, CALC_CLOSE_WITH_LAST, CALC_CLOSE_WITH_SHOW }

    public enum CrossTouchModel { SELECT_BOTH, FOLLOW_FINGERS, FOLLOW_DATA }

    public enum YLabelModel { LABEL_NONE_GRID, LABEL_WITH_GRID }
}
