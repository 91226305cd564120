package com.zenbero.app.feature.auth.view;

import android.content.Context;
import android.graphics.Bitmap;

import app.ui.util.InvitationCodeScreen;

import com.zenbero.app.core.utils.ScreenshotSaver2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Variant 0 opens each emitted String (a URL). Any other variant expects the value of a Result
 * that holds a Bitmap.
 */
public final class ScreenshotSaveCollector implements FlowCollector {
    public final int variant;
    public final Context context;

    public ScreenshotSaveCollector(Context context, int i) {
        this.variant = i;
        this.context = context;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Object runInContext;
        switch (this.variant) {
            case 0:
                InvitationCodeScreen.INSTANCE.openUrl(this.context, (String) obj);
                return Unit.INSTANCE;
            default:
                // Java cannot unbox a kotlin.Result, so the collecting side hands over its value:
                // the Bitmap of a success, the Throwable of a failure.
                Object obj2 = obj;
                Context context = this.context;
                if (obj2 instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) obj2;
                    Object runInContext2 = new ScreenshotSaver2(context, bitmap).save(continuation);
                    // The suspended marker must be returned unchanged so the caller resumes after
                    // the save. Any other result collapses to Unit.
                    if (runInContext2 != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        runInContext2 = Unit.INSTANCE;
                    }
                    runInContext = runInContext2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? runInContext2 : Unit.INSTANCE;
                } else {
                    runInContext = Unit.INSTANCE;
                    // A failed capture shows a message and nothing is saved.
                    com.bumptech.glide.d_2.b0("\u622a\u5c4f\u5931\u8d25");
                }
                return runInContext;
        }
    }
}
