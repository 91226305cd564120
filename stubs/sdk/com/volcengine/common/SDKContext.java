// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// process-wide settings and helpers of the engine: the app context (set by InitHelper), debug
// flag, http policy, device id, event reports (logged), loading the core class, main-thread runs.
package com.volcengine.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.volcengine.androidcloud.common.log.AcLog;

import java.util.Map;
import java.util.UUID;

public final class SDKContext {
    private static final String TAG = "SDKContext";
    private static volatile Context context;
    private static volatile boolean debug;
    private static volatile int httpPolicy;
    private static String did;

    private SDKContext() {
    }

    static void setContext(Context appContext) {
        context = appContext;
    }

    /** start() before prepare()/init() is a programming error. */
    public static void checkInitState() {
        if (context == null) throw new IllegalStateException("VePhoneEngine.prepare(context) has not been called");
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isLoggable() {
        return debug;
    }

    public static void setHttpPolicy(int policy) {
        httpPolicy = policy;
    }

    public static int getHttpPolicy() {
        return httpPolicy;
    }

    public static synchronized String getDid() {
        if (did == null) did = UUID.randomUUID().toString();
        return did;
    }

    public static MonitorService getMonitorService() {
        return MonitorService.INSTANCE;
    }

    public static PluginService getPluginService() {
        return PluginService.INSTANCE;
    }

    public static ExecutorsService getExecutorsService() {
        return ExecutorsService.INSTANCE;
    }

    /** Event reports go to the log only. */
    public static final class MonitorService {
        static final MonitorService INSTANCE = new MonitorService();

        public void reportOnlyEvent(String event) {
            AcLog.d(TAG, event);
        }

        public void reportCategory(String event, Map<String, ?> category) {
            AcLog.d(TAG, event + " " + category);
        }

        public void reportError(String event, int code, String msg, int subCode, String extra, String level) {
            AcLog.e(TAG, event + " code=" + code + " msg=" + msg);
        }
    }

    /** Loads the core's classes; the stand-in's core is on the class path. */
    public static final class PluginService {
        static final PluginService INSTANCE = new PluginService();

        public Object loadClass(String className, int type) {
            try {
                return Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load " + className, e);
            }
        }
    }

    public static final class ExecutorsService {
        static final ExecutorsService INSTANCE = new ExecutorsService();
        private final Handler main = new Handler(Looper.getMainLooper());

        public void executeMain(Runnable runnable) {
            main.post(runnable);
        }
    }
}
