/*
 * Table for the summary rows that follows the model. On every model change it reselects the
 * model's summary row, so the selection made through TopRowSelectionListener is shown again after
 * the model updates.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.TableSelection;
import com.misalia.app.common.view.ModelChangeEvent;
import com.misalia.app.common.view.ModelChangeListener;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class ContributorSummaryTable extends JTable implements ModelChangeListener {

    final ContributorView outer;

    ContributorSummaryTable(ContributorView outer,
            TableModel model) {
        super(model);
        this.outer = outer;
    }

    @Override
    public void modelChanged(ModelChangeEvent event) {
        // Whatever the event, the row comes from the model and not from the event.
        TableSelection.selectRow(
                this, outer.model.getSummaryRow());        
    }

}
