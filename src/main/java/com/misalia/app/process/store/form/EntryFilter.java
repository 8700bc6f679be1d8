package com.misalia.app.process.store.form;

import com.misalia.basis.kit.values.Entry;

/**
 * Which entries of a catalog a form import dialog lists.
 */
public interface EntryFilter {

    boolean accepts(Entry<Form> entry);
}
