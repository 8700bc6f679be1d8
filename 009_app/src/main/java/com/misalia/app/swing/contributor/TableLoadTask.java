package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.TableBuilder;

/**
 * Loads the table rows on a later event-thread turn, so building the panel does not wait for the
 * data.
 */
class TableLoadTask implements Runnable
{
    final TableBuilder table;
    final ContributorPanel owner;

    TableLoadTask(ContributorPanel panel, TableBuilder builder)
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
