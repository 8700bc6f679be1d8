package com.misalia.core.ledger.model;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * References by label to the ledgers (and the tables a parameter is taken from) that a spec
 * names, as the document-spec editor's choices list them.
 */
public final class LedgerRef {

    /** The order the choices are shown in: by label. */
    public static final Comparator<Labeled> DISPLAY_ORDER = Label.COMPARATOR;

    private LedgerRef() {
    }

    /**
     * The items, followed by the reference's label when no item has it, so that a spec naming an
     * item the registry does not hold still shows it.
     */
    public static List<Labeled> listWith(final List<? extends Labeled> items, final Labeled reference) {
        final List<Labeled> result = new ArrayList<Labeled>(items);
        if (reference != null && reference.label() != null && find(items, reference) == null) {
            result.add(reference.label());
        }
        return result;
    }

    /** The item that has the reference's label, or null. */
    public static Labeled find(final List<?> items, final Labeled reference) {
        if (items == null || reference == null || reference.label() == null) {
            return null;
        }
        for (final Object item : items) {
            if (item instanceof Labeled && reference.label().equals(((Labeled) item).label())) {
                return (Labeled) item;
            }
        }
        return null;
    }

    /** The label that a spec keeps for the chosen item, or null when nothing is chosen. */
    public static Label of(final Labeled choice) {
        return choice == null ? null : choice.label();
    }
}
