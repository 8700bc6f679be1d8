package com.misalia.app.swing.ledgerhistory;

import java.util.ListResourceBundle;

/**
 * Caption resource bundle to be used for Japanese.
 *
 */
public final class Captions_ja extends ListResourceBundle {
	@Override
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Built once at class load from the shared table's Japanese column.
	 */
	private static final Object[][] contents =
		Captions.buildContents(Captions.JAPANESE_COLUMN);

}
