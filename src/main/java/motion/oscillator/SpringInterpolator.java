/*
 * Easing that hands rate and interpolation to a spring model. updateProgress reconfigures that
 * model for each move from a start position to a destination.
 */
package motion.oscillator;

import app.util.FloatEasing;

import physics.SpringCurve;
import physics.SpringModel;
import physics.SpringState;

public final class SpringInterpolator extends FloatEasing {
    public SpringCurve curve;
    public SpringState state;
    public final SpringModel spring = new SpringModel();

    public SpringInterpolator() {
        SpringModel springModel = this.spring;
        springModel.backward = false;
        this.curve = springModel;
    }

    @Override
    public final float getRate() {
        return this.curve.currentRate();
    }

    @Override
    public final float getInterpolation(float f) {
        return this.curve.getInterpolation(f);
    }

    /**
     * Arguments reach configure reordered as velocity, distance, maxAcceleration, maxVelocity,
     * duration, and the distance is never negative. For example, position 10 to destination 4 runs
     * backward with distance 6 and velocity negated, and 4 to 10 runs forward with distance 6.
     * Equal positions count as forward with distance 0.
     */
    public final void updateProgress(float position, float destination, float velocity, float duration, float maxAcceleration, float maxVelocity) {
        SpringModel springModel = this.spring;
        this.curve = springModel;
        springModel.startPosition = position;
        // moving towards a smaller value runs the spring backwards with a negated velocity
        boolean backward = false;
        if (position > destination) {
            backward = true;
        }
        springModel.backward = backward;
        if (backward) {
            springModel.configure(-velocity, position - destination, maxAcceleration, maxVelocity, duration);
        } else {
            springModel.configure(velocity, destination - position, maxAcceleration, maxVelocity, duration);
        }
    }
}
