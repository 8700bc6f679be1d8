/*
 * Maps a labeled object to its label; a non-Labeled source fails the cast with ClassCastException.
 */
package com.misalia.basis.label;

import com.misalia.basis.util.collections.Translator;

class LabelTranslator implements Translator {

	public Label toLabel(Labeled source) {
		return Label.labelOf(source);
	}

	@Override
	public Object translate(Object source) {
		return toLabel((Labeled) source);
	}
}
