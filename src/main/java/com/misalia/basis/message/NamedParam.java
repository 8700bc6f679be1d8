/*
 * A named message parameter whose value can be rendered for a locale.
 */
package com.misalia.basis.message;

import java.util.Locale;

public interface NamedParam {

    public String getName();

    public String getLocalizedValue(Locale locale);
}
