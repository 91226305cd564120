// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// the settings of one session, made by PhonePlayConfig.Builder and passed to VePhoneEngine.start.
// getCloudConfig() is the config itself; its app id is the product id.
package com.volcengine.phone;

import android.view.ViewGroup;

import com.volcengine.androidcloud.common.pod.Rotation;
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener;

public class PhonePlayConfig {
    private final Builder b;

    PhonePlayConfig(Builder builder) {
        this.b = builder;
    }

    public PhonePlayConfig getCloudConfig() { return this; }

    public String getAppId() { return b.productId; }

    public String getAk() { return b.ak; }

    public String getSk() { return b.sk; }

    public String getToken() { return b.token; }

    public String getPodId() { return b.podId; }

    public String getProductId() { return b.productId; }

    public String getRoundId() { return b.roundId; }

    public ViewGroup getContainer() { return b.container; }

    public IStreamListener getStreamListener() { return b.streamListener; }

    public int getVideoStreamProfileId() { return b.videoStreamProfileId; }

    public boolean isEnableLocalKeyboard() { return b.enableLocalKeyboard; }

    public static class Builder {
        String userId, ak, sk, token, podId, productId, roundId;
        ViewGroup container;
        boolean enableLocalKeyboard;
        Rotation rotation;
        int videoRotationMode, remoteWindowWidth, remoteWindowHeight, videoRenderMode, videoStreamProfileId;
        IStreamListener streamListener;

        public Builder userId(String v) { userId = v; return this; }

        public Builder ak(String v) { ak = v; return this; }

        public Builder sk(String v) { sk = v; return this; }

        public Builder token(String v) { token = v; return this; }

        public Builder podId(String v) { podId = v; return this; }

        public Builder productId(String v) { productId = v; return this; }

        public Builder roundId(String v) { roundId = v; return this; }

        public Builder container(ViewGroup v) { container = v; return this; }

        public Builder enableLocalKeyboard(boolean v) { enableLocalKeyboard = v; return this; }

        public Builder rotation(Rotation v) { rotation = v; return this; }

        public Builder videoRotationMode(int v) { videoRotationMode = v; return this; }

        public Builder remoteWindowSize(int width, int height) { remoteWindowWidth = width; remoteWindowHeight = height; return this; }

        public Builder videoRenderMode(int v) { videoRenderMode = v; return this; }

        public Builder videoStreamProfileId(int v) { videoStreamProfileId = v; return this; }

        public Builder streamListener(IStreamListener v) { streamListener = v; return this; }

        public PhonePlayConfig build() { return new PhonePlayConfig(this); }
    }
}
