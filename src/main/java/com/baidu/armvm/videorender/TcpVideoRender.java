/*
 * A GLSurfaceView that is its own Renderer and hands the drawing to a swappable BaseRenderer,
 * either hardware or software. The GL thread calls onSurfaceChanged to record the display size,
 * and onDrawFrame to draw and then notify the RenderCallback. Calls from the UI side install the
 * renderer and the callback, and attachRenderCallback wires the current callback and a listener
 * into whichever renderer is active. The display size together with orientation decides landscape,
 * which feeds both the renderer and touch handling.
 */
package com.baidu.armvm.videorender;

import app.task.DispatchRunnable;
import app.view.ViewCallbacks;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;

import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.glrender.BaseRenderer;
import app.glrender.HardwareRenderer;
import app.glrender.RenderCallback;
import app.glrender.SoftwareRenderer;

public class TcpVideoRender extends GLSurfaceView implements GLSurfaceView.Renderer {
    /**
     * The orientation value under which isLandscape works the answer out from the display size.
     */
    public static final int ORIENTATION_AUTO = 0;
    private static final String TAG = "TcpVideoRender";
    public RenderCallback callback;
    public int displayHeight;
    public int displayWidth;
    public int orientation;
    public BaseRenderer renderer;
    /**
     * Held by attachRenderCallback, onDrawFrame and setSoftRender. setCallback and setHardRender
     * assign fields without it.
     */
    public final ReentrantLock renderLock = new ReentrantLock();

    public TcpVideoRender(Context context) {
        this(context, null);
    }

    /**
     * Static accessors for the private size getters.
     */
    public static int getDisplayWidthOf(TcpVideoRender tcpVideoRender) {
        return tcpVideoRender.getDisplayWidth();
    }

    public static int getDisplayHeightOf(TcpVideoRender tcpVideoRender) {
        return tcpVideoRender.getDisplayHeight();
    }

    private int getDisplayHeight() {
        return this.displayHeight;
    }

    private int getDisplayWidth() {
        return this.displayWidth;
    }

    public final void attachRenderCallback() {
        // Does nothing when no renderer exists yet. Otherwise it passes on the stored callback, if
        // there is one, and always installs a new ViewCallbacks listener.
        this.renderLock.lock();
        try {
            BaseRenderer currentRenderer = this.renderer;
            if (currentRenderer == null) {
                Log.d(TAG, "setRenderCallback aRender == null");
                return;
            }
            RenderCallback currentCallback = this.callback;
            if (currentCallback != null) {
                currentRenderer.setCallback(currentCallback);
            }
            this.renderer.renderListener = new ViewCallbacks(this);
        } finally {
            this.renderLock.unlock();
        }
    }

    public BaseRenderer getRenderer() {
        return this.renderer;
    }

    public Surface getSurface() {
        // Null until a renderer exists.
        BaseRenderer currentRenderer = this.renderer;
        if (currentRenderer != null) {
            return currentRenderer.surface;
        }
        return null;
    }

    /**
     * With orientation 0 the answer comes from the display size: width above height counts as
     * landscape, so 1080x1920 gives false. For any other orientation only 1 is landscape.
     */
    public final boolean isLandscape() {
        int currentOrientation = this.orientation;
        if (currentOrientation == 0) {
            return this.displayWidth > this.displayHeight;
        }
        return currentOrientation == 1;
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onDrawFrame(GL10 gl10) {
        // The lock is taken twice, so a renderer swap can land between drawing and the
        // collectVideoRenderer call. Each step reads its field fresh under the lock.
        this.renderLock.lock();
        try {
            BaseRenderer currentRenderer = this.renderer;
            if (currentRenderer != null) {
                currentRenderer.drawFrame();
            }
        } finally {
            this.renderLock.unlock();
        }
        this.renderLock.lock();
        try {
            RenderCallback currentCallback = this.callback;
            if (currentCallback != null) {
                currentCallback.collectVideoRenderer();
            }
        } finally {
            this.renderLock.unlock();
        }
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceChanged(GL10 gl10, int width, int height) {
        // Runs on the GL thread. It stores the size that isLandscape and the render setters check,
        // sets the viewport to the full surface, and gives any renderer the new size and
        // orientation.
        Log.d(TAG, "onSurfaceChanged width: " + width + ", height: " + height);
        this.displayWidth = width;
        this.displayHeight = height;
        GLES20.glViewport(0, 0, width, height);
        BaseRenderer currentRenderer = this.renderer;
        if (currentRenderer != null) {
            currentRenderer.onSizeChanged();
            this.renderer.setLandscape(isLandscape());
        }
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // Clears to opaque black.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // With a callback set, the callback alone decides whether the event is consumed, given the
        // current landscape state. Otherwise the default View handling applies.
        RenderCallback currentCallback = this.callback;
        if (currentCallback != null) {
            return currentCallback.onTouchEvent(motionEvent, isLandscape());
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setCallback(RenderCallback renderCallback) {
        // The current renderer, if any, gets the callback at once; later renderers get it through
        // attachRenderCallback.
        BaseRenderer currentRenderer = this.renderer;
        if (currentRenderer != null) {
            currentRenderer.setCallback(renderCallback);
        }
        this.callback = renderCallback;
    }

    public void setHardRender(int mode) {
        // Acts only when no renderer exists, so it never replaces one. When both size values are
        // already non-zero, a task carrying the new renderer is queued to run on the GL thread.
        if (this.renderer == null) {
            HardwareRenderer hardwareRenderer = new HardwareRenderer();
            this.renderer = hardwareRenderer;
            attachRenderCallback();
            if (this.displayWidth != 0 && this.displayHeight != 0) {
                queueEvent(new DispatchRunnable(17, this, hardwareRenderer, false));
            }
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setSoftRender(boolean enabled) {
        // false does nothing. true replaces any current renderer with a software one under
        // renderLock, and because the lock is reentrant, attachRenderCallback can lock it again.
        // With a size above zero, the new renderer is sized and oriented at once, as
        // onSurfaceChanged would do.
        if (enabled) {
            this.renderLock.lock();
            try {
                this.renderer = new SoftwareRenderer();
                attachRenderCallback();
                if (this.displayWidth > 0 && this.displayHeight > 0) {
                    BaseRenderer currentRenderer = this.renderer;
                    if (currentRenderer != null) {
                        currentRenderer.onSizeChanged();
                        this.renderer.setLandscape(isLandscape());
                    }
                }
            } finally {
                this.renderLock.unlock();
            }
        }
    }

    public TcpVideoRender(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Requests GLES 2, makes this view its own renderer, and sets render mode 0
        // (RENDERMODE_WHEN_DIRTY), so frames are drawn only on request or on a surface change
        // rather than continuously. GLSurfaceView requires setEGLContextClientVersion before
        // setRenderer and setRenderMode after it.
        this.renderer = null;
        this.displayWidth = 0;
        this.displayHeight = 0;
        this.orientation = 0;
        setFocusable(true);
        setKeepScreenOn(true);
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(0);
    }
}
