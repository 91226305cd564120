/*
 * Callback that closes the video screen when it receives true; both action values behave the same.
 */
package com.zenbero.app.video.view;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

public final class FinishOnResultFunction implements Function1 {
    public final int action;
    public final VideoPlayActivity activity;

    public FinishOnResultFunction(VideoPlayActivity videoPlayActivity, int i) {
        this.action = i;
        this.activity = videoPlayActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        Activity activity2 = this.activity;
        switch (i) {
            case 0:
                String[] strArr = VideoPlayActivity.CAMERA_PERMISSIONS;
                // obj must be a non-null Boolean, or the cast or unboxing throws; false leaves the
                // activity open.
                if (((Boolean) obj).booleanValue()) {
                    activity2.finish();
                }
                return null;
            default:
                String[] strArr2 = VideoPlayActivity.CAMERA_PERMISSIONS;
                if (((Boolean) obj).booleanValue()) {
                    activity2.finish();
                }
                return null;
        }
    }
}
