/*
 * Lets one object serve as both the encoder callback and the decoder callback for the same native
 * handle. Each callback forwards its arguments, together with the stored nativePointer, to the
 * static method a on the matching wrapper class.
 */
package com.baidu.armvm.mciwebrtc;

public final class CodecCallbackAdapter implements VideoEncoder.Callback, VideoDecoder.Callback {
    public final long nativePointer;

    public CodecCallbackAdapter(long nativePtr) {
        this.nativePointer = nativePtr;
    }

    @Override
    public void onDecodedFrame(VideoFrame videoFrame, Integer firstValue, Integer secondValue) {
        VideoDecoderWrapper.a(this.nativePointer, videoFrame, firstValue, secondValue);
    }

    @Override
    public void onEncodedFrame(EncodedImage encodedImage, VideoEncoder.CodecSpecificInfo codecSpecificInfo) {
        VideoEncoderWrapper.a(this.nativePointer, encodedImage, codecSpecificInfo);
    }
}
