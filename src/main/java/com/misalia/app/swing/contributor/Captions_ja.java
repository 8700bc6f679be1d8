package com.misalia.app.swing.contributor;

import java.util.ListResourceBundle;

/**
 * <p>Title: Captions_ja</p>
 * <p>Description: A class provides captions for ja locale.</p>
 */
public final class Captions_ja extends ListResourceBundle {

	// === overridden methods ===
	/**
	 * Returns the caption table for ja locale.
	 */
	@Override
	public Object[][] getContents() {
		// The Japanese column of the shared rows. Its keys match the base bundle's, so every key
		// resolves in both locales.
		return contents;
	}
	
	// === private final static fields ===
	/**
	 * The caption table for ja locale.
	 */
    private static final Object[][] contents = Captions.selectColumn(Captions.JAPANESE_COLUMN);
    
}
