package com.misalia.app.common.binding;

import javax.swing.JFrame;
import javax.swing.JPanel;

import com.misalia.app.common.list.PanelHandler;

/**
 * The browser's page switcher (the framework's {@link com.misalia.app.common.framework.PageSwitcher}):
 * shows in a region of the panel the page that applies now.
 */
public class PageSwitcher extends com.misalia.app.common.framework.PageSwitcher {

    public PageSwitcher(JPanel panel, JFrame frame, String region) {
        super(panel, frame, region);
    }

    /** Shows the pages in the region of the panel, their dialogs over the host. */
    public PageSwitcher(JPanel panel, java.awt.Container host, JFrame frame, String region) {
        super(panel, host, frame, region);
    }

    /** Adds a page that is shown while it applies. */
    public void addPage(PanelHandler page) {
        addSource(page);
    }

    /** The page shown while no other applies. */
    public void setDefaultPage(PanelHandler page) {
        setDefaultSource(page);
    }
}
