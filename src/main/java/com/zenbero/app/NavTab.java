/*
 * Two shared NavTab instances, HOME and PROFILE, each passing its name to AppHelper's constructor.
 */
package com.zenbero.app;

import app.util3.AppHelper;

public final class NavTab extends AppHelper {
    public static final NavTab HOME = new NavTab("home");

    public static final NavTab PROFILE = new NavTab("profile");

    public NavTab(String name) {
        super(name);
    }
}
