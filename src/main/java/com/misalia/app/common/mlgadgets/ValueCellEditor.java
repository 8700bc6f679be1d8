package com.misalia.app.common.mlgadgets;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JTable;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.common.EntityName;

/**
 * The cell editor of a name column of the scenario page: a {@link NameCellEditor} of the name of
 * an entity, which the cell holds as an {@link EntityName}.
 */
public class ValueCellEditor extends NameCellEditor
{
    public ValueCellEditor(Frame frame, Object nameRule, Object captions)
    {
        super(frame, nameRule, captions);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        return super.getTableCellEditorComponent(table, value instanceof EntityName ? ((EntityName) value).getName() : value,
                isSelected, row, column);
    }

    @Override
    public Object getCellEditorValue()
    {
        return new EntityName((LocalizedString) super.getCellEditorValue());
    }
}
