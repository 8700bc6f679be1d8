package com.misalia.app.platform.core.settings;

import java.util.Locale;

/**
 * The system defaults that a script's messages and documents are localized by.
 */
public interface LocaleSettings
{
	Locale getLocale();
}
