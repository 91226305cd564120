/*
 * Callback that writes a captured selection map, an error entry and a double into NoviceExperience
 * each time it runs.
 */
package com.zenbero.app.me.buy;

import androidx.compose.runtime.w3_2;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoviceExperienceUpdate implements Function0 {

    public final int key;
    public final double name;
    public final NoviceExperience value;
    public final Map variable;
    public final int values;

    public NoviceExperienceUpdate(final NoviceExperience value, final Map variable, final int key, final int values, final double name) {
        this.value = value;
        this.variable = variable;
        this.key = key;
        this.values = values;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        final NoviceExperience value = this.value;
        ((w3_2) value.selectedItem).setValue((Object) this.variable);
        // The captured key and values form the pair given to errors.put.
        value.errors.put(this.key, this.values);
        // The double stored as name is handed to scrollState.l last, after the selection and error
        // writes.
        value.scrollState.l(this.name);
        return Unit.INSTANCE;
    }
}
