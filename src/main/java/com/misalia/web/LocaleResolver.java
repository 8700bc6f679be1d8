/*
 * Picks a request's locale: a non-empty x-locale header wins, then the request locale, then
 * English.
 */
package com.misalia.web;

import com.misalia.basis.util.lang.StringHelper;
import com.misalia.basis.util.lang.LocaleHelper;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class LocaleResolver {

    public static Locale resolve(final HttpServletRequest request) {

        final String localeHeader = StringHelper.toNullIfEmpty(request.getHeader("x-locale"));
        if (localeHeader != null) return LocaleHelper.parse(localeHeader);

        // English applies only when getLocale returns null.
        final Locale locale = request.getLocale();
        return locale != null ? locale : Locale.ENGLISH;

    }

}
