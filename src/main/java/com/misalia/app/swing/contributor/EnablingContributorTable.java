/*
 * Table whose selection and enabled state follow the model. On each model change it selects the
 * model's enabling row, then enables the table with its original foreground or disables it and
 * grays the text with Palette.DISABLED. It pairs with BottomRowSelectionListener, which sends user
 * selections back to the model.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.TableSelection;
import com.misalia.app.common.view.ModelChangeEvent;
import com.misalia.app.common.view.ModelChangeListener;
import com.misalia.basis.util.swing.Palette;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class EnablingContributorTable extends JTable implements ModelChangeListener {

    final ContributorView outer;
    /**
     * Captured lazily at the first model change; while still null, nothing has been recolored yet.
     */
    private Color defaultForeground;

    EnablingContributorTable(ContributorView outer, TableModel model) {
        super(model);
        this.outer = outer;
    }

    @Override
    public void modelChanged(ModelChangeEvent event) {

        // This runs before any setForeground below, so the saved color is the table's own.
        // Re-enabling after a disable then restores it rather than the disabled gray.
        if (defaultForeground == null) {
            defaultForeground = this.getForeground();
        }

        // The selection is applied first, whether or not the table ends up disabled.
        TableSelection.selectRow(
                this, outer.model.getEnablingRow());
        if (outer.model.isEnablingTableEnabled()) {
            this.setEnabled(true);
            this.setForeground(defaultForeground);
        } else {
            this.setEnabled(false);
            this.setForeground(Palette.DISABLED);
        }
    }

}
