/*
 * Defines the app's color palette as Compose colors stored in long fields. Twelve are set in their
 * declarations and nineteen in the static initializer. The initializer runs once, on first use of
 * the class, for instance when TextStyles.rememberItemProvider reads colorGray or colorWarning.
 */
package app.ui.style;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {

    /**
     * Color(long) reads the literal as ARGB and keeps only its low 32 bits. The field holds
     * Compose's packed long rather than the literal, so compare fields with each other, not with
     * these numbers. Literals at or above 4278190080 have a full alpha byte and are opaque.
     */
    public static final long colorSecondary = ColorKt.Color(4294333215L);
    public static final long colorOnSurface = ColorKt.Color(4293256677L);
    public static final long colorPrimary = ColorKt.Color(4280558364L);
    /**
     * Same literal as colorSecondary, so the two fields are equal; colorContainer likewise equals
     * colorOnSurface.
     */
    public static final long colorSurface = ColorKt.Color(4294333215L);
    public static final long colorTertiary = ColorKt.Color(4293103015L);
    public static final long colorError = ColorKt.Color(4294699488L);
    public static final long colorOutline = ColorKt.Color(4285280024L);
    public static final long colorContainer = ColorKt.Color(4293256677L);
    public static final long colorInverse = ColorKt.Color(4279019254L);
    public static final long colorVariant = ColorKt.Color(4293145630L);
    public static final long colorBackground = ColorKt.Color(4293582868L);
    public static final long colorHighlight = ColorKt.Color(4290887105L);
    /**
     * These nineteen fields are blank finals, so the static block must assign each exactly once or
     * the class will not compile.
     */
    public static final long colorNegative;
    public static final long colorNeutral;
    public static final long colorMuted;
    public static final long colorHint;
    public static final long colorLink;
    public static final long colorWarning;
    public static final long colorSuccess;
    public static final long colorInfo;
    public static final long colorDivider;
    public static final long colorShadow;
    public static final long colorOverlay;
    public static final long colorRipple;
    public static final long colorSelected;
    public static final long colorDisabled;
    public static final long colorTransparentLight;
    public static final long colorGrayLight;
    public static final long colorGray;
    public static final long colorTextInverse;
    public static final long colorSurfaceLight;

    static {
        ColorKt.Color(4282533715L);
        colorNegative = ColorKt.Color(4294912811L);
        colorNeutral = ColorKt.Color(4294948611L);
        ColorKt.Color(4285018623L);
        colorMuted = ColorKt.Color(4278828623L);
        colorHint = ColorKt.Color(4279769112L);
        colorLink = ColorKt.Color(4281545523L);
        colorWarning = ColorKt.Color(4289901234L);
        colorSuccess = ColorKt.Color(4291611852L);
        colorInfo = ColorKt.Color(4288256409L);
        colorDivider = ColorKt.Color(4284900966L);
        colorShadow = ColorKt.Color(4285558896L);
        // 3170865073 is below 4278190080, so its alpha byte is under 255 and this color is
        // translucent.
        colorOverlay = ColorKt.Color(3170865073L);
        colorRipple = ColorKt.Color(4294572022L);
        colorSelected = ColorKt.Color(4294506744L);
        colorDisabled = ColorKt.Color(4293913841L);
        // Same literal as colorTextInverse below, and colorSurfaceLight repeats colorSelected's
        // literal, so each pair compares equal.
        colorTransparentLight = ColorKt.Color(4294967295L);
        ColorKt.Color(4291940817L);
        colorGrayLight = ColorKt.Color(4288914339L);
        colorGray = ColorKt.Color(4287466893L);
        ColorKt.Color(4284374622L);
        ColorKt.Color(4294046970L);
        colorTextInverse = ColorKt.Color(4294967295L);
        colorSurfaceLight = ColorKt.Color(4294506744L);
        ColorKt.Color(4294962669L);
        ColorKt.Color(4294964960L);
        ColorKt.Color(4294176511L);
        ColorKt.Color(4293458928L);
        ColorKt.Color(4279308561L);
        ColorKt.Color(4279966491L);
        ColorKt.Color(4280427042L);
        ColorKt.Color(4280427042L);
        ColorKt.Color(2566914048L);
        ColorKt.Color(4294367688L);
        ColorKt.Color(855638016);
        ColorKt.Color(872415231);
        ColorKt.Color(4293848814L);
        ColorKt.Color(4280558628L);
        ColorKt.Color(4282801407L);
        ColorKt.Color(4285018623L);
        ColorKt.Color(4294806668L);
        ColorKt.Color(4294912811L);
        ColorKt.Color(4288914339L);
    }
}
