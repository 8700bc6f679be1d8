package com.misalia.app.common.model;

/**
 * A toggle of a model: setting it applies the new value while it is enabled (012's
 * list.BooleanAction under the models' name).
 */
public abstract class AbstractToggleAction extends ToggleAction {

	protected AbstractToggleAction() {
	}
}
