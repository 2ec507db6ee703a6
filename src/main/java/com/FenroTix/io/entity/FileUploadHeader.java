/*
 * Holds the values of common HTTP response headers as Strings, plus a local file path that is not
 * a header, with one getter and setter per field and no other logic.
 */
package com.FenroTix.io.entity;

public class FileUploadHeader {
    /**
     * Field names start with a capital letter, matching the header names. Because most of them
     * differ from the setter parameter, those setters assign without this. The three X-prefixed
     * setters share the field name with their parameter, so they need this. to avoid assigning the
     * parameter to itself.
     */
    private String Date;
    private String Server;
    private String Pragma;
    private String CacheControl;
    private String Expires;
    private String SetCookie;
    private String XContentTypeOptions;
    private String TransferEncoding;
    private String XXSSProtection;
    private String XFrameOptions;
    private String Connection;
    /**
     * The path starts null and is set separately from the header fields, so an instance may carry
     * headers with no path or a path with no headers.
     */
    private String fileLocalPath;

    public String getCacheControl() {
        return CacheControl;
    }

    public String getConnection() {
        return Connection;
    }

    public String getDate() {
        return Date;
    }

    public String getExpires() {
        return Expires;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public String getPragma() {
        return Pragma;
    }

    public String getServer() {
        return Server;
    }

    public String getSetCookie() {
        return SetCookie;
    }

    public String getTransferEncoding() {
        return TransferEncoding;
    }

    public String getXContentTypeOptions() {
        return XContentTypeOptions;
    }

    public String getXFrameOptions() {
        return XFrameOptions;
    }

    public String getXXSSProtection() {
        return XXSSProtection;
    }

    public void setCacheControl(String cacheControl) {
        CacheControl = cacheControl;
    }

    public void setConnection(String connection) {
        Connection = connection;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setExpires(String expires) {
        Expires = expires;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public void setPragma(String pragma) {
        Pragma = pragma;
    }

    public void setServer(String server) {
        Server = server;
    }

    public void setSetCookie(String setCookie) {
        SetCookie = setCookie;
    }

    public void setTransferEncoding(String transferEncoding) {
        TransferEncoding = transferEncoding;
    }

    public void setXContentTypeOptions(String XContentTypeOptions) {
        this.XContentTypeOptions = XContentTypeOptions;
    }

    public void setXFrameOptions(String XFrameOptions) {
        this.XFrameOptions = XFrameOptions;
    }

    public void setXXSSProtection(String XXSSProtection) {
        this.XXSSProtection = XXSSProtection;
    }

}
