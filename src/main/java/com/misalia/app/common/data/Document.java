package com.misalia.app.common.data;

/**
 * A document that the client shows (a {@code document.DocumentModel}), with the name that the
 * files made for it carry.
 */
public interface Document {

	/** The document's name in file names: its definition's label. */
	String getName();
}
