/*
 * Fallback page showing the no-object-selected message; DocumentDesignPanel sets it as the
 * switcher's default page, and it reports itself applicable in every state.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.view.TabPage;

import javax.swing.JPanel;

class NoObjectSelectedPage extends TabPage {
    final DocumentDesignPanel owner;
    NoObjectSelectedPage(DocumentDesignPanel owner) {
        this.owner = owner;
    }

    protected JPanel createPanel() {
        return owner.createMessagePanel("msg.no.object.selected");
    }

    protected boolean isApplicable() {
        return true;
    }
}
