// Stand-in for the Baidu armvm cloud-phone renderer (not the vendor's code):
// the view a BgsSdk session renders into (layouts inflate it); the stand-in draws no video.
package com.baidu.armvm.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SdkView extends FrameLayout {
    public SdkView(Context context) {
        super(context);
    }

    public SdkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
