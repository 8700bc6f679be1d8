package com.misalia.app.ledger.model;

import com.misalia.basis.kernel.domain.Category;

/**
 * Local point interface providing priority, category, and entry access.
 *
 */
public interface Summary {

    int getPriority();

    Category getCategory();

    /**
     * Hands out the editable MutableEntry, not a read-only LicenseInfo.
     */
    MutableEntry getEntry();
}
