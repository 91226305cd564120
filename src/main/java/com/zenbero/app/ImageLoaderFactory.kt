/*
 * Builds one of two Coil caches for the application on demand. caseIndex 0 yields a MemoryCache
 * sized as a percentage. Any other index yields a DiskCache stored in a coil_images folder under
 * the app's cache directory, using Okio's system file system and cleaning up on Dispatchers.IO.
 * Each invoke call builds a new cache object; nothing is kept between calls.
 */
package com.zenbero.app

import android.os.StatFs
import coil.disk.DiskCache
import coil.memory.MemoryCache
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path.Companion.toOkioPath

/**
 * Each instance is a zero-argument function, and the caseIndex fixed at construction decides which
 * cache it returns.
 */
class ImageLoaderFactory(
    val app: NNApplication,
    val caseIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.caseIndex) {
            0 -> {
                // Memory cache gets 0.1 of the app's memory class.
                val memoryPercent = 0.1
                return MemoryCache.Builder(app).maxSizePercent(memoryPercent).build()
            }
            else -> {
                val diskPercent = 0.0
                val fileSystem = FileSystem.SYSTEM
                val ioDispatcher = Dispatchers.IO
                val cacheDir = app.cacheDir.resolve("coil_images")
                val directory = cacheDir.toOkioPath()
                val cacheDirectory = directory
                        ?: throw IllegalStateException("directory == null")

                // A positive percentage sizes the cache from the volume's total size, clamped to 10..250 MB;
                // otherwise a fixed 50 MB is used
                val diskCacheSize: Long
                // diskPercent is 0.0 here, so the else branch sets the size. In the percentage
                // branch, 0.02 of a 64 GiB volume is about 1.37 GB, which coerceIn lowers to
                // 262144000 bytes.
                if (diskPercent > 0.0) {
                    diskCacheSize =
                        try {
                            val directoryFile = cacheDirectory.toFile()
                            // mkdir makes sure the folder exists before StatFs queries its path.
                            // If the folder is already there, the call returns false and is
                            // otherwise harmless.
                            directoryFile.mkdir()
                            val statFs = StatFs(directoryFile.absolutePath)
                            val totalSize = diskPercent * statFs.blockCountLong * statFs.blockSizeLong
                            totalSize.toLong().coerceIn(10485760L, 262144000L)
                        } catch (exception: Exception) {
                            // Any exception from creating the folder or reading StatFs falls back
                            // to the 10485760-byte floor instead of propagating.
                            10485760L
                        }
                } else {
                    // 52428800 is 50 × 1024 × 1024 bytes.
                    diskCacheSize = 52428800L
                }

                return DiskCache.Builder()
                    .directory(cacheDirectory)
                    .maxSizeBytes(diskCacheSize)
                    .cleanupDispatcher(ioDispatcher)
                    .fileSystem(fileSystem)
                    .build()
            }
        }
    }
}
