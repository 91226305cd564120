/*
 * An owner type from the lifecycle package that also exposes the back-press dispatcher.
 */
package androidx.activity;

public interface n0_2 extends androidx.lifecycle.x_2 {

    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
