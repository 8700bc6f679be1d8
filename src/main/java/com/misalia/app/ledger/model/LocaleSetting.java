package com.misalia.app.ledger.model;

import java.util.Locale;

/**
 * A settable locale with a flag telling whether it is the default.
 */
public interface LocaleSetting {

    public boolean isDefault();

    public void setLocale(Locale locale);

    public Locale getLocale();
}
