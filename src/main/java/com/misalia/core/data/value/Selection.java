package com.misalia.core.data.value;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.io.Serializable;

/**
 * A choice that the user made, by its label (a period of a new process, a new item's key): what a
 * request takes of it.
 */
public final class Selection implements Labeled, Serializable {

    private static final long serialVersionUID = 1L;

    private final Label label;

    private Selection(Label label) {
        this.label = label;
    }

    /** The choice's label (a labeled choice, or a label itself); null for no choice. */
    public static Selection of(Object choice) {
        if (choice == null) {
            return null;
        }
        return new Selection(((Labeled) choice).label());
    }

    @Override
    public Label label() {
        return label;
    }

    @Override
    public String toString() {
        return String.valueOf(label);
    }
}
