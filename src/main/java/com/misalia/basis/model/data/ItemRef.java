package com.misalia.basis.model.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * A reference to an item of a list (a form, an access type, a route), as a table cell holds it:
 * equal to another reference to an equal item, shown as the item is (by its label or name, as
 * the display mode chooses).
 *
 * @param <T> the type of the item
 */
public final class ItemRef<T> implements Serializable, com.misalia.basis.label.DualLabeled {

    private static final long serialVersionUID = 1L;

    /** Orders references by their items' natural order; null comes first. */
    public static final java.util.Comparator<Object> COMPARATOR = (a, b) -> com.misalia.basis.util.lang.NullSafe.COMPARATOR
            .compare(a instanceof ItemRef ? ((ItemRef<?>) a).item : a, b instanceof ItemRef ? ((ItemRef<?>) b).item : b);

    private final T item;

    public ItemRef(final T item) {
        this.item = item;
    }

    /** A reference to the item; null for none. */
    public static <T> ItemRef<T> of(final T item) {
        return item == null ? null : new ItemRef<T>(item);
    }

    public T get() {
        return item;
    }

    public T getValue() {
        return item;
    }

    @Override
    public com.misalia.basis.label.Label label() {
        return com.misalia.basis.label.Label.labelOf(item);
    }

    @Override
    public com.misalia.basis.label.LocalizedString getSource() {
        return com.misalia.basis.label.LocalizedString.of(item);
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof ItemRef && Objects.equals(item, ((ItemRef<?>) obj).item);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(item);
    }

    @Override
    public String toString() {
        return String.valueOf(item);
    }
}
