/*
 * Japanese bundle; its key/value table is built once, at class load, from the shared Japanese
 * column.
 */
package com.misalia.app.swing.formgadgets;

public final class Captions_ja extends java.util.ListResourceBundle
{
	@Override
	public Object[][] getContents()
	{
		return japaneseContents;
	}
	
	private static final Object[][] japaneseContents = Captions.buildContents(Captions.LANG_JA_INDEX);
}
