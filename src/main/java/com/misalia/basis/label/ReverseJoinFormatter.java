package com.misalia.basis.label;

import com.misalia.basis.common.locale.LocaleSetting;

/**
* Joins the texts of a pair in reverse order.
*/
public final class ReverseJoinFormatter extends AbstractPairTranslator {
	
	public ReverseJoinFormatter(LocaleSetting locales) {
		super(locales);
	}

	@Override
	String combine(String separator, String text1, String text2) {
		// Separator first, then the texts swapped: separator "-", text1 "A", text2 "B" give "-BA".
		return separator + text2 + text1;
	}
}
