/*
 * Turns a captured text value and click handler into a composable two-argument function. invoke
 * receives the composer and a boxed change value, and the stored mode picks which composable gets
 * called. Each constructor fixes the mode and the runtime types held in the Object and Function
 * fields. invoke casts those fields back on the assumption that they match.
 */
package com.zenbero.app.core.component.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.u_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.ComposeScreens;
import app.compose.AuthButtonComposables;
import app.compose.util.ComposeUtils;
import app.ui.util2.ComposeHelpers;

public final class ButtonLambda implements Function2 {
    public final Object text;
    public final Function onClick;
    public final int flags;
    public final int mode;

    public ButtonLambda(int flags, String text, Function0 onClick, int changed, int mode) {
        // The caller supplies the mode here, choosing among the branches that expect a String
        // label and a Function0 handler; for example, mode 2 routes to AuthActionButton.
        this.mode = mode;
        this.flags = flags;
        this.text = text;
        this.onClick = onClick;
    }

    public ButtonLambda(androidx.compose.ui.s text, u_2 onClick, int changed, int flags) {
        // Mode 3 matches no case label, so invoke takes the default branch, which casts text back
        // to the modifier type and onClick to u_2.
        this.mode = 3;
        this.text = text;
        this.onClick = onClick;
        this.flags = flags;
    }

    public ButtonLambda(String text, int flags, Function0 onClick, int changed) {
        // For example, new ButtonLambda("Save", 4, click, 0) sets mode 1, so invoke calls
        // TitledSection with flags 4, the label "Save" and click.
        this.mode = 1;
        this.text = text;
        this.flags = flags;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (this.mode) {
            case 0: {
                String label = (String) this.text;
                Function0 click = (Function0) this.onClick;
                ComposeUtils.ClickableTitle(this.flags, androidx.compose.runtime.b_2.E(49), composer, label, click);
                return Unit.INSTANCE;
            }
            case 1: {
                String label = (String) this.text;
                Function0 click = (Function0) this.onClick;
                ComposeHelpers.TitledSection(this.flags, androidx.compose.runtime.b_2.E(7), composer, label, click);
                return Unit.INSTANCE;
            }
            case 2: {
                String label = (String) this.text;
                Function0 click = (Function0) this.onClick;
                AuthButtonComposables.AuthActionButton(this.flags, androidx.compose.runtime.b_2.E(49), composer, label, click);
                return Unit.INSTANCE;
            }
            default:
                ComposeScreens.contentContainer((androidx.compose.ui.s) this.text, (u_2) this.onClick, composer, androidx.compose.runtime.b_2.E(49), this.flags);
                return Unit.INSTANCE;
        }
    }
}
