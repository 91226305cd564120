package app.navigation.compose;

import androidx.compose.animation.n_2;
import androidx.compose.runtime.Composer;
import navigation.NavBackStackEntry;

import app.compose.AuthButtonComposables;
import app.util.MiscUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Stateless route body, shared through INSTANCE.
 */
public final class ComposableRoute implements Function4 {
    public static final ComposableRoute INSTANCE = new ComposableRoute();

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        n_2 scope = (n_2) scopeArg;
        NavBackStackEntry it = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // The argument names are passed with the values to checkParams.
        MiscUtils.checkParams((Number) changedArg, scope, "$this$composable", it, "it");

        // The back stack entry is not read. The route always renders AuthButton with null and
        // changed 0.
        AuthButtonComposables.AuthButton(null, composer, 0);

        return Unit.INSTANCE;
    }
}
