/*
 * Restart lambda that holds every argument of ComposeUtils.DevicePagerContent. These are the
 * selected and anchor indices, the device list, the title, the style, the enabled flag, the
 * placeholder and content slots, and the click, long-click, refresh, toggle, back, search, clear
 * and sort callbacks. When Compose re-invokes it with a Composer, it passes all sixteen stored
 * values back in the constructor's parameter order, followed by the composer and freshly built
 * flags.
 */
package com.zenbero.app.feature.device.view;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DeviceListPanel implements Function2 {
    public final int selectedIndex;
    public final int anchorIndex;
    public final boolean enabled;
    public final int style;
    public final String title;
    /**
     * Passed through as is; this class never reads its elements or its size.
     */
    public final List devices;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function0 onRefresh;
    public final Function3 placeholder;
    public final Function2 content;
    public final Function1 onSort;
    public final Function1 onSearch;
    public final Function0 onBack;
    public final Function1 onToggle;
    public final Function0 onClear;

    public DeviceListPanel(int selectedIndex, int anchorIndex, List devices, String title, int style, Function1 onItemClick, Function1 onItemLongClick, Function0 onRefresh, Function3 placeholder, boolean enabled, Function1 onToggle, Function0 onBack, Function1 onSearch, Function0 onClear, Function1 onSort, Function2 content, int changedFlags) {
        this.selectedIndex = selectedIndex;
        this.anchorIndex = anchorIndex;
        this.devices = devices;
        this.title = title;
        this.style = style;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onRefresh = onRefresh;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.onClear = onClear;
        this.onSort = onSort;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags come from the constant 1 rather than from obj2, which is only checked to be an
        // Integer.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // The argument order must match DevicePagerContent exactly. Several neighbouring
        // parameters share a type (Function1 or Function0), so a swapped pair would still compile.
        ComposeUtils.DevicePagerContent(this.selectedIndex, this.anchorIndex, this.devices, this.title, this.style, this.onItemClick, this.onItemLongClick, this.onRefresh, this.placeholder, this.enabled, this.onToggle, this.onBack, this.onSearch, this.onClear, this.onSort, this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
