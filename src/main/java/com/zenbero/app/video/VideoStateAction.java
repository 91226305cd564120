/*
 * Kotlin callback that applies a "0"/"1" string option to VideoPlay2Activity, with the variant
 * choosing the option: 0 sets the video size, 1 the virtual keys, and any other value the
 * page-flip buttons.
 */
package com.zenbero.app.video;

import android.view.View;
import kotlin.jvm.functions.Function0;

public final class VideoStateAction implements Function0 {
    public final int variant;
    public final VideoPlay2Activity activity;
    public final String value;

    public VideoStateAction(VideoPlay2Activity videoPlay2Activity, String str, int i) {
        this.variant = i;
        this.activity = videoPlay2Activity;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        String str = this.value;
        VideoPlay2Activity videoPlay2Activity = this.activity;
        switch (i) {
            case 0:
                // Only the exact string "1" counts as true; "true", " 1" or "01" give false.
                videoPlay2Activity.updateVideoSize(str.equals("1"));
                break;
            case 1:
                // The control layer is hidden before either key option changes; the size option
                // leaves it as it is.
                videoPlay2Activity.controlLayer.setVisibility(View.GONE);
                videoPlay2Activity.virtualKeysEnabled = str.equals("1");
                videoPlay2Activity.updateVirtualKeys(videoPlay2Activity.virtualKeysEnabled);
                break;
            default:
                videoPlay2Activity.controlLayer.setVisibility(View.GONE);
                // This option is inverted: "0" makes the flip buttons visible, while "1" or any
                // other text hides them.
                videoPlay2Activity.flipKeyVisible = str.equals("0");
                videoPlay2Activity.updatePageFlipButtons(videoPlay2Activity.flipKeyVisible);
                break;
        }
        return null;
    }
}
