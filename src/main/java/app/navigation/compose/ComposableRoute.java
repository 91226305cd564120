/*
 * Navigation content function. Given the animated scope, back stack entry and composer, it rejects
 * a null scope or entry and then calls AuthButtonComposables.AuthButton with the composer.
 */
package app.navigation.compose;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.compose.AuthButtonComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableRoute implements Function4 {
    /**
     * Holds no fields, so one shared instance serves every invocation.
     */
    public static final ComposableRoute INSTANCE = new ComposableRoute();

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry it = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(it, "it");

        AuthButtonComposables.AuthButton(null, composer, 0);

        return Unit.INSTANCE;
    }
}
