/*
 * Composable body that emits nothing. Both ids behave the same way. When the low two bits of
 * $changed equal 2 and the composer reports skipping, the body skips to the end of its group.
 * Otherwise it simply returns. EMPTY_FIRST and EMPTY_SECOND are the two shared instances.
 */
package com.zenbero.app.feature.personal.view;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PersonalComposableLambda implements Function2 {

  public static final PersonalComposableLambda EMPTY_FIRST = new PersonalComposableLambda(0);
  public static final PersonalComposableLambda EMPTY_SECOND = new PersonalComposableLambda(1);
  public final int id;

  public PersonalComposableLambda(int i) {
    this.id = i;
  }

  @Override public final Object invoke(Object obj, Object obj2) {
    // The second argument must be a Number.
    int $changed = ((Number) obj2).intValue();
    switch (this.id) {
      case 0: {
        Composer composer = (Composer) obj;
        // empty content: only skip the group when nothing changed
        if (($changed & 3) == 2) {
          // For example, $changed 2 gives 2 & 3 = 2 and may skip, while $changed 3 gives 3 and
          // never skips.
          if (composer.getSkipping()) {
            composer.skipToGroupEnd();
          }
        }
        return Unit.INSTANCE;
      }
      default: {
        Composer composer2 = (Composer) obj;
        if (($changed & 3) == 2) {
          if (composer2.getSkipping()) {
            composer2.skipToGroupEnd();
          }
        }
        return Unit.INSTANCE;
      }
    }
  }
}
