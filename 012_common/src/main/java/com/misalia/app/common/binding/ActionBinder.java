package com.misalia.app.common.binding;

/**
 * The binder of components to their models under the name that the Contributor's panels give it;
 * its static bind methods are ComponentBinder's.
 */
public final class ActionBinder extends ComponentBinder {

    private ActionBinder() {
    }
}
