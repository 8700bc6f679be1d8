package com.misalia.basis.label;

/** Returns a string for human use. */
public interface TextProvider {

	/**
	 * DefaultTranslator uses this text when it displays a TextProvider.
	 */
	String getText();
}
