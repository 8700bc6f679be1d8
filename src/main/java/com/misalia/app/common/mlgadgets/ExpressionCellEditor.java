package com.misalia.app.common.mlgadgets;

import java.awt.Frame;

/**
 * The cell editor of an expression column (the validation rules): the expression is edited as
 * text in the cell, as a {@link NameCellEditor} edits a name.
 */
public class ExpressionCellEditor extends NameCellEditor {

    public ExpressionCellEditor(Frame frame, Object rule, Object captions) {
        super(frame, rule, captions);
    }
}
