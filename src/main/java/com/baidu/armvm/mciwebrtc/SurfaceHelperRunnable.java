/*
 * Turns one of four no-argument static calls on a SurfaceTextureHelper into a Runnable. Types 0, 1
 * and 2 call a, d and e, and every other type, negatives too, calls b. The helper is fixed at
 * construction, and type alone decides the call.
 */
package com.baidu.armvm.mciwebrtc;

public final class SurfaceHelperRunnable implements Runnable {
    public final SurfaceTextureHelper helper;
    public final int type;

    public SurfaceHelperRunnable(SurfaceTextureHelper surfaceTextureHelper, int type) {
        this.type = type;
        this.helper = surfaceTextureHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                SurfaceTextureHelper.a(this.helper);
                return;
            case 1:
                SurfaceTextureHelper.d(this.helper);
                return;
            case 2:
                SurfaceTextureHelper.e(this.helper);
                return;
            default:
                SurfaceTextureHelper.b(this.helper);
                return;
        }
    }
}
