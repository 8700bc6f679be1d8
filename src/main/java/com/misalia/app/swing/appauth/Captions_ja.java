package com.misalia.app.swing.appauth;

import java.util.ListResourceBundle;

/**
 * Japanese version of {@link Captions}.
 * 
 */
public final class Captions_ja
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
	 * Japanese column of the shared ROWS table, so its keys always match the base bundle.
	 */
	private final static Object[][]	CONTENTS = Captions.selectColumn (Captions.JAPANESE_COLUMN);


}	// Captions_ja class
