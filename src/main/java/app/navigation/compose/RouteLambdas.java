/*
 * Keeps one static u_2 built from the ComposableRoute singleton.
 */
package app.navigation.compose;

import androidx.compose.runtime.internal.u_2;

public abstract class RouteLambdas {

    public static final u_2 contentLambda =
            new u_2(542425400, ComposableRoute.INSTANCE, false);
}
