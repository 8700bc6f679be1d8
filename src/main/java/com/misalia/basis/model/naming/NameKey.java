package com.misalia.basis.model.naming;

import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.label.Label;

/**
 * The label of a form or form list as the form gadgets keep it: an {@link Identifier}; a
 * {@link Label} implements it.
 */
public interface NameKey extends Identifier {

    /** The label of that text; null for null. */
    static Label parse(String text) {
        return Label.parse(text);
    }

    /** The label of a labeled thing, or of a text; null for null. */
    static Label of(Object value) {
        return Label.of(value);
    }
}
