/*
 * Packs one of four single-object actions into a Runnable, chosen by type when it runs. target is
 * cast to the class that the type expects, so a mismatched pair fails with ClassCastException only
 * when run() executes, not at construction.
 */
package com.baidu.armvm.mciwebrtc;

import java.util.concurrent.CountDownLatch;

public final class CleanupRunnable implements Runnable {
    public final Object target;
    public final int type;

    public CleanupRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                EglRenderer.g((EglRenderer) this.target);
                return;
            case 1:
                ((VideoFrame.I420Buffer) this.target).release();
                return;
            case 2:
                ((CountDownLatch) this.target).countDown();
                return;
            // Every type other than 0, 1 and 2 ends up here and needs a VideoFileRenderer target.
            default:
                VideoFileRenderer.d((VideoFileRenderer) this.target);
                return;
        }
    }
}
