/*
 * Design page that only shows a centred caption message, offered while the model reports an
 * empty-cell slot as selected.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.view.TabPage;

import javax.swing.JPanel;

class EmptyCellSpecPage extends TabPage {
    final DocumentDesignPanel owner;

    EmptyCellSpecPage(DocumentDesignPanel owner) {
        this.owner = owner;
    }

    protected JPanel createPanel() {
        return owner.createMessagePanel("msg.empty.cell.spec.slot.selected");
    }

    protected boolean isApplicable() {
        return owner.model.isEmptyCellSlotSelected();
    }
}
