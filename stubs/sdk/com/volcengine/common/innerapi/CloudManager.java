// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// the engine's core as VePhoneEngine drives it. The defaults answer like an engine with no
// session ("not available": -1, null, false, no-op); the core stand-in (CloudManagerImpl)
// overrides what the app uses.
package com.volcengine.common.innerapi;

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
import com.volcengine.cloudphone.apiservice.outinterface.IPlayerListener;
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener;
import com.volcengine.cloudphone.gamepad.GamePadService;
import com.volcengine.phone.PhonePlayConfig;

public interface CloudManager {
    /** Starts a session; streamListener, when given, replaces the config's. */
    void play(PhonePlayConfig config, IPlayerListener playerListener, IStreamListener streamListener);

    void stop(boolean release);

    int getStatus();

    int pause();

    int resumePlay();

    void rotate(int degrees);

    int sendKeyEvent(int keyCode);

    default int sendKeyEvent(int keyCode, int metaState) { return sendKeyEvent(keyCode); }

    StreamProfileManager getClarityService();

    IClipBoardServiceManager getClipBoardServiceManager();

    String getDebugData();

    default boolean isPlaying() { return false; }

    default int closeApp(String packageName) { return -1; }

    default int launchApp(String packageName) { return -1; }

    default void enableAccelSensor(boolean enable) { }

    default void enableGravitySensor(boolean enable) { }

    default void enableGyroscopeSensor(boolean enable) { }

    default void enableLocationService(boolean enable) { }

    default void enableMagneticSensor(boolean enable) { }

    default void enableOrientationSensor(boolean enable) { }

    default void enableMic(boolean enable) { }

    default void enableVibrator(boolean enable) { }

    default void turnOnMic() { }

    default void turnOffMic() { }

    default boolean isOpenMic() { return false; }

    default void muteAudio(boolean mute) { }

    default void muteVideo(boolean mute) { }

    default boolean isAudioMuted() { return false; }

    default boolean isVideoMuted() { return false; }

    default void setInterceptTouchEvent(boolean intercept) { }

    default boolean isInterceptTouch() { return false; }

    default void volumeUp() { }

    default void volumeDown() { }

    default void resetToken(String appId, String token, String playAuthToken) { }

    default int pauseStream(StreamType streamType) { return -1; }

    default int resumeStream(StreamType streamType) { return -1; }

    default AppGroundSwitchManager getAppGroundSwitchManager() { return null; }

    default AudioService getAudioService() { return null; }

    default CameraManager getCameraManager() { return null; }

    default ICommonDataChannel getCommonDataChannel() { return null; }

    default FileExchange getFileExchange() { return null; }

    default GamePadService getGamePadService() { return null; }

    default LocalInputManager getInputMethodManager() { return null; }

    default LocationService getLocationServiceImpl() { return null; }

    default MediaStreamService getMediaStreamService() { return null; }

    default IMessageChannel getMessageChannel() { return null; }

    default MultiMediaStreamService getMultiMediaStreamService() { return null; }

    default PodAppService getPodAppService() { return null; }

    default PodControlService getPodControlService() { return null; }

    default SensorService getSensorService() { return null; }

    default TouchEventService getTouchEventService() { return null; }

    default UserService getUserService() { return null; }

    default VideoRenderModeManager getVideoRenderModeManager() { return null; }
}
