/*
 * Japanese bundle variant whose pairs are the Japanese column of the shared table in Captions.
 */
package com.misalia.app.swing.labelconstraint;

import java.util.ListResourceBundle;

public final class Captions_ja extends ListResourceBundle {

	@Override
	public Object[][] getContents() {
		return CONTENTS;
	}

	private static final Object[][] CONTENTS = Captions.buildContents(Captions.COLUMN_JA);
}
