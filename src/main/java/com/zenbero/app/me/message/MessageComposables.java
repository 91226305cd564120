/*
 * Holds one static composable lambda wrapping MessageHeaderItem.instance, created once when the
 * class loads.
 */
package com.zenbero.app.me.message;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class MessageComposables {
    public static final ComposableLambdaImpl messageContent = new ComposableLambdaImpl(-1672292444, false, MessageHeaderItem.instance);
}
