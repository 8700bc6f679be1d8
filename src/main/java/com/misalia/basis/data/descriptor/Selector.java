package com.misalia.basis.data.descriptor;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.io.Serializable;
import java.util.Collection;

/**
 * Chooses one item of a list by its label, as a client names the item it wants.
 */
public final class Selector implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Label label;

    private Selector(final Label label) {
        this.label = label;
    }

    /** The selector of the item with the label. */
    public static Selector of(final Label label) {
        return new Selector(label);
    }

    /** The item that the selector chooses, or null when none has its label. */
    public static <T extends Labeled> T select(final Collection<T> items, final Selector selector) {
        return selector == null ? null : Label.find(items, selector.label);
    }

    @Override
    public String toString() {
        return String.valueOf(label);
    }
}
