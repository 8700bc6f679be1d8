package com.misalia.app.common.table;

/**
 * A cell of a form's field grid: its value, the options it may be set to, and the edges of its
 * frame.
 */
public interface EditableCell {

    Object getValue();

    boolean isLink();

    /** True when the value is picked from the cell's options. */
    boolean isSelectable();

    boolean isEditable();

    ComboOptions getOptions();

    boolean hasLeftBorder();

    boolean hasTopBorder();

    boolean hasBottomBorder();

    boolean hasRightBorder();
}
