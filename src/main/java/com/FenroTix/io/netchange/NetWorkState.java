package com.FenroTix.io.netchange;

/**
 * 枚举类 标识当前网络类别
 */
public enum NetWorkState {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    WIFI, //WIFI
    GPRS, //移动网络
    NONE //没有网络
}
