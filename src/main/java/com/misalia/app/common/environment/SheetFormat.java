package com.misalia.app.common.environment;

/**
 * The format that a client keeps a sheet in: its settings (the key a client saves it under) are kept per
 * format.
 */
public enum SheetFormat {
	/** The sheet's document as text: a heading, then one tab-separated line per ledger value. */
	TEXT("txt");

	private final String extension;

	SheetFormat(final String extension) {
		this.extension = extension;
	}

	/**
	 * @return the name extension of a sheet kept in this format
	 */
	public String getExtension() {
		return extension;
	}
}
