/*
 * Delivers a width and height pair to one of three targets. Type 0 goes to SurfaceTextureHelper.g
 * and type 1 to SurfaceViewRenderer.a. Any other type writes the size straight into the drawer
 * SurfaceViewRenderer.
 */
package com.baidu.armvm.mciwebrtc;

public final class SizeChangeRunnable implements Runnable {
    public final int height;
    public final Object target;
    public final int type;
    public final int width;

    public SizeChangeRunnable(Object target, int width, int height, int type) {
        this.type = type;
        this.target = target;
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                SurfaceTextureHelper.g((SurfaceTextureHelper) this.target, this.width, this.height);
                return;
            case 1:
                SurfaceViewRenderer.a((SurfaceViewRenderer) this.target, this.width, this.height);
                return;
            default:
                com.baidu.armvm.videorender.webrtc.drawer.SurfaceViewRenderer surfaceViewRenderer = (com.baidu.armvm.videorender.webrtc.drawer.SurfaceViewRenderer) this.target;
                surfaceViewRenderer.d = this.width;
                surfaceViewRenderer.e = this.height;
                // d and e are stored before b() and requestLayout() run, so any use of them there
                // reads the new size.
                surfaceViewRenderer.b();
                surfaceViewRenderer.requestLayout();
                return;
        }
    }
}
