package com.misalia.app.swing.appauth;

import java.util.ListResourceBundle;

/**
 * English version of {@link Captions}.
 * 
 */
public final class Captions_en
	extends ListResourceBundle
{
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object[][] getContents ()
	{
		return CONTENTS;
	}	// getContents ()



	/**
	 * Built from the shared ROWS table, so its keys always match the base bundle.
	 */
	private final static Object[][]	CONTENTS = Captions.selectColumn (Captions.ENGLISH_COLUMN);


}	// Captions_en class
