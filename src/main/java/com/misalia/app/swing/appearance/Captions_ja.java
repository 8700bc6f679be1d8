package com.misalia.app.swing.appearance;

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



	private final static Object[][]	CONTENTS = Captions.selectColumn (Captions.JAPANESE_COLUMN);


}	// Captions_ja class
