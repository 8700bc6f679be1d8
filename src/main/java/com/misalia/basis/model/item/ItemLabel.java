package com.misalia.basis.model.item;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.io.Serializable;
import java.util.Objects;

/**
 * The label that a list page gives an item (and, as its subclasses, that other pages give
 * theirs: a label equals only a label of its own class).
 */
public class ItemLabel implements Labeled<Object>, Serializable {
    private static final long serialVersionUID = 1L;

    private final Label label;

    public ItemLabel(final Label label) {
        this.label = label;
    }

    /** The label of the labeled item; null for null or an item without one. */
    public static ItemLabel of(final Object item) {
        return item instanceof Labeled && ((Labeled<?>) item).label() != null
                ? new ItemLabel(((Labeled<?>) item).label()) : null;
    }

    /** The label that the text gives; null for null. */
    public static ItemLabel fromText(final String text) {
        return text == null ? null : new ItemLabel(Label.of(text));
    }

    @Override
    public Label label() {
        return label;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj != null && obj.getClass() == getClass() && Objects.equals(((ItemLabel) obj).label, label);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(label);
    }

    @Override
    public String toString() {
        return String.valueOf(label);
    }
}
