package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.ActionBar;
import com.misalia.app.common.ui.TabPanelSource;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Builds a toolbar page holding only the status-list button, with the owner's plain menu bar. It
 * is active only outside document mode, and only while the model is neither previewing nor locked.
 * It accepts every selection change.
 */
class SecondToolbarPage extends TabPanelSource {

    final ContributorPanel2 owner;

    SecondToolbarPage(ContributorPanel2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected JPanel createPanel() {
        // Unlike FirstToolbarPage, this ActionBar is built without the frame and has no spacers.
        ActionBar bar = new ActionBar(owner.uiModel.getBarModel(), owner.resources);
        owner.addStatusListButton(bar);
        return bar;
    }

    @Override
    protected boolean isActive() {
        // The checks run in order, so the first of document mode or previewing that holds makes
        // the page inactive. Locked is tested last.
        if (owner.uiModel.isDocumentMode()) {
            return false;
        }
        if (owner.uiModel.isPreviewing()) {
            return false;
        }
        return !owner.uiModel.isLocked();
    }

    @Override
    protected boolean accepts(JPanel panel, Object oldSelection,
                              Object newSelection) {
        return true;
    }

    @Override
    protected JMenuBar menuBarFor(JPanel panel) {
        return owner.createMenuBar();
    }
}
