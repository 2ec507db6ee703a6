/*
 * Log record holding an operation type code, JSON-encoded parameters, and an optional error code,
 * error message and provider id, with chained setters. toLogString serialises the whole record
 * with Gson. LogType maps each operation to its numeric code, stored as a string.
 */
package com.caldavo.sdk.lx.model;

import com.google.gson.Gson;

public class SdkLogParams {

    public SdkLogParams(){}

    public String operationType;
    public String operationParams;
    public String errorCode;
    public String errorMsg;
    public String providerId;


    public SdkLogParams(String operationType, String operationParams){
        this.operationType = operationType;
        this.operationParams = operationParams;
    }

    public SdkLogParams setErrorCode(String errorCode){
        this.errorCode = errorCode;
        return this;
    }

    public SdkLogParams setErrorMsg(String errorMsg){
        this.errorMsg = errorMsg;
        return this;
    }

    public SdkLogParams setProviderId(String providerId){
        this.providerId = providerId;
        return this;
    }

    /**
     * The params object is serialised with Gson into operationParams, and the type's string code
     * becomes operationType; for example, TYPE_AD_CLICK gives "9".
     */
    public SdkLogParams(LogType logType, Object logParams){
        this(logType.typeId,new Gson().toJson(logParams));
    }


    /**
     * Gson skips null fields by default, so unset error and provider fields are left out of the
     * string.
     */
    public String toLogString(){
        return new Gson().toJson(this);
    }

    public static enum LogType{
        /**
         *操作类型
         * 1-初始化
         * 2-初始化成功
         * 3-初始化失败
         * 4-请求广告
         * 5-请求广告成功
         * 6-请求广告失败
         * 7-成功展示广告
         * 8-广告展示失败
         * 9-广告点击
         * 10-新用户
         * 11-活跃用户
         * */
        TYPE_INIT(1),

        TYPE_INIT_SUCCESS(2),

        TYPE_INIT_FAILED(3),

        TYPE_REQUEST_AD(4),

        TYPE_REQUEST_AD_SUCCESS(5),

        TYPE_REQUEST_AD_FAILED(6),

        TYPE_SHOW_AD_SUCCESS(7),

        TYPE_SHOW_AD_FAILED(8),

        TYPE_AD_CLICK(9),

        TYPE_NEW_USR(10),

        TYPE_ACT_USR(11);


        public String typeId;

        /**
         * The code is kept as a string, e.g. 11 becomes "11".
         */
        LogType(int tid){
            typeId = "" + tid;
        }
    }
}
