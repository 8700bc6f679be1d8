/*
 * Supplies detail panels for ParameterSpecPanel and remembers which spec was selected when the
 * last panel was built, so it can report when the selection becomes a different object.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.document.SpecSource;
import com.misalia.app.common.binding.PanelProviderBase;

import javax.swing.JPanel;

class ParameterPanelProvider extends PanelProviderBase {
    private SpecSource cachedDocument;
    final ParameterSpecPanel owner;

    ParameterPanelProvider(ParameterSpecPanel owner) {
        this.owner = owner;
    }

    protected JPanel createPanel() {
        this.cachedDocument = this.owner.spec.getSelectedSpec();
        // With no selection it returns an empty placeholder panel; otherwise the owner builds
        // fresh tabs.
        return this.cachedDocument == null ? new JPanel() : this.owner.buildTabs();
    }

    protected boolean canRefresh() {
        return true;
    }

    protected boolean hasDocumentChanged() {
        // Compares by identity, so an equal but distinct spec object still counts as a change.
        return this.owner.spec.getSelectedSpec() != this.cachedDocument;
    }
}
