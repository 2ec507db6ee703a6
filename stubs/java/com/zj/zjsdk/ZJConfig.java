/*
 * Stand-in for the ZJ ad SDK (com.zj.zjsdk), which is not served by a public registry. Ads are
 * not rebuilt: this only carries the settings the app passes in.
 */
package com.zj.zjsdk;

public class ZJConfig {

    final String appId;
    final String userId;

    private ZJConfig(Builder builder) {
        this.appId = builder.appId;
        this.userId = builder.userId;
    }

    public static class Builder {
        private final String appId;
        private String userId;

        public Builder(String appId) {
            this.appId = appId;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public ZJConfig build() {
            return new ZJConfig(this);
        }
    }
}
