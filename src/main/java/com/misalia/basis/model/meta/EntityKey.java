package com.misalia.basis.model.meta;

import java.util.Collection;

import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * The label that names an application, a form list or a form, as the application editors and the
 * form gadgets keep it: an {@link Identifier}; a {@link Label} implements it. The
 * static helpers are Label's own look-ups.
 */
public interface EntityKey extends Identifier {

    /** The empty label (the root of a grouped tree). */
    Label DEFAULT = Label.EMPTY;

    /** The label of that text; null for null. */
    static Label parse(String text) {
        return Label.parse(text);
    }

    /** The label of a labeled thing, or of a text; null for null. */
    static Label of(Object value) {
        return Label.of(value);
    }

    /** The label of a labeled thing, or of a text; null for null. */
    static Label keyOf(Object value) {
        return Label.of(value);
    }

    /** The first of the labeled things that has the key's label, or null. */
    static <T extends Labeled> T find(Collection<T> items, Object key) {
        return items == null || key == null ? null : Label.find(items, Label.of(key));
    }

    /** The first of the labeled things that has the key's label, or null. */
    static <T extends Labeled> T findIn(Collection<T> items, Object key) {
        return find(items, key);
    }
}
