package com.misalia.app.swing.ledgerhistory;

import java.util.ListResourceBundle;

/**
 * Caption resource bundle to be used for English.
 *
 */
public final class Captions_en extends ListResourceBundle {
	@Override
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Built once at class load from the shared table's English column.
	 */
	private static final Object[][] contents =
		Captions.buildContents(Captions.ENGLISH_COLUMN);

}
