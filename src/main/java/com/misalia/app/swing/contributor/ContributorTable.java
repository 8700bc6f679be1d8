/*
 * JTable listening to the model. On each change it selects the model's contributor row, and
 * RowSelectionHandler feeds user selections in this table back to the same model field.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.TableSelection;
import com.misalia.app.common.view.ModelChangeEvent;
import com.misalia.app.common.view.ModelChangeListener;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class ContributorTable extends JTable implements ModelChangeListener {

    final ContributorView outer;

    ContributorTable(ContributorView outer, TableModel model) {
        super(model);
        this.outer = outer;
    }

    @Override
    public void modelChanged(ModelChangeEvent event) {
        TableSelection.selectRow(
            this, outer.model.getContributorRow());        
    }

}
