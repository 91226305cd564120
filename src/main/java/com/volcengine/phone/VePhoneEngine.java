/*
 * Exposes a cloud-phone SDK through one process-wide engine that forwards calls to a CloudManager,
 * which is loaded from the plugin service only after an asynchronous InitHelper reports success.
 * init or prepare creates the InitHelper, and its success callback fills mImpl and releases any
 * status listeners queued meanwhile. Until mImpl is set, every forwarding method returns a neutral
 * value (-1, null, false, an empty string or IDLE) instead of failing. start bridges the two
 * phases: it plays at once when mImpl exists, otherwise it parks a callback on InitHelper that
 * plays once preparation finishes or reports the failure to the caller's listener.
 */
package com.volcengine.phone;

import android.content.Context;
import android.util.Pair;

import com.volcengine.androidcloud.common.log.AcLog;
import com.volcengine.androidcloud.common.log.AcLogConfigSource;
import com.volcengine.androidcloud.common.log.AcTargetType;
import com.volcengine.cloudcore.common.mode.HttpPolicy;
import com.volcengine.cloudcore.common.mode.StreamType;
import com.volcengine.cloudphone.apiservice.AppGroundSwitchManager;
import com.volcengine.cloudphone.apiservice.AudioService;
import com.volcengine.cloudphone.apiservice.CameraManager;
import com.volcengine.cloudphone.apiservice.FileExchange;
import com.volcengine.cloudphone.apiservice.IClipBoardServiceManager;
import com.volcengine.cloudphone.apiservice.ICommonDataChannel;
import com.volcengine.cloudphone.apiservice.IMessageChannel;
import com.volcengine.cloudphone.apiservice.LocalInputManager;
import com.volcengine.cloudphone.apiservice.LocationService;
import com.volcengine.cloudphone.apiservice.MediaStreamService;
import com.volcengine.cloudphone.apiservice.MultiMediaStreamService;
import com.volcengine.cloudphone.apiservice.PodAppService;
import com.volcengine.cloudphone.apiservice.PodControlService;
import com.volcengine.cloudphone.apiservice.SensorService;
import com.volcengine.cloudphone.apiservice.StreamProfileManager;
import com.volcengine.cloudphone.apiservice.TouchEventService;
import com.volcengine.cloudphone.apiservice.UserService;
import com.volcengine.cloudphone.apiservice.VideoRenderModeManager;
import com.volcengine.cloudphone.apiservice.outinterface.ICloudCoreManagerStatusListener;
import com.volcengine.cloudphone.apiservice.outinterface.IPlayerListener;
import com.volcengine.cloudphone.apiservice.outinterface.InitListener;
import com.volcengine.cloudphone.gamepad.GamePadService;
import com.volcengine.common.InitHelper;
import com.volcengine.common.SDKContext;
import com.volcengine.common.contant.CommonConstants;
import com.volcengine.common.innerapi.CloudManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VePhoneEngine {
    /**
     * Log tag used by every AcLog call in this class.
     */
    static final String TAG = "VePhoneEngine";
    /**
     * Status reported by getStatus while no CloudManager has been loaded yet.
     */
    public static final int IDLE = 1;

    private static final String sSDKVersion = "1.64.0";

    private static final String sBuildTime = "1763972100217";

    /**
     * Created once by init; start dereferences it without a null check, so init or prepare must
     * run before start when mImpl is still null.
     */
    private InitHelper mInitHelper;

    /**
     * Null until onInitSucceed loads the implementation; every forwarding method checks it first.
     */
    private CloudManager mImpl;

    /**
     * Listeners registered before the CloudManager exists; copy-on-write lets onInitSucceed
     * iterate a snapshot while other threads add or remove entries.
     */
    private final List<ICloudCoreManagerStatusListener> mCloudCoreManagerStatusListeners = new CopyOnWriteArrayList<ICloudCoreManagerStatusListener>();

    /**
     * Passed into the InitHelper constructor by init; nothing in this class sets it to anything
     * other than false.
     */
    private Boolean mSupportMultiProcess = false;

    /**
     * Holder idiom: the JVM initializes this nested class, and so the engine, once, on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        static VePhoneEngine instance = new VePhoneEngine();

        private InstanceHolder() {
        }
    }

    public static VePhoneEngine getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Stores the loaded implementation, then logs and reports the success event, so the event
     * fires only after mImpl is usable.
     */
    private void initCoreManager(CloudManager cloudManager) {
        mImpl = cloudManager;
        AcLog.d(TAG, "init success");
        SDKContext.getMonitorService().reportOnlyEvent("event_initSuccess");
    }

    /**
     * Runs from the InitHelper success callback; the early return makes a second success report a
     * no-op so the implementation is not reloaded and listeners are not notified twice.
     */
    private void onInitSucceed() {
        if (mImpl != null) {
            return;
        }
        CloudManager cloudManager = (CloudManager) SDKContext.getPluginService().loadClass(CommonConstants.CloudManagerImpl, 2);
        initCoreManager(cloudManager);
        // Each queued listener gets onInitialed followed by onPrepared, the same pair
        // addCloudCoreManagerListener sends directly once ready; the list is then cleared because
        // later listeners are never queued.
        for (ICloudCoreManagerStatusListener l : mCloudCoreManagerStatusListeners) {
            l.onInitialed();
            l.onPrepared();
        }
        mCloudCoreManagerStatusListeners.clear();
    }

    /**
     * Logging is enabled when either the caller asks for debug or SDKContext already reports
     * loggable, so passing false cannot switch off logging that SDKContext enables.
     */
    public static void setDebug(boolean debug) {
        SDKContext.setDebug(debug);
        boolean loggable = debug || SDKContext.isLoggable();
        AcLog.setDebug(AcLogConfigSource.CompileConfig, loggable);
        // Targets are a bit mask: local storage is always on, and the logging target is OR-ed in
        // only when loggable.
        AcLog.setTargets(loggable ? AcTargetType.LocalStorageTarget.getValue() | AcTargetType.LoggingTarget.getValue() :
                AcTargetType.LocalStorageTarget.getValue());
    }

    public static void setHttpPolicy(@HttpPolicy int policy) {
        SDKContext.setHttpPolicy(policy);
    }

    /**
     * If the implementation is already loaded the listener is called immediately and not stored;
     * otherwise it waits in the queue until onInitSucceed drains it.
     */
    public void addCloudCoreManagerListener(ICloudCoreManagerStatusListener cloudCoreManagerStatusListener) {
        if (mImpl != null) {
            cloudCoreManagerStatusListener.onInitialed();
            cloudCoreManagerStatusListener.onPrepared();
            return;
        }
        mCloudCoreManagerStatusListeners.add(cloudCoreManagerStatusListener);
    }

    /**
     * 关闭云机上的app
     *
     * @param packageName 应用包名
     */
    public int closeApp(String packageName) {
        return mImpl == null ? -1 : mImpl.closeApp(packageName);
    }

    @Deprecated
    public void enableAccelSensor(boolean enable) {
        if (mImpl != null) mImpl.enableAccelSensor(enable);
    }

    @Deprecated
    public void enableGravitySensor(boolean enable) {
        if (mImpl != null) mImpl.enableGravitySensor(enable);
    }

    @Deprecated
    public void enableGyroscopeSensor(boolean enable) {
        if (mImpl != null) mImpl.enableGyroscopeSensor(enable);
    }

    @Deprecated
    public void enableLocationService(boolean enable) {
        if (mImpl != null) mImpl.enableLocationService(enable);
    }

    @Deprecated
    public void enableMagneticSensor(boolean enable) {
        if (mImpl != null) mImpl.enableMagneticSensor(enable);
    }

    public void enableMic(boolean enable) {
        if (mImpl != null) mImpl.enableMic(enable);
    }

    @Deprecated
    public void enableOrientationSensor(boolean enable) {
        if (mImpl != null) mImpl.enableOrientationSensor(enable);
    }

    public void enableVibrator(boolean enable) {
        if (mImpl != null) mImpl.enableVibrator(enable);
    }

    /**
     * 后台行为管理相关接口
     *
     * @see AppGroundSwitchManager
     */
    public AppGroundSwitchManager getAppGroundSwitchManager() {
        return mImpl == null ? null : mImpl.getAppGroundSwitchManager();
    }

    /**
     * 音频流相关接口
     *
     * @see AudioService
     */
    public AudioService getAudioService() {
        return mImpl == null ? null : mImpl.getAudioService();
    }

    /**
     * 获取摄像头管理器
     *
     * @return CameraManager 摄像头管理器
     */
    public CameraManager getCameraManager() {
        return mImpl == null ? null : mImpl.getCameraManager();
    }

    /**
     * 码率控制类
     *
     * @see StreamProfileManager
     */
    public StreamProfileManager getClarityService() {
        return mImpl == null ? null : mImpl.getClarityService();
    }

    /**
     * 剪贴板相关接口
     *
     * @see IClipBoardServiceManager
     */
    public IClipBoardServiceManager getClipBoardServiceManager() {
        return mImpl == null ? null : mImpl.getClipBoardServiceManager();
    }

    /**
     * 通道服务扩展接口
     *
     * @see ICommonDataChannel
     * @deprecated
     */
    @Deprecated
    public ICommonDataChannel getCommonDataChannel() {
        return mImpl == null ? null : mImpl.getCommonDataChannel();
    }

    /**
     * 获取当前连接的debug信息
     *
     * @return String 连接的debug信息
     */
    public String getDebugData() {
        return mImpl == null ? "" : mImpl.getDebugData();
    }

    /**
     * 获取设备ID
     *
     * @return String 设备ID
     */
    public String getDeviceId() {
        // Read from SDKContext rather than mImpl, so it works before initialization finishes.
        return SDKContext.getDid();
    }

    /**
     * 文件交换相关接口
     *
     * @see FileExchange
     */
    public FileExchange getFileExchange() {
        return mImpl == null ? null : mImpl.getFileExchange();
    }

    /**
     * 遥感模拟按键相关接口
     *
     * @see GamePadService
     */
    public GamePadService getGamePadService() {
        return mImpl == null ? null : mImpl.getGamePadService();
    }

    /**
     * 真机键盘输入相关接口
     *
     * @see LocalInputManager
     */
    public LocalInputManager getLocalInputManager() {
        // Forwards to the implementation's input method manager.
        return mImpl == null ? null : mImpl.getInputMethodManager();
    }

    /**
     * 位置相关接口
     *
     * @see LocationService
     */
    public LocationService getLocationService() {
        // Forwards to getLocationServiceImpl on the implementation.
        return mImpl == null ? null : mImpl.getLocationServiceImpl();
    }

    /**
     * 媒体流相关接口
     *
     * @see MediaStreamService
     */
    public MediaStreamService getMediaStreamService() {
        return mImpl == null ? null : mImpl.getMediaStreamService();
    }

    /**
     * 信道服务扩展接口
     *
     * @see IMessageChannel
     */
    public IMessageChannel getMessageChannel() {
        return mImpl == null ? null : mImpl.getMessageChannel();
    }

    /**
     * 多路流管理相关接口
     *
     * @see MultiMediaStreamService
     */
    public MultiMediaStreamService getMultiMediaStreamService() {
        return mImpl == null ? null : mImpl.getMultiMediaStreamService();
    }

    /**
     * 云机应用相关接口
     *
     * @see PodAppService
     */
    public PodAppService getPodAppService() {
        return mImpl == null ? null : mImpl.getPodAppService();
    }

    /**
     * 云机控制相关接口
     *
     * @see PodControlService
     */
    public PodControlService getPodControlService() {
        return mImpl == null ? null : mImpl.getPodControlService();
    }

    /**
     * 传感器相关接口
     *
     * @see SensorService
     */
    public SensorService getSensorService() {
        return mImpl == null ? null : mImpl.getSensorService();
    }

    /**
     * 获取当前连接状态
     *
     * @return 业务服务未初始化时 返回IDLE
     */
    public int getStatus() {
        // Returns IDLE (1) until initialization succeeds; after that the value comes from the
        // implementation.
        return mImpl == null ? IDLE : mImpl.getStatus();
    }

    /**
     * 码率控制类
     */
    public StreamProfileManager getStreamProfileManager() {
        // Alias of getClarityService; both return the same StreamProfileManager.
        return getClarityService();
    }

    /**
     * 触摸事件相关接口
     *
     * @see TouchEventService
     */
    public TouchEventService getTouchEventService() {
        return mImpl == null ? null : mImpl.getTouchEventService();
    }

    /**
     * @see UserService
     */
    public UserService getUserService() {
        return mImpl == null ? null : mImpl.getUserService();
    }

    /**
     * 渲染模式相关接口
     *
     * @see VideoRenderModeManager
     */
    public VideoRenderModeManager getVideoRenderModeManager() {
        return mImpl == null ? null : mImpl.getVideoRenderModeManager();
    }

    /**
     * 初始化接口，在程序运行时尽早初始化
     *
     * @deprecated
     */
    @Deprecated
    public void init(Context context) {
        // Only the first call builds an InitHelper; later calls, even with another Context, are
        // ignored.
        if (mInitHelper != null) {
            return;
        }
        // The SDK version string is passed for both version arguments of InitHelper.
        mInitHelper = new InitHelper(context, 2, sSDKVersion, sSDKVersion, mSupportMultiProcess, new InitListener() {
            @Override
            public void initFail(int errorCode, String errorMsg) {
                // Failure is only logged here; start reports init failures to the caller through
                // its own StartCallBack.
                AcLog.d(TAG, "first download fail");
            }

            @Override
            public void initSuccess() {
                AcLog.d(TAG, "download success");
                onInitSucceed();
            }
        });
    }

    /**
     * 声音通道状态
     *
     * @return boolean true：静音 false：未静音
     */
    public boolean isAudioMuted() {
        return null != mImpl && mImpl.isAudioMuted();
    }

    /**
     * 判断当前Mic状态
     *
     * @return true 开启 false 关闭
     */
    public boolean isEnableMic() {
        // Reads the same isOpenMic state as isOpenMic below; both return false before
        // initialization.
        return mImpl != null && mImpl.isOpenMic();
    }

    /**
     * 是否拦截默认触摸事件
     *
     * @return boolean true：拦截 false：不拦截
     */
    public boolean isInterceptTouch() {
        return mImpl != null && mImpl.isInterceptTouch();
    }

    /**
     * 判断当前Mic状态
     *
     * @return true 开启 false 关闭
     */
    public boolean isOpenMic() {
        return mImpl != null && mImpl.isOpenMic();
    }

    /**
     * 当前是否播放
     *
     * @return boolean
     */
    public boolean isPlaying() {
        return mImpl != null && mImpl.isPlaying();
    }

    /**
     * 视频流状态
     *
     * @return boolean true：视频已静音 false：视频未静音
     */
    public boolean isVideoMuted() {
        return mImpl != null && mImpl.isVideoMuted();
    }

    /**
     * 一键拉起云机上app
     *
     * @param packageName 应用包名
     * @return 结果
     */
    public int launchApp(String packageName) {
        return mImpl == null ? -1 : mImpl.launchApp(packageName);
    }

    /**
     * 设置是否静音 true-静音 false-不静音
     *
     * @param mute true-静音 false-不静音
     */
    public void muteAudio(boolean mute) {
        if (mImpl != null) mImpl.muteAudio(mute);
    }

    /**
     * 设置是否静音视频 true-静音视频 false-不静音视频
     *
     * @param mute true-静音视频 false-不静音视频
     */
    public void muteVideo(boolean mute) {
        if (mImpl != null) mImpl.muteVideo(mute);
    }

    /**
     * 暂停实例
     *
     * @return int 暂停状态，未初始化时返回 -1
     */
    public int pause() {
        return mImpl == null ? -1 : mImpl.pause();
    }

    /**
     * 预下载云手机核心服务
     *
     * @param context 上下文
     */
    public void prepare(Context context) {
        // Same as init, including being ignored after the first call.
        init(context);
    }

    /**
     * Only affects listeners still waiting in the queue; ones already notified and dropped are not
     * stored.
     */
    public void removeCloudCoreManagerListener(ICloudCoreManagerStatusListener cloudCoreManagerStatusListener) {
        mCloudCoreManagerStatusListeners.remove(cloudCoreManagerStatusListener);
    }

    public void resetToken(String appId, String token, String playAuthToken) {
        if (mImpl != null) mImpl.resetToken(appId, token, playAuthToken);
    }

    /**
     * 恢复推流
     *
     * @return int 恢复状态，未初始化时返回 -1
     */
    public int resume() {
        // Forwards to resumePlay on the implementation; returns -1 before initialization.
        return mImpl == null ? -1 : mImpl.resumePlay();
    }

    /**
     * 屏幕层面进行旋转
     *
     * @param degrees 旋转角度
     */
    public void rotate(int degrees) {
        if (mImpl != null) mImpl.rotate(degrees);
    }

    /**
     * 发送真机键盘物理键值
     *
     * @param keyCode 对应android.view.KeyEvent.java的键值
     * @return 结果
     */
    public int sendKeyEvent(int keyCode) {
        return mImpl == null ? -1 : mImpl.sendKeyEvent(keyCode);
    }

    public void setInterceptTouchEvent(boolean intercept) {
        if (null != mImpl) mImpl.setInterceptTouchEvent(intercept);
    }

    /**
     * start to play remote device.
     *
     * @param playListener playListener
     */
    public void start(final PhonePlayConfig phonePlayConfig, final IPlayerListener playListener) {
        // Reports the start event with the appId from the cloud config before deciding whether
        // play can happen now or must wait.
        SDKContext.checkInitState();
        SDKContext.getMonitorService().reportCategory("event_startByUser", Collections.singletonMap("appId", phonePlayConfig.getCloudConfig().getAppId()));
        // Fast path: with the implementation loaded, play starts synchronously and no callback is
        // registered.
        if (mImpl != null) {
            mImpl.play(phonePlayConfig.getCloudConfig(), playListener, null);
            return;
        }
        AcLog.w(TAG, "start wait for prepared");
        // Registers one StartCallBack on InitHelper that finishes the start once preparation
        // completes or fails.
        mInitHelper.setPlayListener(new InitHelper.StartCallBack() {
            // Captured when the callback is created, so the reported delay covers the wait from
            // start until preparation, e.g. created at 1000 ms and prepared at 1350 ms gives 350.
            final long startTime = System.currentTimeMillis();

            @Override
            public void onPrepareStart() {
                long initDelay = System.currentTimeMillis() - startTime;
                SDKContext.getMonitorService().reportCategory("event_startDelay", Collections.singletonMap("initDelayTime", initDelay));
                // Play proceeds only if onInitSucceed has already set mImpl by this point; the log
                // below records whether it continued.
                if (mImpl != null) {
                    mImpl.play(phonePlayConfig.getCloudConfig(), playListener, null);
                }
                AcLog.d(TAG, "start prepared, continue:" + (mImpl != null));
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // The error report and the listener's onError run on the main thread, so the log
                // line below may execute before them.
                SDKContext.getExecutorsService().executeMain(() -> {
                    Pair<Integer, String> errorPair = Pair.create(errorCode, errorMsg);
                    SDKContext.getMonitorService().reportError("event_initFail", errorPair.first,
                            errorPair.second, -1, "", "error");
                    playListener.onError(errorPair.first, errorPair.second);
                });
                AcLog.e(TAG, "start prepared failed: error:" + errorCode + ", code:" + errorMsg);
            }
        });
        // 2: initialization failed previously
        if (mInitHelper.getInitStatus() == 2) {
            // Without this retry a start issued after an earlier failed init would wait on the
            // callback indefinitely.
            mInitHelper.retryInit();
        }
    }

    /**
     * 停止播放，释放资源
     */
    public void stop() {
        // Clears the pending StartCallBack first, so a preparation finishing after stop does not
        // start playback.
        if (mInitHelper != null) mInitHelper.clearPlayerListener();
        // Forwards stop with true to the implementation; does nothing before initialization.
        if (mImpl != null) mImpl.stop(true);
    }

    /**
     * 关闭麦克风推流
     *
     * @deprecated 此接口已废弃, 请使用enableMic(boolean enable);
     */
    @Deprecated
    public void turnOffMic() {
        if (mImpl != null) mImpl.turnOffMic();
    }

    /**
     * 打开麦克风推流
     *
     * @deprecated 此接口已废弃, 请使用enableMic(boolean enable);
     */
    @Deprecated
    public void turnOnMic() {
        if (mImpl != null) mImpl.turnOnMic();
    }

    /**
     * 降低音量
     */
    public void volumeDown() {
        if (mImpl != null) mImpl.volumeDown();
    }

    /**
     * 增加音量
     */
    public void volumeUp() {
        if (mImpl != null) mImpl.volumeUp();
    }

    /**
     * Pauses only the given stream type through pauseStream; returns -1 before initialization.
     */
    public int pause(StreamType streamType) {
        return mImpl == null ? -1 : mImpl.pauseStream(streamType);
    }

    /**
     * Counterpart of pause(StreamType), forwarded to resumeStream.
     */
    public int resume(StreamType streamType) {
        return mImpl == null ? -1 : mImpl.resumeStream(streamType);
    }

    /**
     * Variant that also passes a meta state alongside the key code to the implementation.
     */
    public int sendKeyEvent(int keyCode, int metaState) {
        return mImpl == null ? -1 : mImpl.sendKeyEvent(keyCode, metaState);
    }

    public static String getSDKVersion() {
        return sSDKVersion;
    }

    /**
     * Returns the fixed build string stored in sBuildTime.
     */
    public static String getBuildTime() {
        return sBuildTime;
    }
}
