/*
 * Builds the main-mode toolbar, active while the model is in main mode. The view decorates the bar
 * first. Items then go in three groups split by 10-pixel spacers: leading and secondary; action,
 * extra and trailing; and the common items. The menu bar comes from createMainMenuBar rather than
 * the createMenuBar the other toolbar tabs use.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.ButtonBar;
import com.misalia.app.common.view.TabPage;

import javax.swing.Box;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

class ContributorMainTab extends TabPage {

    final ContributorView outer;
    ContributorMainTab(ContributorView outer) {
        this.outer = outer;
    }

    @Override
    protected JPanel createPanel() {

        ButtonBar toolbar = new ButtonBar(
                    outer.model.getActions(), outer.colors);

        // Decoration is applied before any item is added.
        outer.decoratePanel(toolbar);

        outer.addMainLeadingItems(toolbar);
        outer.addMainSecondaryItems(toolbar);

        // Fixed 10-pixel gap marking the end of the leading group.
        toolbar.addItem(
                Box.createHorizontalStrut(10), ButtonBar.SPACER);
        
        outer.addMainActionItems(toolbar);
        outer.addMainExtraItems(toolbar);


        outer.addMainTrailingItems(toolbar);

        // Second spacer, setting the common items apart from the main-mode actions.
        toolbar.addItem(
                Box.createHorizontalStrut(10), ButtonBar.SPACER);

        outer.addCommonItems(toolbar);

        return toolbar;
    }

    @Override
    protected boolean isActive() {
        return outer.model.isMainMode();
    }

    @Override
    protected boolean shouldUpdate(JPanel panel,
            Object oldValue, Object newValue) {
        return true;
    }

    @Override
    protected JMenuBar getMenuBar(JPanel panel) {
        return outer.createMainMenuBar();
    }

}
