package com.misalia.app.common.mlgadgets;

import java.awt.LayoutManager;

/**
 * A part's name for a panel that asks before it is closed while it holds unsaved input
 * ({@link ValidatingPanel}, a ConfirmablePanel).
 */
public abstract class LayoutPanel extends ValidatingPanel {

    protected LayoutPanel() {
    }

    protected LayoutPanel(LayoutManager layout) {
        super(layout);
    }
}
