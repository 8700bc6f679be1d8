/*
 * Builds the review-mode toolbar, active while the model is in review mode. After the leading and
 * secondary items, a locked model gets the log items plus the locked review items and nothing
 * else. Otherwise the log items appear enabled or disabled depending on whether the model's log
 * action is available, then submitted review items (only if submitted), the review items and the
 * extra review items. A spacer and the common items always close the bar.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.ButtonBar;
import com.misalia.app.common.view.TabPage;

import javax.swing.Box;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

class ContributorReviewTab extends TabPage {

    final ContributorView outer;
    ContributorReviewTab(ContributorView outer) {
        this.outer = outer;
    }

    @Override
    protected JPanel createPanel() {

        ButtonBar toolbar = new ButtonBar(
                outer.model.getActions(), outer.colors);

        outer.addLeadingItems(toolbar);
        outer.addSecondaryItems(toolbar);

        // The locked branch always adds the enabled log items and skips the availability check
        // below.
        if (outer.model.isLocked()) {

            outer.addLogItems(toolbar);
            outer.addLockedReviewItems(toolbar);

        } else {

            // Availability is read at build time, so the enabled or disabled choice holds until
            // the panel is built again.
            boolean logEnabled = outer.model.getLogAction().isAvailable();
            if (logEnabled) {
                outer.addLogItems(toolbar);
            } else {
                outer.addDisabledLogItems(toolbar);
            }
            
            boolean fileSubmitted = outer.model.isSubmitted();
            if (fileSubmitted) {
                outer.addSubmittedReviewItems(toolbar);
            }
              
            
            // Added in both submitted and unsubmitted states, after any submitted items.
            outer.addReviewItems(toolbar);
            outer.addReviewExtraItems(toolbar);  
            
        }

        toolbar.addItem(
                Box.createHorizontalStrut(10), ButtonBar.SPACER);
        
        outer.addCommonItems(toolbar);

        return toolbar;

    }

    @Override
    protected boolean isActive() {
        return outer.model.isReviewMode();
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
