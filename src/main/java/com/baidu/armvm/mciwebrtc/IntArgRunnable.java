/*
 * Carries an object and an int index into a Runnable. Type 0 calls HardwareVideoEncoder.a with
 * them, and every other type calls SurfaceTextureHelper.c, casting target to match.
 */
package com.baidu.armvm.mciwebrtc;

public final class IntArgRunnable implements Runnable {
    public final int index;
    public final Object target;
    public final int type;

    public IntArgRunnable(Object target, int index, int type) {
        this.type = type;
        this.target = target;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                HardwareVideoEncoder.a((HardwareVideoEncoder) this.target, this.index);
                return;
            default:
                SurfaceTextureHelper.c((SurfaceTextureHelper) this.target, this.index);
                return;
        }
    }
}
