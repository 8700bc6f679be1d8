package com.misalia.basis.i18n.context;

import com.misalia.basis.common.locale.LocaleSetting;
import com.misalia.basis.localization.source.ChangeListener2;

import java.util.List;
import java.util.Locale;

/**
 * The locale in which a window shows its texts, the locales it may switch to, and the listeners
 * that refresh the texts when it switches.
 */
public interface DocumentSource extends LocaleSetting {

	/** The locale the texts are shown in now. */
	Locale getLocale();

	/** The same as {@link #getLocale()}. */
	default Locale currentKey() {
		return getLocale();
	}

	/**
	 * Whether the field of the locale is one that a form's lock freezes; a lock freezes the fields
	 * of every locale.
	 */
	static boolean isEditableLocale(Locale locale) {
		return true;
	}

	/** The same as {@link #getLocale()}. */
	default Locale currentLocale() {
		return getLocale();
	}

	/** The same as {@link #getLocale()}, so that translators can follow the window's locale. */
	@Override
	default Locale getSelectedLocale() {
		return getLocale();
	}

	/** The locales the user may choose from. */
	List<Locale> getLocales();

	default boolean hasLocales() {
		return !getLocales().isEmpty();
	}

	/** Registers a listener that is told when the locale changes. */
	void addListener(ChangeListener2 listener);

	/** Shows the texts in the given locale, one of {@link #getLocales()}. */
	void setLocale(Locale locale);

	/** Tells the listeners that the locale changed, so that they show their texts anew. */
	void refresh();
}
