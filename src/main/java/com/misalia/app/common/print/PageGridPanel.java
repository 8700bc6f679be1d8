package com.misalia.app.common.print;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Custom {@link java.awt.FlowLayout}-alike grid layout panel, specifically tailored for use in a scroll pane.
 */
class PageGridPanel extends JPanel {
    /**
     * The gaps surround every cell, including the outer edges of the grid.
     */
    private static final int HGAP = 16;
    private static final int VGAP = 10;
    final PrintPreviewDialog preview;
    PageGridPanel(PrintPreviewDialog preview) {
        super();
        this.preview = preview;
    }
    /* (non-Javadoc)
     * @see javax.swing.JComponent#getPreferredSize()
     */
    @Override
    public Dimension getPreferredSize() {
        // With no pages the panel is a single gap in each direction.
        if (componentCount() == 0) {
            return new Dimension(HGAP, VGAP);
        }
        // Cell size comes from the first component, so every page is laid out as if it had that
        // size.
        Dimension cellSize = cellSize();
        Dimension gridSize = gridSize();
        // E.g. 4 columns of 100-pixel cells: 4 * (100 + 16) + 16 = 480.
        int width = gridSize.width * (cellSize.width + HGAP) + HGAP;
        int height = gridSize.height * (cellSize.height + VGAP) + VGAP;
        Insets insets = getInsets();
        return new Dimension(
                width + insets.left + insets.right,
                height + insets.top + insets.bottom);
    }
    /* (non-Javadoc)
     * @see javax.swing.JComponent#getMaximumSize()
     */
    @Override
    public Dimension getMaximumSize() {
        // Minimum and maximum equal the preferred size, so the enclosing scroll pane sees a fixed
        // extent.
        return getPreferredSize();
    }
    /* (non-Javadoc)
     * @see javax.swing.JComponent#getMinimumSize()
     */
    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }
    /* (non-Javadoc)
     * @see java.awt.Container#doLayout()
     */
    @Override
    public void doLayout() {
        Insets insets = getInsets();
        int x = insets.left + HGAP;
        int y = insets.top + VGAP;
        if (componentCount() == 0) {
            return;
        }
        Dimension cellSize = cellSize();
        Dimension gridSize = gridSize();
        int columns = gridSize.width;
        int rows    = gridSize.height;
        int componentIndex = 0;
        for (int row = 0; row < rows; row++) {
            // place components row by row, in container component order
            for (int col = 0; col < columns && componentIndex < componentCount(); col++) {
                Component component = getComponent(componentIndex++);
                component.setBounds(x, y, cellSize.width, cellSize.height);
                x += cellSize.width + HGAP;
            }
            y += cellSize.height + VGAP;
            x  = insets.left + HGAP;
        }
    }
    /**
     * Return individual cell size.
     * @return cell size
     */
    private Dimension cellSize() {
        return getComponent(0).getPreferredSize();
    }
    /**
     * Return number of embedded components.
     * @return number of embedded components
     */
    private int componentCount() {
        return getComponentCount();
    }
    /**
     * Return grid size (columns, rows) based on the parent container size.
     * Based on the available width, columns are calculated. Rows are made to fit the columns.
     * @return grid size (columns, rows)
     */
    private Dimension gridSize() {
        // Columns that fit the parent's width, at least one, e.g. (500 - 16) / 116 = 4. A parent
        // is required once pages are present.
        int columns = Math.max((getParent().getSize().width - HGAP) / (cellSize().width + HGAP), 1);
        // Rounds up, so 10 pages in 4 columns give 3 rows with the last row partly filled.
        int rows    = componentCount() / columns;
        if (rows * columns < componentCount()) {
            rows++;
        }
        return new Dimension(columns, rows);
    }
}
