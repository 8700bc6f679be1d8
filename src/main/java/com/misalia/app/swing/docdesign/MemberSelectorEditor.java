/*
 * Edits a cell of the member-assignment table through BaseCellEditor. When a selection is applied,
 * it asks the owning panel's member table model to refresh that row.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.model.ValueView;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.basis.resource.bundle.BundleLoader;

import javax.swing.JFrame;

class MemberSelectorEditor extends BaseCellEditor
{
    final DesignTabPanel panel;
    
    MemberSelectorEditor(
            DesignTabPanel _panel,
            JFrame _frame,
            Binding _model,
            ValueView _itemsModel,
            TreeModelProvider _treeProvider,
            BundleLoader _bundleFactory ,
         com.misalia.framework.ui.caption.CaptionBundle _captions,
            String _path
    )
    {
        super( _frame , _model , _itemsModel , _treeProvider , _bundleFactory ,
                _captions, _path );
        this.panel = _panel;
    }

    /**
     * The row index is passed on unchanged, so it must be a row of that same table model.
     */
    public void applySelection( int _row )
    {
        this.panel.model.getMemberTableModel().refreshRow( _row );
    }
}
