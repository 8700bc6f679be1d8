package com.misalia.app.common.mlgadgets;

import java.awt.Frame;

/**
 * The cell editor of a name column: the name is edited as text in the cell. The screens hand it
 * their frame, the rule of their names and their captions (each screen its own kinds of them); the
 * text editor needs none of them.
 */
public class NameCellEditor extends TextCellEditor
{
    public NameCellEditor(Frame frame, Object nameRule, Object captions)
    {
        super();
    }
}
