package com.misalia.app.common.model;

import com.misalia.app.common.table.EditableCell;

/**
 * A cell of a document table as the action cell renderer paints it: an {@link EditableCell}
 * that tells what it shows (its text, possibly as a link; a drop down; an add button).
 */
public interface CellInfo extends EditableCell {

    /** What a cell shows. */
    enum Kind {
        /** Its text, as a link where the cell is one. */
        TEXT,
        /** A drop down of the values it may take. */
        COMBO,
        /** A button that adds a row. */
        ADD
    }

    /** A cell whose value is chosen from a list shows a drop down, any other its text. */
    default Kind getKind() {
        return isSelectable() ? Kind.COMBO : Kind.TEXT;
    }

    /** The text of the value; empty for none. */
    default String getText() {
        return null == getValue() ? "" : String.valueOf(getValue());
    }
}
