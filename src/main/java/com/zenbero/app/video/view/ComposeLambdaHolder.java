package com.zenbero.app.video.view;

/**
 * Composable lambdas held as shared constants so their identity stays stable.
 */
public abstract class ComposeLambdaHolder {
    /**
     * These are static finals, so each lambda is built once when the class loads and then shared.
     */
    public static final androidx.compose.runtime.internal.u_2 composableLambda1 = new androidx.compose.runtime.internal.u_2(170674671, PhoneScreenContent.instance, false);
    public static final androidx.compose.runtime.internal.u_2 composableLambda2 = new androidx.compose.runtime.internal.u_2(-1345348760, ToolbarIconsRow.instance, false);
}
