package com.misalia.app.common.mlgadgets;

import java.awt.LayoutManager;

/**
 * A part's name for a panel that asks before it is closed while it holds unsaved input
 * ({@link ValidatingPanel}, a ConfirmablePanel).
 */
public abstract class GadgetPanel extends ValidatingPanel {

    protected GadgetPanel() {
    }

    protected GadgetPanel(LayoutManager layout) {
        super(layout);
    }
}
