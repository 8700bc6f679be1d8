package com.misalia.app.common.mlgadgets;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * A panel that shows the rows of a grid model in a table. The table takes input only while the
 * panel is enabled.
 */
public class GridPanel extends JPanel {

    private final JTable table;

    public GridPanel(TableModel gridModel) {
        super(new BorderLayout());
        table = new JTable(gridModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /** The table of the grid. */
    public JTable getTable() {
        return table;
    }

    /** An edit in progress is cancelled when the panel stops taking input. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled && table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
        table.setEnabled(enabled);
    }
}
