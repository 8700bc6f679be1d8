package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.document.LoopSpec;
import com.misalia.app.common.ui.AbstractCommand;

/**
 * Click action for add loop condition.
 */
class LoopAddAction extends AbstractCommand {
    final DocumentSpecModel owner;

    LoopAddAction(DocumentSpecModel m) {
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
        // Unlike AxisAddAction, no defaults are initialised here. The new loop becomes the
        // selected axis element, which refreshes the view.
        LoopSpec loop = new LoopSpec();
        owner.getAxisSpec().addChild(loop);
        owner.setDirty(true);
        owner.selectAxisSpec(loop);
    }
}
