package com.misalia.app.api.service.master;

import com.misalia.basis.util.collection.Pool;

/**
 * The languages that the system offers, in their order.
 */
public interface LocaleSet {

    /** The entries; addNew appends an empty one. */
    Pool<LocaleEntry> getEntries();
}
