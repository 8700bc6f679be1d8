package com.misalia.app.uimodel.core;

/**
 * A document that the user edits and saves: it knows whether it holds changes not yet saved.
 */
public interface EditableDocument {

	/** Whether the document holds changes that are not saved. */
	boolean hasUnsavedChanges();

	/** Marks the document as changed, or as holding nothing to save. */
	void setChanged(boolean changed);

	/** Saves the document's changes. */
	void save();
}
