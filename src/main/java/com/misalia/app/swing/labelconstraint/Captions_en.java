/*
 * English bundle variant whose pairs are the English column of the shared table in Captions.
 */
package com.misalia.app.swing.labelconstraint;

import java.util.ListResourceBundle;

public final class Captions_en extends ListResourceBundle {

	@Override
	public Object[][] getContents() {
		return CONTENTS;
	}

	private static final Object[][] CONTENTS = Captions.buildContents(Captions.COLUMN_EN);
}
