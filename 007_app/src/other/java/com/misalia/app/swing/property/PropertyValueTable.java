/*
 * A JTable of property values that follows the panel model's selected row and chooses each row's
 * editor from the model.
 */
package com.misalia.app.swing.property;

import com.misalia.app.common.mlgadgets.LabelCellEditor;
import com.misalia.app.common.mlgadgets.TableSupport;
import com.misalia.framework.core.model.ModelListener;
import com.misalia.framework.core.model.ModelSource;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

class PropertyValueTable extends JTable implements ModelListener {
    private final TableCellEditor valueEditor;
    private final LabelCellEditor blankEditor;
    final PropertyValueListPanel owner;

    public PropertyValueTable(final PropertyValueListPanel panel, TableModel model) {
        super(model);
        owner = panel;
        valueEditor = owner.createValueEditor();
        blankEditor = new LabelCellEditor();
        // Makes Swing's JTable end any open edit when focus leaves the table, instead of leaving
        // the editor active.
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    @Override
    public void modelChanged(ModelSource source) {
        TableSupport.syncSelection(this, owner.valueModel.getSelectedRow());
    }

    /**
     * The column is ignored. Rows the model reports as selectable share the panel's single value
     * editor, and all other rows get a LabelCellEditor.
     */
    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        TableCellEditor e;
        if (isRowEditable(row)) {
            e = valueEditor;
        } else {
            e = blankEditor;
        }
        return e;
    }

    private boolean isRowEditable(int row) {
        return owner.valueModel.isRowSelectable(row);
    }
}
