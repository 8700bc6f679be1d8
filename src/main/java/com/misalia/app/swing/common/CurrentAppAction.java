package com.misalia.app.swing.common;

import com.misalia.framework.ui.action.Action2;

/**
 * An action on the application that is open now (the screens' user settings are opened through it),
 * made by a {@link CurrentAppComponentFactory}.
 */
public abstract class CurrentAppAction extends Action2 {
}
