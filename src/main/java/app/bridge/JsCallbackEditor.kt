/*
 * Sends results to a page's JS bridge callback and acts as an editor on disk cache entries. Four
 * constructors load the same three untyped fields with different roles. Each method casts those
 * fields back to the types its constructor stored, so a method works only on an instance built by
 * the matching constructor; any other use throws ClassCastException. The cache-editing methods
 * lock on the owning cache or editor before they touch the entry, and `closed` ends both kinds of
 * use.
 */
package app.bridge

import android.text.TextUtils

import app.util.MiscUtils

import callback.IndexedCallback

import coil.disk.c_2
import coil.disk.g_2

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

import okio.Path

import org.json.JSONObject

import source.DataSource

import target.DataTarget

class JsCallbackEditor {
    /**
     * Field roles by constructor: `entry` holds the cache entry, a weak reference to the web view,
     * or the data target. `owner` holds the cache or editor, the callback name string, or an
     * IndexedCallback. `writtenFlags` holds per-value written flags, the callback id, or the data
     * source.
     */
    @JvmField
    val entry: Any?
    @JvmField
    val owner: Any?
    @JvmField
    val writtenFlags: Any?
    @JvmField
    var closed: Boolean = false

    constructor(editor: g_2, entry: c_2) {
        this.owner = editor
        this.entry = entry
        this.writtenFlags = BooleanArray(2)
    }

    constructor(lock: DiskCache, entry: CacheEntry) {
        this.owner = lock
        this.entry = entry
        // Readable entries get null flags, and getFile skips setting a flag for them because
        // casting null to BooleanArray would throw.
        this.writtenFlags = if (entry.readable) null else BooleanArray(lock.valueCount)
    }

    constructor(wv: com.alipay.sdk.m.c0.e_2, callbackId: String?, ua: String?) {
        this.closed = false
        // Held weakly so this object does not keep the web view alive; once the view is collected,
        // sendResult sends nothing.
        this.entry = WeakReference(wv)
        this.writtenFlags = callbackId
        this.owner = ua
    }

    constructor(source: DataSource, entry: DataTarget) {
        this.owner = IndexedCallback(1, this)
        this.writtenFlags = source
        this.entry = entry
    }

    /**
     * Passes the result to the page's JS bridge callback, at most once.
     */
    fun sendResult(
        result: JSONObject
    ) {
        if (this.closed) {
            return
        }
        val weakReference = this.entry as WeakReference<*>?
        val webView = weakReference?.get() as com.alipay.sdk.m.c0.e_2?
        if (webView != null) {
            // `closed` is set only when a web view is present, so the result goes out at most
            // once.
            this.closed = true
            val toSend = this.owner as String?
            val newToSend: String
            newToSend = if (TextUtils.isEmpty(toSend)) {
                ""
            } else {
                // Single quotes are stripped because both values sit inside single-quoted JS
                // string literals; for example, a name `cb'1` becomes `cb1`. A null or empty name
                // becomes "".
                toSend!!.replace("'".toRegex(), "")
            }
            val jsonResult = result.toString()
            webView.b(MiscUtils.concatFive("javascript:window.AlipayJSBridge.callBackFromNativeFunc('", newToSend, "','",
                    if (!TextUtils.isEmpty(jsonResult)) jsonResult.replace("'".toRegex(), "") else "",
                "');"))
        }
    }

    /**
     * Ends this edit successfully.
     */
    @Throws(IOException::class)
    fun commit() {
        DiskCache.completeEdit(owner as DiskCache, this, true)
    }

    /**
     * Ends this edit and marks this editor closed.
     */
    @Throws(IOException::class)
    fun complete(success: Boolean) {
        val editor = this.owner as g_2
        // A second call throws IllegalStateException. g_2.a runs only while the entry's g still
        // points at this editor, but `closed` is set either way.
        synchronized(this.owner as g_2) {
            check(!this.closed) { "editor is closed" }
            if ((entry as c_2).g == this) {
                g_2.a(editor, this, success)
            }
            this.closed = true
        }
    }

    /**
     * Marks the value at `index` as written and returns its dirty file,
     * creating the file if it does not exist yet.
     */
    @Throws(IOException::class)
    fun newSink(index: Int): Path {
        val editor = owner as g_2
        synchronized(editor) {
            check(!closed) { "editor is closed" }
            (writtenFlags as BooleanArray)[index] = true
            val dirtyFile = (entry as c_2).d[index] as Path
            val fileSystem = editor.p
            if (!fileSystem.exists(dirtyFile)) {
                // If the dirty file is missing, a sink is opened on it and handed to
                // coil.util.h_2.a.
                coil.util.h_2.a(fileSystem.sink(dirtyFile))
            }
            return dirtyFile
        }
    }

    /**
     * Returns the dirty file of the first value, making sure the cache
     * directory exists.
     */
    fun getFile(): File {
        val lock = owner as DiskCache
        synchronized(lock) {
            val cacheEntry = entry as CacheEntry
            // Only the entry's current editor may take the file.
            if (cacheEntry.currentEditor != this) {
                throw IllegalStateException()
            }
            if (!cacheEntry.readable) {
                (writtenFlags as BooleanArray)[0] = true
            }
            val dirtyFile = cacheEntry.dirtyFiles[0]
            lock.directory.mkdirs()
            return dirtyFile
        }
    }
}
