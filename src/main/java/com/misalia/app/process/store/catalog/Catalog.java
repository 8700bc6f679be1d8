package com.misalia.app.process.store.catalog;

import com.misalia.app.process.store.form.Form;
import com.misalia.basis.kit.values.Entry;

import java.util.List;

/**
 * The forms that can be written to and read from files, in groups (packages).
 */
public interface Catalog {

    /** The groups, in their order. */
    List<Entry<?>> getGroups();

    /** The entries of the forms of a group. */
    List<Entry<Form>> getEntries(Entry<?> group);
}
