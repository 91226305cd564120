/*
 * Adapts a Kotlin Function1 to java.util.function.Consumer, so each value passed to accept goes
 * straight to the stored callback.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel;

import com.zenbero.app.feature.device.viewmodel.DeviceListLambda;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer {
    public final int kind;
    public final Function1 callback;

    public FunctionConsumer(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 casts the callback to ScanDirectoryAction and every other kind casts it to
        // DeviceListLambda, so the callback given with a kind must have that type or accept throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ((ScanDirectoryAction) this.callback).invoke(obj);
                return;
            default:
                ((DeviceListLambda) this.callback).invoke(obj);
                return;
        }
    }
}
