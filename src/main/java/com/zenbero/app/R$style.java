/*
 * Holds two style resource identifiers as static ints in the 0x7f11 range.
 */
package com.zenbero.app;

public final class R$style {
    private R$style() {}
    public static int SplashTheme = 0x7f110198;

    public static int Theme_ZenbeRo = 0x7f11027a;

}
