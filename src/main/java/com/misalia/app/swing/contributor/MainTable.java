/*
 * A table that, on each binding change, re-selects the model's main row and then enables or
 * disables itself according to the model's main-table flag.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingListener;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

class MainTable
    extends JTable
    implements BindingListener
{
    final ContributorEditorPanel owner;
    MainTable(
        ContributorEditorPanel owner,
        TableModel dataModel
    ) {
        super( dataModel);
        this.owner = owner;
    }
    @Override public void bindingChanged( Binding binding) {
        LayoutUtils.selectRow(
            this,
            owner.model.getSelectedMainRow()
        );
        // Text colour comes from look-and-feel defaults under Fp.foreground or
        // Fp.disabledForeground, matching the enabled state; UIManager.getColor returns null for
        // an absent key.
        if ( owner.model.isMainTableEnabled() ) {
            setEnabled( true);
            setForeground( UIManager.getColor( "Fp.foreground"));
        } else {
            setEnabled( false);
            setForeground(
                UIManager.getColor( "Fp.disabledForeground")
            );
        }
    }
}
