package com.misalia.app.common.mlgadgets;

import java.awt.LayoutManager;

/**
 * The browser's panel that asks before it is closed while it holds unsaved input
 * ({@link ValidatingPanel}): a subclass says whether it is dirty and what its document is called.
 */
public abstract class TitledPanel extends ValidatingPanel {

    protected TitledPanel() {
    }

    protected TitledPanel(LayoutManager layout) {
        super(layout);
    }
}
