package com.misalia.app.document.model;

import com.misalia.app.ledger.model.MutableDocument;

/**
 * A state object for displaying a given selection state
 */
public interface SelectionState {
	MutableDocument getDocument();

	/**
	 * The document is settable, so one state can be rebound to another document.
	 */
	void setDocument(MutableDocument aDocument);

	void setEnabled(boolean aEnabled);

	boolean isSelected();

	boolean isActive();
}
