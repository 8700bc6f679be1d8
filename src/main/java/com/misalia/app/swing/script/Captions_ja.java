/*
 * Japanese bundle built once from the key column and the Japanese column of the Captions table.
 */
package com.misalia.app.swing.script;

import java.util.ListResourceBundle;

public final class Captions_ja extends ListResourceBundle {
	
	@Override
	public Object[][] getContents() {
		return contents;
	}
	
	private static final Object[][] contents = Captions.buildTable(Captions.japaneseIndex);
	
}
