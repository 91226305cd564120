/*
 * Holds one shared u_2 that wraps RefreshItemContent.INSTANCE.
 */
package com.zenbero.app.core.ui.refresh;

import androidx.compose.runtime.internal.u_2;

public abstract class RefreshDefaults {
    public static final u_2 defaultContent = new u_2(491613435, RefreshItemContent.INSTANCE, false);
}
