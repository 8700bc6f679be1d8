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
    private Label label;
    private Object value;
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

    // The catalog editors' state of an entry (a dimension's property definition).

    private ItemType type;
    private boolean builtIn;
    private boolean enabled = true;
    private final com.misalia.basis.util.collect.ObservableList<EntryVariant> variants = new VariantList();

    /** Relabels the entry (a catalog editor's label cell). */
    public void setLabel(Label label) {
        this.label = label;
    }

    /** Renames the entry: its value becomes the name given in a catalog editor's name cell. */
    public void setName(com.misalia.basis.data.label.DialogFactory name) {
        this.value = name == null ? null : name.getName();
    }

    /** The kind of values that the entry takes; null while none is chosen. */
    public ItemType getType() {
        return type;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    /** Whether the entry is defined by the system, so that it may not be changed. */
    public boolean isBuiltIn() {
        return builtIn;
    }

    public void setBuiltIn(boolean builtIn) {
        this.builtIn = builtIn;
    }

    /** Whether the entry is in use. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the entry's values may be edited: while it is not built in. */
    public boolean isEditable() {
        return !builtIn;
    }

    /** The values that an entry of the enumeration kind defines. */
    public com.misalia.basis.util.collect.ObservableList<EntryVariant> getVariants() {
        return variants;
    }

    /** The variants of an entry, in their order. */
    private static final class VariantList extends java.util.ArrayList<EntryVariant>
            implements com.misalia.basis.util.collect.ObservableList<EntryVariant> {
        private static final long serialVersionUID = 1L;
    }
}
