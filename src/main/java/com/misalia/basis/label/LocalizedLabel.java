package com.misalia.basis.label;

import java.util.Locale;

/** A source provider with a settable localized source, flags and supported locales. */
public interface LocalizedLabel extends SourceProvider {

	@Override
	LocalizedString getSource();

	/**
	 * Same signature as SourceSetter.setSource, so one implementation can satisfy both interfaces.
	 */
	void setSource(LocalizedString source);

	boolean isReadOnly();

	boolean isVisible();

	/** @return The locales supported by this labeled. */
	Locale[] getLocales();
}
