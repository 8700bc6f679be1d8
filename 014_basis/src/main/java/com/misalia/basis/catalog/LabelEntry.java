package com.misalia.basis.catalog;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.core.Item;

import java.io.Serializable;
import java.util.Objects;

/**
 * An entry of a list: a label with the value it stands for, an optional key and position.
 */
public class LabelEntry implements Item, Serializable {

    private static final long serialVersionUID = 1L;

    private final Object key;
    private final Label label;
    private final Object value;
    private final int index;

    public LabelEntry(Object key, Label label, Object value) {
        this(key, label, value, -1);
    }

    public LabelEntry(Object key, Label label, Object value, int index) {
        this.key = key;
        this.label = label;
        this.value = value;
        this.index = index;
    }

    @Override
    public Label label() {
        return label;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    /** The position in the list, or -1 when none was given. */
    public int getIndex() {
        return index;
    }

    /** The value when it is option text, else null. */
    @Override
    public LocalizedString getOptions() {
        return value instanceof LocalizedString ? (LocalizedString) value : null;
    }

    /** The value when it is a text: the entry's name. */
    @Override
    public LocalizedString getLocalized() {
        return getOptions();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LabelEntry)) {
            return false;
        }
        final LabelEntry other = (LabelEntry) obj;
        return Objects.equals(key, other.key) && Objects.equals(label, other.label)
                && Objects.equals(value, other.value) && index == other.index;
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, label, value, index);
    }

    @Override
    public String toString() {
        return String.valueOf(label);
    }
}
