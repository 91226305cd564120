/*
 * Bundles a target and two arguments into a Runnable, and when it runs picks one of thirteen
 * actions by type, so unrelated callers can post three-value tasks through one class. Each case
 * casts target, first and second to its own types. The constructor checks nothing, so a wrong
 * combination fails with ClassCastException only inside run(). Cases 0 to 5 and 11 forward to
 * static helpers, and the rest act inline: they fill permission prompts, set up font loading,
 * start a home section or create an EGL base.
 */
package com.baidu.armvm.mciwebrtc;

import app.compose.util.ComposableScreens;
import app.device.DeviceControlLoadJob;
import app.dispatch.HomeSectionLambda;
import app.emoji.FontMetadataLoader;
import app.emoji.LoaderCallback;
import app.emoji.MetadataLoader;
import app.platform.OrderRecordModel2;
import app.render.EglHelper;
import app.ui.util3.ComposeUiHelpers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.y_2;

import com.bytedance.downloader.core.DownloadResponse;
import com.volcengine.common.util.CompatBiConsumer;
import com.zenbero.app.video.VideoPlay2Activity;
import com.zenbero.app.video.view.VePhoneActivity;
import com.zenbero.app.video.view.VideoPlayActivity;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

public final class MultiTaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object target;
    public final int type;

    public MultiTaskRunnable(Object target, Object first, Object second, int type) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                EglRenderer.f((EglRenderer) this.target, (EglBase.Context) this.first, (int[]) this.second);
                return;
            case 1:
                EglRenderer.e((EglRenderer) this.target, (CountDownLatch) this.first, (EglRenderer.FrameListener) this.second);
                return;
            case 2:
                VideoFileRenderer.a((VideoFileRenderer) this.target, (VideoFrame.I420Buffer) this.first, (VideoFrame) this.second);
                return;
            case 3:
                // Cases 3, 4, 5 and 11 pass the three values on unchanged, in the order target,
                // first, second.
                com.qiyukf.nimlib.database.a_2.c((Context) this.target, (String) this.first, (com.qiyukf.nimlib.database.g_2) this.second);
                return;
            case 4:
                com.qiyukf.nimlib.i.f.c((com.qiyukf.nimlib.i.f) this.target, (String) this.first, (String) this.second);
                return;
            case 5:
                com.qiyukf.nimlib.push.net.lbs.a_2.b((String) this.target, (Boolean[]) this.first,
                        (com.qiyukf.nimlib.push.net.lbs.a_2.a_3) this.second);
                return;
            case 6:
                // Shows the permission prompt. The layout becomes visible (0 is View.VISIBLE), the
                // title wraps permissionName in fixed text, and the body gets the description as
                // given. These views are used without null checks, unlike in case 7.
                VideoPlay2Activity videoPlay2Activity = (VideoPlay2Activity) this.target;
                String permissionName = (String) this.first;
                String permissionDescription = (String) this.second;
                videoPlay2Activity.permissionLayout.setVisibility(0);
                videoPlay2Activity.permissionTitle.setText("获取" + permissionName + "权限");
                videoPlay2Activity.permissionContent.setText(permissionDescription);
                return;
            case 7:
                VePhoneActivity vePhoneActivity = (VePhoneActivity) this.target;
                String phonePermissionName = (String) this.first;
                String phonePermissionDescription = (String) this.second;
                // Each view may be null here and is skipped on its own, so a missing title still
                // lets the layout and the content update.
                View layout = vePhoneActivity.permissionLayout;
                if (layout != null) {
                    layout.setVisibility(0);
                }
                TextView titleText = vePhoneActivity.permissionTitleText;
                if (titleText != null) {
                    titleText.setText("获取" + phonePermissionName + "权限");
                }
                TextView contentText = vePhoneActivity.permissionContentText;
                if (contentText != null) {
                    contentText.setText(phonePermissionDescription);
                    return;
                }
                return;
            case 8:
                // Same prompt as case 6, on VideoPlayActivity's fields, again without null checks.
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) this.target;
                String playPermissionName = (String) this.first;
                String playPermissionDescription = (String) this.second;
                videoPlayActivity.permissionLayout.setVisibility(0);
                videoPlayActivity.permissionTitleText.setText("获取" + playPermissionName + "权限");
                videoPlayActivity.permissionContentText.setText(playPermissionDescription);
                return;
            case 9:
                OrderRecordModel2 orderRecordModel2 = (OrderRecordModel2) this.target;
                ComposableScreens composableScreens = (ComposableScreens) this.first;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.second;
                // Font setup installs the executor on the loader, under the loader's own lock,
                // before load() is called. Any Throwable from creating the config or from loading
                // goes to composableScreens.onError, and the executor is then shut down.
                try {
                    y_2 config = ComposeUiHelpers.createFontConfig(orderRecordModel2.context);
                    if (config != null) {
                        // The cast assumes config.b is a FontMetadataLoader. Any other
                        // MetadataLoader throws ClassCastException, which the catch below also
                        // routes to onError.
                        FontMetadataLoader loader = (FontMetadataLoader) ((MetadataLoader) config.b);
                        synchronized (loader.lock) {
                            loader.executor = threadPoolExecutor;
                        }
                        ((MetadataLoader) config.b).load(new LoaderCallback(composableScreens, threadPoolExecutor));
                        return;
                    }
                    // A null config is turned into an exception, so it takes the same error path
                    // as a failed load.
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable error) {
                    composableScreens.onError(error);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 10:
                DeviceControlLoadJob deviceControlLoadJob = (DeviceControlLoadJob) this.target;
                Activity activity = (Activity) this.first;
                List list = (List) this.second;
                // The argument order differs from the fields: the job, stored as target, goes
                // last.
                HomeSectionLambda.start(activity, list, deviceControlLoadJob);
                return;
            case 11:
                com.volcengine.e.a_2.a((CompatBiConsumer) this.target, (DownloadResponse) this.first, (String) this.second);
                return;
            // Any type not matched above, negatives included, creates the EGL base. With no shared
            // context, an EGL10 base is built from the config attributes. Otherwise the new base
            // shares sharedContext. Either result is stored in helper.eglBase.
            default:
                EglHelper helper = (EglHelper) this.target;
                EglBase.Context sharedContext = (EglBase.Context) this.first;
                int[] configAttributes = (int[]) this.second;
                if (sharedContext == null) {
                    helper.log("EglBase10.create context");
                    helper.eglBase = EglBase.createEgl10(configAttributes);
                    return;
                } else {
                    helper.log("EglBase.create shared context");
                    helper.eglBase = EglBase.create(sharedContext, configAttributes);
                    return;
                }
        }
    }
}
