package com.misalia.app.swing.routetable;

import java.util.ListResourceBundle;

/**
 * Captions (Japanese).
 */
public final class Captions_ja extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		// Built once from the Japanese column of the shared table in Captions.
		return contents;
	}

	/**
	 * A bundle with top level. The value is loaded from
	 * <code>Captions.java</code>.
	 */
	private static final Object[][] contents = Captions
			.buildContents(Captions.japaneseColumn);
}
