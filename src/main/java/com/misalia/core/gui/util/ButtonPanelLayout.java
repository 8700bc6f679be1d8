package com.misalia.core.gui.util;

import java.awt.FlowLayout;

/**
 * Lays the buttons of a panel out in one row from its leading edge, each at its preferred size;
 * the panel's border keeps them apart from what stands beside it.
 */
public class ButtonPanelLayout extends FlowLayout {

    private static final long serialVersionUID = 1L;

    public ButtonPanelLayout() {
        super(FlowLayout.LEADING, 0, 0);
    }
}
