/*
 * Declares the read-only view of a ledger document: identity, security key with a filter check,
 * mode and title, role policy, activity and priority, a locale with its fallback, palette and a
 * formatter per locale. getSnapshot links it to the editable MutableDocument.
 */
package com.misalia.app.ledger.model;

import com.misalia.basis.kernel.domain.DomainObject;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.kernel.domain.Palette;
import com.misalia.basis.security.SecurityFilter;
import com.misalia.basis.security.SecurityKey;
import com.misalia.basis.util.locale.LocaleFormatter;

import java.util.Locale;

/**
 * Read-only view of a ledger document.
 */
public interface Document extends DomainObject {

    Identity getIdentity();

    SecurityKey getKey();

    LocalizedText getMode();

    boolean accepts(SecurityFilter mode);

    String getTitle();

    RoleSet getPolicy();

    MutableDocument getSnapshot();

    boolean isActive();

    int getPriority();

    LicenseKey getLayout();

    Locale getLocale();

    Locale getFallbackLocale();

    Palette getPalette();

    LocaleFormatter getLocaleFormatter(Locale locale);
}
