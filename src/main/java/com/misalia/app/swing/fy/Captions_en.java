/*
 * English bundle; its key/value table is built once, at class load, from the shared English
 * column.
 */
package com.misalia.app.swing.fy;

public final class Captions_en extends java.util.ListResourceBundle
{
	@Override
	public Object[][] getContents()
	{
		return englishContents;
	}
	
	private static final Object[][] englishContents = Captions.buildContents(Captions.LANG_EN_INDEX);
}
