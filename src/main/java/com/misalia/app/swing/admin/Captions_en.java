package com.misalia.app.swing.admin;

import java.util.ListResourceBundle;

/**
 * English resource bundle for UI captions to be displayed in process admin panel
 */
public final class Captions_en extends ListResourceBundle {
	/**
	 * Built once at class load from the English column; keys are shared with the base bundle.
	 */
	private static final Object[][] contents = Captions.buildContents(Captions.COLUMN_EN);

	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return contents;
	}
}
