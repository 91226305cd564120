/*
 * Writes the oscillator value into values[0] and passes target, view and that array to c_2.M;
 * values needs at least one slot before applyTo is called.
 */
package motion.oscillator;

import android.view.View;

import com.bumptech.glide.c_2;

import custom.ViewTarget;

public final class TargetOscillator extends Oscillator {
    public float[] values;
    public ViewTarget target;

    @Override
    public final void setTarget(ViewTarget viewTarget) {
        this.target = viewTarget;
    }

    @Override
    public final void applyTo(View view, float f) {
        float[] values = this.values;
        values[0] = valueAt(f);
        c_2.M(this.target, view, values);
    }
}
