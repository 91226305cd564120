/*
 * Two-argument callback that forwards the text, modifier, colors, font size, line height, letter
 * spacing and height captured at construction to ComposeScreens.countdownText.
 */
package com.zenbero.app.me.buy;

import app.compose.ComposeScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextContent implements Function2 {

    public final long background;
    public final long color;
    public final float fontSize;
    public final float height;
    public final float lineHeight;
    public final long letterSpacing;
    public final androidx.compose.ui.s modifier;
    public final String selectedTab;

    public StyledTextContent(final String selectedTab, final androidx.compose.ui.s modifier, final long color, final long background, final float fontSize, final float lineHeight, final long letterSpacing, final float height, final int n) {
        this.selectedTab = selectedTab;
        this.modifier = modifier;
        this.color = color;
        this.background = background;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.height = height;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer) o2).getClass();
        // The first argument is cast to the composer. The final argument is b_2.E of a fixed
        // constant, not of the incoming Integer, so the caller's value never reaches
        // countdownText.
        ComposeScreens.countdownText(this.selectedTab, this.modifier, this.color, this.background, this.fontSize, this.lineHeight, this.letterSpacing, this.height, (androidx.compose.runtime.o_2) o, androidx.compose.runtime.b_2.E(12582913));
        return Unit.INSTANCE;
    }
}
