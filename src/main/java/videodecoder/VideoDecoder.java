/*
 * Wraps a MediaCodec video decoder that renders to a Surface. The constructor picks a codec name
 * for the MIME type. initDecode must then be called with a non-null surface: it creates,
 * configures and starts the codec and starts an OutputThread. After that, decode2 feeds compressed
 * frames from the caller's thread while OutputThread drains and renders the output. release clears
 * active, waits up to five seconds for OutputThread to stop and release the codec, and then drops
 * its references. The active and ready flags and the threadOwner holder are the state shared with
 * OutputThread.
 */
package videodecoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Range;
import android.view.Surface;

import app.util2.TaggedHolder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class VideoDecoder {
    public MediaCodec codec;
    public final DecoderConfig config;
    public String codecName = null;
    public volatile Exception error;
    public boolean firstFrameSent = false;
    public volatile boolean active;
    public OutputThread outputThread;
    public volatile boolean ready = false;
    public DecoderListener listener;
    public final String mimeType;
    public Surface surface;
    public TaggedHolder threadOwner;

    public VideoDecoder(DecoderConfig decoderConfig, DecoderListener listener) {
        int[] supportedColorList = CodecUtils.supportedColorFormats;
        this.mimeType = decoderConfig.mimeType;
        this.listener = listener;
        // TextUtils.isEmpty(null) is true, so the codec search runs whenever mimeType is
        // non-empty.
        if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(this.mimeType)) {
            MediaCodecInfo info = null;
            // Take the first decoder for the MIME type that offers a supported color format
            search:
            for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
                MediaCodecInfo mediaCodecInfo;
                try {
                    mediaCodecInfo = MediaCodecList.getCodecInfoAt(i);
                } catch (IllegalArgumentException e) {
                    Log.e("MediaCodecUtils", "Cannot retrieve decoder codec info", e);
                    mediaCodecInfo = null;
                }
                // Encoders, and entries whose info could not be read, are skipped.
                if (mediaCodecInfo != null && !mediaCodecInfo.isEncoder()) {
                    String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
                    int length = supportedTypes.length;
                    for (int i2 = 0; i2 < length; i2++) {
                        if (this.mimeType.equals(supportedTypes[i2])) {
                            if (null == CodecUtils.findMatchingColorFormat(supportedColorList, mediaCodecInfo.getCapabilitiesForType(this.mimeType))) {
                                // A matching type without a supported color format leaves only the
                                // inner loop, so the search moves on to the next codec.
                                break;
                            }
                            info = mediaCodecInfo;
                            break search;
                        }
                    }
                }
            }
            // When no codec qualifies, codecName stays null and initDecode asks the platform for a
            // default decoder by MIME type.
            if (null != info) {
                this.codecName = info.getName();
                MediaCodecInfo.CodecCapabilities capabilitiesForType = info.getCapabilitiesForType(this.mimeType);
                MediaCodecInfo.VideoCapabilities videoCaps = capabilitiesForType.getVideoCapabilities();
                Range<Integer> heights = videoCaps.getSupportedHeights();
                CodecUtils.findMatchingColorFormat(supportedColorList, capabilitiesForType);
            }
        }
        // Both flags start false, so decode2 returns PAUSE until initDecode succeeds.
        this.active = false;
        this.ready = false;
        this.config = decoderConfig;
    }

    public final DecodeResult decode2(byte[] byteArray, long presentationTimeUs) {
        // Both flags are false before initDecode and after release, and active is also false after
        // an output-side codec error.
        if (!ready || !active) {
            return DecodeResult.PAUSE;
        }
        // Waits up to 500,000 microseconds, half a second, for a free input slot; a negative index
        // means none came free.
        int index = codec.dequeueInputBuffer(500000);
        if (index < 0) {
            Log.e("AVideoDecoder", "decode() - no HW buffers available; decoder falling behind");
            return DecodeResult.ERROR;
        }
        ByteBuffer buffer = codec.getInputBuffers()[index];
        // A frame larger than the slot is refused as ERROR rather than truncated.
        if (buffer.capacity() < byteArray.length) {
            Log.e("AVideoDecoder", "decode() - HW buffer too small");
            return DecodeResult.ERROR;
        }
        buffer.put(byteArray);
        // Queues the whole array from offset 0 with no flags, giving the slot back to the codec;
        // OutputThread later uses presentationTimeUs for its decode-time figure.
        this.codec.queueInputBuffer(index, 0, byteArray.length, presentationTimeUs, 0);
        return DecodeResult.OK;
    }

    public final DecodeResult initDecode(Surface surface, int width, int height) throws IOException {
        if (surface == null) {
            Log.e("AVideoDecoder", "initDecode called while the surface is null");
            return DecodeResult.ERR_SURFACE_NULL;
        }
        // The surface is stored before the running check, so even a refused call replaces it.
        this.surface = surface;
        // While an output thread exists, the codec is already live; the call returns
        // FALLBACK_SOFTWARE without creating a second codec.
        if (outputThread != null) {
            Log.e("AVideoDecoder", "initDecode called while the codec is already running");
            return DecodeResult.FALLBACK_SOFTWARE;
        }
        // The codec chosen in the constructor is preferred over the platform default for the type.
        if (!TextUtils.isEmpty(this.codecName)) {
            this.codec = MediaCodec.createByCodecName(this.codecName);
        } else if (!TextUtils.isEmpty(this.mimeType)) {
            this.codec = MediaCodec.createDecoderByType(this.mimeType);
        }
        if (this.listener != null) {
            this.listener.onDecodeName(codec.getName());
        }
        MediaFormat format = MediaFormat.createVideoFormat(this.mimeType, width, height);
        // Each non-null entry i becomes key csd-i: for example, two entries give csd-0 and csd-1.
        // A null entry is skipped but still uses up its index.
        if (this.config != null && this.config.csd != null && this.config.csd.size() > 0) {
            for (int i = 0; i < this.config.csd.size(); i++) {
                if (this.config.csd.get(i) != null) {
                    format.setByteBuffer("csd-" + i, ByteBuffer.wrap((byte[]) this.config.csd.get(i)));
                }
            }
        }
        // Counts 16-pixel macroblocks, rounded up, times 768 bytes, divided by 4. For 1280 by 720
        // that is 80 times 45, 3600 blocks, times 768 is 2,764,800, divided by 4 is 691,200. One
        // device model gets -1, so no limit is set for it.
        int maxInputSize = "BRAVIA 4K 2015".equals(Build.MODEL) ? -1 : (((height + 15) / 16) * ((width + 15) / 16) * 768) / 4;
        if (maxInputSize > 0) {
            format.setInteger("max-input-size", maxInputSize);
        }
        // MediaFormat priority 0 requests realtime handling.
        format.setInteger("priority", 0);
        try {
            // If configure or start throws, the codec is released and the field nulled before
            // rethrowing, so no half-started codec stays referenced.
            codec.configure(format, surface, null, 0);
            codec.start();
        } catch (RuntimeException e) {
            codec.release();
            codec = null;
            throw e;
        }
        // Both flags are set before the thread starts, so its first pass goes straight to draining
        // output.
        this.active = true;
        this.ready = true;
        this.outputThread = new OutputThread(this);
        this.outputThread.start();
        Log.d("AVideoDecoder", "initDecodeInternal done");
        return DecodeResult.OK;
    }

    public final void release() {
        long toWait;
        boolean retry;
        // Without an output thread nothing is running, and only the fields below are reset.
        if (this.outputThread == null) {
            Log.d("AVideoDecoder", "release: Decoder is not running.");
        } else {
            try {
                // Clearing active makes OutputThread leave its loop within about one 100 ms
                // dequeue wait and then release the codec itself.
                this.active = false;
                Thread outputThreadLocal = this.outputThread;
                // The deadline is fixed up front, so after an interruption the join resumes with
                // only the time left: interrupted at 1.2 s, it waits 3.8 s more.
                long endTime = SystemClock.elapsedRealtime() + 5000;
                boolean wasInterrupted = false;
                toWait = 5000;
                while (true) {
                    if (toWait > 0) {
                        try {
                            outputThreadLocal.join(toWait);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            wasInterrupted = true;
                            toWait = endTime - SystemClock.elapsedRealtime();
                        }
                    } else {
                        break;
                    }
                }
                if (wasInterrupted) {
                    // Restores the interrupt status that a caught InterruptedException clears.
                    Thread.currentThread().interrupt();
                }
                try {
                    // retry ends up true exactly when the output thread has finished.
                    retry = !outputThreadLocal.isAlive() ? true : false;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    retry = false;
                }
                // A thread still running is logged as a timeout; a finished thread may have left
                // an error from stop or release, which is logged and then cleared.
                if (!retry) {
                    Log.e("AVideoDecoder", "Media decoder release timeout", new RuntimeException());
                } else if (this.error != null) {
                    Log.e("AVideoDecoder", "Media decoder release error", new RuntimeException(this.error));
                    this.error = null;
                }
            } finally {
                // References are dropped even on timeout; only OutputThread ever stops the codec.
                codec = null;
                outputThread = null;
            }
        }
        if (this.surface != null) {
            this.surface = null;
        }
        // Clearing listener stops later callbacks, and clearing ready makes decode2 return PAUSE.
        this.listener = null;
        this.ready = false;
    }
}
