/*
 * Lazily builds a tab holding only a message panel for a fixed caption key. The tab applies while
 * the owner's model reports that an axis spec is selected.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.actions.LazyTab;

import javax.swing.JPanel;

class AxisSpecsTab extends LazyTab {

    final FormDesignPanel owner;

    AxisSpecsTab(final FormDesignPanel owner) {
        this.owner = owner;
    }

    @Override
    protected JPanel createPanel() {
        return this.owner.createMessagePanel("msg.axis.specs.do.not.have.properties");
    }

    @Override
    protected boolean isApplicable() {
        return this.owner.model.isAxisSpecSelected();
    }
}
