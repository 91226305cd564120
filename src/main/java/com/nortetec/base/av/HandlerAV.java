/*
 * Keeps static, process-wide state that lets a remote request open or close the device microphone
 * or camera, and drives the capture classes accordingly. handlerOutput is the entry point. It
 * checks the sensor code and the SDK-collection flags, and stops capture when state is 0.
 * Otherwise it builds encode settings from the stored AVEncodeParamsBean, overridden by the
 * request, checks the runtime permission, and then either opens the device or asks the callback to
 * request the permission. openMic and openCamera read back what handlerOutput stored, so they do
 * nothing until a request with a CaptureCallback has been accepted. While the camera is open, the
 * window brightness follows the cloud value.
 */
package com.nortetec.base.av;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.view.TextureView;
import android.view.Window;

import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.bean.AVResponseBean;
import com.nortetec.base.util.CommonUtils;

import o5.CaptureCallback;
import o5.CaptureController;
import o5.CaptureState;

import p5.AudioParams;
import p5.AudioRecorder;

import app.camera.EncodeConfig;
import app.camera.VideoEncoder;

public class HandlerAV {
    /**
     * Brightness at or below BRIGHT_MIN counts as unset and is never applied; the -1.0 starting
     * values below rely on this.
     */
    private static final float BRIGHT_MIN = 0.001f;
    /**
     * Divisor that turns the system brightness setting, on its 0 to 255 scale, into the 0 to 1
     * fraction kept in sLocalBright.
     */
    private static final float BRIGHT_MAX = 255.0f;
    /**
     * Sensor codes accepted by handlerOutput; any other code makes it return false. Both video
     * codes take the camera path.
     */
    public static final int SENSOR_TYPE_AUDIO = 211;
    public static final int SENSOR_TYPE_BACK_VIDEO = 212;
    public static final int SENSOR_TYPE_FRONT_VIDEO = 199;
    private static final String TAG = "HandlerAV";
    /**
     * sIsOpenCamera and sIsOpenAudio record whether a device is currently requested, and
     * openCamera and openMic require them. The isSdkCollect flags decide whether handlerOutput
     * acts at all.
     */
    private static boolean sIsOpenCamera, sIsOpenAudio, sSaveEAV, isSdkCollectVideo, isSdkCollectAudio;

    private static Context sContext;
	  private static Window sWindow;
    /**
     * -1 means no value yet. sLocalBright holds the local level saved just before the cloud level
     * is applied.
     */
    private static float sLocalBright = -1.0f, sCloudBright = -1.0f;
    /**
     * Typed as Object; openMic and openCamera use them only when they are CaptureCallback
     * instances.
     */
    private static Object sMicIAVcallback, sCameraIAVcallback;
    /**
     * Hold the AudioParams and EncodeConfig built by handlerOutput until openMic or openCamera
     * consume them.
     */
    private static Object sAudioParamsBean, sCamera2ParamsBean;
    private static AVEncodeParamsBean sAvEncodeParamsBean;
    private static TextureView sPreviewTextureView;
    //需要释放的参数
    public static void release() {
        // Stops capture first, then clears the controller's static references under the same
        // CaptureController lock that openCamera takes.
        stop();
        synchronized (CaptureController.class) {
            CaptureController.stopAudio();
            CaptureController.setCameraActive(false);
            boolean v1 = VideoEncoder.encoderNames != null;
            if(v1) {
                VideoEncoder.encoderNames.clear();
                VideoEncoder.encoderNames = null;
            }

            CaptureController.audioCallback = null;
            CaptureController.cameraHandler = null;
            CaptureController.surfaceHolder = null;
        }
        sCameraIAVcallback = null;
        sMicIAVcallback = null;
        // Resetting to -1 makes later brightness restores no-ops instead of applying a stale
        // level.
        sLocalBright = -1.0f;
        sCloudBright = -1.0f;
        sIsOpenCamera = false;
        sIsOpenAudio = false;
        sPreviewTextureView = null;
        sContext = null;
		    sWindow = null;
		sAvEncodeParamsBean=null;
        sCamera2ParamsBean = null;
        sAudioParamsBean = null;
    }

    public static void setContext(Context ctx){
        sContext = ctx;
        // Clears any pause set by pause(), so openCamera works again. sContext is also where
        // setBright reads system brightness, and it is the fallback when no Window is set.
        CaptureState.paused = false;
        CaptureState.cameraMode = 1;
        CaptureState.micMode = 1;
    }
    public static void setSaveEncodeAV(boolean v) {
		sSaveEAV = v;
	}
    public static void setCloudBright(float cloudBright) {
        // Stored for later camera opens and applied at once, but only if it is above BRIGHT_MIN.
        sCloudBright = cloudBright;
       setBright(cloudBright);
    }

    public static boolean isSdkCollectAudio() {
        return isSdkCollectAudio;
    }

    public static boolean isSdkCollectVideo() {
        return isSdkCollectVideo;
    }

    public static void setSdkCollectAudio(boolean collect) {
        isSdkCollectAudio = collect;
    }

    public static void setSdkCollectVideo(boolean collect) {
        isSdkCollectVideo = collect;
    }

    public static void setAVEncodeParams(AVEncodeParamsBean paramsBean) {
        sAvEncodeParamsBean = paramsBean;
    }

    /**
     * Returns false for an unknown sensor code, when SDK collection is off for that device, or for
     * a non-stop request with a null avResponseBean. It returns true otherwise, including when it
     * only sent a permission request.
     */
    public static boolean handlerOutput(int sensorAudio,int state, AVResponseBean avResponseBean, Object callback) {
        if(sensorAudio != SENSOR_TYPE_FRONT_VIDEO) {
            if(sensorAudio == SENSOR_TYPE_AUDIO) {
                if(!isSdkCollectAudio()) {
                    return false;
                }
                // State 0 means stop; the params and callback are dropped, so a later openMic does
                // nothing.
                if(state == 0) {
                    sAudioParamsBean = null;
                    sMicIAVcallback = null;
                    CaptureController.stopAudio();
                    sIsOpenAudio = false;
                    return true;
                }
                if(avResponseBean == null) {
                    return false;
                }
                sIsOpenAudio = true;
                sMicIAVcallback = callback;
                AudioParams bean = (AudioParams)getAudioParamsBean();
                // Only a positive sample count overrides the configured rate: 48000 replaces it,
                // while 0 keeps the AVEncodeParamsBean value.
                if(avResponseBean.getSamples() > 0) {
                    bean.sampleRate = avResponseBean.getSamples();
                }
                // sSaveEAV can switch saving on but never clears a save flag copied from
                // AVEncodeParamsBean.
                if(sSaveEAV) {
                    bean.isSaveAudioData = true;
                }
                sAudioParamsBean = bean;
                // A non-zero result means RECORD_AUDIO is not granted; the callback is asked for
                // it, and the mic stays closed until openMic is called again.
                if(CommonUtils.sApplication.checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
                    if(sMicIAVcallback != null && sMicIAVcallback instanceof CaptureCallback) {
                        ((CaptureCallback)sMicIAVcallback).onRequestPermission("android.permission.RECORD_AUDIO");
                    }
                    return true;
                }
                openMic();
                return true;
            }
            if(sensorAudio != SENSOR_TYPE_BACK_VIDEO) {
                return false;
            }
        }
        if(!isSdkCollectVideo()) {
            return false;
        }
        // Closing restores the local brightness saved by setBright(); if that is still -1, the
        // brightness is left as it is.
        if(state == 0) {
            sCamera2ParamsBean = null;
            sCameraIAVcallback = null;
            CaptureController.openCount = 0;
            synchronized (CaptureController.class) {
                CaptureController.setCameraActive(false);
            }
            setBright(sLocalBright);
            sIsOpenCamera = false;
            return true;
        }
        if(avResponseBean == null) {
            return false;
        }
        sCameraIAVcallback = callback;
        sIsOpenCamera = true;
        EncodeConfig config = (EncodeConfig)getCamera2ParamsBean();
        // Width and height are replaced only as a pair, so a request of 1280x0 keeps both
        // configured values.
        if(avResponseBean.getWidth() > 0 && avResponseBean.getHeight() > 0) {
            config.width = avResponseBean.getWidth();
            config.height = avResponseBean.getHeight();
        }
        if(sensorAudio == SENSOR_TYPE_FRONT_VIDEO) {
            config.isFacingFront = false;
        }
        if(sSaveEAV) {
            config.isSaveVideoData = true;
        }
        sCamera2ParamsBean = config;
        // Same permission pattern as the mic, except that the camera opens immediately when CAMERA
        // is already granted.
        if(CommonUtils.sApplication.checkSelfPermission("android.permission.CAMERA") == 0) {
            openCamera();
            return true;
        }
        if(sCameraIAVcallback != null && sCameraIAVcallback instanceof CaptureCallback) {
            ((CaptureCallback)sCameraIAVcallback).onRequestPermission("android.permission.CAMERA");
        }
        return true;
    }

    public static boolean handlerOutput(int sensorIndex, int state, String requestString, Object callback) {
        return handlerOutput(sensorIndex, state, AVResponseBean.parse(requestString), callback);
    }

    private static Object getAudioParamsBean() {
        // A fresh object is built on every call, so values from an earlier request never carry
        // over; without stored encode params, the AudioParams defaults stand.
        AudioParams audioParams = new AudioParams();
        if(sAvEncodeParamsBean != null) {
            audioParams.bitRate = sAvEncodeParamsBean.audioBitrate;
            audioParams.sampleRate = sAvEncodeParamsBean.sampleRate;
            audioParams.channelCount = sAvEncodeParamsBean.channelCount;
            audioParams.isSaveAudioData = sAvEncodeParamsBean.isSaveAudioData;
        }
        return audioParams;
    }

    private static Object getCamera2ParamsBean() {
        EncodeConfig encodeConfig = new EncodeConfig();
        if(sAvEncodeParamsBean != null) {
            encodeConfig.width = sAvEncodeParamsBean.width;
            encodeConfig.height = sAvEncodeParamsBean.height;
            encodeConfig.bitrate = sAvEncodeParamsBean.videoBitrate;
            encodeConfig.fps = sAvEncodeParamsBean.fps;
            encodeConfig.iFrameInterval = sAvEncodeParamsBean.iFrameInterval;
            encodeConfig.repeatPreviousFrameAfter = sAvEncodeParamsBean.repeatPreviousFrameAfter;
            encodeConfig.isSaveVideoData = sAvEncodeParamsBean.isSaveVideoData;
        }
        return encodeConfig;
    }


    /**
     * 开启麦克风，
     */
    public static void openMic() {

        // Every condition depends on an accepted handlerOutput call; if any fails, this returns
        // without doing anything.
        if(sIsOpenAudio && sAudioParamsBean != null && sMicIAVcallback != null&&sMicIAVcallback instanceof CaptureCallback) {
            CaptureCallback callback = (CaptureCallback) sMicIAVcallback;
            final AudioParams params = (AudioParams) sAudioParamsBean;
            // Any running recorder is stopped before a new one replaces it in CaptureController.
            CaptureController.stopAudio();
            CaptureController.audioParams = params;
            CaptureController.saveAudioData = params.isSaveAudioData;
            CaptureController.audioCallback = callback;
            CaptureController.audioRecorder = new AudioRecorder(params);
            CaptureController.audioRecorder.dataListener = CaptureController.audioDataListener;
            CaptureController.setAudioState(2);
            CaptureController.audioRecorder.start();
            AudioRecorder recorder = CaptureController.audioRecorder;
            // If start() did not set isRecording, preparation happens on this thread. A failure is
            // printed and leaves the recorder not recording.
            if(!recorder.isRecording) {
                try {
                    recorder.prepareRecorder();
                    recorder.prepareEncoder();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                //准备完成后唤醒录音线程
                if(recorder.audioRecord != null && AudioRecorder.encoder != null) {
                    recorder.isRecording = true;
                    synchronized (recorder.lock) {
                        recorder.lock.notifyAll();
                    }
                }
            }
        }
    }
    /**
     * 打开摄像头
     */
    public static void openCamera() {
        if(sIsOpenCamera && sCamera2ParamsBean != null && sCameraIAVcallback != null&&sCameraIAVcallback instanceof CaptureCallback) {
            CaptureCallback CaptureCallback = (CaptureCallback) sCameraIAVcallback;
            // Saves the current local brightness and applies the cloud level before the camera
            // opens.
            setBright();
            CaptureController.openCount = 0;
            Application application = CommonUtils.sApplication;
            EncodeConfig config = (EncodeConfig) sCamera2ParamsBean;
            TextureView textureView = sPreviewTextureView;
            synchronized (CaptureController.class) {
                // While pause() is in effect, the request stays stored but no camera is opened;
                // resume and setContext clear the flag.
                if(!CaptureState.paused) {
                    CaptureState.captureType = 2;
                    CaptureState.applyCaptureType(2);
                    // Discards any cached encoderNames list before each open, as release does.
                    if(VideoEncoder.encoderNames != null) {
                        VideoEncoder.encoderNames.clear();
                        VideoEncoder.encoderNames = null;
                    }
                    CaptureController.previewTextureView = textureView;
                    CaptureController.openCamera(application, config, false, textureView, CaptureCallback);
                }
            }
        }
    }

    public static void setPreviewTextureView(TextureView textureView) {
        sPreviewTextureView = textureView;
    }

    public static void pause() {
        AudioRecorder recorder = CaptureController.audioRecorder;
        if(recorder != null) {
            recorder.paused = true;
        }
        CaptureController.notifyState("pause");
        // Setting this makes openCamera skip opening until resume or setContext clears it.
        CaptureState.paused = true;
        CaptureController.setCameraActive(true);
    }

    public static void resume() {
        CaptureController.notifyState("resume");
        CaptureState.paused = false;
        AudioRecorder recorder = CaptureController.audioRecorder;
        if(recorder != null) {
            recorder.paused = false;
        }
    }

    public static float getScreenBrightness(Context context) {
        // Reads the system brightness setting; 125 is returned when the setting is absent.
        return Settings.System.getFloat(context.getContentResolver(), "screen_brightness", 125.0f);
    }
    /**
     * 停止 视频 跟 音频编码数据反回并且释放
     */
    public static void stop() {
        // Unlike release, this keeps the stored params, callbacks and open flags, so openMic or
        // openCamera can run again afterwards.
        CaptureController.openCount = 0;
        CaptureController.stopAudio();
        synchronized (CaptureController.class) {
            CaptureController.setCameraActive(false);
        }

        CaptureController.stopAudio();
    }
    private static void setBright() {
        //云手机发送的亮度值大于0并且打开摄像头
        if(sCloudBright > BRIGHT_MIN && sIsOpenCamera) {
            // Without a context, sLocalBright keeps its previous value, which may still be -1.
            if(sContext != null) {
                // For example, a system value of 127.5 gives a stored local brightness of 0.5.
                float v = getScreenBrightness(sContext);
                //本地亮度是 当前亮度除以最大亮度
                sLocalBright = v / BRIGHT_MAX;
            }
            setBright(sCloudBright);
        }
    }

    private static void setBright(float v){
        // Prefers the Window when one has been set; otherwise it applies the level through
        // sContext.
        if(v>BRIGHT_MIN){
            if (sWindow!=null) {
                CommonUtils.setAppScreenBrightness(sWindow, v);
            }else {
                CommonUtils.setAppScreenBrightness(sContext, v);
            }
        }
    }

    public static void setWindow(Window window){
        sWindow=window;
    }
}
