package com.misalia.app.common.ui;

/**
 * An action that a panel's button runs with the flag that the user checked beside it.
 */
public interface PanelAction extends com.misalia.app.common.binding.ActionContext {
}
