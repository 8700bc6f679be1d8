package com.misalia.app.common.document;

import com.misalia.basis.number.Decimal;

/**
 * Base interface of everything that is able to provide access to a {@link Decimal} value.
 */
public interface DocumentSource {
	/**
	 * DocumentTemplate extends this, so every template also answers isComplete and getSettings.
	 */
	boolean isComplete();

	Decimal getSettings();
}
