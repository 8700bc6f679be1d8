package com.misalia.basis.util.translation;

import com.misalia.basis.label.DefaultTranslator;
import com.misalia.basis.util.collections.Translator;

/**
 * The translator that renderers use when they are given none: labels, labeled objects, enums,
 * text providers and locales become their text, other values stay as they are.
 */
public final class Translators {

	public static final Translator DEFAULT = DefaultTranslator.INSTANCE;

	/** The same as {@link #DEFAULT}. */
	public static final Translator TRANSLATOR = DEFAULT;

	private Translators() {
	}

	public static Translator getDefault() {
		return DEFAULT;
	}

	public static Translator get() {
		return DEFAULT;
	}
}
