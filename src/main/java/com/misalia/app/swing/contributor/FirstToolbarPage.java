package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.ActionBar;
import com.misalia.app.common.ui.TabPanelSource;

import javax.swing.Box;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Builds the toolbar page for document mode. It is an ActionBar holding a 10-pixel spacer, the
 * validate and save buttons, another 10-pixel spacer, and the status-list button. It accepts every
 * selection change and uses the owner's full menu bar. SecondToolbarPage is never active in
 * document mode, so the two pages do not overlap.
 */
class FirstToolbarPage extends TabPanelSource {

    final ContributorPanel2 owner;

    FirstToolbarPage(ContributorPanel2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected JPanel createPanel() {
        ActionBar bar = new ActionBar(owner.frame, owner.uiModel.getBarModel(),
                owner.resources);
        // The spacers are added with ActionBar.SPACING and frame the validate and save group.
        bar.addItem(Box.createHorizontalStrut(10), ActionBar.SPACING);
        owner.addValidateButton(bar);
        owner.addSaveButton(bar);
        bar.addItem(Box.createHorizontalStrut(10), ActionBar.SPACING);
        owner.addStatusListButton(bar);
        return bar;
    }

    @Override
    protected boolean isActive() {
        return owner.uiModel.isDocumentMode();
    }

    @Override
    protected boolean accepts(JPanel panel, Object oldSelection,
                              Object newSelection) {
        // Always true, so any change of selection keeps this page.
        return true;
    }

    @Override
    protected JMenuBar menuBarFor(JPanel panel) {
        return owner.createFullMenuBar();
    }
}
