/*
 * Japanese bundle: the shared caption table's Japanese column, keyed the same as the English
 * bundle.
 */
package com.misalia.app.swing.common;

import java.util.ListResourceBundle;

/**
 * 日本語テーブル.
 */
public final class Captions_ja extends ListResourceBundle {
	private static final Object [][] CONTENTS = Captions.buildContents(Captions.LANG_JA_INDEX);

	@Override
	public Object[][] getContents() {
		return CONTENTS;
	}

}
