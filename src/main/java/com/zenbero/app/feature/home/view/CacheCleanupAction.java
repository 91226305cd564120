/*
 * Defers a call to AppUtils.cleanupFile for a given Context and File until invoke runs. Each
 * variant makes the same call, so the variant does not affect the outcome.
 */
package com.zenbero.app.feature.home.view;

import android.content.Context;

import app.ui.util.AppUtils;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CacheCleanupAction implements Function0 {
    public final Context context;
    public final File file;
    public final int variant;

    public CacheCleanupAction(Context context, File file, int variant) {
        this.variant = variant;
        this.context = context;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        // Each invoke repeats the cleanup with the same context and file; any result of the
        // cleanup is discarded and Unit is returned.
        switch (this.variant) {
            case 0:
                AppUtils.cleanupFile(this.context, this.file);
                return Unit.INSTANCE;
            case 1:
                AppUtils.cleanupFile(this.context, this.file);
                return Unit.INSTANCE;
            case 2:
                AppUtils.cleanupFile(this.context, this.file);
                return Unit.INSTANCE;
            case 3:
                AppUtils.cleanupFile(this.context, this.file);
                return Unit.INSTANCE;
            default:
                AppUtils.cleanupFile(this.context, this.file);
                return Unit.INSTANCE;
        }
    }
}
