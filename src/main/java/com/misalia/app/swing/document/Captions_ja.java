/*
 * Japanese bundle whose pairs select builds once, at class initialisation, from the JAPANESE
 * column of Captions.
 */
package com.misalia.app.swing.document;

import java.util.ListResourceBundle;

public final class Captions_ja extends ListResourceBundle {
	@Override
	public Object[][] getContents() {
		return CONTENTS;
	}

	private static final Object[][] CONTENTS = Captions.select(Captions.JAPANESE);
}
