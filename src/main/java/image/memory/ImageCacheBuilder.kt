/*
 * Sizes and builds an in-memory image cache from the device's memory class. The constructor cuts
 * the memory share from 0.2 to 0.15 on low-RAM devices. buildCache turns that share into a byte
 * budget and picks a reference holder by useWeakReferences. It then wraps a size-bounded
 * TaggedCallback cache, or a w_2 when the budget is zero, together with that holder in an
 * ImageCache.
 */
package image.memory

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.appcompat.app.j_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.w_2
import app.platform.PlatformServices
import com.zenbero.app.video.viewmodel.TaggedCallback

class ImageCacheBuilder(private val context: Context) {
    var memoryPercent: Double = 0.2
    val memoryCacheEnabled: Boolean = true
    val useWeakReferences: Boolean = true

    init {
        try {
            val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
            if (activityManager.isLowRamDevice) {
                memoryPercent = 0.15
            }
        } catch (e: Exception) {
        }
    }

    fun buildCache(): ImageCache {
        val re = if (useWeakReferences) j_2(2) else PlatformServices(23)
        val memorySizeBytes = if (memoryCacheEnabled && memoryPercent > 0.0) {
            val percent = memoryPercent
            // Memory class in megabytes, with a fallback when it cannot be read
            var maxMemoryMB = 256
            try {
                val activityManager = ContextCompat.getSystemService(
                    context,
                    ActivityManager::class.java
                )!!
                maxMemoryMB = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                    activityManager.largeMemoryClass
                } else {
                    activityManager.memoryClass
                }
            } catch (e: Exception) {
            }
            (percent * maxMemoryMB * 1024.0 * 1024.0).toInt()
        } else 0

        val memoryCache = if (memoryCacheEnabled) {
            if (memorySizeBytes > 0) TaggedCallback(
                memorySizeBytes,
                re
            ) else w_2(27, re)
        } else w_2(
            27,
            re
        )

        // The same holder re is given to both the cache and the ImageCache.
        return ImageCache(memoryCache, re)
    }
}
