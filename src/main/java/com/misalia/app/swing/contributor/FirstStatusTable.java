package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.MemberToolbarFactory;
import com.misalia.framework.ui.model.MenuHost;
import com.misalia.framework.ui.model.SelectionObserver;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A status table that, when a menu host is bound, has MemberToolbarFactory configure it with the
 * model's firstStatusIndex.
 */
class FirstStatusTable extends JTable implements SelectionObserver {

    final ContributorPanel2 owner;

    FirstStatusTable(ContributorPanel2 owner, TableModel tableModel) {
        super(tableModel);
        this.owner = owner;
    }

    @Override
    public void bindMenu(MenuHost host) {
        // The host argument is not used. Only this table and the index are passed on.
        MemberToolbarFactory.configureTable(this, owner.uiModel.firstStatusIndex());
    }
}
