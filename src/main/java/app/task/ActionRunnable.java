/*
 * Runs one of several unrelated jobs chosen by the integer kind, and each job reads the untyped
 * owner, first and second fields as the types it needs. The jobs are: ranking DNS candidates by a
 * timed ping race, stepping a fling animation, starting an activity for a scheme launcher, running
 * a callable and posting its result through a handler, calling a pay task, downloading a resource
 * zip, or showing a certificate warning dialog. The caller must pass objects that match the kind,
 * or the casts throw ClassCastException. Work that must run elsewhere goes to DispatchRunnable:
 * kind 0 pings each candidate on the executor, and kind 13 delivers a callable's result on the
 * handler's thread.
 */
package app.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.appbar.AppBarLayout;

import app.appbar.FlingBehavior;
import app.biz.BizContext;
import app.common.ComposeUpdater;
import app.compose.AuthCardComposables;
import app.compose.ComposeUtils;
import app.compose.util.SchemeLauncher;
import app.config.RemoteResource;
import app.dialog.BackKeyListener;
import app.dialog.DismissClickListener;
import app.download.ResourceDownloader;
import app.listener.DownloadCallback;
import app.request.ResultCallable;
import app.request.ResultConsumer;
import app.ui.util.InvitationCodeScreen;
import app.util3.AppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ActionRunnable implements Runnable {
    /**
     * Fixed at construction, so one instance always performs the same case; any kind above 5 falls
     * to the dialog branch.
     */
    public final int kind;
    /**
     * The object the job acts on: HostStrategy, FlingBehavior, SchemeLauncher, Handler, PayTask or
     * ResourceDownloader for kinds 0 to 5; the dialog branch ignores it.
     */
    public Object owner;
    /**
     * Per kind, this is the ExecutorService, CoordinatorLayout, Intent, ResultCallable, BizContext
     * or RemoteResource, or the Activity that hosts the dialog.
     */
    public Object first;
    /**
     * Per kind, this is the PingResult list, the child view, the monitor a waiting thread blocks
     * on, the ResultConsumer, the String for the pay task, or the DownloadCallback.
     */
    public Object second;

    /**
     * The argument order puts kind last, unlike DispatchRunnable, whose constructors take it
     * first.
     */
    public ActionRunnable(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    /**
     * Yields kind 3 with owner, first and second still null; the Handler, ResultCallable and
     * ResultConsumer must be assigned before run, or case 3 throws NullPointerException.
     */
    public ActionRunnable() {
        this.kind = 3;
    }

    @Override
    public final void run() {
        // Only the race uses it, to record whether every ping counted down before the timeout; the
        // value is logged and nothing else.
        boolean finished = false;
        switch (this.kind) {
            case 0: {
                // Race: ping all candidates in parallel, then rank the addresses by the result
                try {
                    // An empty list skips the race, yet the finally block still clears updating.
                    if (((List) this.second).size() > 0) {
                        // One count per candidate; each DispatchRunnable counts down once in its
                        // finally block, whether its ping succeeded, failed or threw.
                        CountDownLatch latch = new CountDownLatch(((List) this.second).size());
                        DnsLog.debug("Start to race game..");
                        DnsLog.debug("In total " + ((List) this.second).size() + " ip join the game");

                        for (int i = 0; i < ((List) this.second).size(); ++i) {
                            ((ExecutorService) this.first)
                                    .execute(new DispatchRunnable(0, (PingResult) ((List) this.second).get(i), latch));
                        }

                        // Waits at most 5 seconds. On timeout the ranking goes ahead with whatever
                        // timestamps the pings have written so far, while pings still running keep
                        // writing into their PingResult objects.
                        finished = latch.await(5L, TimeUnit.SECONDS);
                        DnsLog.debug("The race game is over - " + finished);
                        // Sorts in place by PingResult.compareTo, then rebuilds addresses from
                        // scratch in that order, so element 0, which getAddress returns, is the
                        // first-ranked host.
                        Collections.sort(((HostStrategy) this.owner).candidates);
                        ((HostStrategy) this.owner).addresses.clear();
                        DnsLog.debug("Rank as follows:");

                        int i2 = 0;
                        while (i2 < ((HostStrategy) this.owner).candidates.size()) {
                            // This lookup only feeds the debug log; the next statement resolves
                            // the host again to add it.
                            InetAddress inetAddress = InetAddress.getByName(((PingResult) ((HostStrategy) this.owner).candidates.get(i2)).host);
                            DnsLog.debug(inetAddress.toString());
                            HostStrategy strategy = (HostStrategy) this.owner;
                            strategy.addresses.add(InetAddress.getByName(((PingResult) strategy.candidates.get(i2)).host));
                            ++i2;
                        }
                        ((HostStrategy) this.owner).candidates.clear();
                    }
                } catch (InterruptedException e) {
                    DnsLog.error(e.getMessage());
                } catch (UnknownHostException e) {
                    // Either failure is only logged. If a lookup fails mid-loop, addresses keep
                    // the hosts added before it and candidates are not cleared; the finally block
                    // then clears updating so a later addHosts can start a new round.
                    DnsLog.error(e.getMessage());
                } finally {
                    ((HostStrategy) this.owner).updating = false;
                }
                break;
            }
            case 1: {
                // Fling step: owner is the behavior, first the coordinator layout, second the
                // scrolling child.
                CoordinatorLayout parent = (CoordinatorLayout) this.first;
                FlingBehavior behavior = (FlingBehavior) this.owner;
                View child = (View) this.second;
                if (child != null && behavior.scroller != null) {
                    // While the scroller still moves, the child is moved to its current Y and this
                    // same runnable is queued for the next animation frame, so one instance drives
                    // the whole fling.
                    if (behavior.scroller.computeScrollOffset()) {
                        behavior.applyOffset(parent, child, behavior.scroller.getCurrY());
                        child.postOnAnimation(this);
                    } else {
                        // Once the scroller is done, the behavior and child are cast to
                        // AppBarLayout.BaseBehavior and AppBarLayout, so this case works only for
                        // that behavior type on an AppBarLayout.
                        AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) behavior;
                        AppBarLayout appBarLayout = (AppBarLayout) child;
                        baseBehavior.G(parent, appBarLayout);
                        if (appBarLayout.l) {
                            appBarLayout.f(appBarLayout.g(AppBarLayout.BaseBehavior.D(parent)));
                        }
                    }
                }
                break;
            }
            case 2:
                try {
                    // Prefers the launcher's activity. When it is null, the ErrActNull2 event is
                    // logged and the biz context's Context is used instead; if that is null too,
                    // nothing is started.
                    SchemeLauncher launcher = (SchemeLauncher) this.owner;
                    Activity activity = launcher.activity;
                    if (activity != null) {
                        activity.startActivity((Intent) this.first);
                    } else {
                        AuthCardComposables.logEvent(launcher.bizContext, "biz", "ErrActNull2", "");
                        Context context = ((SchemeLauncher) this.owner).bizContext.context;
                        if (context != null) {
                            context.startActivity((Intent) this.first);
                        }
                    }
                } catch (Throwable e) {
                    // On any failure the launcher's result becomes scheme_failed and the thread
                    // waiting on second is woken; notify must be called while holding that
                    // object's monitor, hence the synchronized block.
                    AuthCardComposables.logError(((SchemeLauncher) this.owner).bizContext, "biz", "ErrActEx2", e);
                    SchemeLauncher launcher = (SchemeLauncher) this.owner;
                    InvitationCodeScreen.reportActivity(launcher.bizContext, launcher.activity, "startActivityEx");
                    synchronized (this.second) {
                        try {
                            ((SchemeLauncher) this.owner).result = "scheme_failed";
                            this.second.notify();
                        } catch (Throwable t) {
                            AuthCardComposables.logError(((SchemeLauncher) this.owner).bizContext, "biz", "BSAResultEx", t);
                        }
                        break;
                    }
                }
                break;
            case 3:
                Object result = null;

                try {
                    // The callable runs on whichever thread runs this runnable; only the consumer
                    // call moves to the handler's thread, through DispatchRunnable kind 13.
                    result = ((ResultCallable) this.first).call();
                } catch (Exception e) {
                    // a failed call hands null to the consumer
                }

                ResultConsumer consumer = (ResultConsumer) this.second;
                ((Handler) this.owner).post(new DispatchRunnable(13, consumer, result));
                break;
            case 4:
                PayTask.a((PayTask) this.owner, (BizContext) this.first, (String) this.second);
                break;
            case 5:
                // An existing download directory is deleted and recreated, so each download starts
                // in an empty directory.
                String path = ((ResourceDownloader) this.owner).directory;
                File directory = new File(path);
                if (directory.exists()) {
                    ComposeUtils.deletePath(path);
                }

                directory.mkdir();

                String url = ((RemoteResource) this.first).url;
                String zipPath = ComposeUpdater.appendAll(new StringBuilder(), ((ResourceDownloader) this.owner).directory, "/downloading.zip");
                DownloadCallback callback = (DownloadCallback) this.second;

                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.connect();
                    // Any status other than 200, redirects included, becomes an IOException that
                    // the outer catch handles.
                    if (connection.getResponseCode() != 200) {
                        throw new IOException("Server returned HTTP " + connection.getResponseCode());
                    }

                    connection.getContentLength();

                    File zipFile = new File(zipPath);
                    // Removes a partial zip left by an earlier attempt before the new body is
                    // written.
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }

                    InputStream inputStream = connection.getInputStream();

                    try {
                        FileOutputStream outputStream = new FileOutputStream(zipFile);

                        try {
                            // Copies in 4096-byte chunks; onComplete runs once read returns -1,
                            // after the last write but before either stream is closed.
                            byte[] buffer = new byte[4096];

                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read == -1) {
                                    callback.onComplete();
                                    break;
                                }

                                outputStream.write(buffer, 0, read);
                            }
                        } catch (Throwable copyError) {
                            try {
                                outputStream.close();
                            } catch (Throwable closeError) {
                                copyError.addSuppressed(closeError);
                            }

                            throw copyError;
                        }

                        outputStream.close();
                    } catch (Throwable streamError) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable closeError) {
                                streamError.addSuppressed(closeError);
                            }
                        }

                        throw streamError;
                    }

                    inputStream.close();
                } catch (Throwable e) {
                    // Any failure, whether from the HTTP status, I/O or onComplete itself, is
                    // logged, and downloading is cleared on the downloader reached through the
                    // callback; a failure before the end of the body never reaches onComplete.
                    AppHelper.logStackTrace(e);
                    ((ResourceDownloader) callback.downloader).downloading = false;
                }
                break;
            default: {
                // Every kind outside 0 to 5 shows a modal dialog on the activity in first. It is
                // titled as a security warning and says the secure connection certificate check
                // failed; its single button carries a DismissClickListener built around this
                // runnable.
                Activity activity = (Activity) this.first;
                DismissClickListener listener = new DismissClickListener(this);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                TextUtils.isEmpty(null);
                if (!TextUtils.isEmpty("确定")) {
                    builder.setNegativeButton("确定", listener);
                }

                builder.setTitle("安全警告");
                builder.setMessage("安全连接证书校验无效，将无法保证访问数据的安全性，请安装支付宝后重试。");
                AlertDialog dialog = builder.create();
                // Touches outside the dialog do not dismiss it, and key events go to a
                // BackKeyListener.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new BackKeyListener());

                try {
                    // show can throw, for instance when the activity's window is already gone; the
                    // throwable is caught here and does not reach the caller.
                    dialog.show();
                } catch (Throwable e) {
                    AppHelper.clearSessionData("mspl", "showDialog ");
                    StringWriter writer = new StringWriter();
                    e.printStackTrace(new PrintWriter(writer));
                    writer.toString();
                }
            }
        }
    }
}
