/*
 * Spacing constants plus two composable spacers built on them. By value the scale runs 4, 8, 12,
 * 16, 24, 32, and spacingDefault aliases spacingMedium, so it is 12. Each spacer opens a restart
 * group, skips or builds its content from spacingSmall or spacingLarge, closes the group, and
 * hands i to a w_2 on the returned scope.
 */
package app.ui.style;

import androidx.compose.foundation.layout.g3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.m2_2;
import androidx.compose.ui.Modifier;
import androidx.navigation.compose.w_2;

public abstract class Dimens {

    // Spacing scale
    public static final float spacingXSmall = (float) 4;
    public static final float spacingSmall = (float) 8;
    public static final float spacingBase = (float) 16;
    public static final float spacingMedium = (float) 12;
    public static final float spacingLarge = (float) 24;
    public static final float spacingXLarge = (float) 32;

    // Semantic aliases
    public static final float spacingDefault = spacingMedium;

    public static final void SmallSpacer(Composer composer, int i) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(169493518);
        // The body is skipped only when no changed flags were passed and the composer reports
        // skipping; any nonzero i forces it to run.
        if (i == 0 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            androidx.compose.foundation.layout.d_2.e($composer, g3_2.e(Modifier.Companion, spacingSmall));
        }
        // endRestartGroup can return null, hence the guard; LargeSpacer repeats this with 18
        // instead of 17.
        m2_2 composeScope = $composer.endRestartGroup();
        if (composeScope != null) {
            composeScope.d = new w_2(i, 17);
        }
    }

    public static final void LargeSpacer(Composer composer, int i) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-990751722);
        if (i == 0 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            androidx.compose.foundation.layout.d_2.e($composer, g3_2.e(Modifier.Companion, spacingLarge));
        }
        m2_2 composeScope = $composer.endRestartGroup();
        if (composeScope != null) {
            composeScope.d = new w_2(i, 18);
        }
    }
}
