/*
 * Hands the current components of the contributor's top toolbar to the component collector,
 * reading them again on every call.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.swing.browser.ComponentCollector;

import java.awt.Component;

class ProcessTabComponents extends ComponentCollector {

    final Contributor contributor;

    ProcessTabComponents (Contributor contributor) {
        super();
        this.contributor = contributor;
    }

    @Override
    protected Component[] collectComponents () {
        return contributor.topToolBar.getComponents();
    }
}
