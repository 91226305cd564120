/*
 * Caches one static composable lambda that wraps PersonCenterTextContent.verifyHintContent, built
 * once when the class loads.
 */
package com.zenbero.app.personCenter;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PersonCenterComposables {
    public static final ComposableLambdaImpl cachedContent = new ComposableLambdaImpl(1607898066, false, PersonCenterTextContent.verifyHintContent);
}
