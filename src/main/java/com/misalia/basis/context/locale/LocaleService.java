package com.misalia.basis.context.locale;

import java.util.List;
import java.util.Locale;

/**
 * The client's languages, as the language settings read them.
 */
public interface LocaleService {

    /** The languages the user may choose from. */
    List<Locale> getLocales();

    /** The language the client shows its texts in: the default locale unless told otherwise. */
    default Locale getLocale() {
        return Locale.getDefault();
    }
}
