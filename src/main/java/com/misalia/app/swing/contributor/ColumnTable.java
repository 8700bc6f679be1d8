/*
 * Keeps this table's row selection in step with the model: each binding change re-applies the
 * owner model's selected column row.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingListener;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class ColumnTable
    extends JTable
    implements BindingListener
{
    final ContributorEditorPanel owner;
    ColumnTable( ContributorEditorPanel owner, TableModel model) {
        super(model);
        this.owner = owner;
    }
    /**
     * Reads the row from the model at the moment of the change and hands it to
     * LayoutUtils.selectRow.
     */
    @Override public void bindingChanged( Binding binding) {
        LayoutUtils.selectRow(
            this,
            owner.model.getSelectedColumnRow()
        );
    }
}
