/*
 * Holds one shared Gson with default settings.
 */
package com.zenbero.app.core.utils;

import com.google.gson.Gson;

public abstract class GsonHolder {
    public static final Gson gson = new Gson();
}
