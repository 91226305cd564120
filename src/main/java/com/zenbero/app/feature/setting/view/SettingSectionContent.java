/*
 * Composable lambda that captures a settings section's texts, flags and callbacks. On invoke it
 * passes them, with the Composer, to ComposeUtils.SettingsContent.
 */
package com.zenbero.app.feature.setting.view;

import androidx.compose.runtime.Composer;

import app.compose.util.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingSectionContent implements Function2 {
    public final String title;
    public final boolean checked;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onToggle;
    public final Function1 onChange;
    public final Function0 onReset;
    public final String summary;
    public final Function1 onSave;
    public final Function1 onBack;

    /**
     * z maps to enabled, str to title, str2 to summary and z2 to checked; the six callbacks then
     * follow in order as onClick, onToggle, onChange, onReset, onSave and onBack.
     */
    public SettingSectionContent(boolean z, String str, String str2, boolean z2, Function0 function0, Function1 function1, Function1 function12, Function0 function02, Function1 function13, Function1 function14, int i) {
        this.enabled = z;
        this.title = str;
        this.summary = str2;
        this.checked = z2;
        this.onClick = function0;
        this.onToggle = function1;
        this.onChange = function12;
        this.onReset = function02;
        this.onSave = function13;
        this.onBack = function14;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Since 1 | 1 = 1 and obj2 is not read, every call passes flags derived from 1.
        int nextAvailableId = 1 | 1;
        ComposeUtils.SettingsContent(this.enabled, this.title, this.summary, this.checked, this.onClick, this.onToggle, this.onChange, this.onReset, this.onSave, this.onBack, (Composer) obj, androidx.compose.runtime.b_2.E(nextAvailableId));
        return Unit.INSTANCE;
    }
}
