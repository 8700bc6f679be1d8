/*
 * Selection listener that, on every change of the table's selection, scrolls the table to the
 * selected row through ComponentUtils.scrollToRow.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.misalia.app.common.swing.ComponentUtils;

class TableSelectionListener
    implements ListSelectionListener
{
    final JTable table;
    final SearchPanel searchPanel;

    TableSelectionListener(SearchPanel searchPanel, JTable jtable) {
        this.searchPanel = searchPanel;
        table = jtable;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // getSelectedRow gives -1 when nothing is selected, and that value is passed on as it is.
        ComponentUtils.scrollToRow(table, table.getSelectedRow());
    }
}
