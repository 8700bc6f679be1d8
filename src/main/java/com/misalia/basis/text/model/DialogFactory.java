package com.misalia.basis.text.model;

import com.misalia.basis.label.LocalizedString;

/**
 * The localized name that an item is given, as a label-and-name dialog asks for it.
 */
@FunctionalInterface
public interface DialogFactory {

    /** The name in each language; null for none. */
    LocalizedString getName();
}
