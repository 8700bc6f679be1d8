package com.misalia.app.common.binding;

import com.misalia.app.common.nav.PageSwitcher;
import com.misalia.app.common.list.PanelHandler;
import com.misalia.basis.presentation.sync.TabListener;

import java.awt.Container;
import java.util.function.Supplier;

import javax.swing.JFrame;

/**
 * A slot of a window (a dock) that shows the first of its pages that is active: a
 * {@link PageSwitcher} that a screen's panel manager tells of each change of the shown target.
 */
public class DockHandle extends PageSwitcher implements TabListener {

    public DockHandle(Container container, JFrame frame, String constraint) {
        super(container, frame, constraint);
    }

    /** What follows the slot (a form panel: the panel docked in it); none until one is set. */
    private Object listener;

    /** Sets what follows the slot while it is registered. */
    public void setListener(Object listener) {
        this.listener = listener;
    }

    /** What follows the slot; null for none. */
    public Object getListener() {
        return listener;
    }

    /** Adds a page that the slot may show. */
    public void addActivator(PanelHandler page) {
        addPage(page);
    }

    /** Adds a page that the slot may show. */
    public void addSlot(PanelHandler page) {
        addPage(page);
    }

    /** Adds the page that a slot object supplies (the browser panel's mode slots). */
    public void addSlot(Supplier<? extends PanelHandler> slot) {
        addPage(slot.get());
    }

    /**
     * The page that supplies the menu bar when the shown page has none, and that is shown while no
     * other page is active.
     */
    public void setMenuBarSource(PanelHandler page) {
        setDefaultPage(page);
    }

    /** Shows the page that is active after the change. */
    @Override
    public void refreshTabState() {
        activate();
    }
}
