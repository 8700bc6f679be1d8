package com.misalia.basis.data.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

/**
 * The label that names an application, a form, a dimension or a route in the screens' lists, as
 * the form and document designers keep it; a {@link Label} implements it. The static helpers are
 * Label's own look-ups.
 */
public interface Identifier extends Labeled, com.misalia.basis.data.label.LabeledValue {

    /** Orders labeled things by their labels. */
    Comparator<Labeled> COMPARATOR = Label.COMPARATOR;

    /** The label of that text; null for null. */
    static Label valueOf(String text) {
        return Label.valueOf(text);
    }

    /** The label of that text; null for null. */
    static Label parse(String text) {
        return Label.parse(text);
    }

    /** The label of a labeled thing; null for null. */
    static Label keyOf(Labeled labeled) {
        return Label.of(labeled);
    }

    /** The name of a labeled thing that has one, or null. */
    static LocalizedString nameOf(Object labeled) {
        return labeled instanceof com.misalia.basis.model.core.Item
                ? ((com.misalia.basis.model.core.Item) labeled).name() : null;
    }

    /** The first of the labeled things that has the key's label, or null. */
    static <T extends Labeled> T find(Collection<T> items, Identifier key) {
        return items == null ? null : Label.find(items, key == null ? null : Label.of(key));
    }

    /**
     * The labeled things, with one more item for the label at the end when none of them has it,
     * so that a list can show a stored label that is no longer offered.
     */
    static List<Labeled> listIncluding(Collection<? extends Labeled> items, Label label) {
        final List<Labeled> list = new ArrayList<>();
        if (items != null)
            list.addAll(items);
        if (label != null && Label.find(list, label) == null)
            list.add(new LabeledValue<>(null, label, LocalizedString.containsLocale(label.toString())));
        return list;
    }
}
