package com.misalia.app.swing.layout;

import java.awt.Container;

/**
 * Lays out a SpringLayout container's components as a compact grid ({@link SpringGridUtils}).
 */
public final class SpringGrid {

    private SpringGrid() {
    }

    /** Aligns the first rows * cols components in a grid (see {@link SpringGridUtils#makeCompactGrid}). */
    public static void compactGrid(Container parent, int rows, int cols, int initialX, int initialY, int xPad,
            int yPad) {
        SpringGridUtils.makeCompactGrid(parent, rows, cols, initialX, initialY, xPad, yPad);
    }
}
