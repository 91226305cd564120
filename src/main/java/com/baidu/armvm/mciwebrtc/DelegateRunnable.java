/*
 * Wraps a two-argument static call as a Runnable, chosen by type at run time, so work for
 * TextureBufferImpl, EglRenderer, VideoFileRenderer or VideoSource can be posted to another thread
 * or looper. first is always the object acted on and second is its argument, and each is cast to
 * what the chosen case expects. A wrong pairing surfaces as ClassCastException only when run()
 * executes.
 */
package com.baidu.armvm.mciwebrtc;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public final class DelegateRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int type;

    public DelegateRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                TextureBufferImpl.b((TextureBufferImpl) this.first, (TextureBufferImpl.RefCountMonitor) this.second);
                return;
            case 1:
                EglRenderer.a((EglRenderer) this.first, (Runnable) this.second);
                return;
            case 2:
                EglRenderer.d((EglRenderer) this.first, (CountDownLatch) this.second);
                return;
            case 3:
                EglRenderer.b((EglRenderer) this.first, (Looper) this.second);
                return;
            case 4:
                VideoFileRenderer.b((VideoFileRenderer) this.first, (VideoFrame) this.second);
                return;
            case 5:
                VideoFileRenderer.c((VideoFileRenderer) this.first, (CountDownLatch) this.second);
                return;
            // Types 6 and above, and any negative type, reach VideoSource.b.
            default:
                VideoSource.b((VideoSource) this.first, (VideoFrame) this.second);
                return;
        }
    }
}
