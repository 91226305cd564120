/*
 * Drives a camera2 pipeline that feeds frames into a hardware video encoder and, when a
 * TextureView already has a surface texture, into a preview as well. The expected order starts
 * with setupCamera, which picks a camera, an output size and fps ranges and stores the id and
 * manager. openCamera then starts a handler thread and opens the device, and
 * DeviceStateCallback.onOpened calls startPreview. startPreview builds the encoder and a capture
 * request, then creates a session whose SessionStateCallback starts repeating capture and the
 * codec. stopCamera tears this down and clears the shared public fields, which the callback
 * classes read and write directly.
 */
package app.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;

import androidx.compose.animation.l2_2;

import app.util.MiscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import media.RefreshCompleteCallback;

import capture.CaptureController;
import capture.CaptureState;

import text.StringHelper;

public final class CameraController {
    /**
     * Target fps ranges of the camera chosen by the most recent setupCamera; being static, a
     * setupCamera call on any instance replaces it, and it is null when the camera reports none.
     */
    public static Range[] fpsRanges;
    public String cameraId;
    public CameraManager cameraManager;
    public DeviceStateCallback deviceCallback;
    public Surface encoderSurface;
    public Size previewSize;
    public HandlerThread cameraThread = null;
    public Handler handler = null;
    /**
     * Passed to prepareInputSurface; when true, the encoder is first created by name from the
     * cached encoder list instead of by MIME type.
     */
    public boolean changeEncodeType;
    public CameraDevice cameraDevice = null;
    /**
     * Created in startPreview with the encoder surface as target, then finished and built in
     * SessionStateCallback.onConfigured.
     */
    public CaptureRequest.Builder requestBuilder = null;
    public EncodeConfig config = null;
    public VideoEncoder videoEncoder = null;
    public CaptureRequest captureRequest = null;
    public CameraCaptureSession captureSession = null;
    public RefreshCompleteCallback muxer = null;
    public TextureView textureView = null;

    static {
        // Rotation-to-degrees table; the result is not kept.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.append(0, 90);
        sparseIntArray.append(1, 0);
        sparseIntArray.append(2, 270);
        sparseIntArray.append(3, 180);
    }

    /**
     * Needs cameraDevice (set in onOpened) and config; exceptions that escape, such as one from
     * createCaptureRequest, go to onOpened's retry loop. A VideoEncoder is created only when none
     * exists, and flag records that, so only then does the session callback start the codec.
     */
    public static void startPreview(CameraController controller) throws CameraAccessException {
        boolean flag = false;
        VideoEncoder videoEncoder = controller.videoEncoder;
        if (videoEncoder == null) {
            flag = true;
            EncodeConfig encodeConfig = controller.config;
            VideoEncoder videoEncoder1 = new VideoEncoder();
            videoEncoder1.errorCount = 0;
            videoEncoder1.config = encodeConfig;
            videoEncoder1.hasOutput = false;
            controller.videoEncoder = videoEncoder1;
            try {
                // prepareInputSurface returns null when capture is paused or the codec cannot be
                // created by type; that null is handled just below.
                controller.encoderSurface = controller.videoEncoder.prepareInputSurface(controller.previewSize, controller.changeEncodeType);
            } catch (Exception e) {
                e.printStackTrace();
                CaptureController.reportError(e, "mediacodec configure exception, need change encode type");
                return;
            }
        }
        // Without an encoder input surface there is nothing to capture into, so the state is set
        // and no session is created.
        if (controller.encoderSurface == null) {
            CaptureState.setState(3);
            return;
        }
        controller.videoEncoder.muxer = controller.muxer;
        controller.requestBuilder = controller.cameraDevice.createCaptureRequest(3);
        int fps = controller.config.fps;
        // The default is a fixed range at exactly the configured fps, e.g. [30, 30] for fps 30.
        Range range = new Range(Integer.valueOf(fps), Integer.valueOf(fps));
        Range[] rangeArr = fpsRanges;
        if (rangeArr != null && rangeArr.length > 0) {
            // Among the ranges whose upper bound does not exceed the requested fps, take the last.
            ArrayList arrayList = new ArrayList();
            for (Range range2 : fpsRanges) {
                if (((Integer) range2.getUpper()).intValue() <= fps) {
                    arrayList.add(range2);
                }
            }
            // E.g. fps 30 with ranges [15,15], [7,30], [30,30], [24,60]: the first three qualify
            // in that order and [30,30] is used. If none qualifies, the fixed default stays.
            if (arrayList.size() > 0) {
                range = (Range) MiscUtils.getFromEnd(1, arrayList);
                arrayList.clear();
            }
        }
        controller.requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range);
        // Only the encoder surface is a target here; the preview surface is added in onConfigured.
        controller.requestBuilder.addTarget(controller.encoderSurface);
        try {
            Surface surface = null;
            TextureView textureView = controller.textureView;
            List list;
            // The preview surface joins the session only when the view already has its
            // SurfaceTexture. Every surface a request targets must be in this list, because a
            // request can only target surfaces the session was created with.
            if (textureView != null && textureView.getSurfaceTexture() != null) {
                surface = new Surface(textureView.getSurfaceTexture());
                ArrayList arrayList = new ArrayList(2);
                arrayList.add(surface);
                arrayList.add(controller.encoderSurface);
                list = arrayList;
            } else {
                list = Collections.singletonList(controller.encoderSurface);
            }
            // Session callbacks, and later the repeating request, run on the camera handler
            // thread.
            controller.cameraDevice.createCaptureSession(list, new SessionStateCallback(controller, surface, flag), controller.handler);
        } catch (Exception e2) {
            e2.printStackTrace();
            CaptureController.reportError(e2, "createCaptureSession");
        }
    }

    /**
     * Keeps sizes at least as large as the request, comparing landscape requests directly and
     * portrait or square ones with width and height swapped, then returns the minimum under the
     * l2_2(6) comparator. E.g. a 720x1280 request keeps sizes with width >= 1280 and height >=
     * 720. If nothing qualifies, sizeArr[0] is returned, so the array must not be empty.
     */
    public static Size selectPreviewSize(Size[] sizeArr, int requestWidth, int requestHeight) {
        ArrayList arrayList = new ArrayList();
        for (Size size : sizeArr) {
            CaptureController.log(StringHelper.newBuilder("c", " getVideoSize support  resolution: ").append(size.getWidth()).append(" x ").append(size.getHeight()).toString());
            if (requestWidth > requestHeight) {
                if (size.getWidth() >= requestWidth && size.getHeight() >= requestHeight) {
                    arrayList.add(size);
                }
            } else if (size.getWidth() >= requestHeight && size.getHeight() >= requestWidth) {
                arrayList.add(size);
            }
        }
        return arrayList.size() > 0 ? (Size) Collections.min(arrayList, new l2_2(6)) : sizeArr[0];
    }

    /**
     * Does nothing until setupCamera has stored a manager and a camera id. Each call starts a new
     * HandlerThread, and the handler on its looper carries the device, session and request
     * callbacks; the open result arrives in deviceCallback.
     */
    public final void openCamera() {
        CameraManager cameraManager = this.cameraManager;
        if (cameraManager == null || TextUtils.isEmpty(this.cameraId)) {
            return;
        }
        HandlerThread handlerThread = new HandlerThread("CameraThread");
        this.cameraThread = handlerThread;
        handlerThread.start();
        this.handler = new Handler(this.cameraThread.getLooper());
        try {
            this.cameraManager.openCamera(this.cameraId, this.deviceCallback, this.handler);
        } catch (Exception e) {
            e.printStackTrace();
            CaptureController.reportError(e, "openCamera");
        }
    }

    /**
     * Scans cameras in id order and takes the first whose lens facing is unknown or differs from
     * facing. It stores the preview size, the static fpsRanges, the id and the manager. config is
     * stored even when no camera matches or an exception occurs, but cameraId and cameraManager
     * are then left unset, so openCamera stays a no-op.
     */
    public final void setupCamera(CameraManager manager, EncodeConfig config) {
        if (manager == null || config == null) {
            return;
        }
        this.config = config;
        int facing = config.isFacingFront ? 0 : 1;
        try {
            String[] cameraIdList = manager.getCameraIdList();
            int length = cameraIdList.length;
            for (int index = 0; index < length; index++) {
                String str = cameraIdList[index];
                CameraCharacteristics cameraCharacteristics = manager.getCameraCharacteristics(str);
                Integer num = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                // Cameras whose lens facing equals this value are skipped; the first other one is used.
                if (num == null || num.intValue() != facing) {
                    StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    CaptureController.log("c request size : " + config.width + " x " + config.height);
                    Size[] outputSizes = map.getOutputSizes(35);
                    int width = config.width;
                    int height = config.height;
                    this.previewSize = selectPreviewSize(outputSizes, width, height);
                    fpsRanges = (Range[]) cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                    CaptureController.log("c SYNC_MAX_LATENCY_PER_FRAME_CONTROL: " + Arrays.toString(fpsRanges));
                    this.cameraId = str;
                    this.cameraManager = manager;
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CaptureController.reportError(e, "setupCamera");
        }
    }

    /**
     * Teardown runs in this order: session, then device, then the encoder codec and its input
     * surface, then the thread and handler. Each step checks for null, so calling it twice or
     * before setup does nothing harmful. Afterwards the controller needs setupCamera again before
     * openCamera will work.
     */
    public final void stopCamera() {
        CaptureController.log("stopCamera start mVideoEncode = " + this.videoEncoder);
        CameraCaptureSession cameraCaptureSession = this.captureSession;
        if (cameraCaptureSession != null) {
            cameraCaptureSession.close();
            this.captureSession = null;
        }
        CameraDevice cameraDevice = this.cameraDevice;
        if (cameraDevice != null) {
            cameraDevice.close();
            this.cameraDevice = null;
        }
        VideoEncoder videoEncoder = this.videoEncoder;
        if (videoEncoder != null) {
            // Set before the codec is stopped, so output callbacks still in flight skip the muxer
            // write.
            videoEncoder.stopped = true;
            if (videoEncoder.running) {
                videoEncoder.running = false;
            }
            CaptureController.log("stopCodec start mCodec = " + videoEncoder.codec);
            if (videoEncoder.codec != null) {
                try {
                    CaptureController.log("stopCodec mCodec.stop();");
                    videoEncoder.codec.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A separate try, so release still runs when stop throws.
                try {
                    CaptureController.log("stopCodec mCodec.release();");
                    videoEncoder.codec.release();
                    Surface surface = videoEncoder.inputSurface;
                    if (surface != null) {
                        surface.release();
                        videoEncoder.inputSurface = null;
                    }
                    videoEncoder.codec = null;
                    CaptureController.log("stopCodec end");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            videoEncoder.config = null;
            videoEncoder.muxer = null;
            videoEncoder.inputSurface = null;
            // Cleared so the next startPreview builds a fresh encoder and has the session start
            // it.
            this.videoEncoder = null;
        }
        HandlerThread handlerThread = this.cameraThread;
        if (handlerThread != null) {
            handlerThread.quit();
            this.cameraThread = null;
        }
        Handler handler = this.handler;
        if (handler != null) {
            // A null token removes every pending callback and message.
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        CaptureRequest.Builder builder = this.requestBuilder;
        if (builder != null) {
            // Removed here because encoderSurface is nulled further down.
            builder.removeTarget(this.encoderSurface);
            this.requestBuilder = null;
        }
        this.config = null;
        this.cameraManager = null;
        this.muxer = null;
        this.encoderSurface = null;
        this.textureView = null;
        CaptureController.log("stopCamera end mVideoEncode = " + this.videoEncoder);
    }
}
