package com.misalia.app.swing.docdesign;

import com.misalia.app.common.domain.ParameterSpec;
import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

/**
 * Provides a new panel for the dock panel and tells when the selected spec
 * has changed.
 *
 */
class SpecPanelRefresher extends DimensionNavigator {
    private ParameterSpec lastSpec;
    final ParameterSpecPanel owner;

    SpecPanelRefresher(ParameterSpecPanel owner) {
        this.owner = owner;
    }

    protected JPanel createPanel() {
        // Records the spec this panel was built for, so that isOutdated compares against it. A
        // null spec gives an empty panel.
        lastSpec = owner.uiModel.getSelectedSpec();
        if (lastSpec == null)
            return new JPanel();
        else
            return owner.createTabbedPanel();
    }

    protected boolean isActive() {

        return true;
    }

    protected boolean isOutdated() {
        // This is an identity comparison, so a different but equal spec object still counts as a
        // change. A change from null to null does not.
        return owner.uiModel.getSelectedSpec() != lastSpec;
    }

};
