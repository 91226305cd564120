package com.zenbero.app.feature.auth.view;

import android.content.Context;
import android.graphics.Bitmap;

import app.ui.util.InvitationCodeScreen;

import com.zenbero.app.core.utils.LazyDefaults;
import com.zenbero.app.core.utils.ScreenshotSaver2;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.i0_2;
import kotlinx.coroutines.q0_2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Variant 0 shows each emitted String as a message. Any other variant expects Result values that
 * hold a Bitmap.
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
                InvitationCodeScreen.showInvitationMessage(this.context, (String) obj);
                return Unit.INSTANCE;
            default:
                Object obj2 = ((Result) obj).unbox_impl();
                Context context = this.context;
                if (Result.isSuccess_impl(obj2)) {
                    // Cannot throw here because the result is a success; it only unwraps the value
                    // for the cast.
                    ResultKt.throwOnFailure(obj2);
                    Bitmap bitmap = (Bitmap) obj2;
                    Lazy lazy = LazyDefaults.lazyInstance;
                    Object runInContext2 = i0_2.m(q0_2.b, new ScreenshotSaver2(context, bitmap, null), continuation);
                    // The suspended marker must be returned unchanged so the caller resumes after
                    // the save. Any other result collapses to Unit.
                    if (runInContext2 != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        runInContext2 = Unit.INSTANCE;
                    }
                    runInContext = runInContext2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? runInContext2 : Unit.INSTANCE;
                } else {
                    runInContext = Unit.INSTANCE;
                    // Always true in this branch. A failed capture shows a message and nothing is
                    // saved.
                    if (Result.isFailure_impl(obj2)) {
                        com.bumptech.glide.d_2.b0("\u622a\u5c4f\u5931\u8d25");
                    }
                }
                return runInContext;
        }
    }
}
