package com.misalia.core.data.values;

import java.io.Serializable;
import java.util.Objects;

/**
 * A value that a list offers to be chosen, with its name and its label (an application, a page,
 * an entry): a chooser shows the label, or the name where it has none.
 *
 * @param <T> the type of the value.
 */
public class SelectionItem<T> implements Serializable, com.misalia.core.ui.selection.AppChoice {

    private final T value;
    private final Object name;
    private final Object label;

    public SelectionItem(T value, Object name, Object label) {
        this.value = value;
        this.name = name;
        this.label = label;
    }

    /** The value of the item; null for no item. */
    public static <T> T valueOf(SelectionItem<T> item) {
        return null == item ? null : item.getValue();
    }

    public T getValue() {
        return value;
    }

    public Object getName() {
        return name;
    }

    public Object getLabel() {
        return label;
    }

    /** The key of the value. */
    @Override
    public com.misalia.basis.model.value.Key getKey() {
        return com.misalia.basis.model.value.Key.of(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SelectionItem && Objects.equals(value, ((SelectionItem<?>) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(null != label ? label : name);
    }
}
