package com.misalia.basis.entity.core;

import com.misalia.basis.label.Label;
import java.io.Serializable;

/**
 * A reference to an entity by its id, with the label and style it is shown with; its key is the label.
 * A {@link com.misalia.basis.label.LabeledValue} (a value as the server lists it) is one, with its value as the id.
 */
public class EntityRef<T> implements com.misalia.basis.label.Labeled, Serializable {

    /** Orders references by their labels' text; null comes first. */
    public static final java.util.Comparator<Object> COMPARATOR = (a, b) -> com.misalia.basis.util.lang.NullSafe.COMPARATOR
            .compare(a instanceof EntityRef ? String.valueOf(((EntityRef<?>) a).label()) : a,
                    b instanceof EntityRef ? String.valueOf(((EntityRef<?>) b).label()) : b);

    private final T id;
    private final Label label;
    private final Style style;

    public EntityRef(T id, Label label, Style style) {
        this.id = id;
        this.label = label;
        this.style = style;
    }

    /** For a subclass that keeps its value and label itself (getValue, label). */
    protected EntityRef() {
        this(null, null, null);
    }

    public T getId() {
        return getValue();
    }

    /** The key that lists of references are keyed by: the label. */
    public Label getKey() {
        return label();
    }

    public T getValue() {
        return id;
    }

    public Label getLabel() {
        return label();
    }

    @Override
    public Label label() {
        return label;
    }

    public Style getStyle() {
        return style;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof EntityRef && java.util.Objects.equals(getValue(), ((EntityRef<?>) obj).getValue());
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return String.valueOf(label());
    }
}
