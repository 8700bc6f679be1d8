package com.misalia.app.common.framework;

/**
 * An action of a window's action group; the same chains as the view models' actions.
 */
public abstract class AbstractUiAction extends com.misalia.app.common.ui.AbstractUiAction {

	protected AbstractUiAction() {
	}
}
