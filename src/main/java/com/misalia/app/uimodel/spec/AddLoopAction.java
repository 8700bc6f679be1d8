/*
 * Appends a new loop spec under the selected axis element, marks the editor dirty and makes the
 * loop the current selection. It uses the same enablement test as adding a row/column spec.
 */
package com.misalia.app.uimodel.spec;

import com.misalia.app.common.spec.AxisElement;
import com.misalia.app.common.document.LoopSpec;
import com.misalia.app.common.ui.AbstractCommand;

class AddLoopAction extends AbstractCommand {

    final DocumentSpecEditor owner;

    AddLoopAction(DocumentSpecEditor owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.canAddAxis();
    }

    @Override
    public void execute() {
        AxisElement loop;
        loop = new LoopSpec();
        owner.getAxisElementSpec().addChild(loop);
        owner.setDirty(true);
        // Selecting the loop refreshes the views, so the loop editor can open on it.
        owner.setAxisElementSpec(loop);
    }

}
