/*
 * Declares the editable form of a ledger document. It is also Modifiable and Trackable, and adds
 * setters for mode, activity, visibility, role policy, palette, locale and retry count, filter add
 * and remove, and queries for open, hidden and read-only state.
 */
package com.misalia.app.ledger.model;

import com.misalia.basis.kernel.domain.Category;
import com.misalia.basis.kernel.domain.DomainObject;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.kernel.domain.Modifiable;
import com.misalia.basis.kernel.domain.Palette;
import com.misalia.basis.kernel.domain.Trackable;
import com.misalia.basis.security.SecurityFilter;
import com.misalia.basis.security.SecurityKey;

import java.util.List;
import java.util.Locale;

/**
 * Editable ledger document.
 */
public interface MutableDocument extends Modifiable, Trackable, DomainObject {

    Identity getIdentity();

    SecurityKey getKey();

    LocalizedText getMode();

    void setMode(LocalizedText value);

    /**
     * Only the setter is declared on this type; reading the flag goes through Document.isActive.
     */
    void setActive(boolean value);

    boolean isOpen();

    void addFilter(SecurityFilter filters);

    void removeFilter(SecurityFilter filters);

    Category getCategory();

    /**
     * Reader and writer use opposite names, isHidden and setVisible, so check the sense of the
     * flag before passing a value.
     */
    boolean isHidden();

    void setVisible(boolean value);

    RoleSet getPolicy();

    void setPolicy(RoleSet value);

    Palette getPalette();

    void setPalette(Palette filters);

    Locale getLocale();

    void setLocale(Locale value);

    List<Locale> getLocales();

    boolean isReadOnly();

    int getRetries();

    void setRetries(int value);
}
