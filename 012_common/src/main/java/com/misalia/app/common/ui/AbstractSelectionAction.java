package com.misalia.app.common.ui;

/**
 * The base of a model's selection actions; see {@link SelectionAction}.
 */
public abstract class AbstractSelectionAction extends SelectionAction {

	protected AbstractSelectionAction() {
	}
}
