package com.misalia.core.model.refs;

import com.misalia.app.data.model.entity.Item;
import com.misalia.basis.locale.text.DialogFactory;

/**
 * The localized name of a table row as its name cell shows and edits it.
 */
public interface NameValue extends DialogFactory {

    /** The name of the row (a participant's name); null for a row without one. */
    static NameValue of(final Object row) {
        final DialogFactory name = row instanceof Item ? ((Item) row).getName() : DialogFactory.of(row);
        return null == name ? null : name::getText;
    }
}
