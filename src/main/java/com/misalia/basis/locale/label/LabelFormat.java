package com.misalia.basis.locale.label;

import com.misalia.basis.label.LocalizedString;

/**
 * The name that an application is created or restored under, in the languages it is given in.
 */
@FunctionalInterface
public interface LabelFormat {

    /** The name; null when none is given. */
    LocalizedString getName();

    /** Whether no name is given. */
    default boolean isEmpty() {
        return getName() == null || getName().isEmpty();
    }
}
