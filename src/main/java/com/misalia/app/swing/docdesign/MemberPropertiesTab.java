/*
 * Lazily builds a PropertiesPanel for the owner model's member properties, using the owner's
 * frame, context and session. The tab applies only while the member-properties state is active.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.actions.LazyTab;

import javax.swing.JPanel;

class MemberPropertiesTab  extends LazyTab {

    final FormDesignPanel owner;

    MemberPropertiesTab(final FormDesignPanel owner) {
        this.owner = owner;
    }

    @Override
    protected JPanel createPanel() {
        return new PropertiesPanel(this.owner.frame, this.owner.context, this.owner.session, this.owner.model.getMemberProperties());
    }

    @Override
    protected boolean isApplicable() {
        return this.owner.model.getMemberPropertiesState().isActive();
    }
}
