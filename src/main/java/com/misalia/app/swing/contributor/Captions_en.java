package com.misalia.app.swing.contributor;

import java.util.ListResourceBundle;

/**
 * <p>Title: Captions_en</p>
 * <p>Description: A class provides captions for English locale.</p>
 */
public final class Captions_en extends ListResourceBundle {

	// === overridden methods ===
	/**
	 * Returns the caption table for English locale.
	 */
	@Override
	public Object[][] getContents() {
		// The same English column as the base Captions table, built once here; building it also
		// initializes Captions.
		return contents;
	}
	
	// === private final static fields ===
	/**
	 * The caption table for English locale.
	 */
    private static final Object[][] contents = Captions.selectColumn(Captions.ENGLISH_COLUMN);
    
}
