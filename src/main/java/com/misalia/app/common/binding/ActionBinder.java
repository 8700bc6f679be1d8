package com.misalia.app.common.binding;

/**
 * The binder of components to their models that the Contributor's panels call; its static bind
 * methods are ComponentBinder's.
 */
public final class ActionBinder extends ComponentBinder {

    private ActionBinder() {
    }
}
