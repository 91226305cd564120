package com.zenbero.app.feature.main.view;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface MainEventListener {}
