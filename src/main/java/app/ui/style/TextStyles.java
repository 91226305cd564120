/*
 * Chooses between two palette colors through a composer check, and builds TextStyle values with
 * paired packIntToLong sizes in a static initializer. Calling rememberItemProvider initializes
 * this class, and its color reads initialize ColorPalette.
 */
package app.ui.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.compose.ComposeScreensKt;

public abstract class TextStyles {

    public static final androidx.compose.foundation.lazy.layout.a_2 rememberItemProvider(Composer composer) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startReplaceableGroup(1154553446);
        // o_2.k decides the color: true yields an a_2 around colorGray, false one around
        // colorWarning. A new a_2 is built on every call, since nothing here caches it.
        androidx.compose.foundation.lazy.layout.a_2 provider = androidx.compose.foundation.o_2.k($composer)
                ? new androidx.compose.foundation.lazy.layout.a_2(ColorPalette.colorGray)
                : new androidx.compose.foundation.lazy.layout.a_2(ColorPalette.colorWarning);
        $composer.q(false);
        return provider;
    }
    static {
        // Each constructor call passes two packIntToLong values, and the second always exceeds the
        // first: 22 with 31, 18 with 27, 16 with 24, 14 with 22, 12 with 18.
        new TextStyle(0L, ComposeScreensKt.packIntToLong(22), FontWeight.g, 0L, 0, ComposeScreensKt.packIntToLong(31), 16646105);
        TextStyle headingLarge = new TextStyle(0L, ComposeScreensKt.packIntToLong(18), FontWeight.g, 0L, 0, ComposeScreensKt.packIntToLong(27), 16646105);
        TextStyle headline = new TextStyle(0L, ComposeScreensKt.packIntToLong(16), FontWeight.h, 0L, 0, ComposeScreensKt.packIntToLong(24), 16646105);
        TextStyle bodySmall = new TextStyle(0L, ComposeScreensKt.packIntToLong(14), FontWeight.h, 0L, 0, ComposeScreensKt.packIntToLong(22), 16646105);
        new TextStyle(0L, ComposeScreensKt.packIntToLong(14), FontWeight.e, 0L, 0, ComposeScreensKt.packIntToLong(22), 16646105);
        TextStyle codeSmall = new TextStyle(0L, ComposeScreensKt.packIntToLong(12), FontWeight.e, 0L, 0, ComposeScreensKt.packIntToLong(18), 16646105);
        // Calls passing both sizes and no weight end with 16646141, and calls passing only a
        // weight end with 16777211. The last call, which passes both sizes and a weight, ends with
        // 16646137.
        TextStyle.a(headingLarge, 0L, ComposeScreensKt.packIntToLong(16), null, null, null, 0L, null, 0, ComposeScreensKt.packIntToLong(24), null, null, 16646141);
        TextStyle.a(headline, 0L, 0L, FontWeight.g, null, null, 0L, null, 0, 0L, null, null, 16777211);
        TextStyle.a(bodySmall, 0L, 0L, FontWeight.f, null, null, 0L, null, 0, 0L, null, null, 16777211);
        TextStyle.a(codeSmall, 0L, ComposeScreensKt.packIntToLong(11), null, null, null, 0L, null, 0, ComposeScreensKt.packIntToLong(16), null, null, 16646141);
        TextStyle.a(codeSmall, 0L, 0L, FontWeight.f, null, null, 0L, null, 0, 0L, null, null, 16777211);
        TextStyle.a(codeSmall, 0L, ComposeScreensKt.packIntToLong(11), FontWeight.f, null, null, 0L, null, 0, ComposeScreensKt.packIntToLong(16), null, null, 16646137);
    }
}
