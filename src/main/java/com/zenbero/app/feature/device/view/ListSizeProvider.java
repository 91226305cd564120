/*
 * Function0 that returns the stored list's size as a boxed Integer. The size is read at each call,
 * so later calls reflect any change in the list's size. Every kind branch computes the same value.
 */
package com.zenbero.app.feature.device.view;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListSizeProvider implements Function0 {
    public final int kind;
    public final List items;

    public ListSizeProvider(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        int size;
        switch (kind) {
            case 0:
                size = this.items.size();
                break;
            case 1:
                size = this.items.size();
                break;
            default:
                size = this.items.size();
                break;
        }
        return Integer.valueOf(size);
    }
}
