/*
 * Empty abstract base type for the values NavigationEventHolder's flows emit.
 */
package com.zenbero.app.navigation;

public abstract class NavigationRoutes {}
