/*
 * Callers pair an opcode with a target and an argument of the types that branch casts to. A wrong
 * pairing fails with ClassCastException only when run() executes. Most branches cast and forward
 * to one static or instance method. Branches 2, 4, 18 to 24 and 26 to 28 do their work inline.
 * Opcodes 26, 27 and the else branch tear down render threads. Any value outside 0 to 27 lands in
 * the else branch, which assumes a SurfaceRenderThread target.
 */
package app.task

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.opengl.GLES20
import android.os.Looper
import android.util.Log
import android.util.LongSparseArray
import android.view.View

import androidx.activity.ComponentActivity
import androidx.activity.l0_2
import androidx.appcompat.app.r
import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.armvm.mciwebrtc.EglBase
import com.baidu.armvm.mciwebrtc.f
import com.bytedance.downloader.core.DownloadResponse
import com.google.android.material.R
import com.google.android.material.datepicker.f0_2
import com.lzf.easyfloat.core.FloatingWindowHelper
import com.lzf.easyfloat.widget.ParentFrameLayout
import com.qiyukf.module.zip4j.tasks.AsyncZipTask
import com.qiyukf.nimlib.biz.d.c.k_2
import com.qiyukf.nimlib.net.trace.TraceRoute
import com.qiyukf.nimlib.sdk.NotificationFoldStyle
import com.volcengine.common.util.CompatConsumer
import com.zenbero.app.video.VideoPlay2Activity
import com.zenbero.app.video.view.VePhoneActivity
import com.zenbero.app.video.view.VideoPlayActivity

import font.TypefaceCallback
import layout.ConstraintParams
import pager.PagerScrollCoroutine
import render.RenderThread
import render.SurfaceRenderThread
import strictmode.DeviceControlContent

import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.concurrent.CountDownLatch

// Runs one of several deferred actions, selected by opcode, on the given target and argument.
class DispatchTask(
    val opcode: Int,
    val target: Any?,
    argument: Any?
) : Runnable {
    /**
     * Kept untyped; each branch of run() casts it, and opcodes 7 and 24 accept null.
     */
    val argument: Any? = argument

    /**
     * Note the swapped order: the string becomes the argument and the DeviceControlContent the
     * target. Opcode 23 then logs and throws that target.
     */
    constructor(str: String, deviceControlContent: DeviceControlContent) : this(23, deviceControlContent, str)

    override fun run() {
        when (this.opcode) {
            0 -> {
                (this.target as DeviceCommandAction).execute(this.argument as String)
                return
            }
            1 -> {
                ComponentActivity.`_access$addObserverForBackInvoker`(this.target as ComponentActivity, this.argument as l0_2)
                return
            }
            2 -> {
                val guard = this.target as r
                val runnable = this.argument as Runnable
                // The finally makes guard.a() run whether runnable completes or throws. An
                // exception from runnable still propagates after guard.a().
                try {
                    runnable.run()
                    return
                } finally {
                    guard.a()
                }
            }
            3 -> {
                androidx.compose.ui.contentcapture.c_2.a(
                    this.target as androidx.compose.ui.contentcapture.e_2,
                    this.argument as LongSparseArray<*>
                )
                return
            }
            4 -> {
                val textWatcher = this.target as com.google.android.material.datepicker.i_2
                val charSequence = this.argument as String
                val textInputLayout = textWatcher.a
                val dateFormat = textWatcher.c
                val context = textInputLayout.context
                val string = context.getString(R.string.mtrl_picker_invalid_format)
                val string2 = context.getString(R.string.mtrl_picker_invalid_format_use)
                val charSequence2 = charSequence.replace(' ', '\u00a0')
                val format = String.format(string2, *arrayOf(charSequence2))
                val string3 = context.getString(R.string.mtrl_picker_invalid_format_example)
                val format2 = dateFormat.format(Date(f0_2.f().timeInMillis)).replace(' ', '\u00a0')
                // The error has three lines: the fixed invalid-format text, the expected pattern,
                // and an example date formatted with the same dateFormat from f0_2.f()'s time.
                textInputLayout.setError(string + "\n" + format + "\n" + String.format(string3, *arrayOf(format2)))
                textWatcher.a()
                return
            }
            5 -> {
                // Opcodes 5 to 17 and 25 only cast target and argument and forward them unchanged.
                FloatingWindowHelper.b(this.target as FloatingWindowHelper, this.argument as ParentFrameLayout)
                return
            }
            6 -> {
                FloatingWindowHelper.c(this.target as FloatingWindowHelper.CreateCallback, this.argument as FloatingWindowHelper)
                return
            }
            7 -> {
                // Unchecked generic cast; the argument is passed through as-is and may be null.
                AsyncZipTask.a(this.target as AsyncZipTask<Any?>, this.argument)
                return
            }
            8 -> {
                com.qiyukf.nimlib.apm.event.a_2.e(this.target as com.qiyukf.nimlib.apm.event.a_2, this.argument as Context)
                return
            }
            9 -> {
                com.qiyukf.nimlib.biz.b.b_2.a(
                    this.target as com.qiyukf.nimlib.biz.b.b_2,
                    this.argument as com.qiyukf.nimlib.biz.d.a_2
                )
                return
            }
            10 -> {
                com.qiyukf.nimlib.biz.b.c.i_2.b(this.target as k_2, this.argument as com.qiyukf.nimlib.biz.d.a_2)
                return
            }
            11 -> {
                com.qiyukf.nimlib.h.d_2.c(this.target as com.qiyukf.nimlib.h.d_2, this.argument as NotificationFoldStyle)
                return
            }
            12 -> {
                com.qiyukf.nimlib.i.f.b(this.target as com.qiyukf.nimlib.i.f, this.argument as String)
                return
            }
            13 -> {
                com.qiyukf.nimlib.i.f.a(this.target as com.qiyukf.nimlib.i.f, this.argument as com.qiyukf.nimlib.i.c.b_2)
                return
            }
            14 -> {
                com.qiyukf.nimlib.i.f.d(this.target as com.qiyukf.nimlib.i.f, this.argument as com.qiyukf.nimlib.i.d.a_2)
                return
            }
            15 -> {
                TraceRoute.c(this.target as TraceRoute, this.argument as String)
                return
            }
            16 -> {
                com.qiyukf.unicorn.m.g_2.b(this.target as View, this.argument as View)
                return
            }
            17 -> {
                com.volcengine.common.plugin.d_2.d(this.target as com.volcengine.common.plugin.d_2, this.argument as MutableList<*>)
                return
            }
            18 -> {
                val videoPlay2Activity = this.target as VideoPlay2Activity
                val videoDecoderStream = this.argument as String
                // parseVideoFps runs twice on the same string. Example: a result of 16 shows
                // "16ms" in rateText and "16" in professionalFpsText. Opcode 21 does the same with
                // fpsText.
                videoPlay2Activity.rateText.setText("${VideoPlay2Activity.parseVideoFps(videoDecoderStream)}ms")
                videoPlay2Activity.professionalFpsText.text = "${VideoPlay2Activity.parseVideoFps(videoDecoderStream)}"
                return
            }
            19 -> {
                val constraintLayout = this.target as ConstraintLayout
                constraintLayout.layoutParams = this.argument as ConstraintParams
                return
            }
            20 -> {
                val vePhoneActivity = this.target as VePhoneActivity
                // The argument is cast to VePhoneActivity but used only as the Context for
                // clipboard access.
                val context: Context = this.argument as VePhoneActivity
                var clipText: String? = null
                // "clipboard" is the Context.CLIPBOARD_SERVICE name. The nullable cast lets a
                // missing service skip straight to the blank check.
                val systemService = context.getSystemService("clipboard") as ClipboardManager?
                if (systemService != null && systemService.hasPrimaryClip()) {
                    val clipData = systemService.primaryClip
                    if (clipData != null && clipData.getItemCount() > 0) {
                        // Only the first item is read. coerceToText also turns non-text items,
                        // such as URIs or intents, into text.
                        clipText = clipData.getItemAt(0).coerceToText(context).toString()
                    }
                }
                // Null, empty or whitespace-only clipboard text ends the task with nothing sent.
                if (clipText != null && !clipText.isBlank()) {
                    try {
                        // If bgsSdk is null the remote copy is skipped but the local message is
                        // still sent. If copyToRemote throws, the trace is printed and the method
                        // returns before sendClipBoardMessage.
                        val byteArray = clipText.toByteArray(StandardCharsets.UTF_8)
                        val currentBgsSdk = vePhoneActivity.bgsSdk
                        if (currentBgsSdk != null) {
                            currentBgsSdk.copyToRemote(byteArray)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    val clipData2 = ClipData.newPlainText("text", clipText)
                    Log.d("VePhoneActivity", clipText)
                    val clipBoardServiceManager = vePhoneActivity.clipboardManager
                    if (clipBoardServiceManager != null) {
                        clipBoardServiceManager.sendClipBoardMessage(clipData2)
                        return
                    }
                    return
                }
                return
            }
            21 -> {
                val videoPlayActivity = this.target as VideoPlayActivity
                val videoDecoderStream2 = this.argument as String
                videoPlayActivity.rateText.setText("${VideoPlayActivity.parseVideoFps(videoDecoderStream2)}ms")
                videoPlayActivity.fpsText.text = "${VideoPlayActivity.parseVideoFps(videoDecoderStream2)}"
                return
            }
            22 -> {
                val pagerScrollCoroutine = this.target as PagerScrollCoroutine
                // Unchecked array cast; an empty array makes both loops no-ops.
                val viewArr = this.argument as Array<View>
                // Stamp each view with the current time, then clear the second tag.
                if (pagerScrollCoroutine.timestampTagKey != -1) {
                    val size = viewArr.size
                    for (index in 0 until size) {
                        // The nanoTime value is boxed to a Long tag. A key of -1 acts as "not set"
                        // and skips the loop.
                        viewArr[index].setTag(pagerScrollCoroutine.timestampTagKey, System.nanoTime())
                    }
                }
                if (pagerScrollCoroutine.resetTagKey != -1) {
                    val length = viewArr.size
                    for (index2 in 0 until length) {
                        viewArr[index2].setTag(pagerScrollCoroutine.resetTagKey, null)
                    }
                    return
                }
                return
            }
            23 -> {
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ${this.argument as String}", this.target as DeviceControlContent)
                // The target is logged as the throwable and then thrown, so this branch never
                // returns normally and the exception escapes on whatever thread runs the task.
                throw this.target as DeviceControlContent
            }
            24 -> {
                (this.target as TypefaceCallback).onTypefaceLoaded(this.argument as Typeface?)
                return
            }
            25 -> {
                com.volcengine.e.a_2.a(this.target as CompatConsumer<*>, this.argument as DownloadResponse)
                return
            }
            26 -> {
                val renderThread = this.target as RenderThread
                val countDownLatch = this.argument as CountDownLatch
                // glUseProgram(0) unbinds the current program. Holding EglBase.lock serialises it
                // with other code that locks the same object.
                synchronized(EglBase.lock) {
                    GLES20.glUseProgram(0)
                }
                // GL objects are released while the EGL context is still attached, before
                // detachCurrent below. Nulling drawer and eglBase makes a second pass skip them,
                // but frameDrawer and framebuffer are released every time.
                if (renderThread.drawer != null) {
                    renderThread.drawer?.release()
                    renderThread.drawer = null
                }
                renderThread.frameDrawer.release()
                renderThread.framebuffer.release()
                if (renderThread.eglBase != null) {
                    renderThread.log("eglBase detach and release.")
                    renderThread.eglBase?.detachCurrent()
                    renderThread.eglBase?.release()
                    renderThread.eglBase = null
                }
                renderThread.listeners.clear()
                // Counted down last, so a thread waiting on the latch resumes only after every
                // release step above has run.
                countDownLatch.countDown()
                return
            }
            27 -> {
                val renderThread2 = this.target as RenderThread
                val looper = this.argument as Looper
                renderThread2.log("Quitting render thread.")
                // Looper.quit drops messages still queued, so anything posted after this task
                // never runs.
                looper.quit()
                return
            }
            else -> {
                // Catches opcode 28 and any unlisted value. The cast requires a
                // SurfaceRenderThread even though the variable is typed as RenderThread.
                val surfaceRenderThread: RenderThread = this.target as SurfaceRenderThread
                val cleanupRunnable = this.argument as f
                val eglBase = surfaceRenderThread.eglBase
                if (eglBase != null) {
                    eglBase.detachCurrent()
                    surfaceRenderThread.eglBase?.releaseSurface()
                }
                // Runs whether or not an eglBase existed, after the surface, if any, has been
                // detached and released.
                cleanupRunnable.run()
                return
            }
        }
    }
}
