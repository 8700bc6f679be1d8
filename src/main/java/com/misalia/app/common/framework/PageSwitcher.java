package com.misalia.app.common.framework;

import com.misalia.app.common.list.PanelHandler;
import com.misalia.app.common.ui.NavigationPanel;
import com.misalia.basis.util.group.GroupListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Shows in a panel the page that applies to what its window holds now, and switches pages as the
 * window's content changes (a {@link NavigationPanel} that a content holder tells).
 */
public class PageSwitcher extends NavigationPanel implements GroupListener {

    public PageSwitcher(JPanel panel, JFrame frame) {
        super(panel, frame);
    }

    /** Shows the pages in the region of the panel, their dialogs over the host. */
    public PageSwitcher(JPanel panel, java.awt.Container host, JFrame frame, String region) {
        super(panel, host, frame, region);
    }

    /** Shows the pages in the region of the panel (a BorderLayout constraint). */
    public PageSwitcher(JPanel panel, JFrame frame, String region) {
        super(panel, frame, region);
    }

    /** Adds a page that is shown while it applies. */
    public void setSecondary(PanelHandler page) {
        addSource(page);
    }

    /** Shows the page that applies now. */
    public void activate() {
        start();
    }

    @Override
    public boolean isBlocked(Object source) {
        return vetoes(source);
    }
}
