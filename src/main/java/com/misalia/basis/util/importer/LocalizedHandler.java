package com.misalia.basis.util.importer;

import java.util.Locale;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.entry.Named;

/**
 * A name column: its field is the name of the record's object in one language. An empty field
 * leaves the name as it is.
 */
public abstract class LocalizedHandler extends FieldHandler<Named> {

	private final Locale locale;

	protected LocalizedHandler(Locale locale) {
		this.locale = locale;
	}

	@Override
	public void handle(Named target, String value) {
		if (value == null) {
			return;
		}
		final LocalizedString name = target.getName();
		if (name != null && value.equals(name.getExactText(this.locale))) {
			return;
		}
		if (!isValid(target)) {
			return;
		}
		target.setName(name == null ? LocalizedString.ofLocale(this.locale, value) : name.withLocale(this.locale, value));
	}

	/**
	 * Whether the name of the object may change; a handler that refuses reports why.
	 */
	protected boolean isValid(Named target) {
		return true;
	}
}
