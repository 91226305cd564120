/*
 * Carries out a single job picked by kind, casting first and second to whatever that job needs.
 * Several jobs finish work started elsewhere: timing one ping of ActionRunnable's DNS race,
 * delivering a callable's result on a handler's thread, or opening a condition variable a thread
 * waits on. Others settle a swipe-dismiss drag, run executor tasks under an optional strict-mode
 * policy, stop an activity by reflection, upload reports and stored records, and track the first
 * draw. Cases 1 and 10 reuse the same instance, either reposting it or swapping the next task into
 * first, which is why first alone is not final.
 */
package app.task;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.ConditionVariable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.baidu.armvm.videorender.TcpVideoRender;
import com.google.android.material.behavior.SwipeDismissBehavior;

import app.biz.BizContext;
import app.callback.MultiCallback;
import app.compose.AuthButtonComposables;
import app.compose.AuthCardComposables;
import app.compose.ComposeScreens;
import app.compose.util.SchemeLauncher;
import app.compose.util.TokenCallback;
import app.config.ConfigTask;
import app.config.DynamicConfig;
import app.drag.DragHelper;
import app.draw.DrawListener;
import app.executors.ExecutorThreadFactory;
import app.fonts.FontRequestHolder;
import app.net.JsResultCallback;
import app.net.NetworkWatcher;
import app.perf.StartupTracker;
import app.recreate.LifecycleCheckCallbacks;
import app.recreate.RecreateHelper;
import app.request.ResultConsumer;
import app.store.MapBuilder;
import app.textstyle.TypefaceCallback;
import app.threads.ThreadChecks;
import app.ui.util.InvitationCodeScreen;
import app.util3.AppHelper;
import app.video.VideoSession;
import app.viewcompat.ViewSupport;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.internal.j_2;
import kotlinx.coroutines.x_2;

/**
 * Runs one of several small tasks, selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    /**
     * Not final because case 10 replaces it with each next queued task.
     */
    public Object first;
    public final Object second;

    /**
     * Takes second before first; the boolean only tells this signature apart and is not stored.
     */
    public DispatchRunnable(int kind, Object second, Object first, boolean reversed) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * ActionRunnable uses this form for kind 0, with the PingResult and latch, and for kind 13,
     * with the consumer and result.
     */
    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Always builds kind 1; the boolean is ignored.
     */
    public DispatchRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean marker) {
        this.kind = 1;
        this.second = swipeDismissBehavior;
        this.first = view;
    }

    @Override
    public final void run() {
        // Reused per case: it holds ping success in case 0 and whether settling goes on in case 1.
        boolean proceed = true;
        switch (this.kind) {
            case 0: {
                CountDownLatch latch = (CountDownLatch) this.second;
                PingResult self = (PingResult) this.first;
                try {
                    String host = self.host;

                    // pingStart is set before the ping and pingEnd only on success, so a failed or
                    // throwing ping keeps pingEnd at 0; PingResult ranks hosts by the difference
                    // of the two.
                    self.pingStart = System.nanoTime();
                    if (!HostStrategy.ping(host)) {
                        proceed = false;
                    }

                    DnsLog.debug("Ping " + host + " " + (proceed ? "success" : "fail"));
                    if (proceed) {
                        self.pingEnd = System.nanoTime();
                    }
                } catch (Exception e) {
                    DnsLog.error(e.getMessage());
                } finally {
                    // Counting down in finally means each task decrements the latch exactly once,
                    // so the racing thread is not left waiting on a task that threw.
                    latch.countDown();
                }
                return;
            }
            case 1: {
                DragHelper dragHelper = ((SwipeDismissBehavior) this.second).a;
                // With no drag helper, or when continueSettling reports no more motion, nothing is
                // reposted; otherwise this instance runs again on the view's next animation frame.
                if (dragHelper == null || (!dragHelper.continueSettling())) {
                    proceed = false;
                }
                if (proceed) {
                    WeakHashMap viewMap = ViewSupport.viewMap;
                    ((View) this.first).postOnAnimation(this);
                }
                return;
            }
            case 2: {
                ExecutorThreadFactory factory = (ExecutorThreadFactory) this.second;
                // Before the task runs, a thread policy is set that kills the process on any
                // network access from this thread; the policy is per thread and stays in force for
                // later tasks on it.
                if (factory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }

                try {
                    ((Runnable) this.first).run();
                } catch (Throwable t) {
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                    }
                }

                return;
            }
            case 3:
                ((LifecycleCheckCallbacks) this.first).currentActivity = this.second;
                return;
            case 4:
                ((Application) this.first).unregisterActivityLifecycleCallbacks((LifecycleCheckCallbacks) this.second);
                return;
            case 5: {
                Object second = this.second;
                Object first = this.first;

                try {
                    // Invokes the performStop method found by reflection on first, passing second,
                    // false and a reason string when the three-argument form exists, or else
                    // second and false to the two-argument form.
                    Method performStop = RecreateHelper.performStopThreeArgs;
                    if (performStop != null) {
                        performStop.invoke(first, second, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreateHelper.performStopTwoArgs.invoke(first, second, Boolean.FALSE);
                    }

                    return;
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message begins "Unable to stop" is
                    // rethrown; other RuntimeExceptions, subclasses included, are dropped without
                    // logging, and any other throwable is logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                    return;
                }

                return;
            }
            case 6: {
                try {
                    // Stores the outcome in the static lastReport either way: the service's result
                    // on success, or, on failure, a new result with success false and the stack
                    // trace in resultCode.
                    MultiCallback.lastReport = ((DataReportService) ((MultiCallback) this.second).extra).reportData((DataReportRequest) this.first);
                    Log.d("APSecuritySdk", "rpc success");
                } catch (Throwable t) {
                    DataReportResult result;
                    MultiCallback.lastReport = result = new DataReportResult();
                    result.success = false;
                    StringWriter writer = new StringWriter();
                    t.printStackTrace(new PrintWriter(writer));
                    result.resultCode = "static data rpc upload error, " + writer.toString();
                    StringWriter logWriter = new StringWriter();
                    t.printStackTrace(new PrintWriter(logWriter));
                    Log.d("APSecuritySdk", "rpc failed:" + logWriter.toString());
                }
                return;
            }
            case 7: {
                SchemeLauncher launcher = (SchemeLauncher) this.second;
                BizContext bizContext = launcher.bizContext;
                // Does nothing once the activity has been created. Otherwise it logs
                // ErrActNotCreated and, if the dynamic config enables fallback, marks the context
                // as using it and hands a fresh token to the callback in first.
                if (bizContext.activityCreated) {
                    return;
                }
                AuthCardComposables.logEvent(bizContext, "biz", "ErrActNotCreated", "");
                if (DynamicConfig.getInstance().fallbackEnabled) {
                    bizContext.fallbackUsed = true;
                    String token = InvitationCodeScreen.newToken();
                    ((TokenCallback) this.first).onToken(token);
                }
                return;
            }
            case 8:
                try {
                    ((ConfigTask) this.first).run();
                } finally {
                    ((ConditionVariable) this.second).open();
                }
                return;
            case 9:
                ((kotlinx.coroutines.g_2) this.first).B((kotlinx.coroutines.android.d_2) this.second, Unit.INSTANCE);
                return;
            case 10: {
                // Runs queued tasks and hands back to the dispatcher after 16 in a row
                int i = 0;
                j_2 queue = (j_2) this.second;
                x_2 eventLoop = queue.b;
                // Each pass runs the current task, passing any throwable to a0_2.a, then takes the
                // next task from queue.p, and a null ends the job. Up to the sixteenth task the
                // loop continues unconditionally; after that it continues only while eventLoop.m
                // returns false. When m returns true, this instance, now holding the next task in
                // first, is handed to eventLoop.f with the queue.
                do {
                    try {
                        ((Runnable) this.first).run();
                    } catch (Throwable t) {
                        a0_2.a(t, EmptyCoroutineContext.INSTANCE);
                    }
                    Runnable runnable = queue.p();
                    if (runnable == null) {
                        return;
                    }
                    this.first = runnable;
                } while (++i < 16 || !eventLoop.m());
                eventLoop.f(queue, this);
                return;
            }
            case 11: {
                // A non-empty first is uploaded before anything else, and a failed upload ends the
                // job; an empty or null first goes straight to the stored records.
                if (!TextUtils.isEmpty((String) this.first) && !AuthButtonComposables.upload((Context) this.second, (String) this.first)) {
                    return;
                }
                int index = 0;
                // Then up to 4 stored records are sent, one per pass; a pass ends the job if the
                // context is null, the store is empty or the upload fails.
                while (index < 4) {
                    Context context = (Context) this.second;
                    String record = null;
                    // The record is read while holding the ComposeScreens class lock, but the
                    // upload happens after the lock is released.
                    synchronized (ComposeScreens.class) {
                        AppHelper.clearSessionData("RecordPref", "stat peek");
                        if (context != null) {
                            MapBuilder records = ComposeScreens.loadStatRecord(context);
                            if (!records.entries.isEmpty()) {
                                try {
                                    // Takes the value of the first entry in the map's iteration
                                    // order; an error while reading it is logged and treated as no
                                    // record.
                                    record = (String) ((Map.Entry) records.entries.entrySet().iterator().next()).getValue();
                                } catch (Throwable t) {
                                    AppHelper.logStackTrace(t);
                                }
                            }
                        }
                    }

                    if (TextUtils.isEmpty(record) || !AuthButtonComposables.upload((Context) this.second, record)) {
                        return;
                    }
                    ++index;
                }
                return;
            }
            case 12: {
                FontRequestHolder holder = (FontRequestHolder) this.first;
                Typeface typeface = (Typeface) this.second;
                TypefaceCallback callback = (TypefaceCallback) holder.callback;
                // With no callback registered on the holder, the typeface is dropped.
                if (callback != null) {
                    callback.onTypefaceLoaded(typeface);
                }
                return;
            }
            case 13:
                ((ResultConsumer) this.first).accept(this.second);
                return;
            case 14: {
                StartupTracker tracker = StartupTracker.getInstance();
                ThreadChecks.checkMainThread();
                // Sets the tracker's first-draw flag and the listener state's done flag, then
                // removes the listener in first from the view's tree observer and clears the
                // state's listeners.
                tracker.firstDrawDone.set(true);
                (((DrawListener) this.second).state).done = true;
                ((DrawListener) this.second).view.getViewTreeObserver().removeOnDrawListener((DrawListener) this.first);
                ((DrawListener) this.second).state.listeners.clear();
                return;
            }
            case 15:
                ((WebView) this.first).evaluateJavascript((String) this.second, new JsResultCallback());
                return;
            case 16:
                ((NetworkWatcher) this.second).connectivityManager.unregisterNetworkCallback((NetworkWatcher) this.first);
                return;
            default: {
                VideoSession session = (VideoSession) this.first;
                // Kinds above 16 end up here; a null session is ignored, otherwise its rendering
                // flag is cleared.
                if (session != null) {
                    TcpVideoRender render = (TcpVideoRender) this.second;
                    int firstValue = render.c;
                    int secondValue = render.d;
                    session.rendering = false;
                }
                return;
            }
        }
    }
}
