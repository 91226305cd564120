/*
 * Static setters that each write one fixed or given value into a framework object. These cover
 * image decoder settings, the window cutout mode and view outline shadow colors. They keep no
 * state, so when several run on the same object the last call decides the value.
 */
package androidx.activity;

import android.graphics.ImageDecoder;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Methods that share a target overwrite each other. For example, s, A and D each set a different
 * cutout mode on the same params.
 */
public abstract class u_2 {

    public static void C(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(0);
    }

    public static void A(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 3;
    }

    public static void B(BottomAppBar view) {
        // Zero as an ARGB color is fully transparent, so this clears the spot shadow tint.
        view.setOutlineSpotShadowColor(0);
    }

    public static void D(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 0;
    }

    public static void m(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }

    public static void n(ImageDecoder decoder) {
        decoder.setAllocator(3);
    }

    public static void s(WindowManager.LayoutParams wm) {
        wm.layoutInDisplayCutoutMode = 1;
    }

    public static void t(BottomAppBar view) {
        // Same as B, but for the ambient shadow color.
        view.setOutlineAmbientShadowColor(0);
    }

    /*
     * Only casts; the result is not used.
     */
    public static void u(Object source) {
        ImageDecoder.Source decoderSource = (ImageDecoder.Source) source;
    }

    public static void y(int color, View view) {
        view.setOutlineAmbientShadowColor(color);
    }

    public static void z(ImageDecoder decoder) {
        decoder.setAllocator(1);
    }


}
