/*
 * Wraps a downstream collector in one of eight collector types chosen by kind, then passes that
 * wrapper and the caller's continuation to the stored upstream's a method. kind is fixed at
 * construction, so a given instance always uses the same wrapper: values 0 to 6 each select a
 * specific class, and every other value falls through to DeviceCopyingCollector. Every branch
 * hands the coroutine suspension marker straight back to the caller and otherwise returns Unit, so
 * the call can suspend and resume through the one continuation.
 */
package com.zenbero.app.feature.device.viewmodel;

import com.zenbero.app.feature.store.viewmodel.DeviceCopyingCollector;
import com.zenbero.app.feature.store.viewmodel.DeviceItemMapCollector;
import com.zenbero.app.feature.device.viewmodel.DeviceTabFlowCollector;
import com.zenbero.app.feature.store.viewmodel.ItemCopyingCollector;
import com.zenbero.app.feature.store.viewmodel.SelectionCopyingCollector;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.p1;

// 流收集器分发器：根据 kind 代理到具体收集器
public final class FlowCollectorDispatcher implements kotlinx.coroutines.flow.g_2 {

    /**
     * Selects the wrapper used in a. It never changes after construction, so the choice is made
     * per instance rather than per call.
     */
    public final int kind;
    /**
     * The source collected each time a runs; the same object is reused for every call.
     */
    public final p1 flow;

    public FlowCollectorDispatcher(p1 flow, int i) {
        this.kind = i;
        this.flow = flow;
    }

    // 根据 kind 选择对应的收集器包装下游 collector，再收集 flow
    @Override
    public final Object a(kotlinx.coroutines.flow.h_2 collector, Continuation continuation) {
        // Reads kind and the suspension marker once before branching. The marker is compared by
        // identity, so only the exact COROUTINE_SUSPENDED singleton counts as a suspension.
        int i = this.kind;
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        p1 upstream = this.flow;
        switch (i) {
            case 0: {
                DeviceListCopyCollector collector2 = new DeviceListCopyCollector(collector);
                // A new wrapper is created on every call, so two collections of the same
                // dispatcher never share one wrapper instance.
                Object result = upstream.a(collector2, continuation);
                // Returning the marker unchanged tells the calling coroutine to suspend. Any other
                // result means collection finished, and it is reported as Unit rather than passed
                // through.
                return result == suspended ? result : kotlin.Unit.INSTANCE;
            }
            case 1: {
                ItemListCopyCollector collector2 = new ItemListCopyCollector(collector);
                Object result = upstream.a(collector2, continuation);
                return result == suspended ? result : kotlin.Unit.INSTANCE;
            }
            case 2: {
                CopyingListCollector collector2= new CopyingListCollector(collector);
                Object result = upstream.a(collector2, continuation);
                return result == suspended ? result : kotlin.Unit.INSTANCE;
            }
            case 3: {
                DeviceItemMapCollector collector2 = new DeviceItemMapCollector(collector);
                Object result = upstream.a(collector2, continuation);
                return result == suspended ? result : kotlin.Unit.INSTANCE;
            }
            case 4: {
                ItemCopyingCollector collector2 = new ItemCopyingCollector(collector);
                Object result = upstream.a(collector2, continuation);
                return result == suspended ? result : kotlin.Unit.INSTANCE;
            }
            case 5: {
                SelectionCopyingCollector collector2 = new SelectionCopyingCollector(collector);
                Object result = upstream.a(collector2, continuation);
                return result == suspended ? result : kotlin.Unit.INSTANCE;
            }
            case 6: {
                DeviceTabFlowCollector collector2 = new DeviceTabFlowCollector(collector);
                Object result = upstream.a(collector2, continuation);
                return result == suspended ? result : kotlin.Unit.INSTANCE;
            }
            // Any kind outside 0 to 6, including negative values, lands here; for example, kind 8
            // collects through DeviceCopyingCollector.
            default: {
                DeviceCopyingCollector collector2 = new DeviceCopyingCollector(collector);
                Object result = upstream.a(collector2, continuation);
                return result == suspended ? result : kotlin.Unit.INSTANCE;
            }
        }
    }
}
