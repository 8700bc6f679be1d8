package com.misalia.basis.locale.item;

import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * An item of a chooser: a value shown under its localized name, and known by its label.
 */
public final class SimpleItem<T> implements LabeledItem<T>, Serializable {

    private static final long serialVersionUID = 1L;

    private final T value;

    private final LocalizedString name;

    private final Label label;

    public SimpleItem(T value, LocalizedString name, Label label) {
        this.value = value;
        this.name = name;
        this.label = label;
    }

    @Override
    public T getItem() {
        return value;
    }

    @Override
    public Label label() {
        return label;
    }

    /** The name in the locale; the label where the item has no name. */
    public String getName(Locale locale) {
        String text = name == null ? null : name.textFor(locale);
        return text == null || text.isEmpty() ? String.valueOf(label) : text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SimpleItem && Objects.equals(value, ((SimpleItem<?>) other).value)
                && Objects.equals(label, ((SimpleItem<?>) other).label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, label);
    }

    @Override
    public String toString() {
        return getName(Locale.getDefault());
    }
}
