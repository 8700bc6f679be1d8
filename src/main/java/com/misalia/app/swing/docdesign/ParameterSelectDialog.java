/*
 * Cell editor of the parameter table that opens a selection dialog whose list is backed by the
 * owner's model and the given selection model; applyIndex writes the chosen index back to the
 * model's value control.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.ui.SelectionModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;

import javax.swing.JFrame;

/**
 * Cell editor that selects a dimension for a parameter in a dialog.
 *
 */
class ParameterSelectDialog extends BaseCellEditor {

    final ParameterSpecPanel owner;

    /**
     * Creates a dialog.
     */
    ParameterSelectDialog(ParameterSpecPanel owner, JFrame frame, Binding listener,
            SelectionModel selector, BundleLoader res, CaptionBundle caps, String dialogTitle) {
        // Reads owner.uiModel while the super arguments are evaluated, so the owner must come from
        // the ParameterSpecPanel constructor that sets it.
        super(frame, listener, new ListSelectionHelper(owner.uiModel, selector), res, caps, dialogTitle);
        this.owner = owner;
    }

    public void applyIndex(int i) {
        owner.uiModel.getValueControl().select(i);
    }
}
