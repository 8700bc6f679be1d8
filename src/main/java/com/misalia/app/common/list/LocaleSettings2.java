/*
 * Reads and writes a comma-separated locale list under the "locales" preference, with "ja,en" as
 * the default, and caches the parsed list as an unmodifiable list until the stored text changes.
 */
package com.misalia.app.common.list;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.lang.LocaleHelper;
import com.misalia.basis.util.prefs.PreferenceStore;

public final class LocaleSettings2 {

	private static final PreferenceStore settings = PreferenceStore.forPath(
			"com/misalia/basis");

	private static String cachedSpec;

	private static List<Locale> locales;

	public static synchronized void saveLocales(final List<Locale> locales) {
		settings.put("locales", Charsets.join(locales));
	}

	public static synchronized List<Locale> getLocales() {
		// reloadLocales is not synchronized itself and is reached only from here, under the class
		// lock.
		reloadLocales();
		return locales;
	}

	private static void reloadLocales() {
		final String spec = settings.get("locales", "ja,en");
		// cachedSpec starts null; parsing reruns only when the stored text differs from the text
		// last parsed.
		if (!ArrayUtil.differs(spec, cachedSpec)) {
			return;
		}
		cachedSpec = spec;
		final List<Locale> displays = new ArrayList<Locale>();
		final String[] locales = Charsets.split(cachedSpec, ",");
		for (final String token : locales) {
			// Tokens are trimmed, so "ja, en" parses the same as "ja,en".
			final String lang = token.trim();
			displays.add(LocaleHelper.parse(lang));
		}
		LocaleSettings2.locales = Collections.unmodifiableList(displays);
	}
}
