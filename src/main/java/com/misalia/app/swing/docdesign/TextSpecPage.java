/*
 * Design page that builds a TextSpecPanel for the model's text spec while a text spec is selected,
 * and records the selected text ref at build time.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.cells.ObjectRef;
import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.ledger.TextSpec;

import javax.swing.JPanel;

class TextSpecPage extends TabPage {
    final DocumentDesignPanel owner;
    private ObjectRef previousValue;

    TextSpecPage(DocumentDesignPanel owner) {
        this.owner = owner;
    }

    protected JPanel createPanel() {
        TextSpec spec = owner.model.getTextSpec();
        previousValue = owner.model.getSelectedTextRef();
        return new TextSpecPanel(owner.frame, owner.localizer, owner.valueSource, spec, owner.criteria);
    }

    protected boolean hasChanged() {
        // Compares by identity, not equality, so a new ref object counts as a change even when it
        // equals the recorded one.
        return owner.model.getSelectedTextRef() != previousValue;
    }

    protected boolean isApplicable() {
        return owner.model.isTextSpecSelected();
    }
}
