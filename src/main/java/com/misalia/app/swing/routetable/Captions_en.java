package com.misalia.app.swing.routetable;

import java.util.ListResourceBundle;

/**
 * Captions <strong>(English)</strong>.
 */
public final class Captions_en extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		// Built once from the English column, so it matches the base bundle's contents.
		return contents;
	}

	/**
	 * A bundle with top level. The value is loaded from
	 * <code>Captions.java</code>.
	 */
	private static final Object[][] contents = Captions
			.buildContents(Captions.englishColumn);
}
