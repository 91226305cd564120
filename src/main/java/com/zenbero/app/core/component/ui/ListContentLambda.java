/*
 * Packs the arguments of three different composables into one function type; the constructor
 * chooses the mode and invoke dispatches on it. The generic fields are reused across modes, so
 * their names fit only some of them. The casts in each branch undo the types the matching
 * constructor stored.
 */
package com.zenbero.app.core.component.ui;

import androidx.compose.runtime.Composer;

import com.zenbero.app.feature.store.view.DeviceStoreComposables;

import app.compose.util.ComposableScreens;
import app.ui.util3.ComposeUiHelpers;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    public final Object content;
    public final int flags;
    public final Object items;
    public final Object onClick;
    public final int mode;

    /**
     * Mode 0 stores a modifier in items and a String in onClick, and invoke passes them to
     * TextActionButton in those positions.
     */
    public ListContentLambda(androidx.compose.ui.s items, String onClick, Function0 content, int flags) {
        this.mode = 0;
        this.items = items;
        this.onClick = onClick;
        this.content = content;
        this.flags = flags;
    }

    public ListContentLambda(int flags, Function1 items, Function0 content, Function0 onClick, int changed) {
        this.mode = 1;
        this.flags = flags;
        this.items = items;
        this.content = content;
        this.onClick = onClick;
    }

    /**
     * Mode 2 keeps a List, a Function1 handler, a Map and flags for ConfirmButtonBar.
     */
    public ListContentLambda(List items, Function1 onClick, Map content, int flags, int changed) {
        this.mode = 2;
        this.items = items;
        this.onClick = onClick;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (this.mode) {
            case 0:
                // Only this mode ORs 1 into the stored flags before passing them through E: flags
                // 4 gives 5, and flags 5 stays 5.
                ComposableScreens.TextActionButton((androidx.compose.ui.s) this.items, (String) this.onClick, (Function0) this.content, composer, androidx.compose.runtime.b_2.E(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                int flags = this.flags;
                Function1 items = (Function1) this.items;
                Function0 content = (Function0) this.content;
                Function0 onClick = (Function0) this.onClick;
                // Here flags is an ordinary argument, while the final int comes from the constant
                // 1.
                ComposeUiHelpers.ActionSheet(flags, items, content, onClick, composer, androidx.compose.runtime.b_2.E(1));
                return Unit.INSTANCE;
            default:
                DeviceStoreComposables.ConfirmButtonBar((List) this.items, (Function1) this.onClick, (Map) this.content, this.flags, composer, androidx.compose.runtime.b_2.E(1));
                return Unit.INSTANCE;
        }
    }
}
