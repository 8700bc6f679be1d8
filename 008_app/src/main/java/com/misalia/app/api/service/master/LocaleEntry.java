package com.misalia.app.api.service.master;

import java.util.Locale;

/**
 * One language of a {@link LocaleSet}.
 */
public interface LocaleEntry {

    Locale getLocale();

    void setLocale(Locale locale);
}
