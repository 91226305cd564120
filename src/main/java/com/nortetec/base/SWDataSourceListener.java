/*
 * Provides a callback base class for player events: most methods have empty bodies, so a subclass
 * overrides only the events it needs. Several overloads forward to a simpler variant. The player's
 * size-changed callback drops the player argument, onReconnecting(count,time) and
 * onSensorInput(index,op,cloudId) pass on only their first arguments, and the string
 * transparent-message form Base64-decodes its payload into the byte-array form. The URL form of
 * onGameScreenshots records the URL, downloads the image on a new thread, then calls the
 * byte-array onGameScreenshots on this same listener, reporting failures through StatisticsHelper.
 */
package com.nortetec.base;

import android.util.Base64;

import com.nortetec.base.http.HttpUtils;
import com.nortetec.base.http.IHttp;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;

import java.util.List;

public abstract class SWDataSourceListener implements SWPlayer.OnVideoSizeChangedListener,SWPlayer.OnPlayerErrorListener{
    private static final String TAG = "SWDataSourceListener";

    public static final int STREAMING_PROTOCOL_TCP = 1;
    public static final int STREAMING_PROTOCOL_WEBRTC = 2;

    public void onVideoSizeChanged(int video_width, int video_height){}

    @Override
    public void onVideoSizeChanged(SWPlayer sWPlayer, int video_width, int video_height){
        // Drops the player reference, so subclasses override the two-argument form and see only
        // the new width and height.
        onVideoSizeChanged(video_width,video_height);
    }

    public void onConnected(){
    }

    /**
     * Forwards to the one-argument onReconnecting and discards time, so a subclass that overrides
     * only onReconnecting(int) still hears about each retry.
     */
    public void onReconnecting(int count,int time){onReconnecting(count);}

    /**
     * The three onDisconnected overloads do not call each other, so a subclass must override the
     * exact overload the caller invokes.
     */
    public void onDisconnected(int error){}

    public void onDisconnected(boolean disconnectServer,int error){
    }
    public void onDisconnected(boolean disconnectServer,int error,String msg){}

    public void onKeyboardType(int type){
    }

    public void onControlVideo(int op, int value){
    }

    public void onControlUserCount(int user_count){}

    public void onControlTime(int use_time){}

    public void onReconnecting(int count){
    }

    public void onDecodeVideoType(int decode_type){
    }

    public void onControlAuthChangeNotify(int status){}

    public void onControlQueryAuthReq(int status){}

    public void onOutputBright(float bright){
    }


    public void onTransparentMsg(int idx,String uuid,String msg){
    }

    public void onTransparentMsgFail(int idx,String uuid,String msg){
    }

    public void onCopyFromRemote(String msg){}

    public void onGameVideo(String url, String cloudId,int fileLen){}

    public void onGameScreenshots(String fileUrl, String fileName, int fileLen, int controlType){
        // The URL is recorded in LogBean before the download starts, so it is set even when the
        // download later fails.
        LogBean.setImgUrl(fileUrl);
        // Captured because inside the anonymous IHttp below, onGameScreenshots would resolve to
        // IHttp's own method rather than this listener's.
        final SWDataSourceListener listener = this;
        // 在子线程下载截图，成功后回调 onGameScreenshots(String, byte[])
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call starts its own thread, and the result arrives through the IHttp
                // callbacks on that thread, not on the caller's.
                HttpUtils.download(fileUrl, fileName, fileLen, new IHttp() {
                    @Override
                    public void onGameScreenshots(String img_url, byte[] img) {
                        try {
                            // A null or empty image is dropped without any callback or error log.
                            if (img != null && img.length > 0 && listener != null) {
                                listener.onGameScreenshots(img_url, img);
                            }
                        } catch (Exception e) {
                            // An exception thrown by the subclass's byte-array handler is caught
                            // here and reported with the same code, 20011, and controlType as a
                            // failed download.
                            StatisticsHelper.upErrLog(20011, e.getMessage(), controlType);
                        }
                    }

                    @Override
                    public void onGameScreenshotsFail(String msg) {
                        StatisticsHelper.upErrLog(20011, msg, controlType);
                    }
                });
            }
        }).start();
    }

    public void onCloudAppNotification(String noty){}

    public void onScreenSharing(boolean support, boolean isOrientationLandscape){}

    public void onPlayInfo(String info){}

    @Override
    public void onScreenRotation(SWPlayer sWPlayer, int isLandscape){}

    public void onScreenRotation(int isLandscape){}

    public void onCloudNotify(int code, String message){}

    public void onTelphoneCall(String code){
    }

    @Deprecated
    public void onTransparentMsg(int pType, int cmd, int size, byte[] data, String cloudId){}

    @Deprecated
    public void onTransparentMsg(int pType, int cmd, int size, String data, String cloudId){
        try {
            // Standard Base64 decoding; if the data is malformed, the exception is swallowed and
            // the byte-array overload is never called.
            onTransparentMsg(pType,cmd,size, Base64.decode(data,Base64.DEFAULT),cloudId);
        }catch (Exception e){}
    }

    @Override
    public void onRenderedFirstFrame(SWPlayer sWPlayer, int height, int width){
    }

    /**
     * Receives the downloaded screenshot bytes on the download thread started by the URL form of
     * onGameScreenshots.
     */
    public void onGameScreenshots(String img_url, byte[] img){}

    /**
     * Drops cloudId and forwards to the two-argument form.
     */
    public void onSensorInput(int index, int op, String cloudId){onSensorInput(index,op);
    }

    public void onSensorInput(int index, int op){
    }

    public void onTimeOut(int event, long time_ms){
    }

    public void onCloudAppEvent(int event, int state){}

    public void onRequestPermission(String param){}

    public void onSupportMsgEncryptTypes(List<Integer> list){}

    public void onCopyToRemoteRes(int i){}

    /**
     * 获取当前编辑模式激活情况
     */
    public void onRemoteEditModeActive(int mode){}

    /**
     * 获取当前键盘是否激活
     */
    public void onRemoteKeyboardActive(int active){}

    public void onNavBarState(int show){}

    public void onStreamingProtocol(int type){}

}
