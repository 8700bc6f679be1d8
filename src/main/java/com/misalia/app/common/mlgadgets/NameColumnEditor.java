package com.misalia.app.common.mlgadgets;

import java.awt.Frame;

/**
 * The cell editor of a name column, for the value type of the names ({@link NameCellEditor}).
 */
public class NameColumnEditor extends NameCellEditor
{
    public NameColumnEditor(Frame frame, Object valueType, Object captions)
    {
        super(frame, valueType, captions);
    }
}
