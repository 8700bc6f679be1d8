/*
 * Builds the edit-mode toolbar and tracks when it must be rebuilt. createPanel adds the leading,
 * secondary and edit items, then locked or submitted edit items (locked wins when both hold), then
 * a spacer and the common items. It also records the model's selectable row, and needsRebuild
 * compares the current row with that record. The tab is active only in edit mode, and it takes its
 * menu bar from the view's createMenuBar.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.ButtonBar;
import com.misalia.app.common.view.TabPage;

import javax.swing.Box;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

class ContributorEditTab extends TabPage {

    final ContributorView outer;
    ContributorEditTab(ContributorView outer) {
        this.outer = outer;
    }

    // selectable row at the time the panel was last built
    private int lastSeenValue = Integer.MIN_VALUE;

    @Override
    protected JPanel createPanel() {

        ButtonBar toolbar = new ButtonBar(
                outer.model.getActions(), outer.colors);

        outer.addLeadingItems(toolbar);
        outer.addSecondaryItems(toolbar);
        outer.addEditItems(toolbar);

        // The two branches exclude each other: a locked model never gets submitted edit items,
        // even when it is also submitted.
        if (outer.model.isLocked()) {

            outer.addLockedEditItems(toolbar);
            
        } else if (outer.model.isSubmitted()) {

            outer.addSubmittedEditItems(toolbar);            

        }

        toolbar.addItem(
                Box.createHorizontalStrut(10), ButtonBar.SPACER);
        
        outer.addCommonItems(toolbar);

        // Recorded after the toolbar is assembled; needsRebuild depends on this being refreshed on
        // every build.
        lastSeenValue = outer.model.getSelectableRow();

        return toolbar;

    }

    @Override
    protected boolean isActive() {
        return outer.model.isEditMode();
    }

    @Override
    protected boolean needsRebuild() {

        // Example: built while row 2 was selected, and the model now reports row 5, so this
        // returns true; once row 2 is selected again it returns false.
        if (outer.model.getSelectableRow() != lastSeenValue) {
            return true;
        }

        return false;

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
