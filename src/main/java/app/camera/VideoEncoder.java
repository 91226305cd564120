/*
 * Creates and configures an H.264 (video/avc) MediaCodec encoder that takes frames through an
 * input surface, and keeps a static list of other AVC encoder names. prepareInputSurface creates
 * the codec by name from that list when a change of encoder is asked for, and otherwise by MIME
 * type, in which case it also refills the list. The name in use is then removed from the list, so
 * a later change picks a different encoder. The codec is started by SessionStateCallback and
 * stopped and released by CameraController.stopCamera. running and stopped are volatile, so their
 * writes are visible across threads.
 */
package app.camera;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import java.io.IOException;
import java.util.ArrayList;

import media.RefreshCompleteCallback;

import capture.CaptureController;
import capture.CaptureState;

import text.StringHelper;

public final class VideoEncoder {
    /**
     * Shared by all instances; null until a codec is first created by type, and null again if
     * listAvcEncoders finds nothing.
     */
    public static ArrayList encoderNames;
    public EncodeConfig config;
    public volatile boolean running;
    public volatile boolean stopped;
    public MediaCodec codec = null;
    public Surface inputSurface = null;
    public RefreshCompleteCallback muxer = null;
    public int errorCount = 0;
    /**
     * Set by EncoderCallback on the first output buffer.
     */
    public boolean hasOutput = false;

    // Names of non-Google AVC encoders that support 640x480, or null if none.
    public static ArrayList listAvcEncoders() {
        // The list is created lazily, so callers get null rather than an empty list when nothing
        // matches. The google match is case-sensitive, and each examined encoder is logged whether
        // kept or not.
        ArrayList arrayList = null;
        for (int index = 0; index < MediaCodecList.getCodecCount(); index++) {
            MediaCodecInfo codecInfoAt = MediaCodecList.getCodecInfoAt(index);
            if (codecInfoAt.isEncoder()) {
                for (String str : codecInfoAt.getSupportedTypes()) {
                    if (str.equalsIgnoreCase("video/avc")) {
                        boolean isSizeSupported = codecInfoAt.getCapabilitiesForType("video/avc").getVideoCapabilities().isSizeSupported(640, 480);
                        String name = codecInfoAt.getName();
                        if (!TextUtils.isEmpty(name) && isSizeSupported && !name.contains("google")) {
                            if (arrayList == null) {
                                arrayList = new ArrayList();
                            }
                            arrayList.add(name);
                        }
                        Log.i("selectCodec", "SelectCodec : " + name + ", isSupport : " + isSizeSupported);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns null when config is missing, when capture is paused (checked both before and after
     * codec creation), or when creation by type throws IOException. A codec already present on the
     * instance is reused. Exceptions from configure propagate to startPreview's catch.
     */
    public final Surface prepareInputSurface(Size size, boolean changeEncodeType) {
        this.inputSurface = null;
        EncodeConfig encodeConfig = this.config;
        if (encodeConfig != null && !CaptureState.isPaused) {
            CaptureController.log("createVideoEncode isPaused: " + CaptureState.isPaused + ", mCodec: " + this.codec + ", needChageEncodeType: " + changeEncodeType);
            if (this.codec == null) {
                // The name is taken only when changeEncodeType is true and the list has entries,
                // e.g. list [A, B] gives A; otherwise str is null and creation goes by type.
                String str = (!changeEncodeType || encoderNames == null || encoderNames.size() <= 0) ? null : (String) encoderNames.get(0);
                if (!TextUtils.isEmpty(str)) {
                    try {
                        CaptureController.log("createVideoEncode create by name: " + str);
                        this.codec = MediaCodec.createByCodecName(str);
                        CaptureController.log("createVideoEncode1 encode type: " + this.codec.getName());
                    } catch (Exception e) {
                        // A failed creation by name falls through to creation by type.
                        e.printStackTrace();
                    }
                }
                if (this.codec == null) {
                    try {
                        CaptureController.log("createVideoEncode create by type: video/avc");
                        this.codec = MediaCodec.createEncoderByType("video/avc");
                        CaptureController.log("createVideoEncode encode type: " + this.codec.getName());
                        try {
                            // Refilled only after creation by type; if listing throws, the
                            // previous list stays.
                            encoderNames = listAvcEncoders();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } catch (IOException e3) {
                        e3.printStackTrace();
                        return null;
                    }
                }
            }
            CaptureController.log("createVideoEncode isPaused: " + CaptureState.isPaused);
            // The pause may have been set during codec creation; the codec stays on the instance
            // for a later call.
            if (CaptureState.isPaused) {
                return null;
            }
            ArrayList arrayList = encoderNames;
            if (arrayList != null) {
                // E.g. if creation by type yields A while the list is [A, B], the list becomes
                // [B].
                arrayList.remove(this.codec.getName());
            }
            StringBuilder b5 = StringHelper.newBuilder("f", " createVideoEncode bitrate: ");
            b5.append(this.config.bitrate);
            b5.append(", fps: ");
            b5.append(this.config.fps);
            b5.append(", gop: ");
            b5.append(this.config.iFrameInterval);
            b5.append(", resolution: ");
            b5.append(size.getWidth());
            b5.append(" x ");
            b5.append(size.getHeight());
            b5.append(", mCodec: ");
            b5.append(this.codec);
            CaptureController.log(b5.toString());
            MediaFormat createVideoFormat = MediaFormat.createVideoFormat("video/avc", size.getWidth(), size.getHeight());
            createVideoFormat.setInteger("color-format", 2130708361);
            createVideoFormat.setInteger("bitrate", this.config.bitrate);
            createVideoFormat.setInteger("frame-rate", this.config.fps);
            createVideoFormat.setInteger("i-frame-interval", this.config.iFrameInterval);
            // Set to width*height*3/2, e.g. 1280x720 gives 1,382,400.
            createVideoFormat.setInteger("max-input-size", size.getHeight() * size.getWidth() * 3 / 2);
            this.codec.configure(createVideoFormat, null, null, 1);
            // Must come after configure and before start; the camera session renders into this
            // surface.
            this.inputSurface = this.codec.createInputSurface();
            this.errorCount = 0;
        }
        return this.inputSurface;
    }
}
