/*
 * Composable lambda that shows InvitationCodeScreen.InvitationCodeContent with the stored enabled
 * flag, AuthorizeSelection, cancel and confirm callbacks and inner content. It also turns the item
 * list into an InvitationListContent function and keeps that function in the composer's remembered
 * slot. The function is rebuilt only when the list changes, so recompositions with the same list
 * reuse one instance.
 */
package com.zenbero.app.feature.platform.invite.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import authorize.AuthorizeSelection;

import app.ui.util.InvitationCodeScreen;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InviteListContent implements Function2 {
    public final AuthorizeSelection uiModel;
    public final boolean enabled;
    public final Function2 content;
    public final List items;
    public final Function0 onCancel;
    public final Function0 onConfirm;

    public InviteListContent(boolean z, AuthorizeSelection authorizeSelection, Function0 function0, Function0 function02, Function2 function2, List list) {
        this.enabled = z;
        this.uiModel = authorizeSelection;
        this.onCancel = function0;
        this.onConfirm = function02;
        this.content = function2;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped only when the low two bits of the flags equal 2 and the composer is
        // skipping; otherwise the remember step and the screen call both run.
        if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // This replace group wraps only the remembered-slot read and write, and end(false)
            // closes it before the screen call.
            composerImpl.startReplaceGroup(2048406262);
            boolean changed = composerImpl.changed(this.items);
            Object rememberedValue = composerImpl.rememberedValue();
            // A new InvitationListContent is built when changed reports a different items list, or
            // when the slot still holds n_2.a. Otherwise the stored Function1 is reused without
            // being rebuilt.
            if (changed || rememberedValue == androidx.compose.runtime.n_2.a) {
                rememberedValue = new InvitationListContent(this.items, 0);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Function1 function1 = (Function1) rememberedValue;
            composerImpl.end(false);
            // The remembered function goes in as the tenth argument, after the inner content and a
            // null; the leading arguments are fixed as null, false and null.
            InvitationCodeScreen.InvitationCodeContent(null, false, null, this.enabled, this.uiModel, this.onCancel, this.onConfirm, this.content, null, function1, composerImpl, 0, 1055);
        }
        return Unit.INSTANCE;
    }
}
