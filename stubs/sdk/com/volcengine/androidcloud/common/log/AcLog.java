// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// the SDK's log; writes to android.util.Log (debug lines only while debug is on).
package com.volcengine.androidcloud.common.log;

import android.util.Log;

public final class AcLog {
    private static volatile boolean debug;

    private AcLog() {
    }

    public static void setDebug(AcLogConfigSource source, boolean enabled) {
        debug = enabled;
    }

    /** Output always goes to android.util.Log. */
    public static void setTargets(int targetBits) {
    }

    public static void d(String tag, String msg) {
        if (debug) Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
