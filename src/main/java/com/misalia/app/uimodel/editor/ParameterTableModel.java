/*
 * Swing table over the owner's parameters, one row each: column 0 shows the label and column 1 the
 * chosen value from the owner's selections. Only the value column can be edited, and an edit
 * writes into the same map the owner reads, so the table and the owner share one set of choices.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.catalog.Parameter;
import com.misalia.base.model.value.DomainValue;
import com.misalia.basis.ui.Displayable;

import javax.swing.table.AbstractTableModel;

final class ParameterTableModel extends AbstractTableModel {

    /**
     * getColumnCount uses columnNames, so columnClasses must have the same length.
     */
    private final String[] columnNames = {"Parameters", "Values"};
    private final Class[] columnClasses = {Displayable.class, DomainValue.class};
    final ParameterSelectionModel owner;

    ParameterTableModel(ParameterSelectionModel owner) {
        this.owner = owner;
    }

    @Override
    public int getRowCount() {
        // Rows index straight into the owner's parameter list, so the row count follows it.
        return owner.parameters.size();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return columnClasses[column];
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return 1 == column;
    }

    @Override
    public Object getValueAt(int row, int column) {
        Parameter param = owner.parameters.get(row);
        // A parameter with no choice shows null in the value column.
        return 0 == column ? param.getLabel() : owner.selections.get(param.getKey());
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        if (1 != column) {
            // can edit values only
            return;
        }

        if (null == value) {
            // null is ignored
            return;
        }

        if (!(value instanceof DomainValue)) {
            // can handle only domain value
            return;
        }

        // The row must be within the parameter list; an index outside it throws from List.get.
        Parameter param = owner.parameters.get(row);
        DomainValue selection = (DomainValue) value;
        // Writes straight into owner.selections, fires a table cell event and tells the owner's listeners.
        owner.selections.put(param.getKey(), selection);
        fireTableCellUpdated(row, column);
        owner.fireChanged();
    }
}
