/*
 * Insets listener that keeps the status and navigation bars hidden by hiding them again one second
 * after either one shows.
 */
package com.zenbero.app.video.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final Window window;

    public WindowInsetsListener(Window window2) {
        this.window = window2;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        String[] strArr = VideoPlayActivity.CAMERA_PERMISSIONS;
        // Each dispatch with a visible bar posts another delayed hide on the main thread; the
        // insets are passed back unchanged.
        if (windowInsets.isVisible(WindowInsets.Type.navigationBars()) || windowInsets.isVisible(WindowInsets.Type.statusBars())) {
            Window window = this.window;
            // The task hides the bars again.
            new Handler(Looper.getMainLooper()).postDelayed(() -> window.getInsetsController().hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()), 1000L);
        }
        return windowInsets;
    }
}
