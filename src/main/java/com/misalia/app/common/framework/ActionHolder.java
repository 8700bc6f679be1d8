package com.misalia.app.common.framework;

/**
 * The actions of a window, held together so that their enabled states follow the window's state
 * (an {@link ActionGroup}).
 */
public abstract class ActionHolder extends ActionGroup {

	protected ActionHolder() {
	}
}
