package com.zenbero.app.feature.main.view;

/**
 * The activity component as Hilt_MainActivity sees it when it injects MainActivity's fields.
 */
public interface MainEventListener {
    void injectMainActivity(MainActivity activity);
}
