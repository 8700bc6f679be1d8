package com.misalia.basis.runtime.session;

import com.misalia.basis.context.locale.LocaleService;

import java.util.List;
import java.util.Locale;

/**
 * The client's session as the system settings see it: its languages, which follow the system's
 * languages once these are saved.
 */
public interface ClientSession extends LocaleService {

    /** Replaces the languages the user may choose from. */
    void setLocales(List<Locale> locales);
}
