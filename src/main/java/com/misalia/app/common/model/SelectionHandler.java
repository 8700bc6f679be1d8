package com.misalia.app.common.model;

import com.misalia.app.common.ui.AbstractSelectionAction;

/**
 * A model's action that applies the user's selection; see
 * {@link com.misalia.app.common.ui.SelectionAction}.
 */
public abstract class SelectionHandler extends AbstractSelectionAction {

	protected SelectionHandler() {
	}
}
