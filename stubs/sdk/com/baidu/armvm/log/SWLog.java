// Stand-in for the Baidu armvm cloud-phone renderer (not the vendor's code):
// the SDK's log, written to android.util.Log.
package com.baidu.armvm.log;

import android.util.Log;

public final class SWLog {
    private SWLog() {
    }

    public static void a(String tag, String msg) {
        Log.d(tag == null || tag.isEmpty() ? "SWLog" : tag, msg);
    }
}
