package com.zenbero.app

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.task.ActionRunnable
import app.ui.util.InvitationCodeScreen
import app.util3.AppHelper
import com.alipay.sdk.m.c0.d_2
import com.alipay.sdk.m.c0.e_2
import localpay.LocalWebPay
import support.EventRecorder
import support.StatLog
import java.io.File
import java.io.FileInputStream
import java.util.HashMap

/**
 * Mode 1 casts host to e_2 and routes every callback through its d_2 state, locking on that
 * object; any other mode uses the default WebViewClient behaviour except the request-based link
 * check below.
 */
class SwitchableWebViewClient(@JvmField val host: KeyEvent.Callback, @JvmField val mode: Int) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            1 -> {
                val container = host as e_2
                val v = container.h as d_2
                synchronized(v) {
                    StatLog.recordEvent(v.g, "biz", "h5ldd", SystemClock.elapsedRealtime().toString() + "|" + InvitationCodeScreen.urlForLog(url))
                    v.j()
                    container.getRefreshButton().setVisibility(View.VISIBLE)
                }
            }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (mode) {
            1 -> {
                val v = (host as e_2).h as d_2
                synchronized(v) {
                    StatLog.recordEvent(v.g, "biz", "h5ld", SystemClock.elapsedRealtime().toString() + "|" + InvitationCodeScreen.urlForLog(url))
                    // An empty URL or one ending in ".apk" still gets its start logged but skips
                    // v.j().
                    if (!TextUtils.isEmpty(url) && !url!!.endsWith(".apk")) {
                        v.j()
                    }
                }
                super.onPageFinished(view, url)
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when (mode) {
            1 -> {
                val container = host as e_2
                val v = container.h as d_2
                synchronized(v) {
                    v.h = true
                    StatLog.recordError(v.g, "net", "webError", "onReceivedError:" + errorCode + "|" + failingUrl)
                    container.getRefreshButton().setVisibility(View.VISIBLE)
                }
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        when (mode) {
            1 -> {
                val v = (host as e_2).h as d_2
                synchronized(v) {
                    val activity = v.a_5
                    if (activity != null) {
                        StatLog.recordError(v.g, "net", "SSLError", "2-" + error)
                        // The handler goes to ActionRunnable on the UI thread and super is not
                        // called, so the default cancel is not applied here.
                        activity.runOnUiThread(ActionRunnable(v, activity, handler, 6))
                    }
                }
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        when (mode) {
            1 -> {
                val manager = LocalWebPay.manager
                val enabled = manager.isEnabled()
                var resourceResponse: WebResourceResponse? = null
                if (enabled) {
                    val str: String
                    if (manager.isEnabled()) {
                        var endIndex = -1
                        if (!TextUtils.isEmpty(url)) {
                            endIndex = url!!.indexOf('?')
                        }
                        // Local files are looked up by the URL without its query string
                        val substring = if (!TextUtils.isEmpty(url) && endIndex != -1) url!!.substring(0, endIndex) else url
                        if (!TextUtils.isEmpty(manager.urlFileMap[substring] as String?)) {
                            // A hit resolves to rootPath joined with the mapped name by a single
                            // "/".
                            str = manager.rootPath + "/" + (manager.urlFileMap[substring] as String?)
                        } else {
                            AppHelper.logInfo("LocalWebPayManager", "getLocalFilePath get null, url\uff1a" + url)
                            str = ""
                        }
                    } else {
                        str = ""
                    }
                    AppHelper.logInfo("LocalWebPayManager", "getLocalFilePath result:" + str)
                    if (!TextUtils.isEmpty(str)) {
                        val file = File(str)
                        if (file.exists()) {
                            try {
                                val stream = FileInputStream(file)
                                // The MIME type comes from the text after the last dot, e.g.
                                // "root/pay.js" gives "js"; with no dot, lastIndexOf gives -1 and
                                // the whole path is used.
                                val typeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(str.substring(str.lastIndexOf(".") + 1))
                                val hashMap = HashMap<String, String>()
                                // Lets pages from any origin read the locally served file.
                                hashMap.put("Access-Control-Allow-Origin", "*")
                                resourceResponse = WebResourceResponse(typeFromExtension, "UTF-8", stream)
                                resourceResponse.setResponseHeaders(hashMap)
                            }
                            catch (th: Throwable) {
                                AppHelper.logError(th)
                            }
                        }
                    }
                    if (resourceResponse != null) {
                        AppHelper.logInfo("mspl", "shouldInterceptRequest return not null, url=" + url)
                    }
                }
                // Null means the WebView loads the URL itself; this happens when local serving is
                // disabled, the URL is unmapped or the file is missing.
                return resourceResponse
            }
            else -> return super.shouldInterceptRequest(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (mode) {
            1 -> {
                val v = (host as e_2).h as d_2
                synchronized(v) {
                    if (!TextUtils.isEmpty(url)) {
                        // Without an activity the URL is still consumed, so nothing loads.
                        val activity = v.a_5 ?: return true
                        if (InvitationCodeScreen.interceptUrl(activity, url, v.g)) {
                            return true
                        }
                        if (url!!.startsWith("alipayjsbridge://")) {
                            v.f(url.substring(17))
                            return true
                        }
                        if (TextUtils.equals(url, "sdklite://h5quit")) {
                            v.d(false)
                            return true
                        }
                        // http(s) URLs are handed to v.j.b and never loaded directly by this
                        // WebView.
                        if (url.startsWith("http://") || url.startsWith("https://")) {
                            v.j.b(url)
                            return true
                        }
                        // Any other scheme is offered to the system as an ACTION_VIEW intent; if
                        // that throws, the error is recorded and the URL is still consumed.
                        try {
                            val intent = Intent()
                            intent.setAction("android.intent.action.VIEW")
                            val parse = Uri.parse(url)
                            intent.setData(parse)
                            activity.startActivity(intent)
                        }
                        catch (th: Throwable) {
                            val g1 = v.g
                            if (g1 != null) {
                                val recorder = g1.recorder
                                val simpleName = th.javaClass.getSimpleName()
                                recorder.record("biz", simpleName, EventRecorder.stackTraceOf(th))
                            }
                        }
                        return true
                    }
                }
                // Only an empty URL reaches the default handling.
                return super.shouldOverrideUrlLoading(view, url)
            }
            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (mode) {
            0 -> {
                // A null request becomes the string "null", which has no scheme and is therefore
                // blocked.
                val url = request?.url.toString()
                // Only http(s) links are loaded in the WebView; any other scheme is swallowed
                var z = false
                try {
                    val parse = Uri.parse(url)
                    if (parse.scheme == "http" || parse.scheme == "https") {
                        z = true
                    }
                }
                catch (e: Exception) {
                }
                // Returning true stops the WebView from loading the URL.
                return !z
            }
            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
