/*
 * Packages the arguments of one of three composable calls so they can be invoked later as a
 * (Composer, Integer) function. The constructor used fixes variant. The title constructor sets 1
 * and calls ActionButton, the u_2 constructor sets 0 and calls d_2.B, and the
 * AuthorizeDeviceEntity constructor sets 2 and calls AuthorizeDeviceItem. The Object fields
 * content and onClick hold different types per variant, and invoke casts them back to match.
 */
package com.zenbero.app;

import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;
import androidx.compose.runtime.internal.u_2;
import androidx.compose.ui.Modifier;

import com.bumptech.glide.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import screens.AuthorizeDeviceItemKt;

import widget.ActionButtonKt;

public final class ComposableActionFunction implements Function2 {
    public final int variant;
    public final Object content;
    public final Modifier modifier;
    public final boolean enabled;
    public final Object onClick;
    /**
     * In variants 0 and 1 this value is OR'd with 1 and passed through b_2.E. In variant 2 it is
     * handed to AuthorizeDeviceItem unchanged as its own argument.
     */
    public final int changedFlags;

    public ComposableActionFunction(int changedFlags, Modifier modifier, String title, Function0 function0, boolean z) {
        this.variant = 1;
        this.content = title;
        this.modifier = modifier;
        this.enabled = z;
        this.onClick = function0;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Function0 onClick = (Function0) this.onClick;
                u_2 content = (u_2) this.content;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                d_2.B(this.enabled, onClick, this.modifier, content, composer, b_2.E(this.changedFlags | 1));
                break;
            case 1:
                String title = (String) this.content;
                Function0 onClick2 = (Function0) this.onClick;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ActionButtonKt.ActionButton(title, this.modifier, this.enabled, onClick2, composer2, b_2.E(this.changedFlags | 1));
                break;
            default:
                // Variant 2 stores the entity in onClick and the item-click handler in content, so
                // these casts must stay paired with that constructor's assignments.
                AuthorizeDeviceEntity item = (AuthorizeDeviceEntity) this.onClick;
                Function2 onItemClick = (Function2) this.content;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike the other variants, b_2.E receives a constant 1 here, while changedFlags
                // travels as a separate argument.
                AuthorizeDeviceItemKt.AuthorizeDeviceItem(this.modifier, item, onItemClick, this.changedFlags, this.enabled, composer3, b_2.E(1));
                break;
        }
        return Unit.INSTANCE;
    }

    public ComposableActionFunction(Modifier modifier, AuthorizeDeviceEntity authorizeDeviceEntity, Function2 onItemClick, int i, boolean z, int i2) {
        this.variant = 2;
        this.modifier = modifier;
        this.onClick = authorizeDeviceEntity;
        this.content = onItemClick;
        this.changedFlags = i;
        this.enabled = z;
    }

    public ComposableActionFunction(boolean z, Function0 function0, Modifier modifier, u_2 composableLambda, int i) {
        this.variant = 0;
        this.enabled = z;
        this.onClick = function0;
        this.modifier = modifier;
        this.content = composableLambda;
        this.changedFlags = i;
    }
}
