/*
 * Supplies the editor tab page, which is active only while the owner is editable and the selection
 * has no unsaved modification. Building the panel registers the selection with the panel manager,
 * and deselecting the page hides it there. ViewPanelPage uses the opposite modification test, so
 * the two cannot both be active for the same state.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.TabPanelSource;

import javax.swing.JPanel;

class EditPanelPage extends TabPanelSource {

    final ContributorPanel2 owner;

    EditPanelPage(ContributorPanel2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected JPanel createPanel() {
        // The page is shown in the panel manager before the editor panel is built.
        owner.uiModel.getPanelManager().showPage(owner.uiModel.getSelectionState());
        return owner.createEditorPanel();
    }

    @Override
    protected boolean isActive() {
        return owner.isEditable() &&
                !owner.uiModel.getSelectionState().isModified();
    }

    @Override
    protected void onDeselected(JPanel panel) {
        owner.uiModel.getPanelManager().hidePage();
    }
}
