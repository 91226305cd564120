/*
 * Holds integer color resource identifiers as static fields, all sharing the 0x7f05 upper half and
 * ascending by name.
 */
package com.zenbero.app;

public final class R$color {
    private R$color() {}
    /**
     * The fields are not final, so they are not compile-time constants and cannot be used as case
     * labels in a switch.
     */
    public static int black = 0x7f050021;

    public static int color333 = 0x7f050030;

    public static int color666 = 0x7f050031;

    public static int color999 = 0x7f050032;

    public static int colorActivity = 0x7f050033;

    public static int colorActivityS = 0x7f050034;

    public static int colorActivitySBorder = 0x7f050035;

    public static int colorCCC = 0x7f050036;

    public static int colorDBDB = 0x7f050037;

    public static int colorMain = 0x7f050038;

    public static int colorSep = 0x7f050039;

    /**
     * colore5e5e5 (0x003a) comes after colorSep (0x0039) because uppercase letters sort before
     * lowercase ones.
     */
    public static int colore5e5e5 = 0x7f05003a;

    public static int colorf8f8 = 0x7f05003b;

    public static int line_grey = 0x7f05006f;

    public static int purple_200 = 0x7f05030a;

    public static int purple_500 = 0x7f05030b;

    public static int purple_700 = 0x7f05030c;

    public static int teal_200 = 0x7f05031a;

    public static int teal_700 = 0x7f05031b;

    public static int white = 0x7f050321;

}
