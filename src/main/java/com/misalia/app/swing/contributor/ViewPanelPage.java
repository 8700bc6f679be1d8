/*
 * Supplies the viewer tab page, which is active only while the owner is editable and the selection
 * has been modified. It is the counterpart of EditPanelPage. Building the panel registers the
 * selection with the panel manager. Deselecting the page hides it there and then refreshes the
 * panel.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.TabPanelSource;

import javax.swing.JPanel;

class ViewPanelPage extends TabPanelSource {

    final ContributorPanel2 owner;

    ViewPanelPage(ContributorPanel2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected JPanel createPanel() {
        owner.uiModel.getPanelManager().showPage(owner.uiModel.getSelectionState());
        return owner.createViewerPanel();
    }

    @Override
    protected boolean isActive() {
        // This is the same editable test as EditPanelPage with the opposite modification test, so
        // for one state only one of the two pages is active.
        return owner.isEditable() &&
                owner.uiModel.getSelectionState().isModified();
    }

    @Override
    protected void onDeselected(JPanel panel) {
        // The panel passed in must be a DetailPanel, or the cast that follows throws
        // ClassCastException. The page is hidden before the panel is refreshed.
        owner.uiModel.getPanelManager().hidePage();
        ((DetailPanel) panel).refresh();
    }
}
