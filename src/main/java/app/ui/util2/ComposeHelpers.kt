/*
 * Collects static helpers in one companion object: Bundle lookups that throw through wmExtension
 * when a saved-state entry is missing, theme attribute and color resolution, small color and
 * geometry arithmetic, key-event and text-input conversions, and Compose building blocks. The row
 * composables CenterRow, EndRow, StartRow, SpaceBetweenRow and SpaceAroundRow differ only in the
 * arrangement they pass to ArrangedRow, which adds width and padding after the caller's modifier.
 * The theme helpers are layered on resolveThemeAttr: resolveColorAttr and resolveThemeBoolean fall
 * back to a default when the lookup fails, and requireThemeAttr throws. LazyGrid builds a lazy
 * layout from grid state, slots and a measure policy. The companion also holds three mutable
 * fields that any caller can reassign.
 */
package app.ui.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color as AndroidColor
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.ExtractedText
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridBeyondBoundsState
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridSemanticState
import androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.lazyGridMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.lazyLayoutBeyondBoundsModifier
import androidx.compose.foundation.lazy.layout.lazyLayoutSemantics
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.scrollingContainer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold as MaterialScaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import theme.AppColors as TextColors
import com.zenbero.app.R
import com.zenbero.app.core.component.ActionSheetContent
import com.zenbero.app.core.component.ResImage
import com.zenbero.app.core.component.dialog.ConfirmDialog
import com.zenbero.app.feature.auth.view.AuthFormContent
import com.zenbero.app.feature.auth.view.AuthTopBar
import com.zenbero.app.feature.personal.viewmodel.PhoneChangeBindingViewModel
import com.zenbero.app.me.buy.FileList
import com.zenbero.app.me.buy.FileTabIndicator
import com.zenbero.app.me.buy.FileTabs
import com.zenbero.app.me.buy.FileUploadComposables
import com.zenbero.app.me.buy.FileUploadSelectApkModel
import com.zenbero.app.me.buy.ApkSelectScreen
import com.zenbero.app.me.buy.FileUploadTopBar
import com.zenbero.app.me.buy.SelectableFile
import com.zenbero.app.me.buy.SelectableFileType
import com.zenbero.app.me.file.TransmissionComposables
import com.zenbero.app.me.file.TransmissionListModel
import com.zenbero.app.me.file.TransmissionNavigation
import com.zenbero.app.me.file.TransmissionTopBar
import com.zenbero.app.video.view.VideoComposables
import core.AppGlobals
import org.koin.androidx.compose.koinViewModel
import shape.EdgePath
import state.wmExtension
import theme.AppColors
import java.io.File

/**
 * Declares one abstract member; every other member lives in the companion and is called without an
 * instance.
 */
abstract class ComposeHelpers {

    /**
     * Subclasses receive an EdgePath together with an angle and an interpolation value.
     */
    abstract fun drawOverlay(path: EdgePath, angle: Float, interpolation: Float)

    companion object {

        // Exposed through @JvmField as a plain mutable static field, so Java callers read and
        // write it directly without accessors.
        @JvmField
        var publicKey: String = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB"

        // Starts false and is a public static field shared by all callers of the class.
        @JvmField
        var initialized: Boolean = false

        // Starts null and can be assigned from anywhere as a static field.
        @JvmField
        var cachedImageVector: ImageVector? = null

        // Reports whether the key is present, even when the value stored under it is null;
        // isNullValue relies on this to tell a stored null apart from an absent key.
        @JvmStatic
        fun bundleHasKey(bundle: Bundle, key: String): Boolean {
            return bundle.containsKey(key)
        }

        // Requires the attribute, and throws IllegalArgumentException naming the view's class when
        // the theme lacks it. A nonzero resourceId means the attribute points at a color resource,
        // which is then loaded; otherwise data already holds the color int, as it does for a
        // literal color in the theme.
        @JvmStatic
        fun getViewThemeColor(attrRes: Int, view: View): Int {
            val context = view.context
            val value = requireThemeAttr(view.context, view.javaClass.canonicalName, attrRes)
            val resourceId = value.resourceId
            if (resourceId != 0) {
                return ContextCompat.getColor(context, resourceId)
            }
            return value.data
        }

        // Uses the same resource-or-literal rule as getViewThemeColor, but an attribute missing
        // from the theme yields defaultColor instead of an exception.
        @JvmStatic
        fun resolveColorAttr(context: Context, attrRes: Int, defaultColor: Int): Int {
            val value = resolveThemeAttr(context, attrRes)
            val color: Int? = if (value != null) {
                val resourceId = value.resourceId
                if (resourceId != 0) ContextCompat.getColor(context, resourceId) else value.data
            } else {
                null
            }
            if (color != null) {
                return color
            }
            return defaultColor
        }

        // Int has no absent marker, so the key is read twice with two opposite defaults.
        @JvmStatic
        fun getRequiredInt(bundle: Bundle, key: String): Int {
            val value = bundle.getInt(key, Int.MIN_VALUE)
            // The key counts as missing only when both defaults come back. A stored Int.MIN_VALUE
            // fails the second check because that read returns MIN_VALUE and not MAX_VALUE, so it
            // is returned as a real value.
            if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
                wmExtension.throwMissingSavedState(key)
            }
            return value
        }

        // Wraps the platform key code in a Compose Key and returns that key's long code.
        @JvmStatic
        fun keyEventToCode(keyEvent: KeyEvent): Long {
            return Key(keyEvent.keyCode).keyCode
        }

        // Index 0 of a new Throwable's stack trace is this method, so index 1 is its caller. The
        // result looks like ".(Foo.kt:42) bar()".
        @JvmStatic
        fun getCallerTrace(): String {
            val element = Throwable().stackTrace[1]
            return ".(" + element.fileName + ":" + element.lineNumber + ") " + element.methodName + "()"
        }

        // Uses the same caller frame as getCallerTrace and leaves out the method name, for example
        // ".(Foo.kt:42)".
        @JvmStatic
        fun getCallerLocation(): String {
            val element = Throwable().stackTrace[1]
            return ".(" + element.fileName + ":" + element.lineNumber + ")"
        }

        // The id -1 returns "UNKNOWN" without any lookup. An id that the resources cannot resolve
        // returns "?" followed by the id, for example "?123".
        @JvmStatic
        fun getResourceName(context: Context, id: Int): String {
            return try {
                if (id != -1) {
                    context.resources.getResourceEntryName(id)
                } else {
                    "UNKNOWN"
                }
            } catch (e: Exception) {
                "?$id"
            }
        }

        // Any failure of the lookup, such as for a view whose id is not a resource, gives
        // "UNKNOWN".
        @JvmStatic
        fun getViewResourceName(view: View): String {
            return try {
                view.context.resources.getResourceEntryName(view.id)
            } catch (e: Exception) {
                "UNKNOWN"
            }
        }

        // A missing key, or a key that holds no Bundle, ends in throwMissingSavedState, so the
        // caller never gets null.
        @JvmStatic
        fun getRequiredBundle(bundle: Bundle, key: String): Bundle {
            return bundle.getBundle(key) ?: wmExtension.throwMissingSavedState(key)
        }

        // From SDK 34 the typed overload is used and older versions use the deprecated untyped
        // one. Both paths throw through throwMissingSavedState when no list is found.
        @JvmStatic
        fun getParcelableList(bundle: Bundle, key: String): ArrayList<Bundle> {
            val list: ArrayList<Bundle>? = if (Build.VERSION.SDK_INT >= 34) {
                bundle.getParcelableArrayList(key, Bundle::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList(key)
            }
            return list ?: wmExtension.throwMissingSavedState(key)
        }

        // ACTION_DOWN maps to 2, ACTION_UP to 1, anything else to 0
        @JvmStatic
        fun getKeyActionType(keyEvent: KeyEvent): Int {
            // The raw action 0 is KeyEvent.ACTION_DOWN and 1 is ACTION_UP, so ACTION_MULTIPLE and
            // any other action fall to 0.
            return when (keyEvent.action) {
                0 -> 2
                1 -> 1
                else -> 0
            }
        }

        // reads the 5-bit field that starts at the given bit offset
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            // The shift is applied before the mask. For example, 352 is binary 101100000, shifting
            // by 5 leaves 1011, and the result is 11.
            return value shr shift and 0x1f
        }

        // Zero, which is fully transparent black, is ruled out first. After that the color needs a
        // luminance strictly above 0.5: white at 1.0 passes, while mid grey 0xFF808080 at about
        // 0.22 counts as dark.
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            return color != 0 && ColorUtils.calculateLuminance(color) > 0.5
        }

        // Returns true only when the key exists and holds null; an absent key gives false.
        @JvmStatic
        fun isNullValue(bundle: Bundle, key: String): Boolean {
            @Suppress("DEPRECATION")
            return bundleHasKey(bundle, key) && bundle.get(key) == null
        }

        // Scales the overlay's own alpha by overlayAlpha and rounds it, then composites the result
        // over the background. An overlay alpha of 200 with overlayAlpha 0.5 becomes 100 before
        // blending; with overlayAlpha between 0 and 1 the alpha never rises above the overlay's
        // own.
        @JvmStatic
        fun blendColorWithAlpha(backgroundColor: Int, overlayAlpha: Float, overlayColor: Int): Int {
            return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(overlayColor, Math.round(AndroidColor.alpha(overlayColor) * overlayAlpha)),
                backgroundColor
            )
        }

        // Passing true follows references to the final value. A fresh TypedValue is made on each
        // call, so a caller can keep the result, and null means the theme does not define the
        // attribute.
        @JvmStatic
        fun resolveThemeAttr(context: Context, attrRes: Int): TypedValue? {
            val typedValue = TypedValue()
            if (context.theme.resolveAttribute(attrRes, typedValue, true)) {
                return typedValue
            }
            return null
        }

        // Only a TYPE_INT_BOOLEAN value counts, and any nonzero data means true. An attribute that
        // resolves to another type, such as a plain integer, still returns defaultValue.
        @JvmStatic
        fun resolveThemeBoolean(context: Context, attrRes: Int, defaultValue: Boolean): Boolean {
            val value = resolveThemeAttr(context, attrRes)
            if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
                return value.data != 0
            }
            return defaultValue
        }

        // The exception message names the component and the full resource name of the missing
        // attribute. A null componentName is formatted into the message as the text "null".
        @JvmStatic
        fun requireThemeAttr(context: Context, componentName: String?, attrRes: Int): TypedValue {
            val value = resolveThemeAttr(context, attrRes)
            if (value == null) {
                throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        componentName,
                        context.resources.getResourceName(attrRes)
                    )
                )
            }
            return value
        }

        // A BitmapDrawable hands back its bitmap directly. Any other drawable is drawn at its
        // intrinsic size into a new ARGB_8888 bitmap. Its bounds are set to that size as a side
        // effect. A drawable without an intrinsic size makes createBitmap throw, and the catch
        // prints the trace and returns null.
        @JvmStatic
        fun drawableToBitmap(drawable: Drawable): Bitmap? {
            return try {
                if (drawable is BitmapDrawable) {
                    drawable.bitmap
                } else {
                    val bitmap = Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    bitmap
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        // Reports the whole text as the changed range: startOffset 0, partialEndOffset at the text
        // length and partialStartOffset -1. Taking min and max orders a reversed selection, so a
        // selection running from 7 back to 3 is reported as start 3 and end 7.
        @JvmStatic
        fun toExtractedText(value: TextFieldValue): ExtractedText {
            val extractedText = ExtractedText()
            val text = value.text
            extractedText.text = text
            extractedText.startOffset = 0
            extractedText.partialEndOffset = text.length
            extractedText.partialStartOffset = -1
            val selection = value.selection
            extractedText.selectionStart = selection.min
            extractedText.selectionEnd = selection.max
            // FLAG_SINGLE_LINE when the text has no line break
            extractedText.flags = if (!value.text.contains('\n')) 1 else 0
            return extractedText
        }

        // The count only gates the result. With a positive count it returns the midpoint, so start
        // 10 and size 40 give 30; a count of zero or less returns fallback.
        @JvmStatic
        fun centeredOffsetOr(fallback: Float, start: Float, size: Float, count: Int): Float {
            if (count > 0) {
                return size / 2.0f + start
            }
            return fallback
        }

        // Draws a 50dp-tall row with an 80dp secondary-colored label and a transparent,
        // single-line text field. The field shows only value, and edits go to onValueChange
        // together with maxLength. The caller must therefore apply any length limit and pass the
        // accepted text back, or typing appears to do nothing.
        @JvmStatic
        @Composable
        fun LabeledInputRow(
            label: String,
            hint: String,
            value: String = "",
            maxLength: Int = 20,
            keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
            onValueChange: (String, Int) -> Unit = { _, _ -> }
        ) {
            Row(
                modifier = Modifier.height(50.dp).fillMaxWidth().padding(horizontal = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(label, Modifier.width(80.dp), color = TextColors.secondary, fontSize = 15.sp)
                TextField(
                    value = value,
                    onValueChange = { onValueChange(it, maxLength) },
                    modifier = Modifier.weight(1f).height(50.dp),
                    placeholder = { Text(hint) },
                    keyboardOptions = keyboardOptions,
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
            }
        }

        // The caller's modifier comes first, then fillMaxWidth if asked, then padding. Padding is
        // added only above 0dp, and because it follows the width it shrinks the content area
        // rather than the row. Children are always centered vertically.
        @JvmStatic
        @Composable
        fun ArrangedRow(
            modifier: Modifier,
            horizontalArrangement: Arrangement.Horizontal,
            fillMaxWidth: Boolean,
            padding: Dp,
            content: @Composable RowScope.() -> Unit
        ) {
            val widthModifier = if (fillMaxWidth) modifier.fillMaxWidth() else modifier
            Row(
                modifier = if (padding > 0.dp) widthModifier.padding(padding) else widthModifier,
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
        }

        // Draws a 70 by 25dp pill with a green border, a green fill whose width fraction is
        // progress, and a centered percentage. The label rounds 100 times progress with no
        // decimals, so 0.456 shows "46%", and it is formatted in the default locale.
        @JvmStatic
        @Composable
        fun ProgressPercentText(progress: Float) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(25.dp))
                    .border(0.5.dp, Color.Green, RoundedCornerShape(25.dp))
                    .width(70.dp)
                    .height(25.dp)
                    .background(Color.White, RectangleShape)
            ) {
                Box(Modifier.fillMaxHeight().fillMaxWidth(progress).background(Color.Green, RectangleShape))
                Text(
                    text = String.format("%.0f", 100 * progress) + "%",
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 14.sp
                )
            }
        }

        // Same as ArrangedRow with Arrangement.Center; by default it fills the width and adds no
        // padding.
        @JvmStatic
        @Composable
        fun CenterRow(
            modifier: Modifier = Modifier,
            fillMaxWidth: Boolean = true,
            padding: Dp = 0.dp,
            content: @Composable RowScope.() -> Unit
        ) {
            ArrangedRow(modifier, Arrangement.Center, fillMaxWidth, padding, content)
        }

        /** Route `FileUploadSelectApk` (NavRouteContent2 case 5): the older pipeline's picker. */
        @JvmStatic
        @Composable
        fun FileUploadPage(navController: NavHostController, model: FileUploadSelectApkModel?) {
            ApkSelectScreen(navController, model)
        }

        // Density and font scale are both 1, so 1.dp and 1.sp each convert to exactly 1 pixel.
        @JvmStatic
        fun getUnitScale(): Density {
            return Density(1.0f, 1.0f)
        }

        // Same as ArrangedRow with Arrangement.End, so the children are packed at the end of the
        // row.
        @JvmStatic
        @Composable
        fun EndRow(
            modifier: Modifier = Modifier,
            fillMaxWidth: Boolean = true,
            padding: Dp = 0.dp,
            content: @Composable RowScope.() -> Unit
        ) {
            ArrangedRow(modifier, Arrangement.End, fillMaxWidth, padding, content)
        }

        // Loads the file through a Coil request with crossfade, built from the current
        // LocalContext. contentDescription is null, so accessibility services skip the image.
        @JvmStatic
        @Composable
        fun FileImage(file: File, modifier: Modifier) {
            val request = ImageRequest.Builder(LocalContext.current)
                .data(file)
                .crossfade(true)
                .build()
            AsyncImage(model = request, contentDescription = null, modifier = modifier)
        }

        // Every branch draws at 50dp. The APK branch needs item.icon to be non-null, since !!
        // throws otherwise, and turns the drawable into a bitmap on each recomposition. Images
        // load from item.path, and documents use a bundled mipmap.
        @JvmStatic
        @Composable
        fun IconForType(item: SelectableFile) {
            when (item.type) {
                SelectableFileType.APK -> Image(
                    bitmap = item.icon!!.toBitmap().asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.size(50.dp)
                )
                SelectableFileType.IMAGE -> FileImage(File(item.path), Modifier.size(50.dp))
                SelectableFileType.DOCUMENT -> ResImage(R.mipmap.doc_icon, Modifier.size(50.dp))
            }
        }

        // clickable is first in the chain, so the whole card, padding included, reacts to taps.
        // StartRow then adds fillMaxWidth after the padding. The icon and the title sit side by
        // side and are centered vertically, with no space between them.
        @JvmStatic
        @Composable
        fun MenuItemCard(title: String, iconRes: Int, onClick: () -> Unit) {
            StartRow(
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .background(Color.White, RoundedCornerShape(10.dp))
                    .padding(horizontal = 15.dp, vertical = 10.dp)
            ) {
                Image(painter = painterResource(iconRes), contentDescription = null)
                Text(title)
            }
        }

        // The sheet's container is transparent and it has no drag handle, so ActionSheetContent
        // provides all the visuals. onDismiss handles swipes and outside taps, separately from the
        // three action callbacks, and the caller must stop composing this to hide it.
        @OptIn(ExperimentalMaterial3Api::class)
        @JvmStatic
        @Composable
        fun BottomActionBar(onCancel: () -> Unit, onConfirm: () -> Unit, onSave: () -> Unit, onDismiss: () -> Unit) {
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                containerColor = Color.Transparent,
                dragHandle = null
            ) {
                ActionSheetContent(onCancel, onConfirm, onSave)
            }
        }

        // Builds a lazy grid straight from LazyLayout, so the caller supplies the slots and
        // chooses the orientation with isVertical.
        @OptIn(ExperimentalFoundationApi::class)
        @JvmStatic
        @Composable
        fun LazyGrid(
            modifier: Modifier = Modifier,
            state: LazyGridState,
            slots: LazyGridSlotsProvider,
            contentPadding: PaddingValues = PaddingValues(0.dp),
            reverseLayout: Boolean = false,
            isVertical: Boolean,
            flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
            userScrollEnabled: Boolean,
            verticalArrangement: Arrangement.Vertical,
            horizontalArrangement: Arrangement.Horizontal,
            content: LazyGridScope.() -> Unit
        ) {
            // Holds the newest content lambda, so the derived states below read it without being
            // rebuilt when the lambda changes.
            val latestContent = rememberUpdatedState(content)
            // Keyed only on state. A new LazyGridState rebuilds the provider, while new content
            // flows through the derived states.
            val itemProviderLambda = remember(state) {
                // Referential equality makes each new content lambda produce new interval content,
                // and that in turn produces a new item provider.
                val intervalContentState = derivedStateOf(referentialEqualityPolicy()) {
                    LazyGridIntervalContent(latestContent.value)
                }
                val itemProviderState = derivedStateOf(referentialEqualityPolicy()) {
                    LazyGridItemProviderImpl(state, intervalContentState.value)
                }
                itemProviderState::value
            }
            // Recreated when the state or reverseLayout changes.
            val semanticState = remember(state, reverseLayout) { LazyGridSemanticState(state) }
            val coroutineScope = rememberCoroutineScope()
            val graphicsContext = LocalGraphicsContext.current
            // Remembered on every input that affects measuring. flingBehavior and
            // userScrollEnabled are not keys because they go straight to the modifiers below on
            // each composition.
            val measurePolicy = remember(
                state,
                slots,
                contentPadding,
                reverseLayout,
                isVertical,
                horizontalArrangement,
                verticalArrangement,
                graphicsContext
            ) {
                lazyGridMeasurePolicy(
                    state,
                    isVertical,
                    contentPadding,
                    reverseLayout,
                    itemProviderLambda,
                    slots,
                    verticalArrangement,
                    horizontalArrangement,
                    coroutineScope,
                    graphicsContext
                )
            }
            val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
            // The remeasurement and await-layout modifiers come before the semantics, so the state
            // can trigger a remeasure and wait for layout on the node that the caller's modifier
            // starts.
            val semanticsModifier = modifier
                .then(state.remeasurementModifier)
                .then(state.awaitLayoutModifier)
                .lazyLayoutSemantics(itemProviderLambda, semanticState, orientation, userScrollEnabled, reverseLayout)
            // Rebuilt only when the grid state changes. It feeds the beyond-bounds modifier that
            // lays out items past the visible edge.
            val beyondBoundsState = remember(state) { LazyGridBeyondBoundsState(state) }
            // Scrolling, item animation and beyond-bounds layout are all modifiers on this one
            // node, and they share the state's interaction source and prefetch state.
            LazyLayout(
                itemProvider = itemProviderLambda,
                modifier = semanticsModifier
                    .lazyLayoutBeyondBoundsModifier(
                        beyondBoundsState,
                        state.beyondBoundsInfo,
                        reverseLayout,
                        LocalLayoutDirection.current,
                        orientation,
                        userScrollEnabled
                    )
                    .then(state.itemAnimator.modifier)
                    .scrollingContainer(
                        state,
                        orientation,
                        userScrollEnabled,
                        reverseLayout,
                        flingBehavior,
                        state.internalInteractionSource,
                        null
                    ),
                prefetchState = state.prefetchState,
                measurePolicy = measurePolicy
            )
        }

        // The view model comes from Koin by default, and the form is drawn with AuthForm's default
        // arguments.
        @JvmStatic
        @Composable
        fun PhoneChangeBinding(model: PhoneChangeBindingViewModel = koinViewModel()) {
            AuthForm()
        }

        // Owns the dialog flag, which is remembered across recompositions and handed to
        // AuthFormContent so the content can open or close the dialog. onSendClicked goes only to
        // the top bar.
        @JvmStatic
        @Composable
        fun AuthForm(
            phone: String? = "",
            code: String? = "",
            onSendClicked: () -> Unit = {},
            onInputChanged: (String) -> Unit = {},
            onSubmit: () -> Unit = {}
        ) {
            val showDialog = remember { mutableStateOf(false) }
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { AuthTopBar(onSendClicked) }
            ) {
                AuthFormContent(onInputChanged, showDialog, onSubmit)
            }
        }

        // Adds the size to the offset to get the far corner. Offset (10, 20) with size 30 by 40
        // gives Rect(10, 20, 40, 60).
        @JvmStatic
        fun rectFromOffsetAndSize(offset: Offset, size: Size): Rect {
            val left = offset.x
            val top = offset.y
            val right = size.width + offset.x
            val bottom = size.height + offset.y
            return Rect(left, top, right, bottom)
        }

        // Takes no content parameter and always draws VideoComposables.rowContent with
        // Arrangement.SpaceAround.
        @JvmStatic
        @Composable
        fun SpaceAroundRow(modifier: Modifier = Modifier, fillMaxWidth: Boolean = true, padding: Dp = 0.dp) {
            ArrangedRow(modifier, Arrangement.SpaceAround, fillMaxWidth, padding, VideoComposables.rowContent)
        }

        // Same as ArrangedRow with Arrangement.SpaceBetween, so the first and last children touch
        // the row's edges.
        @JvmStatic
        @Composable
        fun SpaceBetweenRow(
            modifier: Modifier = Modifier,
            fillMaxWidth: Boolean = true,
            padding: Dp = 0.dp,
            content: @Composable RowScope.() -> Unit
        ) {
            ArrangedRow(modifier, Arrangement.SpaceBetween, fillMaxWidth, padding, content)
        }

        // Same as ArrangedRow with Arrangement.Start, and MenuItemCard lays out its icon and title
        // with it.
        @JvmStatic
        @Composable
        fun StartRow(
            modifier: Modifier = Modifier,
            fillMaxWidth: Boolean = true,
            padding: Dp = 0.dp,
            content: @Composable RowScope.() -> Unit
        ) {
            ArrangedRow(modifier, Arrangement.Start, fillMaxWidth, padding, content)
        }

        // The top bar gets the nav controller directly. The body is the shared listContent lambda,
        // so it receives the Scaffold's padding values.
        @JvmStatic
        @Composable
        fun TransmissionListScreen(navController: NavController, model: TransmissionListModel = viewModel()) {
            // Set on each composition, so back pops the navController of the latest one.
            TransmissionNavigation.onBack = { navController.popBackStack() }
            Scaffold(
                modifier = d_2.m(Modifier),
                topBar = { TransmissionTopBar(navController) },
                content = TransmissionComposables.listContent
            )
        }

        // Coil's painter is remembered per uri. ContentScale.Crop fills the bounds and cuts off
        // whatever overflows, and there is no content description.
        @JvmStatic
        @Composable
        fun UriImage(uri: Uri, modifier: Modifier) {
            Image(
                painter = rememberAsyncImagePainter(uri),
                contentDescription = null,
                modifier = modifier,
                contentScale = ContentScale.Crop
            )
        }

        // package name padded with zeros and cut to 24 characters
        @JvmStatic
        fun getPackageKey(): String {
            // runCatching turns any failure in reaching the application context into the default
            // value.
            val packageName = runCatching {
                AppGlobals.application.applicationContext.packageName
            }.getOrDefault("")
            // The 28 appended zeros always make the string at least 24 characters long, so
            // substring cannot go out of range. For example, "a.b.c" becomes "a.b.c" followed by
            // 19 zeros, while longer names are simply cut off.
            return (packageName + "0000000000000000000000000000").substring(0, 24)
        }

        // first child node matching the mask, stopping at the next layout node
        @JvmStatic
        fun findChildNode(node: DelegatableNode, mask: Int): Modifier.Node? {
            var child = (node as Modifier.Node).node.child
            if (child != null && (child.aggregateChildKindSet and mask) != 0) {
                while (child != null) {
                    val kindSet = child.kindSet
                    if ((kindSet and 2) != 0) {
                        return null
                    }
                    if ((kindSet and mask) != 0) {
                        return child
                    }
                    child = child.child
                }
                return null
            }
            return null
        }

        // Adds one spacing for each gap between count items, with the gap count clamped at zero.
        // For 4 items, base 100 and spacing 8 the result is 3 × 8 + 100 = 124, and a count of 0 or
        // 1 returns base.
        @JvmStatic
        fun computeTotalSpacing(count: Int, base: Float, spacing: Float): Float {
            return Math.max(0, count - 1) * spacing + base
        }

        // Works like centeredOffsetOr but falls back to start. Count 3, start 12 and size 20 give
        // 22, and count 0 with start 12 gives 12.
        @JvmStatic
        fun getCenteredOffsetWithSpacing(count: Int, start: Float, size: Float): Float {
            if (count > 0) {
                return size / 2.0f + start
            }
            return start
        }

        // Multiplies the color's own alpha by alpha / 255 in integer math, multiplying before
        // dividing. Alphas 200 and 128 give 25600 / 255, which truncates to 100, and 255 with 128
        // gives 128. The largest product, 65025, fits easily in an Int.
        @JvmStatic
        fun applyAlpha(color: Int, alpha: Int): Int {
            return ColorUtils.setAlphaComponent(color, AndroidColor.alpha(color) * alpha / 255)
        }
    }
}
