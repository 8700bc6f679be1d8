package com.misalia.app.common.data;

/**
 * A document that the client shows (a {@code document.DocumentModel}), as the files made for it
 * name it.
 */
public interface Document {

	/** The document's name in file names: its definition's label. */
	String getName();
}
