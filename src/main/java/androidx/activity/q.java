/*
 * Static one-line wrappers, each around a single framework call or constructor from a newer SDK
 * level. Callers only link these methods on devices that have the API. No method keeps state. Each
 * result is the framework result unchanged, apart from the reordered BoringLayout arguments and
 * the unchecked callback cast.
 */
package androidx.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/*
 * Calls into framework APIs of newer SDK levels, kept in separate methods.
 */
public abstract class q {
    public static PackageManager.PackageInfoFlags a() {
        // Fixed flag value passed to the framework factory. Every call builds a new flags object.
        return PackageManager.PackageInfoFlags.of(128L);
    }

    public static PackageManager.ResolveInfoFlags b() {
        return PackageManager.ResolveInfoFlags.of(65536L);
    }

    public static LineBreakConfig.Builder c() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics f(CharSequence text, TextPaint textPaint, TextDirectionHeuristic dir) {
        // Passing useFallbackLineSpacing true and null metrics makes the framework allocate a new
        // Metrics object. The result is null when the text cannot be laid out as a single boring
        // line.
        return BoringLayout.isBoring(text, textPaint, dir, true, null);
    }

    public static BoringLayout g(
            CharSequence text,
            TextPaint textPaint,
            int wi,
            Layout.Alignment alignment,
            float mult,
            float extra,
            BoringLayout.Metrics metrics,
            boolean includePad,
            boolean fallback,
            TextUtils.TruncateAt ellipsize,
            int ellipsizedWidth
    ) {
        // The arguments are reordered here. Fallback comes last in the parameter list but goes
        // after ellipsizedWidth in the constructor call. Swapping the boolean parameters in a
        // caller would still compile silently.
        return new BoringLayout(text, textPaint, wi, alignment, mult, extra, metrics,
                includePad, ellipsize, ellipsizedWidth, fallback);
    }

    public static EditorBoundsInfo.Builder j() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback m(Object lambda) {
        // Unchecked cast. An object that does not implement OnBackInvokedCallback throws
        // ClassCastException here.
        return (OnBackInvokedCallback) lambda;
    }

    public static Object r(Intent intent) {
        // The typed extra lookup returns null when the key is absent or the stored value is not an
        // Intent.
        return intent.getParcelableExtra("sub_intent_key", Intent.class);
    }

    public static void u(StaticLayout.Builder builder, LineBreakConfig config) {
        // Mutates the builder in place, so the config must be set before the builder's build call.
        builder.setLineBreakConfig(config);
    }

    public static void y(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback cb) {
        // Registers at a fixed priority. The dispatcher gives higher priorities the back event
        // before lower ones.
        dispatcher.registerOnBackInvokedCallback(1000000, cb);
    }


}
