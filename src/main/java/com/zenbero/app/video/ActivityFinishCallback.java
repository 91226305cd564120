/*
 * Wraps a yes/no result as a callback that finishes the given activity when the result is true and
 * does nothing when it is false; the type value picks a switch branch, but both branches behave
 * the same.
 */
package com.zenbero.app.video;

import kotlin.jvm.functions.Function1;

public final class ActivityFinishCallback implements Function1 {
    public final int type;
    public final VideoPlay2Activity activity;

    public ActivityFinishCallback(VideoPlay2Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int type = this.type;
        VideoPlay2Activity activity = this.activity;
        switch (type) {
            case 0: {
                // Unboxing with booleanValue means a null argument throws a NullPointerException
                // instead of being read as false.
                Boolean result = (Boolean) obj;
                String[] permissions = VideoPlay2Activity.CAMERA_PERMISSIONS;
                if (result.booleanValue()) {
                    activity.finish();
                    break;
                }
                break;
            }
            default: {
                Boolean result = (Boolean) obj;
                String[] permissions = VideoPlay2Activity.CAMERA_PERMISSIONS;
                if (result.booleanValue()) {
                    activity.finish();
                    break;
                }
                break;
            }
        }
        // Returns null for either outcome, so the callback is run only for its side effect.
        return null;
    }
}
