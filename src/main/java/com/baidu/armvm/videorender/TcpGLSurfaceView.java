/*
 * A SurfaceView that drives its own GL render thread, in the manner of GLSurfaceView.
 * Configuration setters must come first; setRenderer then fills in default EGL choosers and
 * factories and starts a GlThread. After that, the surface holder callbacks pass size and surface
 * state to that thread by writing its fields under the static sGlThreadManager monitor and calling
 * notifyAll, and most of them block on that monitor until the thread responds. Detaching or
 * finalization asks the thread to exit and waits for it.
 */
package com.baidu.armvm.videorender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.gl.GlThreadManager;

import app.view.ViewCallbacks;

import app.glrender.DefaultConfigChooser;
import app.glrender.EglConfigChooser;
import app.glrender.EglContextFactory;
import app.glrender.EglWindowSurfaceFactory;
import app.glrender.GlRenderer;
import app.glrender.GlThread;
import app.glrender.GlWrapper;

public class TcpGLSurfaceView extends SurfaceView implements SurfaceHolder.Callback2 {
    /**
     * A single monitor shared by every instance, so all views and their threads coordinate through
     * one lock. The GlThread fields written by the callbacks are changed while holding it.
     */
    public static final GlThreadManager sGlThreadManager = new GlThreadManager(14);
    public GlThread glThread;
    public EglConfigChooser eglConfigChooser = null;
    public EglContextFactory eglContextFactory = null;
    public EglWindowSurfaceFactory eglWindowSurfaceFactory = null;
    public int debugFlags = 0;
    public int eglContextClientVersion;
    public boolean preserveEGLContextOnPause = false;
    /**
     * Handed to the GL thread as viewRef, so the thread can reach the view without keeping it from
     * being garbage collected.
     */
    public final WeakReference weakThis = new WeakReference(this);

    public TcpGLSurfaceView(Context context) {
        super(context);
        // Registers for surface callbacks. Those callbacks use glThread without a null check, so
        // setRenderer must run before the surface is created.
        getHolder().addCallback(this);
    }

    /**
     * Guards the setters: once setRenderer has created the thread, changing a chooser, a factory
     * or the client version throws IllegalStateException.
     */
    public final void checkRenderThreadState() {
        if (this.glThread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Shuts the thread down if the view is collected while the thread still runs.
        // super.finalize() runs even if the exit request throws.
        try {
            GlThread thread = this.glThread;
            if (thread != null) {
                thread.requestExitAndWait();
            }
        } finally {
            super.finalize();
        }
    }

    public int getDebugFlags() {
        return this.debugFlags;
    }

    public boolean getPreserveEGLContextOnPause() {
        return this.preserveEGLContextOnPause;
    }

    public int getRenderMode() {
        // Needs setRenderer to have run first, because glThread is used without a null check. The
        // read is made under the shared monitor.
        GlThread thread = this.glThread;
        synchronized (sGlThreadManager) {
            return thread.renderMode;
        }
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        // Stops the render thread before the view leaves the window. With no renderer set, there
        // is nothing to stop.
        GlThread thread = this.glThread;
        if (thread != null) {
            thread.requestExitAndWait();
        }
        super.onDetachedFromWindow();
    }

    public void setDebugFlags(int debugFlags) {
        this.debugFlags = debugFlags;
    }

    public void setEGLConfigChooser(EglConfigChooser configChooser) {
        checkRenderThreadState();
        this.eglConfigChooser = configChooser;
    }

    public void setEGLContextClientVersion(int version) {
        checkRenderThreadState();
        this.eglContextClientVersion = version;
    }

    public void setEGLContextFactory(EglContextFactory contextFactory) {
        checkRenderThreadState();
        this.eglContextFactory = contextFactory;
    }

    public void setEGLWindowSurfaceFactory(EglWindowSurfaceFactory windowSurfaceFactory) {
        checkRenderThreadState();
        this.eglWindowSurfaceFactory = windowSurfaceFactory;
    }

    public void setGLWrapper(GlWrapper glWrapper) {
    }

    public void setPreserveEGLContextOnPause(boolean preserve) {
        this.preserveEGLContextOnPause = preserve;
    }

    public void setRenderMode(int renderMode) {
        GlThread thread = this.glThread;
        // Only 0 and 1 pass; for example, 2 throws IllegalArgumentException before any state
        // changes. notifyAll then wakes the waiters on the monitor so they see the new mode.
        // glThread must already exist.
        if (renderMode < 0 || renderMode > 1) {
            throw new IllegalArgumentException("renderMode");
        }
        GlThreadManager manager = sGlThreadManager;
        synchronized (manager) {
            thread.renderMode = renderMode;
            manager.notifyAll();
        }
    }

    public void setRenderer(GlRenderer renderer) {
        checkRenderThreadState();
        // Any chooser or factory not set earlier gets a default here, and the default config
        // chooser asks for depth.
        if (this.eglConfigChooser == null) {
            this.eglConfigChooser = new DefaultConfigChooser(this, true);
        }
        if (this.eglContextFactory == null) {
            this.eglContextFactory = new ViewCallbacks(this);
        }
        if (this.eglWindowSurfaceFactory == null) {
            this.eglWindowSurfaceFactory = new app.egl.DefaultWindowSurfaceFactory(13);
        }
        // Initial thread state is render mode 1, a pending render request, a 0x0 size marked as
        // changed, and no finish-drawing callback. glThread is assigned before start(), so the
        // setter guard applies from here on.
        GlThread thread = new GlThread();
        thread.eventQueue = new ArrayList();
        thread.sizeChanged = true;
        thread.finishDrawingRunnable = null;
        thread.width = 0;
        thread.height = 0;
        thread.requestRender = true;
        thread.renderMode = 1;
        thread.wantRenderNotification = false;
        thread.viewRef = this.weakThis;
        this.glThread = thread;
        thread.start();
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Records the new size and requests a render. Unless called on the GL thread itself, it
        // then waits until that render completes, the thread exits, or the thread cannot draw. The
        // wait also ends once the EGL context or surface is gone, so a thread without them cannot
        // stall the caller.
        GlThread thread = this.glThread;
        GlThreadManager manager = sGlThreadManager;
        synchronized (manager) {
            thread.width = width;
            thread.height = height;
            thread.sizeChanged = true;
            thread.requestRender = true;
            thread.renderComplete = false;
            if (Thread.currentThread() != thread) {
                manager.notifyAll();
                while (!thread.exited && !thread.renderComplete && thread.haveEglContext && thread.haveEglSurface && thread.canDraw()) {
                    try {
                        sGlThreadManager.wait();
                    } catch (InterruptedException interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Marks the surface as present, then waits while the thread is still waitingForSurface and
        // has not finished creating its EGL surface, stopping early if the thread exits.
        GlThread thread = this.glThread;
        GlThreadManager manager = sGlThreadManager;
        synchronized (manager) {
            thread.hasSurface = true;
            thread.finishedCreatingEglSurface = false;
            manager.notifyAll();
            while (thread.waitingForSurface && !thread.finishedCreatingEglSurface && !thread.exited) {
                try {
                    sGlThreadManager.wait();
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clears hasSurface and returns only once the thread reports waitingForSurface or has
        // exited.
        GlThread thread = this.glThread;
        GlThreadManager manager = sGlThreadManager;
        synchronized (manager) {
            thread.hasSurface = false;
            manager.notifyAll();
            while (!thread.waitingForSurface && !thread.exited) {
                try {
                    sGlThreadManager.wait();
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override // android.view.SurfaceHolder.Callback2
    public final void surfaceRedrawNeeded(SurfaceHolder surfaceHolder) {
    }

    @Override // android.view.SurfaceHolder.Callback2
    public final void surfaceRedrawNeededAsync(SurfaceHolder surfaceHolder, Runnable finishDrawing) {
        // Stores finishDrawing for the thread and asks for a render with notification. Nothing
        // happens before setRenderer, or when called from the GL thread itself.
        GlThread thread = this.glThread;
        if (thread != null) {
            GlThreadManager manager = sGlThreadManager;
            synchronized (manager) {
                if (Thread.currentThread() != thread) {
                    thread.wantRenderNotification = true;
                    thread.requestRender = true;
                    thread.renderComplete = false;
                    thread.finishDrawingRunnable = finishDrawing;
                    manager.notifyAll();
                }
            }
        }
    }

    public void setEGLConfigChooser(boolean needDepth) {
        setEGLConfigChooser(new DefaultConfigChooser(this, needDepth));
    }

    public TcpGLSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getHolder().addCallback(this);
    }
}
