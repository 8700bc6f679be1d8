package com.misalia.app.common.ui;

import com.misalia.core.data.value.ReportNameFormatter;
import com.misalia.core.data.value.Selection;

/**
 * The base of a model's selection actions; see {@link SelectionAction}.
 */
public abstract class AbstractSelectionAction extends SelectionAction {

	protected AbstractSelectionAction() {
	}

	/**
	 * Applies the selection that the user made: a new item's label and its names (by default
	 * nothing).
	 */
	protected void saveAccess(final Selection selection, final ReportNameFormatter names) {
	}
}
