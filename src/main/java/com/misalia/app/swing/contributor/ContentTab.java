/*
 * Content page of the frame's page switcher. It builds its panel through the frame and reports
 * itself locked whenever the frame's presenter says the content is ready.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.view.TabPage;

import javax.swing.JPanel;

class ContentTab extends TabPage {

    final Contributor contributor;

    ContentTab(Contributor contributor) {
        this.contributor = contributor;
    }

    @Override
    protected boolean isLocked() {
        return contributor.presenter.isContentReady();
    }

    @Override
    protected JPanel createPanel() {
        return contributor.createTabPanel();
    }
}
