/*
 * Keeps this table's row selection in step with the model by re-applying its selected state row on
 * each binding change.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingListener;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class StateTable
    extends JTable
    implements BindingListener
{
    final ContributorEditorPanel owner;
    StateTable(
        ContributorEditorPanel owner,
        TableModel dataModel
    ) {
        super( dataModel);
        this.owner = owner;
    }
    /**
     * Reads the state row from the owner model and passes it with this table to
     * LayoutUtils.selectRow.
     */
    @Override public void bindingChanged( Binding binding) {
        LayoutUtils.selectRow(
            this,
            owner.model.getSelectedStateRow()
        );
    }
}
