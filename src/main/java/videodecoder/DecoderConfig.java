/*
 * Holds a decoder's MIME type, frame size and codec-specific data; VideoDecoder reads it when
 * configuring the codec.
 */
package videodecoder;

import java.util.ArrayList;
import java.util.List;

public final class DecoderConfig {
    public final String mimeType;
    /**
     * initDecode casts each non-null element to byte[] and sets it as format key csd-<index>.
     */
    public final List csd;
    public final int width;
    public final int height;

    public DecoderConfig(String mimeType, int width, int height, ArrayList arrayList) {
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.csd = arrayList;
    }
}
