package com.FenroTix.io.entity;

/**
 * The newest app version: its version code (as text), whether it must be installed, what changed and where to download it.
 */
public class VersionBean {

    private String appVersionName;
    private boolean requireUpdate;
    private String content;
    private String downloadUrl;

    public String getAppVersionName() {
        return appVersionName;
    }

    public boolean isRequireUpdate() {
        return requireUpdate;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
