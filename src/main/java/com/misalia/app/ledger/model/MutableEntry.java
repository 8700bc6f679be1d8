package com.misalia.app.ledger.model;

import com.misalia.basis.kernel.domain.Category;

/**
 * Local tuple interface extending LicenseInfo with mutable setters for ordering, text, category, and identity.
 *
 */
public interface MutableEntry extends LicenseInfo {

    /**
     * Entries obtained from Ledger.mutableEntryOf go back through Ledger.commitEntry once these
     * setters have been applied.
     */
    void setOrder(int order);

    void setName(String value);

    void setCategory(Category category);

    void setIdentity(Identity identity);
}
