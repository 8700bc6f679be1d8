package com.misalia.app.swing.system;

import com.misalia.core.util.value.CriteriaHolder;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Clears the selection of the other table when a row of this one is selected.
 */
class TableSelectionListener implements ListSelectionListener
{
    /**
     * The selection model of the table this listener watches.
     */
    private final ListSelectionModel selectionModel;

    /**
     * The other table, whose selection is cleared.
     */
    private final JTable table;

    private final CriteriaHolder<Boolean> busyFlag;

    final LicenseManagementDialog owner;

    TableSelectionListener(LicenseManagementDialog owner, ListSelectionModel selectionModel,
            JTable table, CriteriaHolder<Boolean> busyFlag)
    {
        this.owner = owner;
        this.selectionModel = selectionModel;
        this.table = table;
        this.busyFlag = busyFlag;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        // Only the final event of an adjusting sequence, such as a drag, is handled.
        if (e.getValueIsAdjusting())
        {
            return;
        }

        // Nothing selected here, so the other table keeps its selection
        if (this.selectionModel.isSelectionEmpty())
        {
            return;
        }

        // Already clearing a selection -> return
        if (busyFlag.get())
        {
            return;
        }

        // Set while clearing so that the other table's listener, which shares this flag, returns
        // at once. finally resets it even if clearSelection throws.
        busyFlag.set(true);

        try
        {
            table.getSelectionModel().clearSelection();
        } finally
        {
            busyFlag.set(false);
        }
    }
}
