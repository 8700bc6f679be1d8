package com.misalia.core.util.swing;

import com.misalia.app.common.swing.CellEditApplier;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JPanel;

/**
 * The layout helpers of {@link CellEditApplier}, as the dimension dialogs use them.
 */
public class SwingLayouts extends CellEditApplier {

    protected SwingLayouts() {
    }

    /** A panel with the components in rows, the columns sharing the width by the weights. */
    public static JPanel gridPanel(double[] columnWeights, Component[][] table) {
        return createGrid(columnWeights, table);
    }

    /** Centres the window over its owner. */
    public static void center(Window window) {
        centerDialog(window);
    }
}
