/*
 * A panel factory whose content is the contributor's tab panel with a 10-pixel left and 5-pixel
 * right empty border. It reports itself active only once the presenter says the content is ready.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.PanelFactory;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

class ContributorContentPanel extends PanelFactory {

    final Contributor contributor;

    ContributorContentPanel (Contributor contributor) {
        this.contributor = contributor;
    }

    protected boolean isActive () {
        return contributor.presenter.isContentReady();
    }

    protected JPanel createContentPanel () {
        JPanel result = contributor.createTabPanel();
        result.setBorder (BorderFactory.createEmptyBorder (0, 10, 0, 5));
        return result;
    }
}
