package com.misalia.app.ledger.model;

import com.misalia.basis.util.collection.TrackedList;

import java.util.List;
import java.util.Locale;

/**
 * Locales come both as tracked settings and as a plain Locale list.
 */
public interface LocaleCatalog {

    public TrackedList<LocaleSetting> getLocales();

    public List<Locale> getLocaleList();
}
