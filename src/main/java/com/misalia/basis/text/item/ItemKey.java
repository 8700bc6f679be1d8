package com.misalia.basis.text.item;

import java.util.Collection;
import java.util.List;

import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * The key of a parameter spec, unit or column as the document spec models keep it: an
 * {@link Identifier}; a {@link Label} implements it. The static helpers are
 * Label's own look-ups.
 */
public interface ItemKey extends Identifier {

    /** Orders labeled things by their labels; things without a label come first. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    java.util.Comparator<com.misalia.basis.label.Labeled> ORDER = (a, b) -> {
        final com.misalia.basis.label.Label x = a == null ? null : a.label();
        final com.misalia.basis.label.Label y = b == null ? null : b.label();
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : -1) : 1;
        }
        return ((Comparable) x).compareTo(y);
    };

    /** The label of a labeled thing, or of a text; null for null. */
    static Label of(Object value) {
        return Label.of(value);
    }

    /** The label of a labeled thing, or of a text; null for null. */
    static Label keyOf(Object value) {
        return Label.of(value);
    }

    /** The first of the items that has the key's label, or null; the items may be given as a raw collection. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    static <T extends Labeled> T find(Collection items, Object key) {
        return items == null || key == null ? null : (T) Label.find((Collection<Labeled>) items, Label.of(key));
    }

    /**
     * The items, with one more for the key at the end when none of them has it, so that a list can
     * show a stored key that is no longer offered.
     */
    static List<Labeled> withKey(Collection<? extends Labeled> items, Object key) {
        return Identifier.listIncluding(items, Label.of(key));
    }
}
