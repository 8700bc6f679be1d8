package com.misalia.app.swing.common;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import com.misalia.app.common.mlgadgets.MemberToolbarFactory;
import com.misalia.framework.ui.model.MenuHost;
import com.misalia.framework.ui.model.SelectionObserver;

/**
 * Table of report parameters.
 */
class ParameterTable extends JTable implements SelectionObserver {
    final ReportParamsDialog owner;

    ParameterTable(ReportParamsDialog owner, TableModel model) {
        super(model);
        this.owner = owner;
    }

    @Override
    public void modelChanged(MenuHost menuHost) {
        // The member toolbar is installed again on every model change, using the model's current
        // member type.
        MemberToolbarFactory.install(this, owner.getModel().getMemberType());
    }
    
}
