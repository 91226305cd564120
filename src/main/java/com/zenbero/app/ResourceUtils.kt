/*
 * Shared helpers for networking, files and content URIs: a Gson instance, a JSON media type, an
 * OkHttp client that initClient must build first, and the page cache that PageIncrementer fills.
 * buildUrl appends form-encoded query parameters. The icon helpers copy an asset, or an APK's
 * icon, into the cache directory. buildUploadPart turns a content URI into an in-memory request
 * body and a display name. State sits in static fields of one object, so every caller shares the
 * same client and cache.
 */
package com.zenbero.app

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLEncoder
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object ResourceUtils {
    @JvmField
    val gson = Gson()
    @JvmField
    val jsonMediaType: MediaType? = "application/json".toMediaTypeOrNull()
    @JvmField
    var client: OkHttpClient? = null

    /**
     * Builds the client the older request helpers share. They add their own authorization header,
     * so it carries no interceptors. Called once at start-up.
     */
    @JvmStatic
    fun initClient() {
        client = OkHttpClient.Builder()
            .connectTimeout(50L, TimeUnit.SECONDS).writeTimeout(50L, TimeUnit.SECONDS).readTimeout(50L, TimeUnit.SECONDS)
            .build()
    }
    /**
     * Maps a cache key to the next page number stored by PageIncrementer; LinkedHashMap keeps keys
     * in insertion order.
     */
    @JvmField
    val pageCache: LinkedHashMap<String, Any?> = LinkedHashMap<String, Any?>()

    /**
     * Empty params return baseUrl unchanged. Otherwise entries are form-encoded as key=value and
     * joined by '&'. The separator is '&' when baseUrl already has a '?', else '?'.
     */
    @JvmStatic
    fun buildUrl(baseUrl: String, params: Map<String, Any?>): String {
        if (params.isEmpty()) {
            return baseUrl
        }
        // Example: buildUrl("/api", mapOf("q" to "a b", "n" to 1)) gives "/api?q=a+b&n=1", and
        // with base "/api?x=1" it gives "/api?x=1&q=a+b&n=1". Values go through toString(), so a
        // null value is sent as "null".
        val query = params.entries.joinToString(separator = "&") { (key, value) ->
            URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value.toString(), "UTF-8")
        }
        val builder: StringBuilder
        // 38 is '&', 63 is '?'
        val i: Int
        if (baseUrl.contains("?")) {
            builder = StringBuilder()
            builder.append(baseUrl)
            i = 38
        } else {
            builder = StringBuilder()
            builder.append(baseUrl)
            i = 63
        }
        return builder.append(i.toChar()).append(query).toString()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyIconAssetToCache(context: Context): File {
        // Each call copies the asset to the same cache path and overwrites the earlier copy; use
        // closes both streams even if the copy fails.
        val stream: InputStream = context.assets.open("doc_icon.png")
        val file = File(context.cacheDir, "doc_icon.png")
        stream.use { input -> FileOutputStream(file).use { output -> input.copyTo(output) } }
        return file
    }

    @JvmStatic
    @Throws(IOException::class)
    fun extractApkIcon(context: Context, apkUri: Uri): File? {
        // A null stream returns before any temp file is made.
        val stream: InputStream? = context.contentResolver.openInputStream(apkUri)
        if (stream == null) {
            return null
        }
        // createTempFile picks a unique name in cacheDir; each of the three returns below deletes
        // this copy.
        val file = File.createTempFile("temp_apk_", ".apk", context.cacheDir)
        stream.use { input -> FileOutputStream(file).use { output -> input.copyTo(output) } }
        val packageManager = context.packageManager
        val packageArchiveInfo: PackageInfo = packageManager.getPackageArchiveInfo(file.absolutePath, 0)
            ?: run { file.delete(); return null }
        val applicationInfo = packageArchiveInfo.applicationInfo
        // Point the archive's info at the copied file so its icon can be loaded
        if (applicationInfo != null) {
            applicationInfo.sourceDir = file.absolutePath
            applicationInfo.publicSourceDir = file.absolutePath
        }
        if (applicationInfo != null) {
            val applicationIcon: Drawable = packageManager.getApplicationIcon(applicationInfo)
            val packageName = applicationInfo.packageName
            val bitmap: Bitmap = if (applicationIcon is BitmapDrawable) {
                applicationIcon.bitmap
            } else {
                val width = applicationIcon.intrinsicWidth
                val height = applicationIcon.intrinsicHeight
                // Drawables without a fixed size report -1 for intrinsicWidth and intrinsicHeight,
                // and createBitmap rejects sizes below 1, so both are raised to at least 1.
                val rendered = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(rendered)
                applicationIcon.setBounds(0, 0, canvas.width, canvas.height)
                applicationIcon.draw(canvas)
                rendered
            }
            val iconDir = File(context.cacheDir, "apk_icons")
            if (!iconDir.exists()) {
                iconDir.mkdirs()
            }
            // The icon is named after the package, so a later APK with the same package name
            // overwrites it.
            val iconFile = File(iconDir, packageName + ".png")
            val output = FileOutputStream(iconFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
            output.flush()
            output.close()
            file.delete()
            return iconFile
        }
        file.delete()
        return null
    }

    @JvmStatic
    fun isImageFileName(fileName: String): Boolean {
        // Locale.ROOT makes the lowercasing independent of the device language. Only the ending is
        // checked, so "PHOTO.JPG" matches and "a.jpg.txt" does not.
        val lower = fileName.lowercase(Locale.ROOT)
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp") || lower.endsWith(".tiff") || lower.endsWith(".svg")
    }

    @JvmStatic
    fun buildUploadPart(context: Context, uri: Uri): Pair<RequestBody, String>? {
        val contentResolver: ContentResolver = context.contentResolver
        // When the resolver knows no type, the part is sent as application/octet-stream.
        val type = contentResolver.getType(uri) ?: "application/octet-stream"
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        var name: String? = null
        cursor?.use {
            // getColumnIndex returns -1 when the column is absent, and an empty cursor fails
            // moveToFirst; in both cases the name falls back to unknown.file.
            val columnIndex = it.getColumnIndex("_display_name")
            if (it.moveToFirst() && columnIndex >= 0) {
                name = it.getString(columnIndex)
            }
        }
        val displayName = name ?: "unknown.file"
        try {
            // The whole file is read into memory. A null stream returns null, and any exception
            // while reading is printed and also gives null. A malformed type makes
            // toMediaTypeOrNull return null, which leaves the body without a content type.
            return contentResolver.openInputStream(uri)?.use { it.readBytes() }?.let { bytes ->
                val body = bytes.toRequestBody(type.toMediaTypeOrNull())
                Pair(body, displayName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
