/*
 * Wraps the downstream collector according to kind: kind 0 uses UrlDecodingCollector, kind 1 uses
 * DecodingFlowCollector, and any other value uses DeviceIdsParser. The wrapper is handed to the a
 * method of the source's a field together with the caller's continuation. The suspension marker is
 * returned as is, and every other outcome becomes Unit.
 */
package com.zenbero.app.feature.device.viewmodel;

import com.zenbero.app.feature.platform.combo.viewmodel.DeviceIdsParser;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.v0_2;

// 流分发器：按 kind 用对应的收集器包装下游 collector，再收集 source.a
public final class ViewModelFlowDispatcher implements kotlinx.coroutines.flow.g_2 {

    public final int kind;
    public final v0_2 source;

    public ViewModelFlowDispatcher(v0_2 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object a(kotlinx.coroutines.flow.h_2 collector, Continuation continuation) {
        Object collectResult;
        switch (this.kind) {
            case 0: {
                // Collection goes through source.a rather than through source itself, so a null in
                // that field causes a NullPointerException here.
                collectResult = this.source.a.a(new UrlDecodingCollector(collector), continuation);
                if (collectResult == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) return collectResult;
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                collectResult = this.source.a.a(new DecodingFlowCollector(collector), continuation);
                if (collectResult == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) return collectResult;
                return kotlin.Unit.INSTANCE;
            }
            // Reached for any kind other than 0 or 1, for example kind 2 or -1.
            default: {
                collectResult = this.source.a.a(new DeviceIdsParser(collector), continuation);
                if (collectResult == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) return collectResult;
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
