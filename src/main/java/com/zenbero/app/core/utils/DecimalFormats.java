/*
 * Holds one shared formatter that always prints two decimal places.
 */
package com.zenbero.app.core.utils;

import java.text.DecimalFormat;

public abstract class DecimalFormats {
    public static final DecimalFormat twoDecimals = new DecimalFormat("0.00");
}
