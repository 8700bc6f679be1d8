package com.misalia.app.common.models;

/**
 * What a screen model hands its view to bind to a button, a check box or a menu (a toggle, the
 * actions on a table's rows), in the translation screens.
 */
public interface ActionGroup {
}
