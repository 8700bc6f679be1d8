package com.misalia.app.swing.property;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Cancels editing and passes the selected row of the value table to the property model.
 */
class SelectionChangeListener implements ListSelectionListener {
    final PropertyValueTable valuesTable;
    final PropertyValuesPanel display;

    /**
     * Constructor.
     * @param d 親パネル
     * @param t プロパティ値
     */
    SelectionChangeListener(PropertyValuesPanel d, PropertyValueTable t) {
        display = d;
        valuesTable = t;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Skips intermediate events during a drag, so the model is updated once per final
        // selection.
        if (e.getValueIsAdjusting()) {
            return;
        }
        if (valuesTable.getCellEditor() != null) {
            // Discards the edit in progress rather than committing it, so it is not applied to the
            // newly selected row.
            valuesTable.getCellEditor().cancelCellEditing();
        }
        // -1 when no row is selected, and it is passed to the model as is.
        int index = valuesTable.getSelectedRow();
        display.propertyModel.setSelectedIndex(index);
    }
}
