package com.zenbero.app;

/**
 * The application component as Hilt_NNApplication sees it when it injects NNApplication's fields.
 */
public interface AppInjector {
}
