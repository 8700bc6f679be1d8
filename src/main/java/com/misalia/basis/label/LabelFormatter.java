/*
 * Turns values into display strings in two layers. translate tries DefaultTranslator first, then a
 * locale-based DisplayTranslator, and returns the value unchanged when neither accepts it.
 * formatValue runs two given translators in order and falls back to toString.
 */
package com.misalia.basis.label;

import com.misalia.basis.common.locale.LocaleSetting;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.collections.Translator;

/**
 * Translates objects for display, first with the default translator, then with a locale-dependent one.
 */
public final class LabelFormatter implements Translator {

	/**
	 * Picks a human-readable string for various classes.
	 */
	public static String formatValue(Object object, Translator labelTranslator, Translator valueTranslator) {
		if (object == null) {
			return null;
		}

		{
			Object ret = labelTranslator.translate(object);
			// Identity comparison detects a translation, so a translator declines simply by
			// returning its argument.
			if (ret != object) {
				return TextUtils.toStringOrNull(ret);
			}
		}
		{
			Object ret = valueTranslator.translate(object);
			if (ret != object) {
				return TextUtils.toStringOrNull(ret);
			}
		}
		{
			if (object instanceof Boolean) {
				// Booleans show as TRUE or FALSE.
				return object.toString().toUpperCase();
			}

			return object.toString();
		}
	}

	public LabelFormatter(LocaleSetting locales) {
		fallbackTranslator = new DisplayTranslator(locales);
	}

	@Override
	public Object translate(Object source) {
		if (defaultTranslator.isTranslatable(source)) {
			return defaultTranslator.translate(source);
		}
		if (fallbackTranslator.isDisplayable(source)) {
			return fallbackTranslator.translate(source);
		}
		return source;
	}

	private final DefaultTranslator defaultTranslator = DefaultTranslator.INSTANCE;
	private final DisplayTranslator fallbackTranslator;
}
