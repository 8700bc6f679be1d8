/*
 * Stores the ordered list of locales as one comma-separated string under the key "locales" in the
 * user preferences, and parses it back into an unmodifiable list that is cached until the stored
 * string changes.
 */
package com.misalia.app.common.list;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.lang.LocaleHelper;

import java.util.prefs.Preferences;

/**
 * 設定「言語」情報へのアクセス機能。
 * 
 */
public final class LocaleSettings {
	private static final Preferences settings = Preferences.userRoot().node("com/misalia/basis");
	private static List<Locale> locales;
	private static String rawLocales;

	/**
	 * 言語設定を保存します。
	 * 
	 * @param locales 言語。
	 */
	public static void setLocales(List<Locale> locales) {
		// The cache is not touched here; the next getLocales call sees the new string, which
		// differs from rawLocales, and parses it again.
		settings.put("locales", Charsets.join(locales));
	}
	
	public static List<Locale> getLocales() {
		refreshLocales();
		return locales;
	}
	
	private static void refreshLocales() {
		// When nothing is stored, the default string is used, which gives a list of two locales.
		String value = settings.get("locales", "ja,en");
		// If the raw string equals the one parsed last time, the cached list is kept and no
		// parsing is done.
		if (ArrayUtil.isEqual((Object) value, (Object) rawLocales)) {
			return;
		}
		rawLocales = value;
		
		String[] localeCodes = value.split(",");
		List<Locale> result = new ArrayList<Locale>();
		for (String localeCode: localeCodes) {
			// Blank entries are skipped, so "ja,,en" still gives two locales.
			if (!localeCode.trim().isEmpty()) {
				result.add(LocaleHelper.parse(localeCode.trim()));
			}
		}
		locales = Collections.unmodifiableList(result);
	}
}
