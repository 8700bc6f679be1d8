package com.misalia.base.meta.item;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.io.Serializable;
import java.util.Objects;

/**
 * An item that a spec editor offers to be chosen (an application, one of its items), known by its
 * id, with its name and label.
 */
public class SelectionItem implements Labeled, Serializable {
    private static final long serialVersionUID = 1L;

    private final Object id;
    private final String name;
    private final Object label;

    public SelectionItem(Object id, String name, Object label) {
        this.id = id;
        this.name = name;
        this.label = label;
    }

    public Object getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The item's value: its id. */
    @Override
    public Object getValue() {
        return id;
    }

    @Override
    public Label label() {
        return Label.of(name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SelectionItem && Objects.equals(id, ((SelectionItem) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return String.valueOf(label != null ? label : name);
    }
}
