package com.misalia.basis.text.locale;

import com.misalia.basis.core.keys.StateSource;

/**
 * Base of the models of an item's header fields (its label and its name in each language), which
 * read them from the item each time.
 */
public abstract class LocalizedFieldModel implements StateSource {

    protected LocalizedFieldModel() {
    }
}
