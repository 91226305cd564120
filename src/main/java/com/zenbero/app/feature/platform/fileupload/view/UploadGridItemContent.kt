/*
 * Supplies the content of one cell in a lazy staggered grid of items to pick for upload, and kind
 * chooses what the cell draws. A kind of 0 or 1 draws a FileInfo app entry as an icon with its
 * name, version and size, and any other value draws a Uri image. Each cell reports its position
 * through onItemClick. It also passes a checked or unchecked mipmap to d_2.l, depending on whether
 * selectedIds holds that position. Selection is tracked by index, so items and selectedIds must
 * follow the same list order. The class implements Function4 so an instance can be passed as the
 * grid's item lambda, and invoke forwards each call to content.
 */
package com.zenbero.app.feature.platform.fileupload.view

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.d_2
import com.zenbero.app.R
import com.zenbero.app.setting.formatSize
import kotlin.jvm.functions.Function4
import kotlin.math.roundToInt
import media.UriImage
import file.transfer.FileInfo
import theme.AppColors

/**
 * Every element of items is cast by kind: FileInfo for 0 and 1, and Uri otherwise. A list of the
 * wrong type throws ClassCastException when its cell is composed, and an index outside items
 * throws IndexOutOfBoundsException.
 */
class UploadGridItemContent(
    private val items: List<Any>,
    private val onItemClick: (Int) -> Unit,
    private val selectedIds: Set<Int>,
    private val kind: Int,
) : Function4<LazyStaggeredGridItemScope, Int, Composer, Int, Unit> {
    // Grid cell content; a composable lambda of this type is called as (scope, index, composer, changed).
    private val content: @Composable LazyStaggeredGridItemScope.(Int) -> Unit = { index ->
        when (kind) {
            // Builds the icon inside the Column and keeps the result nullable, so the fallback to
            // the login_logo mipmap happens at the Image call.
            0 -> {
                // App item; the icon is resolved inside the column.
                val fileInfo1 = items[index] as FileInfo
                Box(
                    modifier = Modifier.clickable {
                        onItemClick(index)
                    },
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        val density = LocalDensity.current.density
                        // The bound is 90 dp converted to pixels, for example 270 px at density
                        // 3.0. It only limits the size of the bitmap kept in memory, while the
                        // Image is drawn at 50 dp.
                        val dimension = 90 * density
                        val packageIcon1 = fileInfo1.icon
                        // Scale the icon down so that it fits into a square of the given size.
                        val imageBitmap2: ImageBitmap? = packageIcon1?.let {
                            var width = packageIcon1.toBitmap()
                            // Takes the smaller of the two ratios so both sides fit. With a 180 px
                            // bound, a 512x256 icon gives min(0.352, 0.703) = 0.352 and is scaled
                            // to 180x90, which keeps its aspect ratio.
                            val scalefactor = minOf(dimension.roundToInt() / width.width.toFloat(), dimension.roundToInt() / width.height.toFloat())
                            // Only ever shrinks: a 96x96 icon against a 180 px bound gives a
                            // factor of 1.875 and keeps its own size.
                            if (scalefactor < 1.0f) {
                                width = Bitmap.createScaledBitmap(width, (width.width * scalefactor).toInt(),
                                    (width.height * scalefactor).toInt(), true)
                            }
                            width.asImageBitmap()
                        }
                        Image(
                            bitmap = imageBitmap2 ?: ImageBitmap.imageResource(R.mipmap.login_logo),
                            contentDescription = null,
                            modifier = Modifier.size(50.dp),
                        )
                        // Shows a fixed fallback label when appName is null. All three text lines
                        // are capped at one line with an ellipsis, so long values cannot make the
                        // cell taller.
                        Text(
                            text = fileInfo1.appName ?: "未知应用",
                            color = AppColors.textPrimary,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Text(
                            text = "V" + fileInfo1.versionName,
                            color = AppColors.textSecondary,
                            fontSize = 13.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // formatSize turns the raw fileSize into the text shown under the version.
                        Text(
                            text = formatSize(fileInfo1.fileSize),
                            color = AppColors.textSecondary,
                            fontSize = 13.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    // Called after the Column inside the same Box, so the marker is laid over the
                    // content in the top-end corner. The mipmap passed depends on whether this
                    // position is in selectedIds.
                    d_2.l(
                        if (selectedIds.contains(index)) R.mipmap.checked else R.mipmap.unchecked,
                        Modifier.align(Alignment.TopEnd),
                    )
                }
            }
            // Uses the same layout and scaling as kind 0. The difference is that the scaled
            // bitmap, or the logo fallback, becomes a non-null ImageBitmap before the Box, so the
            // Image receives it directly.
            1 -> {
                // App item; the icon is resolved before the cell is laid out.
                val fileInfo2 = items[index] as FileInfo
                val density2 = LocalDensity.current.density
                val dimension2 = 90 * density2
                val packageIcon2 = fileInfo2.icon
                val imageBitmap1: ImageBitmap = packageIcon2?.let {
                    var bitmap = packageIcon2.toBitmap()
                    // Same rule as kind 0: the smaller of the two bound-to-side ratios, applied
                    // only when it is below 1.
                    val scalefactor = minOf(dimension2.roundToInt() / bitmap.width.toFloat(), dimension2.roundToInt() / bitmap.height.toFloat())
                    if (scalefactor < 1.0f) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scalefactor).toInt(), (bitmap.height * scalefactor).toInt(), true)
                    }
                    bitmap.asImageBitmap()
                } ?: ImageBitmap.imageResource(R.mipmap.login_logo)
                Box(
                    modifier = Modifier.clickable {
                        onItemClick(index)
                    },
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            bitmap = imageBitmap1,
                            contentDescription = null,
                            modifier = Modifier.size(50.dp),
                        )
                        Text(
                            text = fileInfo2.appName ?: "未知应用",
                            color = AppColors.textPrimary,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Text(
                            text = "V" + fileInfo2.versionName,
                            color = AppColors.textSecondary,
                            fontSize = 13.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Text(
                            text = formatSize(fileInfo2.fileSize),
                            color = AppColors.textSecondary,
                            fontSize = 13.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    d_2.l(
                        if (selectedIds.contains(index)) R.mipmap.checked else R.mipmap.unchecked,
                        Modifier.align(Alignment.TopEnd),
                    )
                }
            }
            else -> {
                // Image item; four cells per screen width.
                val uri = items[index] as Uri
                // fillMaxSize comes before clickable, so the click target covers the whole cell
                // and not just the thumbnail.
                Box(
                    modifier = Modifier.fillMaxSize().clickable {
                        onItemClick(index)
                    },
                ) {
                    // Splits the screen width that remains after subtracting 39 dp into four equal
                    // sides, for example (411 - 39) / 4 = 93 dp. The width is read from
                    // LocalConfiguration, so it follows the current configuration.
                    val dimension3 = (LocalConfiguration.current.screenWidthDp - 39) / 4.toFloat()
                    UriImage(
                        uri = uri,
                        modifier = Modifier.size(dimension3.dp),
                    )
                    d_2.l(
                        if (selectedIds.contains(index)) R.mipmap.checked else R.mipmap.unchecked,
                        Modifier.align(Alignment.TopEnd),
                    )
                }
            }
        }
    }

    /**
     * Casts the composable lambda to the four-argument function form that the grid calls and
     * passes scope, index, composer and changed through unchanged. The cast is unchecked, which is
     * why the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyStaggeredGridItemScope, index: Int, composer: Composer, changed: Int) {
        (content as Function4<LazyStaggeredGridItemScope, Int, Composer, Int, Unit>).invoke(scope, index, composer, changed)
    }
}
