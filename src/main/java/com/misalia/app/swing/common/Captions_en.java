/*
 * English bundle: the shared caption table's English column, keyed the same as the base bundle.
 */
package com.misalia.app.swing.common;

import java.util.ListResourceBundle;

/**
 * 英語テーブル.
 */
public final class Captions_en extends ListResourceBundle {
	private static final Object [][] CONTENTS = Captions.buildContents(Captions.LANG_EN_INDEX);

	@Override
	public Object[][] getContents() {
		return CONTENTS;
	}

}
