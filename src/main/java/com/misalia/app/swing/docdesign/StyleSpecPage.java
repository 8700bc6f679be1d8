/*
 * Design page that builds a ReportFormatPanel for the model's style spec, offered while a style
 * selection is present.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.ledger.StyleSpec;

import javax.swing.JPanel;

class StyleSpecPage extends TabPage {
    final DocumentDesignPanel owner;

    StyleSpecPage(DocumentDesignPanel owner) {
        this.owner = owner;
    }

    protected JPanel createPanel() {
        StyleSpec spec = owner.model.getStyleSpec();
        // This panel takes neither the frame nor the criteria holder, only the localizer, value
        // source and spec.
        return new ReportFormatPanel(owner.localizer, owner.valueSource, spec);
    }

    protected boolean isApplicable() {
        return owner.model.getStyleSelection().isPresent();
    }
}
