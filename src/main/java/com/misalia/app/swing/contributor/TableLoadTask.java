/*
 * Runnable that loads the given table's data when run; ContributorPanel queues it with
 * invokeLater, so the load happens on the event thread.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.SortableTable;

class TableLoadTask implements Runnable
{
    final SortableTable table;
    final ContributorPanel owner;

    TableLoadTask(ContributorPanel panel, SortableTable builder)
    {
        owner = panel;
        table = builder;
    }

    @Override
    public void run()
    {
        this.table.loadData();
    }
}
