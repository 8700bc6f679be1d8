/*
 * Turns labels, labeled objects, enums, text providers and locales into display text and returns
 * any other object unchanged. isTranslatable tests the same five types that translate handles, so
 * a caller can check it first to learn whether translate will convert the value.
 */
package com.misalia.basis.label;

import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.collections.Translator;
import java.util.Locale;

/**
 * Converts labels, labeled objects, enums, text providers and locales to strings; other objects are passed without
 * change.
 */
public final class DefaultTranslator implements Translator {

	public static final DefaultTranslator INSTANCE = new DefaultTranslator();

	public boolean isTranslatable(Object source) {
		return source instanceof Label
			|| source instanceof Labeled
			|| source instanceof Enum
			|| source instanceof TextProvider
			|| source instanceof Locale;
	}

	@Override
	public Object translate(Object source) {
		// Label comes before Labeled because a Label is itself Labeled; both branches give the
		// same text, since Label.label() returns this.
		if (source instanceof Label) {
			Label label = (Label) source;
			return TextUtils.toStringOr(label, " - ");
		} else if (source instanceof Labeled) {
			Labeled labeled = (Labeled) source;
			Label label = labeled.label();
			return TextUtils.toStringOr(label, " - ");
		} else if (source instanceof Enum) {
			Enum e = (Enum) source;
			return TextUtils.toStringOr(e, " - ");
		} else if (source instanceof TextProvider) {
			TextProvider p = (TextProvider) source;
			return TextUtils.toStringOr((Object) p.getText(), " - ");
		} else if (source instanceof Locale) {
			Locale locale = (Locale) source;
			return TextUtils.toStringOr(locale, " - ");
		} else {
			return source;
		}
	}
}
