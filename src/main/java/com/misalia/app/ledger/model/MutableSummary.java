package com.misalia.app.ledger.model;

import com.misalia.basis.kernel.domain.Category;

/**
 * Local point interface extending Summary with mutable setters for category and size.
 *
 */
public interface MutableSummary extends Summary {

    /**
     * Adds setters to Summary; there is no setPriority, and size has no getter in Summary.
     */
    void setCategory(Category mode);

    void setSize(int size);
}
