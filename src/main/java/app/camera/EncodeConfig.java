/*
 * Holds capture and encoding settings; the defaults are 1280x720 at 30 fps, 1,250,000 bps and a
 * 5-second keyframe interval.
 */
package app.camera;

import java.io.Serializable;

public class EncodeConfig implements Serializable {
    private static final long serialVersionUID = 1;
    public int bitrate;
    public int fps;
    public int height;
    public int iFrameInterval;
    /**
     * setupCamera maps this to the lens-facing value whose cameras it skips.
     */
    public boolean isFacingFront = true;
    public boolean isSaveVideoData;
    public int repeatPreviousFrameAfter;
    public int width;

    public EncodeConfig() {
        this.width = 1280;
        this.height = 720;
        this.bitrate = 1250000;
        this.fps = 30;
        this.iFrameInterval = 5;
        this.repeatPreviousFrameAfter = 3333;
        this.isSaveVideoData = false;
    }
}
