/*
 * Picks the first preferred color format that a codec supports, and returns null when none match.
 */
package videodecoder;

import android.media.MediaCodecInfo;

public abstract class CodecUtils {
    public static final int[] supportedColorFormats = {19, 21, 2141391872, 2141391873, 2141391874, 2141391875, 2141391876};

    public static Integer findMatchingColorFormat(int[] supportedColorFormats, MediaCodecInfo.CodecCapabilities info) {
        // The outer loop runs over the preferences, so an earlier entry in the given array wins
        // over a later one.
        for (int colorFormat : supportedColorFormats) {
            for (int codecColorFormat : info.colorFormats) {
                if (codecColorFormat == colorFormat) {
                    return codecColorFormat;
                }
            }
        }
        return null;
    }
}
