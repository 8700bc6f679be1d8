/*
 * DesignTabPanel builds this editor for its Position column over the model's position list; the
 * base class drives the selection, and this subclass only reaches back through the panel to update
 * the table.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.model.ValueView;
import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.basis.resource.bundle.BundleLoader;

import javax.swing.JFrame;

/**
 * After a selection, refreshes only the edited row of the member table.
 */
class ListSelectorEditor extends BaseCellEditor
{
    /**
     * Kept so applySelection can reach the panel's package-private model field.
     */
    final DesignTabPanel panel;
    
    ListSelectorEditor(
            DesignTabPanel _panel,
            JFrame _frame,
            Binding _model,
            ValueView _itemsModel,
            BundleLoader _bundleFactory
    )
    {
        super( _frame , _model , _itemsModel , _bundleFactory );
        this.panel = _panel;
    }

    public void applySelection( int _row )
    {
        // Uses panel.model, not the Binding given to super, to reach the member table model.
        this.panel.model.getMemberTableModel().refreshRow( _row );
    }
}
