/*
 * Zero-argument callback over FileUploadSelectApkModel whose behavior caseIndex picks: index 0
 * reports the number of tab titles, and any other index sets the permissionDenied flag to false.
 */
package com.zenbero.app.me.buy;

import androidx.compose.runtime.w3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FileUploadSelectApkAction implements Function0 {

    public final int caseIndex;
    public final FileUploadSelectApkModel model;

    public FileUploadSelectApkAction(final FileUploadSelectApkModel model, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        final int caseIndex = this.caseIndex;
        final FileUploadSelectApkModel model = this.model;
        switch (caseIndex) {
            case 0:
                // Index 0 returns the size boxed as an Integer rather than Unit, so callers must
                // expect that type for this index.
                return model.tabTitles.size();
            default:
                ((w3_2) model.permissionDenied).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
