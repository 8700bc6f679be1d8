package com.misalia.app.document.model;

import com.misalia.app.ledger.model.MutableDocument;
import com.misalia.basis.util.collection.ItemList;

import java.util.List;

/**
 * Interface for presenting the contents of a layer
 */
public interface LayerModel {
	PageId getPageId();

	/**
	 * Selection states and documents come back as two separate collections.
	 */
	ItemList<SelectionState> getSelectionStates();

	List<MutableDocument> getDocuments();
}
