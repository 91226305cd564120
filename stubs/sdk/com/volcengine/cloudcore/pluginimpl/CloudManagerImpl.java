// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// the engine's core (loaded by name through SDKContext's plugin service) acting as the cloud phone
// with no video. play() checks the config: a missing ak/sk/token/podId/productId or container
// answers IPlayerListener.onError(ERROR_INVALID_CONFIG, ...), an STS token past its expiry (epoch ms
// after the token's last '.', as the STS issuer writes it) or without one onError(ERROR_TOKEN_EXPIRED /
// ERROR_TOKEN_INVALID, ...); otherwise, on the main thread,
// onPlaySuccess, onServiceInit() and onServiceInit(extras), then the stream listener gets the phone's
// rotation (0) and the measured start delay. It keeps what the calls imply: status, stream profile,
// the clipboard text sent, the last key, the local rotation, local keyboard; getDebugData() lists them.
package com.volcengine.cloudcore.pluginimpl;

import android.content.ClipData;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.volcengine.androidcloud.common.model.RotationState;
import com.volcengine.cloudphone.apiservice.IClipBoardServiceManager;
import com.volcengine.cloudphone.apiservice.StreamProfileManager;
import com.volcengine.cloudphone.apiservice.outinterface.IPlayerListener;
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener;
import com.volcengine.common.innerapi.CloudManager;
import com.volcengine.phone.PhonePlayConfig;

import java.util.HashMap;
import java.util.Map;

public class CloudManagerImpl implements CloudManager, StreamProfileManager, IClipBoardServiceManager {
    /** getStatus(): core loaded, no session / session playing / session paused. */
    public static final int STATUS_READY = 2, STATUS_PLAYING = 3, STATUS_PAUSED = 4;
    public static final int ERROR_INVALID_CONFIG = 10001, ERROR_TOKEN_INVALID = 10002, ERROR_TOKEN_EXPIRED = 10003;

    private final Handler main = new Handler(Looper.getMainLooper());
    private int session;
    private volatile int status = STATUS_READY;
    private volatile int profileId;
    private volatile int lastKeyCode = -1;
    private volatile int localRotation;
    private volatile boolean localKeyboard;
    private volatile String podId;
    private volatile CharSequence clipboardText;

    @Override
    public synchronized void play(PhonePlayConfig config, IPlayerListener playerListener, IStreamListener streamListener) {
        final int current = ++session;
        final long startedAt = SystemClock.elapsedRealtime();
        String missing = TextUtils.isEmpty(config.getAk()) ? "ak" : TextUtils.isEmpty(config.getSk()) ? "sk"
                : TextUtils.isEmpty(config.getToken()) ? "token" : TextUtils.isEmpty(config.getPodId()) ? "podId"
                : TextUtils.isEmpty(config.getProductId()) ? "productId" : config.getContainer() == null ? "container" : null;
        long expiresAt = missing == null ? expiry(config.getToken()) : 0;
        if (missing != null || expiresAt <= System.currentTimeMillis()) {
            status = STATUS_READY;
            int code = missing != null ? ERROR_INVALID_CONFIG : expiresAt < 0 ? ERROR_TOKEN_INVALID : ERROR_TOKEN_EXPIRED;
            String msg = missing != null ? "invalid config: " + missing + " is empty" : expiresAt < 0 ? "sts token invalid" : "sts token expired";
            main.post(() -> {
                if (isSession(current)) playerListener.onError(code, msg);
            });
            return;
        }
        podId = config.getPodId();
        profileId = config.getVideoStreamProfileId();
        localKeyboard = config.isEnableLocalKeyboard();
        status = STATUS_PLAYING;
        main.post(() -> {
            if (!isSession(current)) return;
            playerListener.onPlaySuccess(config.getRoundId(), 0);
            playerListener.onServiceInit();
            Map<String, Object> extras = new HashMap<>();
            extras.put("podId", config.getPodId());
            extras.put("productId", config.getProductId());
            playerListener.onServiceInit(extras);
            IStreamListener stream = streamListener != null ? streamListener : config.getStreamListener();
            if (stream != null) {
                stream.onRotation(new RotationState(0));
                stream.onDetectDelay(SystemClock.elapsedRealtime() - startedAt);
            }
        });
    }

    /** The token's expiry in epoch ms, or -1 when it names none. */
    private static long expiry(String token) {
        try {
            return Long.parseLong(token.substring(token.lastIndexOf('.') + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private synchronized boolean isSession(int id) {
        return id == session;
    }

    @Override
    public synchronized void stop(boolean release) {
        session++;
        status = STATUS_READY;
        podId = null;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean isPlaying() {
        return status == STATUS_PLAYING;
    }

    @Override
    public int pause() {
        if (status != STATUS_PLAYING) return -1;
        status = STATUS_PAUSED;
        return 0;
    }

    @Override
    public int resumePlay() {
        if (status != STATUS_PAUSED) return -1;
        status = STATUS_PLAYING;
        return 0;
    }

    @Override
    public void rotate(int degrees) {
        localRotation = degrees;
    }

    @Override
    public int sendKeyEvent(int keyCode) {
        if (status == STATUS_READY) return -1;
        lastKeyCode = keyCode;
        return 0;
    }

    @Override
    public StreamProfileManager getClarityService() {
        return this;
    }

    @Override
    public IClipBoardServiceManager getClipBoardServiceManager() {
        return this;
    }

    @Override
    public void switchVideoStreamProfileId(int id) {
        profileId = id;
    }

    @Override
    public int getCurrentVideoStreamProfile() {
        return profileId;
    }

    @Override
    public void sendClipBoardMessage(ClipData clipData) {
        if (clipData != null && clipData.getItemCount() > 0) clipboardText = clipData.getItemAt(0).getText();
    }

    @Override
    public String getDebugData() {
        return "status=" + status + " podId=" + podId + " profile=" + profileId + " lastKey=" + lastKeyCode
                + " rotation=" + localRotation + " localKeyboard=" + localKeyboard + " clipboard=" + clipboardText;
    }
}
