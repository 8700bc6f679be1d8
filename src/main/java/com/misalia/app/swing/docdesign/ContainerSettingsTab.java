/*
 * Supplies the container-settings tab, a DefaultSettingsPanel over the design model's container
 * model, built from the owning FormDesignPanel's frame, context, session and object selector, and
 * enabled only while the container state is active.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

import lombok.val;

class ContainerSettingsTab extends DimensionNavigator {

    ContainerSettingsTab(FormDesignPanel panel) {
        super();
        this.panel = panel;
    }

    final FormDesignPanel panel;

    @Override
    protected JPanel createPanel() {
        val model = this.panel.model.getContainerModel();
        return new DefaultSettingsPanel(this.panel.frame, this.panel.context, this.panel.session, model, this.panel.objectSelector);
    }

    @Override
    protected boolean isEnabled() {
        return panel.model.getContainerState().isActive();
    }
}
