/*
 * Draws a column of selectable rows through o8.b, one row per enum entry: kind 0 lists
 * AuthorizeAction entries and any other kind lists AuthorizeRole entries. The row whose position
 * equals selected receives true. Each row's click handler is an IntConsumerThunk that holds the
 * row index and onOptionSelect. The handler is read back through N() and rebuilt and stored with
 * k0 only when h() or f() reports a change or N() returns n_2.a. The row content is a
 * DeviceFilterContent built from the entry, selected and the row index.
 */
package com.zenbero.app.feature.platform.authorize.view;

import androidx.compose.material3.o8;
import androidx.compose.runtime.internal.b0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.v_2;

import authui.AuthorizeAction;

import com.zenbero.app.feature.device.view.DeviceFilterContent;

import app.devices.ui.IntConsumerThunk;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import file.transfer.AuthorizeRole;

public final class SelectableOptionList implements Function2 {
    public final int kind;
    public final int selected;
    public final Function1 onOptionSelect;

    /**
     * Parameter order is selected, kind, callback. A selected value with no matching position,
     * such as -1, leaves every row unchecked.
     */
    public SelectableOptionList(int i, int i2, Function1 function1) {
        this.kind = i2;
        this.selected = i;
        this.onOptionSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                o_2 composer = (o_2) obj;
                // If the low two bits of the int argument equal 2 and D() returns true, only T()
                // runs and no rows are emitted.
                if ((((Number) obj2).intValue() & 3) == 2 && ((v_2) composer).D()) {
                    ((v_2) composer).T();
                } else {
                    // One option row per authorize action; the row at the selected index is checked.
                    Iterator<AuthorizeAction> iterator = AuthorizeAction.getEntries().iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        // index starts at 0 and grows by one per entry, so this branch is taken
                        // only if the count overflows int.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        AuthorizeAction action = (AuthorizeAction) next;
                        int selected = this.selected;
                        boolean isSelected = selected == index;
                        v_2 composerImpl = (v_2) composer;
                        // Z with a fixed key and q(false) are each called once per row, around the
                        // lookup of that row's click handler.
                        composerImpl.Z(-391209096);
                        Function1 onOptionSelect = this.onOptionSelect;
                        // The non-short-circuit | makes both h and f run for every row, even when
                        // the first already reports a change.
                        boolean changed = composerImpl.h(onOptionSelect) | composerImpl.f(index);
                        Object remembered = composerImpl.N();
                        if (changed || remembered == n_2.a) {
                            // The action list builds its thunk with 12; the role list below uses
                            // 17.
                            remembered = new IntConsumerThunk(index, 12, onOptionSelect);
                            composerImpl.k0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composerImpl.q(false);
                        // For example, with selected = 1 the second action gets true and every
                        // other row gets false.
                        o8.b(isSelected, onClick, null, false, b0_2.e(-2049985259, new DeviceFilterContent(action, selected, index, 2), composerImpl), null, 0L, 0L, null, composerImpl, 24576, 492);
                        index = nextIndex;
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                o_2 composer = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((v_2) composer).D()) {
                    ((v_2) composer).T();
                } else {
                    // One option row per authorize role; the row at the selected index is checked.
                    Iterator<AuthorizeRole> iterator = AuthorizeRole.getEntries().iterator();
                    // Same row loop as the action branch, iterating AuthorizeRole entries instead.
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        AuthorizeRole role = (AuthorizeRole) next;
                        int selected = this.selected;
                        boolean isSelected = selected == index;
                        v_2 composerImpl = (v_2) composer;
                        composerImpl.Z(-320036301);
                        Function1 onOptionSelect = this.onOptionSelect;
                        boolean changed = composerImpl.h(onOptionSelect) | composerImpl.f(index);
                        Object remembered = composerImpl.N();
                        if (changed || remembered == n_2.a) {
                            // Same handler-caching pattern as the action list, with 17 in place of
                            // 12 and its own key for Z.
                            remembered = new IntConsumerThunk(index, 17, onOptionSelect);
                            composerImpl.k0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composerImpl.q(false);
                        // Here DeviceFilterContent receives the role with 3 as its last argument,
                        // where the action list passes 2.
                        o8.b(isSelected, onClick, null, false, b0_2.e(819210982, new DeviceFilterContent(role, selected, index, 3), composerImpl), null, 0L, 0L, null, composerImpl, 24576, 492);
                        index = nextIndex;
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
