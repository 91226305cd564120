/*
 * Handles asynchronous output from the encoder codec, which SessionStateCallback registers. Each
 * encoded buffer is cut to its valid bytes and passed to RefreshCompleteCallback.writeSampleData
 * while a muxer is attached and the encoder is not stopped, then returned to the codec. Frames
 * arrive through the codec's input surface, so input-buffer callbacks need no work.
 */
package app.camera;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import media.RefreshCompleteCallback;

import capture.CaptureController;
import capture.CaptureState;

public final class EncoderCallback extends MediaCodec.Callback {

    public final VideoEncoder encoder;

    public EncoderCallback(VideoEncoder videoEncoder) {
        this.encoder = videoEncoder;
    }

    @Override // android.media.MediaCodec.Callback
    public final void onError(MediaCodec mediaCodec, MediaCodec.CodecException codecException) {
        CaptureController.reportError(codecException, "videoEncode onError");
    }

    @Override // android.media.MediaCodec.Callback
    public final void onInputBufferAvailable(MediaCodec mediaCodec, int index) {
    }

    @Override // android.media.MediaCodec.Callback
    public final void onOutputBufferAvailable(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo bufferInfo) {
        VideoEncoder videoEncoder = this.encoder;
        if (!videoEncoder.hasOutput) {
            videoEncoder.hasOutput = true;
        }
        // The first output buffer moves CaptureState from 2 to 3; other states are left unchanged.
        if (2 == CaptureState.getState()) {
            CaptureState.setState(3);
        }
        try {
            ByteBuffer outputBuffer = this.encoder.codec.getOutputBuffer(index);
            VideoEncoder videoEncoder2 = this.encoder;
            if (videoEncoder2.muxer != null && !videoEncoder2.stopped) {
                // Restricts the buffer to offset..offset+size; e.g. offset 0 and size 4096 expose
                // bytes 0 to 4095.
                outputBuffer.position(bufferInfo.offset);
                outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                RefreshCompleteCallback.writeSampleData(outputBuffer, 1, bufferInfo.offset, bufferInfo.size);
            }
            // Returned without rendering; a success resets the failure count.
            this.encoder.codec.releaseOutputBuffer(index, false);
            this.encoder.errorCount = 0;
        } catch (Exception e) {
            // The buffer is still returned when the write fails, so the codec keeps its output buffers.
            try {
                this.encoder.codec.releaseOutputBuffer(index, false);
            } catch (Exception ignored) {
            }
            // Only report after more than five failures in a row.
            int errorCount = this.encoder.errorCount + 1;
            this.encoder.errorCount = errorCount;
            // E.g. six failures in a row report on the sixth, and on every further failure until a
            // success resets the count.
            if (errorCount > 5) {
                e.printStackTrace();
                CaptureController.reportError(e, "videoEncode onOutputBufferAvailable");
            }
        }
    }

    @Override // android.media.MediaCodec.Callback
    public final void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
        CaptureController.log("f".concat(" videoEncode output formatChanged!"));
    }
}
