/*
 * Applies the oscillator value as progress: a MotionLayout gets setProgress directly, and other
 * views get it through reflection.
 */
package motion.oscillator;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ViewOscillator extends Oscillator {
    /**
     * One flag per oscillator, not per view: after any view lacks setProgress(float), later views
     * given to this instance are skipped too.
     */
    public boolean progressUnsupported;

    @Override
    public final void applyTo(View view, float f) {
        Method method;
        if (view instanceof MotionLayout) {
            ((MotionLayout) view).setProgress(valueAt(f));
            return;
        }
        // other views are driven through a reflective setProgress(float); views lacking it are skipped from then on
        if (!this.progressUnsupported) {
            try {
                // The lookup is repeated on each call, and getMethod finds only public methods.
                method = view.getClass().getMethod("setProgress", new Class[]{Float.TYPE});
            } catch (NoSuchMethodException e) {
                this.progressUnsupported = true;
                method = null;
            }
            if (method != null) {
                // Access or invocation failures are logged and swallowed without setting the flag,
                // so the next call tries again.
                try {
                    method.invoke(view, new Object[]{Float.valueOf(valueAt(f))});
                } catch (IllegalAccessException e) {
                    Log.e("ViewOscillator", "unable to setProgress", e);
                } catch (InvocationTargetException e) {
                    Log.e("ViewOscillator", "unable to setProgress", e);
                }
            }
        }
    }
}
