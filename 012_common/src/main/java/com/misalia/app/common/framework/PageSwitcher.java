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
