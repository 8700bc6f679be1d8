package com.misalia.app.common.document;

import java.io.Serializable;

/**
 * A form opened as a sheet for a participant: the form's definition and the document that its layout
 * composes over a ledger.
 */
public final class Sheet implements Serializable, DocumentContent {

	private static final long serialVersionUID = 1L;

	private final DocumentDefinition definition;

	private final SheetData data;

	public Sheet(final DocumentDefinition definition, final SheetData data) {
		this.definition = definition;
		this.data = data;
	}

	public DocumentDefinition getDefinition() {
		return definition;
	}

	public SheetData getData() {
		return data;
	}

	/**
	 * @return the sheet's document (getData)
	 */
	public SheetData getDocument() {
		return data;
	}
}
