package com.misalia.basis.model.value;

import java.util.Collection;
import java.util.List;

import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * The label that keys a parameter, a member or a choice in the editors' selections, as the
 * parameter and dimension editors keep it; a {@link Label} implements it. The static helpers are
 * Label's own look-ups.
 */
public interface Key extends Identifier {

    /** The label of that text; null for null. */
    static Label of(String text) {
        return Label.of(text);
    }

    /** The label of a labeled thing (or of a label's text); null for anything else. */
    static Label of(Object value) {
        return value instanceof String ? Label.of((String) value) : Label.of(value);
    }

    /** The label of a stored value: a label's text, or a labeled thing. */
    static Label fromValue(Object value) {
        return of(value);
    }

    /** The label of that text; null for null. */
    static Label parse(String text) {
        return Label.parse(text);
    }

    /** The first of the labeled things that has the label, or null. */
    static <T extends Labeled> T find(Collection<T> items, Label label) {
        return Identifier.find(items, label);
    }

    /** The first of the labeled things that has the key's label (a stored selection), or null. */
    static <T extends Labeled> T find(Collection<T> items, Key key) {
        return key == null ? null : Identifier.find(items, key.label());
    }

    /** The position in the list of the first element labeled as the given thing, or -1. */
    static int indexOf(List items, Object key) {
        return items == null || key == null ? -1 : Label.indexOfLabel(items, Label.of(key));
    }

    /** The labeled things, with a placeholder for the key at the end when none has it. */
    static List<Labeled> listFor(Collection<? extends Labeled> items, Label key) {
        return Identifier.listIncluding(items, key);
    }

    /** The members, with a placeholder for the key at the end when none has it. */
    static List<Labeled> listMembers(Collection<? extends Labeled> members, Label key) {
        return Identifier.listIncluding(members, key);
    }

    /**
     * Whether this key names the same as the other key (or labeled thing, or label text): the
     * labels are equal. Nothing matches null.
     */
    default boolean matches(Object other) {
        if (other == null)
            return false;
        final Label mine = label();
        final Label theirs = other instanceof Labeled ? ((Labeled) other).label() : of(other);
        return mine != null && mine.equals(theirs);
    }
}
