/*
 * Design page that builds a ShapePanel over the model's column configuration, offered while a
 * column configuration selection is present.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.ledger.ColumnConfigModel;

import javax.swing.JPanel;

class ShapeSpecPage extends TabPage {
    final DocumentDesignPanel owner;

    ShapeSpecPage(DocumentDesignPanel owner) {
        this.owner = owner;
    }

    protected JPanel createPanel() {
        // Unlike the image, table and text pages, no criteria holder is passed.
        ColumnConfigModel config = owner.model.getColumnConfig();
        return new ShapePanel(owner.frame, owner.localizer, owner.valueSource, config);
    }

    protected boolean isApplicable() {
        return owner.model.getColumnConfigSelection().isPresent();
    }
}
