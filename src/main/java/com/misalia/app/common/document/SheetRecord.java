package com.misalia.app.common.document;

import com.misalia.app.api.model.form.Item;

/**
 * A form of a submission opened as a sheet for a participant: the sheet, and the form that it was
 * opened from.
 */
public final class SheetRecord {

	private final Sheet sheet;

	private final Item form;

	public SheetRecord(final Sheet sheet, final Item form) {
		this.sheet = sheet;
		this.form = form;
	}

	public Sheet getSheet() {
		return sheet;
	}

	public Item getForm() {
		return form;
	}

	/**
	 * @return the definition that composes the sheet; its name is the sheet's name
	 */
	public DocumentDefinition getProcessor() {
		return sheet.getDefinition();
	}
}
