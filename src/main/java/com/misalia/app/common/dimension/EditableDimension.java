/*
 * Holds the name, label and value of one dimension edit. Each setter calls checkEditable before
 * assigning, so an edit built with editable false refuses every change with IllegalStateException,
 * while the getters still answer.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.data.item.LabelValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * The open edit of a dimension: its name, label and value, changed until the edit is applied.
 */
public final class EditableDimension implements Labeled {

    private final DimensionConfig config;
    private final boolean editable;
    private String name;
    private Label label;
    private LabelValue value;

    /**
     * Only the name is seeded here; label and value stay null until their setters run.
     */
    EditableDimension(String name, DimensionConfig config, boolean editable) {
        this.name = name;
        this.config = config;
        this.editable = editable;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        checkEditable();
        this.name = name;
    }

    @Override
    public Label label() {
        return this.label;
    }

    public void setLabel(Label label) {
        checkEditable();
        this.label = label;
    }

    public LabelValue getValue() {
        return this.value;
    }

    public void setValue(LabelValue value) {
        checkEditable();
        this.value = value;
    }

    /**
     * The check runs before the assignment, so a refused set leaves the earlier value in place.
     */
    private void checkEditable() {
        if (!this.editable) {
            throw new IllegalStateException("Dimension is not editable.");
        }
    }
}
