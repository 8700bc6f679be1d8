/*
 * A top- or side-placed tabbed pane that keeps a reference to its owning frame and acts as a group
 * listener and tabbed container. Its container and event callbacks have no effect of their own.
 */
package com.misalia.app.swing.contributor;

import com.misalia.core.toolkit.events.GroupListener;
import com.misalia.app.common.framework.TabEvent;
import com.misalia.app.common.framework.TabbedContainer;

import javax.swing.JTabbedPane;

class ContributorTabs extends JTabbedPane implements GroupListener, TabbedContainer {

    final Contributor contributor;

    public ContributorTabs(final Contributor parent, final int placement) {
        super(placement);
        contributor = parent;
    }

    @Override
    public void onEvent(final TabEvent event) {

    }

    @Override
    public boolean accepts(Object item) {
        // Declines every item offered to it.
        return false;
    }

    @Override
    public void activate() {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public void refresh() {

    }
}
