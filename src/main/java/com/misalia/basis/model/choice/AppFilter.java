package com.misalia.basis.model.choice;

import java.util.Collection;
import java.util.Comparator;

import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * The label that picks an application, a document or a page, or a member of a dimension, as the
 * browser's form gadgets and the design panels keep it: an {@link Identifier}; a
 * {@link Label} implements it. The static helpers make one from what the user picked.
 */
public interface AppFilter extends Identifier {

    /** Orders labeled things by their labels. */
    Comparator<Labeled> COMPARATOR = Label.COMPARATOR;

    /** The label of a labeled thing, or of a text; null for null. */
    static Label of(Object value) {
        return Label.of(value);
    }

    /** The label of the value picked (a member cell's value, a list's selection); null for null. */
    static Label fromValue(Object value) {
        return Label.of(value);
    }

    static Label fromMember(Object member) {
        return Label.of(member);
    }

    static Label fromSelection(Object selection) {
        return Label.of(selection);
    }

    static Label fromChoice(Object choice) {
        return Label.of(choice);
    }

    /** The label that the filter stands on: the filter's own label. */
    static Label baseOf(Object filter) {
        return Label.of(filter);
    }

    /** The first of the labeled things that has the key's label, or null. */
    static <T extends Labeled> T findMatch(Collection<T> items, Object key) {
        return items == null || key == null ? null : Label.find(items, Label.of(key));
    }
}
