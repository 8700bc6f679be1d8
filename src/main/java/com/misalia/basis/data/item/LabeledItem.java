package com.misalia.basis.data.item;

import com.misalia.basis.label.Labeled;

/**
 * An item shown under its label.
 */
public interface LabeledItem<T> extends Labeled, com.misalia.basis.kernel.domain.LocalizedName {

    T getItem();

    /** The same as {@link #getItem()}. */
    default T getValue() {
        return getItem();
    }

    /**
     * An item of the value under the label, which shows the description (the label where it has
     * none).
     */
    static <T> LabeledItem<T> of(final T item, final com.misalia.basis.label.Label label, final Object description) {
        return new LabeledItem<T>() {
            @Override
            public T getItem() {
                return item;
            }

            @Override
            public com.misalia.basis.label.Label label() {
                return label;
            }

            @Override
            public boolean equals(Object other) {
                return other instanceof LabeledItem && java.util.Objects.equals(label, ((LabeledItem<?>) other).label())
                        && java.util.Objects.equals(item, ((LabeledItem<?>) other).getValue());
            }

            @Override
            public int hashCode() {
                return java.util.Objects.hashCode(label);
            }

            @Override
            public String toString() {
                return String.valueOf(description == null ? label : description);
            }
        };
    }

    /** The space (the member) that the item stands for, by its label. */
    default com.misalia.basis.naming.item.DocumentSpace getSpace() {
        return new com.misalia.basis.naming.item.DocumentSpace(label());
    }
}
