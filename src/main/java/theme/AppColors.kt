/*
 * Defines the app's colours once and exposes each under many aliases, so code written against
 * different names resolves to the same values. Base values are either Color literals or
 * conversions of ColorPalette's packed longs, and every alias reads a base declared earlier.
 * Annotated aliases give Java callers fixed getter names, and some of them are also static.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.ui.style.ColorPalette

/**
 * The app's colour constants. Screens name them under several spellings (the `AppColors` of other
 * packages, `PaletteColors`, `ThemeColors`, `StoreColors`, `TextColors`, `Palette` and the top-level
 * `theme.*`, `palette.*`, `colors.*` names); they all point here. Java reads each as a `long`.
 * Values follow the app's own literals: brand orange F6531F, text 333/666/999, lines EEE/E5E5E5,
 * page F8F8F8, link 6C99FF, alert red F50909. Kotlin screens that name `ColorPalette` (whose Java
 * `long` fields Kotlin cannot use as colours) read its values here under the same names.
 */
object AppColors {
    // Brand
    val accent = Color(0xFFF6531F)
    @get:JvmName("Accent") val Accent = accent
    /**
     * Aliases must come after the base they copy, because object properties initialise top to
     * bottom and a reference to a later one would read it before it is set.
     */
    val AccentColor = accent
    val primary = accent
    @get:JvmName("Primary") val Primary = accent
    @get:JvmName("PrimaryColor") val PrimaryColor = accent
    val primaryColor = accent
    @get:JvmName("ColorPrimary") val ColorPrimary = accent
    val BrandColor = accent
    val selected = accent
    val selectedText = accent
    @JvmStatic @get:JvmName("selectedTextColor") val selectedTextColor = accent
    val SelectedBorderColor = accent
    val indicator = accent
    val textHighlight = accent
    val buttonBackground = accent
    val buttonColor = accent
    val buttonContainer = accent
    val buttonEnabled = accent
    val ButtonEnabledColor = accent
    val actionButtonColor = accent
    val labelButtonColor = accent
    val PRICE = accent
    val tagText = accent
    /**
     * Green for an active status; no other alias in this object points at it.
     */
    val statusActiveColor = Color(0xFF4CAF50)
    /**
     * F50909 is the alert red; BadgeColor, statusErrorColor and expireText are aliases of it.
     */
    val highlight = Color(0xFFF50909)
    val BadgeColor = highlight
    val statusErrorColor = highlight
    val expireTagBackground = Color(0xFFFEEDE8)
    val tagBackground = expireTagBackground
    val plusBackground = Color(0xFFFFEEE6)
    /**
     * Same value as unselected below but declared separately, so changing one does not change the
     * other.
     */
    val minusBackground = Color(0xFFE9E9EB)
    val color6C99FF = Color(0xFF6C99FF)
    val LinkColor = color6C99FF
    val linkText = color6C99FF
    @get:JvmName("ColorInfo") val ColorInfo = color6C99FF
    val Yellow = Color(0xFFB47209)
    val Blue_2E2E39 = Color(0xFF2E2E39)
    val Blue_58585E = Color(0xFF58585E)
    val Green_170125 = Color(0xFF170125)

    // Text
    val textPrimary = Color(0xFF333333)
    @JvmStatic @get:JvmName("TextPrimary") val TextPrimary = textPrimary
    @get:JvmName("ColorTextPrimary") val ColorTextPrimary = textPrimary
    val primaryText = textPrimary
    @JvmStatic @get:JvmName("textColor") val textColor = textPrimary
    @get:JvmName("TextColor") val TextColor = textPrimary
    val text = textPrimary
    val textDark = textPrimary
    val textNormal = textPrimary
    val bodyText = textPrimary
    val titleText = textPrimary
    val title = textPrimary
    val TitleColor = textPrimary
    val ColorTextTitle = textPrimary
    val headerText = textPrimary
    val appBarText = textPrimary
    @JvmStatic @get:JvmName("normalTextColor") val normalTextColor = textPrimary
    val deviceNameColor = textPrimary
    val colorNickText = textPrimary
    val nickText = textPrimary
    val NickTextColor = textPrimary
    val fieldColor = textPrimary
    val h = textPrimary
    /**
     * 666666 is the secondary text grey, between textPrimary's 333333 and hint's 999999.
     */
    val textSecondary = Color(0xFF666666)
    @JvmStatic @get:JvmName("TextSecondary") val TextSecondary = textSecondary
    val secondaryText = textSecondary
    @get:JvmName("SecondaryText") val SecondaryText = textSecondary
    val SecondaryTextColor = textSecondary
    val secondary = textSecondary
    val TextRegular = textSecondary
    val subText = textSecondary
    val label = textSecondary
    val labelColor = textSecondary
    val labelText = textSecondary
    val labelTextColor = textSecondary
    val totalLabel = textSecondary
    val deviceInfoColor = textSecondary
    val remarkText = textSecondary
    val textGray = textSecondary
    val cancelText = textSecondary
    val CancelTextColor = textSecondary
    val DisagreeTextColor = textSecondary
    val AddDeviceTextColor = textSecondary
    /**
     * 999999 serves hints, placeholders, unselected text and icon tint through the aliases below.
     */
    val hint = Color(0xFF999999)
    val hintText = hint
    @get:JvmName("HintText") val HintText = hint
    @JvmStatic @get:JvmName("hintColor") val hintColor = hint
    @JvmStatic @get:JvmName("hintTextColor") val hintTextColor = hint
    @get:JvmName("HintTextColor") val HintTextColor = hint
    val TextHint = hint
    @get:JvmName("ColorTextHint") val ColorTextHint = hint
    val colorTextHint = hint
    val placeholderText = hint
    val promptText = hint
    val tipText = hint
    @JvmStatic @get:JvmName("iconTint") val iconTint = hint
    val statusIdleColor = hint
    val unselectedText = hint
    val TextUnselected = hint
    val inactive = hint
    val j = hint
    val l = hint
    /**
     * Converted from ColorPalette's packed long by palette rather than written as a literal, so it
     * follows whatever that field holds.
     */
    val colorTextInverse = palette(ColorPalette.colorTextInverse)
    val buttonText = colorTextInverse
    /** The confirm label on ConfirmDialog's orange pill. */
    val Blue = colorTextInverse
    /**
     * Alpha A3 is 163 of 255, so this is white at about 64% opacity.
     */
    val frost_a3ffffff = Color(0xA3FFFFFF)

    // Lines
    val divider = Color(0xFFEEEEEE)
    @get:JvmName("Divider") val Divider = divider
    val dividerColor = divider
    @get:JvmName("DividerColor") val DividerColor = divider
    val ListDividerColor = divider
    val settingDividerColor = divider
    val authorizeDividerColor = divider
    /**
     * E5E5E5 is for borders, a shade darker than divider's EEEEEE.
     */
    val border = Color(0xFFE5E5E5)
    val borderColor = border
    @get:JvmName("BorderColor") val BorderColor = border
    val unselected = Color(0xFFE9E9EB)

    // Surfaces
    val pageBackground = Color(0xFFF8F8F8)
    @get:JvmName("PageBackground") val PageBackground = pageBackground
    val PAGE_BACKGROUND = pageBackground
    val PageBackgroundColor = pageBackground
    val ColorPageBackground = pageBackground
    @get:JvmName("ColorBackground") val ColorBackground = pageBackground
    val ScreenBackground = pageBackground
    val page_background = pageBackground
    val inputBackground = pageBackground
    val searchBackground = pageBackground
    @get:JvmName("SearchBackground") val SearchBackground = pageBackground
    val iconBackground = pageBackground
    val remarkBackground = pageBackground
    val unselectedBackground = pageBackground
    val ColorSurfaceLightGrey = Color(0xFFF2F2F2)
    val background = Color(0xFFFFFFFF)
    @get:JvmName("Background") val Background = background
    val CardBackground = background
    val HeaderBackground = background
    val menuBackground = background
    /**
     * FFEDE8 is close to expireTagBackground's FEEDE8 but not equal to it.
     */
    val CountdownBackground = Color(0xFFFFEDE8)
    /**
     * CCCCCC is for disabled controls; five names share it in all.
     */
    val disabledButton = Color(0xFFCCCCCC)
    val buttonDisabled = disabledButton
    val ButtonDisabledColor = disabledButton
    val DisabledColor = disabledButton
    val DisabledGray = disabledButton
    /**
     * Alpha 80 is 128 of 255, so this is about 50% black; overlayBackground and overlay alias it.
     */
    val overlayColor = Color(0x80000000)
    val overlayBackground = overlayColor
    /**
     * Alpha 33 is 51 of 255, so this is 20% black, lighter than overlayColor.
     */
    val CardOverlayColor = Color(0x33000000)
    val media_painter_bg_3e = Color(0xFF3E3E3E)
    // ColorPalette's values, as colours
    val colorPrimary = palette(ColorPalette.colorPrimary)
    /**
     * palette passes the packed long to Color's ULong constructor, which takes it as Color's own
     * internal value. Color(Long), used for the hex literals above, would instead read it as ARGB
     * bits and give a different colour.
     */
    val colorSecondary = palette(ColorPalette.colorSecondary)
    val colorSurface = palette(ColorPalette.colorSurface)
    val colorOnSurface = palette(ColorPalette.colorOnSurface)
    val colorBackground = palette(ColorPalette.colorBackground)
    val colorHint = palette(ColorPalette.colorHint)
    val colorLink = palette(ColorPalette.colorLink)
    val colorSuccess = palette(ColorPalette.colorSuccess)
    val colorInfo = palette(ColorPalette.colorInfo)
    val colorDivider = palette(ColorPalette.colorDivider)
    val colorShadow = palette(ColorPalette.colorShadow)
    val colorOverlay = palette(ColorPalette.colorOverlay)
    val colorRipple = palette(ColorPalette.colorRipple)
    val colorSelected = palette(ColorPalette.colorSelected)
    // Names Kotlin screens read from ColorPalette that it lacks
    val colorTextPrimary = textPrimary
    /**
     * These are plain aliases of this object's own bases, not palette conversions, so they follow
     * the literals above rather than ColorPalette.
     */
    val textDefault = textPrimary
    val colorLabel = textSecondary
    val LABEL_TEXT = textSecondary
    val searchHint = hint
    val expireText = highlight
    val totalAmount = accent
    val PRIMARY = accent
    /**
     * Same value as buttonText and Blue, all following colorTextInverse.
     */
    val gradientButtonText = colorTextInverse
    val cardBorder = border
    val coreColorDivider = divider
    val CARD_BACKGROUND = pageBackground
    val colorFooterBackground = background
    val overlay = overlayColor

    /** A colour from ColorPalette's packed `long` (what Java sees of a Compose Color). */
    private fun palette(packed: Long): Color = Color(packed.toULong())
}
