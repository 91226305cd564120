/*
 * Converts image request data into another form chosen by the type code given at construction.
 * Byte arrays become ByteBuffers, local file URIs become Files, HttpUrls become strings, resource
 * ids and named resource URIs become numeric android.resource URIs, and any other code parses a
 * string into a Uri. The data must match the type each branch casts to, or ClassCastException is
 * thrown; branches return null when the input does not qualify.
 */
package mapper

import android.content.res.Resources
import android.net.Uri

import coil.util.h_2

import composeutil.ComposeUpdater

import java.io.File
import java.nio.ByteBuffer

import okhttp3.HttpUrl

import request.Options

class MultiMapper(val type: Int) {

    fun map(data: Any, options: Options): Any? {
        when (type) {
            0 -> return ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                if (!h_2.c(uri)) {
                    val scheme = uri.scheme
                    // Only scheme-less or file URIs with an absolute path and at least one segment
                    // map to a File; for example, "/sdcard/a.jpg" has no scheme, so it becomes
                    // File("/sdcard/a.jpg") built from the whole string.
                    if (scheme == null || scheme == "file") {
                        val path = uri.path
                        if ((path ?: "").startsWith('/') && uri.pathSegments.firstOrNull() != null) {
                            if (uri.scheme != "file") {
                                return File(uri.toString())
                            }
                            val filePath = uri.path
                            if (filePath != null) {
                                return File(filePath)
                            }
                        }
                    }
                }
                return null
            }
            2 -> return (data as HttpUrl).toString()
            3 -> {
                val resId = (data as Number).toInt()
                val context = options.context
                try {
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                return Uri.parse("android.resource://" + context.packageName + "/" + resId)
            }
            4 -> {
                val uri = data as Uri
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    if (authority != null && !authority.isBlank() && uri.pathSegments.size == 2) {
                        val packageName = uri.authority ?: ""
                        val resources = options.context.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val resType = pathSegments[0]
                        val identifier = resources.getIdentifier(pathSegments[1], resType, packageName)
                        if (identifier == 0) {
                            val message = ComposeUpdater.concat("Invalid android.resource URI: ", uri)
                            throw IllegalStateException(message.toString())
                        }
                        return Uri.parse("android.resource://" + packageName + "/" + identifier)
                    }
                }
                return null
            }
            else -> return Uri.parse(data as String)
        }
    }
}
