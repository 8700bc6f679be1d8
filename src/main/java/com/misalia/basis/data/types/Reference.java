package com.misalia.basis.data.types;

import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * A reference to a {@link ReferenceTarget} by its label, as a spec stores it; every
 * {@link Label} is one.
 */
public interface Reference extends Labeled {

    /** The reference to that target; null for null. */
    static Reference of(Labeled target) {
        return target == null ? null : Label.of(target);
    }

    /** The first of the items that the reference points at, or null. */
    @SuppressWarnings("unchecked")
    static <T extends ReferenceTarget> T find(Collection<?> items, Reference reference) {
        if (items == null || reference == null)
            return null;
        final Label label = Label.of(reference);
        for (Object item : items)
            if (item instanceof Labeled && Objects.equals(Label.of((Labeled) item), label))
                return (T) item;
        return null;
    }

    /**
     * The items a reference may be set to: the items, with one more at the end for the reference
     * when none of them is its target, so that a list can show a stored reference that is no
     * longer offered.
     */
    @SuppressWarnings("unchecked")
    static List<Labeled> candidates(Collection<?> items, Labeled reference) {
        return Identifier.listIncluding((Collection<? extends Labeled>) items,
                reference == null ? null : Label.of(reference));
    }
}
