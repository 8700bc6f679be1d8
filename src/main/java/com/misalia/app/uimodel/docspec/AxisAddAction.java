/*
 * Command that adds a new editable column/row spec under the selected axis spec, marks the owning
 * model dirty and moves the selection to the new child.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.document.EditableColumnRowSpec;
import com.misalia.app.common.ui.AbstractCommand;

/**
 * Click action for add children.
 */
class AxisAddAction extends AbstractCommand {
    final DocumentSpecModel owner;

    AxisAddAction(DocumentSpecModel m) {
        owner = m;
    }

    /**
     * Executable if the selected axis is editable.
     *
     * @inheritDoc
     */
    @Override
    public boolean isExecutable() {
        return owner.isAxisEditable();
    }

    /**
     * {@inheritDoc}.
     */
    protected void perform() {
        EditableColumnRowSpec newChild = new EditableColumnRowSpec();
        owner.getAxisSpec().addChild(newChild);
        // The title is reset only after the child has been attached to its parent.
        newChild.resetTitle();
        owner.setDirty(true);
        // Selecting the new child also refreshes the view.
        owner.selectAxisSpec(newChild);
    }
}
