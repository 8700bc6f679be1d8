/*
 * A tabbed pane that holds its Contributor and implements the lifecycle and model-listener
 * callbacks as empty methods. Its accepts method always returns false, so it declines every object
 * offered to it.
 */
package com.misalia.app.swing.contributor;

import javax.swing.JTabbedPane;

class ContributorTabs extends JTabbedPane implements com.misalia.basis.util.lifecycle.Lifecycle, com.misalia.framework.core.model.ModelListener {

    final Contributor contributor;

    /**
     * The direction is passed to JTabbedPane as the tab placement.
     */
    public ContributorTabs (Contributor contributor, int direction) {
        super (direction);
        this.contributor = contributor;
    }

    @Override
    public void activate () {

    }

    @Override
    public void deactivate () {

    }

    @Override
    public void dispose () {

    }

    @Override
    public boolean accepts (Object e) {
        return false;
    }

    @Override
    public void modelChanged (com.misalia.framework.core.model.Model model) {
    }
}
