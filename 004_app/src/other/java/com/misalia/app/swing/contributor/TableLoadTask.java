/*
 * Runnable that refreshes one SortableTable; ContributorPanel queues it with invokeLater after
 * building the acceptance tab.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.SortableTable;

class TableLoadTask implements Runnable {
    final SortableTable table;
    final ContributorPanel owner;

    TableLoadTask(ContributorPanel owner, final SortableTable table) {
        this.owner = owner;
        this.table = table;
    }

    @Override
    public void run() {
        this.table.refresh();
    }
}
