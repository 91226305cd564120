/*
 * Captures a double, a long, a modifier and two strings. Each time it is invoked with a composer,
 * it forwards them unchanged and in the same order to PricePerHourLabel.
 */
package com.zenbero.app.core.component.ui;

import androidx.compose.runtime.Composer;

import app.compose.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CoordinateLambda implements Function2 {
    public final double latitude;
    public final long timestamp;
    public final androidx.compose.ui.s modifier;
    public final String title;
    public final String subtitle;

    public CoordinateLambda(double latitude, long timestamp, androidx.compose.ui.s modifier, String title, String subtitle, int changed) {
        this.latitude = latitude;
        this.timestamp = timestamp;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The stored values come before the composer in the call, and the final int is computed
        // the same way on every invocation, regardless of changedArg.
        ComposeUtils.PricePerHourLabel(this.latitude, this.timestamp, this.modifier, this.title, this.subtitle, composer, androidx.compose.runtime.b_2.E(1));
        return Unit.INSTANCE;
    }
}
