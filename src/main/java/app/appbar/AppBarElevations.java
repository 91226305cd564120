/*
 * Installs a StateListAnimator on an AppBarLayout that drives its elevation property from view
 * state. Each change animates over the Material library's app bar elevation duration.
 */
package app.appbar;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;

import com.google.android.material.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarElevations {

    public static final int[] stateListAnimatorAttrs = {android.R.attr.stateListAnimator};

    public static void applyElevationAnimator(AppBarLayout appBarLayout, float elevation) {
        int duration =
                appBarLayout
                        .getResources()
                        .getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // The animator uses the first state set that matches, so this liftable-but-not-lifted set
        // must come before the plain enabled one. For example, a bar that is enabled, liftable and
        // lifted fails here on -state_lifted and falls through to animate to elevation.
        int[] states = new int[] {android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted};
        stateListAnimator.addState(states, ObjectAnimator.ofFloat(appBarLayout, "elevation", 0f).setDuration(duration));
        stateListAnimator.addState(new int[] {android.R.attr.state_enabled}, ObjectAnimator.ofFloat(appBarLayout, "elevation", elevation).setDuration(duration));
        // An empty set matches any state, so it must stay last; a disabled bar lands here and
        // drops to 0 with no animation.
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0f).setDuration(0));
        appBarLayout.setStateListAnimator(stateListAnimator);
    }
}
