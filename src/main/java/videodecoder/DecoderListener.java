/*
 * These are the callbacks VideoDecoder and OutputThread send: codec name, first frame, format
 * change, per-frame decode time and errors.
 */
package videodecoder;

import android.media.MediaFormat;

public interface DecoderListener {
    void collectDecodeTime(int i);

    void onDecodeName(String str);

    void onError(int i, Exception exc);

    void onFirstFrame(int i, int i2);

    void onFrameChanged(MediaFormat mediaFormat);
}
