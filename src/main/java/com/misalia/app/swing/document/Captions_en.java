/*
 * English bundle whose pairs select builds once from the ENGLISH column, matching the base
 * Captions contents.
 */
package com.misalia.app.swing.document;

import java.util.ListResourceBundle;

public final class Captions_en extends ListResourceBundle {
	@Override
	public Object[][] getContents() {
		return CONTENTS;
	}

	private static final Object[][] CONTENTS = Captions.select(Captions.ENGLISH);
}
