package com.misalia.app.common.document;

import com.misalia.basis.i18n.text.Settings;

/**
 * Base interface of everything that is able to provide access to a {@link Settings} instance.
 */
public interface DocumentSource {
	/**
	 * DocumentTemplate extends this, so every template also answers isComplete and getSettings.
	 */
	boolean isComplete();

	Settings getSettings();
}
