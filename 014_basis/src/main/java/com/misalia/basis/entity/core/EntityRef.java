package com.misalia.basis.entity.core;

import com.misalia.basis.label.Label;
import java.io.Serializable;

/**
 * A reference to an entity by its id, with the label and style it is shown with.
 */
public final class EntityRef<T> implements Serializable {

    /** Orders references by their labels' text; null comes first. */
    public static final java.util.Comparator<Object> COMPARATOR = (a, b) -> com.misalia.basis.util.lang.NullSafe.COMPARATOR
            .compare(a instanceof EntityRef ? String.valueOf(((EntityRef<?>) a).label) : a,
                    b instanceof EntityRef ? String.valueOf(((EntityRef<?>) b).label) : b);

    private final T id;
    private final Label label;
    private final Style style;

    public EntityRef(T id, Label label, Style style) {
        this.id = id;
        this.label = label;
        this.style = style;
    }

    public T getId() {
        return id;
    }

    /** The entity referred to, by its id. */
    public T getKey() {
        return id;
    }

    public T getValue() {
        return id;
    }

    public Label getLabel() {
        return label;
    }

    public Style getStyle() {
        return style;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof EntityRef && java.util.Objects.equals(id, ((EntityRef<?>) obj).id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return String.valueOf(label);
    }
}
