/*
 * Receives a platform back-invoked event and forwards it to the stored target. The integer tag
 * chosen at construction decides how the target is cast and which method runs. Tags 0, 1 and 2
 * each have their own branch, and any other tag is handled as a dismissable callback.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import backhandling.DismissableCallback;

/*
 * Back-invoked callback that forwards to the stored target; the tag selects the target's type.
 */
public final class f0_2 implements OnBackInvokedCallback {
    /**
     * Tag that decides how the target is cast when back is invoked.
     */
    public final int a;
    /**
     * Target object. Its runtime type must match what the tag's branch casts to, or the call
     * throws ClassCastException.
     */
    public final Object b;

    public f0_2(int idx, Object adHocRunnable) {
        this.a = idx;
        this.b = adHocRunnable;
    }

    @Override
    public final void onBackInvoked() {
        // Case order inside the switch does not affect matching. A tag of 3, or a negative tag,
        // takes the default branch.
        switch (this.a) {
            default: {
                ((DismissableCallback) this.b).handleBack();
                return;
            }
            case 1: {
                ((androidx.appcompat.app.i0_2) this.b).E();
                return;
            }
            case 0: {
                ((e0_2) this.b).invoke();
                return;
            }
            case 2: {
                ((Runnable) this.b).run();
                return;
            }
        }
    }
}
