/*
 * Fallback tab whose toolbar holds only the common items. It reports active only when the model is
 * in none of main, edit or review mode, so it covers every state those three tabs leave out.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.ButtonBar;
import com.misalia.app.common.view.TabPage;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class ContributorStatusTab extends TabPage {

    final ContributorView outer;
    ContributorStatusTab(ContributorView outer) {
        this.outer = outer;
    }

    @Override
    protected JPanel createPanel() {

        ButtonBar toolbar = new ButtonBar(
                    outer.model.getActions(), outer.colors);

        outer.addCommonItems(toolbar);

        return toolbar;

    }

    @Override
    protected boolean isActive() {

        // Each mode check returns early, and the tab is active only when all three fail.
        if (outer.model.isMainMode()) {
            return false;
        }

        if (outer.model.isEditMode()) {
            return false;
        }

        if (outer.model.isReviewMode()) {
            return false;
        }

        return true;

    }

    @Override
    protected boolean shouldUpdate(JPanel panel,
            Object oldValue, Object newValue) {
        return true;
    }

    @Override
    protected JMenuBar getMenuBar(JPanel panel) {
        return outer.createMenuBar();
    }

}
