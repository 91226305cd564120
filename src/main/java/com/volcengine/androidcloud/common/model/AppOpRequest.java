/*
 * Carries the parameters for opening an app: package name, DPI and a force-restart flag, set
 * through the nested fluent Builder. The request holds a reference to its builder rather than
 * copying the fields, so every getter and toString read the builder's current values.
 */
package com.volcengine.androidcloud.common.model;

public final class AppOpRequest {
    /**
     * Shared with the builder, not a snapshot. A setter called after build() changes what this
     * request reports, and two build() calls on one builder give requests that always agree.
     */
    private final Builder mBuilder;

    private AppOpRequest(Builder builder) {
        mBuilder = builder;
    }

    public int getDensity() {
        return mBuilder.density;
    }

    public String getPackageName() {
        return mBuilder.packageName;
    }

    public boolean isForceRestart() {
        return mBuilder.forceRestart;
    }

    @Override
    public String toString() {
        // For package com.x, density 320 and restart true this yields
        // "AppOpRequest{pkg=com.x,dpi=320,restart=true}". An unset package prints as "null".
        return new StringBuilder("AppOpRequest{")
                .append("pkg=").append(mBuilder.packageName)
                .append(",dpi=").append(mBuilder.density)
                .append(",restart=").append(mBuilder.forceRestart)
                .append('}').toString();
    }


    public static final class Builder {
        /**
         * Unset fields keep Java defaults: density 0, forceRestart false and packageName null. No
         * setter checks its argument.
         */
        private int density;
        private boolean forceRestart;
        private String packageName;

        /**
         * 构建{@link AppOpRequest}
         *
         * @return 请求参数对象
         */
        public AppOpRequest build() {
            return new AppOpRequest(this);
        }

        /**
         * 设置DPI
         *
         * @param density DPI
         */
        public Builder density(int density) {
            this.density = density;
            return this;
        }

        /**
         * 设置启动应用时是否强制重启
         *
         * @param forceRestart true表示强制重启, false表示不强制启动
         */
        public Builder forceRestart(boolean forceRestart) {
            this.forceRestart = forceRestart;
            return this;
        }

        /**
         * 设置要打开的应用包名
         *
         * @param packageName 包名
         */
        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }
    }
}
