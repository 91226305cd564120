/*
 * Backs three no-argument actions on one DeviceManagerModel, picked by kind at construction: kind
 * 0 reports how many entries tabTitles holds, kind 1 writes false into showRestartDialog, and
 * every other kind writes false into showFactoryDialog.
 */
package com.zenbero.app.me;

import androidx.compose.runtime.t1_2;
import androidx.compose.runtime.w3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeviceManagerLambda implements Function0 {

    public final int kind;
    public final DeviceManagerModel owner;

    public DeviceManagerLambda(DeviceManagerModel deviceManagerModel, int kind) {
        this.kind = kind;
        this.owner = deviceManagerModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Boxed into an Integer because invoke returns Object; the size is read at each
                // call, so later changes to tabTitles are seen.
                return owner.tabTitles.size();
            case 1: {
                DeviceManagerModel deviceManagerModel = owner;

                t1_2 showRestartDialog = deviceManagerModel.showRestartDialog;
                Boolean valueOf = Boolean.FALSE;
                ((w3_2) showRestartDialog).setValue(valueOf);

                return Unit.INSTANCE;
            }
            default: {
                DeviceManagerModel deviceManagerModel = owner;

                t1_2 showFactoryDialog = deviceManagerModel.showFactoryDialog;
                Boolean valueOf = Boolean.FALSE;
                ((w3_2) showFactoryDialog).setValue(valueOf);

                return Unit.INSTANCE;
            }
        }
    }
}
