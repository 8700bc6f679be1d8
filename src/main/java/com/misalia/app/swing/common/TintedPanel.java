package com.misalia.app.swing.common;

import java.awt.LayoutManager;

/**
 * A {@link GradientPanel} of the document tables: a panel whose background is painted as a
 * gradient, shaded at the top left by the first factor and at the bottom right by the second.
 */
public class TintedPanel extends GradientPanel {

    public TintedPanel(LayoutManager mgr, double topShade, double bottomShade) {
        super(mgr, topShade, bottomShade);
    }
}
