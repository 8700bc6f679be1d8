package com.misalia.app.swing.system;

import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;

import java.util.Locale;

/**
 * This class translates locales into their display names in the locale
 * given by the locale data; other objects are passed to the delegate.
 */
class LocaleNameTranslator implements Translator
 {
	/* ******************************************************* *
	 * CONTENTS:                                               *
	 * 01. PRIVATE DATA                                        *
	 * 02. CONSTRUCTORS                                        *
	 * 03. TRANSLATION                                         *
	 * ******************************************************* */
	
	
	
	/* ---------------------- *
	 * 01. PRIVATE DATA       *
	 * ---------------------- */

	// Locale data
	private final com.misalia.basis.resource.bundle.BundleLoader context;

	// Root translator
	private final Translator delegate;
	
	
	
	/* ---------------------- *
	 * 02. CONSTRUCTORS       *
	 * ---------------------- */
	
	/**
	 * Creates a new instance of {@code LocaleNameTranslator}.
	 * @param context  locale data
	 * @param delegate  a translator for objects other than locales
	 */
	LocaleNameTranslator(final com.misalia.basis.resource.bundle.BundleLoader context, final Translator delegate) {
		this.context = context;
		this.delegate = delegate;
	}


	
	/* ---------------------- *
	 * 03. TRANSLATION        *
	 * ---------------------- */
	
	@Override
	public Object translate(final Object obj) {
		// Null is handed to the delegate, the same as any object that is not a Locale.
		if (obj == null) return delegate.translate(obj);
		if (!(obj instanceof Locale)) return delegate.translate(obj);
		// For example, Locale.GERMANY with an English display locale becomes "German (Germany)".
		return ((Locale) obj).getDisplayName(context.getDisplayLocale());
	}
}
