package com.misalia.app.common.mlgadgets;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The base of the editor panels of the design screens: a panel laid out by the manager given.
 */
public class EditorPanel extends JPanel {

    public EditorPanel(LayoutManager layout) {
        super(layout);
    }
}
