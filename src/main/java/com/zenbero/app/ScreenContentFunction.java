/*
 * Wraps a navigation controller as a (Composer, Integer) function that renders one screen chosen
 * by variant. Variants 0 and 1 call d_2.f and c_2.b, 2 calls EvvaViaScreen, 3 calls MeScreen, and
 * any other value renders RealNameAuthScreen. Each call passes b_2.E(1) as the flags.
 */
package com.zenbero.app;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.zenbero.app.personCenter.RealNameAuthScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import navigation.AppNavController;

import screens.CloudSettingScreenKt;
import screens.MeScreenKt;

public final class ScreenContentFunction implements Function2 {
    public final int variant;
    public final AppNavController navController;

    /**
     * The middle int is not stored; only i2 selects the screen.
     */
    public ScreenContentFunction(AppNavController navController, int i, int i2) {
        this.variant = i2;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                d_2.f(this.navController, composer, b_2.E(1));
                return Unit.INSTANCE;
            case 1:
                c_2.b(this.navController, composer, b_2.E(1));
                return Unit.INSTANCE;
            case 2:
                CloudSettingScreenKt.EvvaViaScreen(this.navController, composer, b_2.E(1));
                return Unit.INSTANCE;
            case 3:
                MeScreenKt.MeScreen(this.navController, composer, b_2.E(1));
                return Unit.INSTANCE;
            default:
                RealNameAuthScreenKt.RealNameAuthScreen(this.navController, composer, b_2.E(1));
                return Unit.INSTANCE;
        }
    }
}
