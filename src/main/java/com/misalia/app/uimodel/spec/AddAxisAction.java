/*
 * Appends a new row/column spec as a child of the selected axis element, fills in its defaults,
 * marks the editor dirty and selects the new spec. It is enabled only while the owner allows a
 * child under the current axis selection.
 */
package com.misalia.app.uimodel.spec;

import com.misalia.app.common.spec.RowColumnSpec;
import com.misalia.app.common.ui.AbstractCommand;

class AddAxisAction extends AbstractCommand {

    final DocumentSpecEditor owner;

    AddAxisAction(DocumentSpecEditor owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.canAddAxis();
    }

    @Override
    public void execute() {
        RowColumnSpec spec;
        spec = new RowColumnSpec();
        owner.getAxisElementSpec().addChild(spec);
        spec.initDefaults();
        owner.setDirty(true);
        // Selecting the new spec also refreshes the editor's views.
        owner.setAxisElementSpec(spec);
    }

}
