package com.misalia.app.common.mlgadgets;

import java.awt.Frame;

/**
 * The cell editor of a name column of the scenario page: a {@link NameCellEditor}.
 */
public class ValueCellEditor extends NameCellEditor
{
    public ValueCellEditor(Frame frame, Object nameRule, Object captions)
    {
        super(frame, nameRule, captions);
    }
}
