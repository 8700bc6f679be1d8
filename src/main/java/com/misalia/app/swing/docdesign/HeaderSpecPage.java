/*
 * Design page that builds a HeaderPanel for the model's header spec, offered while the model has a
 * header selection.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.ledger.HeaderSpec;

import javax.swing.JPanel;

class HeaderSpecPage extends TabPage {
    final DocumentDesignPanel owner;

    HeaderSpecPage(DocumentDesignPanel owner) {
        this.owner = owner;
    }

    protected JPanel createPanel() {
        // The spec is fetched anew each time a panel is built.
        HeaderSpec spec = owner.model.getHeaderSpec();
        return new HeaderPanel(owner.frame, owner.container, owner.localizer, owner.valueSource, spec);
    }

    protected boolean isApplicable() {
        return owner.model.getHeaderSelection().isPresent();
    }
}
