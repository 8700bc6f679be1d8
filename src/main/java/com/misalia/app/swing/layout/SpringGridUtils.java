package com.misalia.app.swing.layout;

import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

public class SpringGridUtils {

/**
 * Aligns the first {@code rows} * {@code cols}
 * components of {@code parent} in
 * a grid. Each component in a column is as wide as the
 * widest component in that column, and each component in a
 * row is as tall as the tallest component in that row.
 * The parent is made just big enough to fit them all.
 *
 * @param parent container laid out with a SpringLayout
 * @param rows number of rows
 * @param cols number of columns
 * @param initialX x location to start the grid at
 * @param initialY y location to start the grid at
 * @param xPad x padding between cells
 * @param yPad y padding between cells
 */
    public static void makeCompactGrid(Container parent,
                                int rows, int cols,
                                int initialX, int initialY,
                                int xPad, int yPad) {
        SpringLayout layout;
        try {
            // A container with another layout manager is reported on standard error and left
            // unchanged.
            layout = (SpringLayout)parent.getLayout();
        } catch (ClassCastException exc) {
            System.err.println("Container to makeCompactGrid with must use SpringLayout.");
            return;
        }

        //Align all cells in each column and make them the same width.
        Spring x = Spring.constant(initialX);
        // Cell (r, c) is component r*cols + c, so the parent needs at least rows*cols components
        // in row-major order.
        for (int c = 0; c < cols; c++) {
            // Springs are evaluated at layout time, so the column width follows the widest cell
            // even if preferred sizes change later.
            Spring width = Spring.constant(0);
            for (int r = 0; r < rows; r++)
                width = Spring.max(width,
                    getCellConstraints(r, c, parent, cols).getWidth());
            for (int r = 0; r < rows; r++) {
                getCellConstraints(r, c, parent, cols).setX(x);
                getCellConstraints(r, c, parent, cols).setWidth(width);
            }
            // Padding is added after every column, including the last, so the east edge is
            // initialX + widths + cols*xPad. For example, initialX 5, widths 40 and 60 and xPad 5
            // give 115.
            x = Spring.sum(x,Spring.sum(width, Spring.constant(xPad)));
        } 

        //Align all cells in each row and make them the same height.
        Spring y = Spring.constant(initialY);
        for (int r = 0; r < rows; r++) {
            Spring height = Spring.constant(0);
            for (int c = 0; c < cols; c++)
                height = Spring.max(height,
                    getCellConstraints(r, c, parent, cols).getHeight());
            for (int c = 0; c < cols; c++) {
                getCellConstraints(r, c, parent, cols).setY(y);
                getCellConstraints(r, c, parent, cols).setHeight(height);
            }
            y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
        }

        //Set the parent's size.
        SpringLayout.Constraints pCons = layout.getConstraints(parent);
        // The parent's bottom and right edges hang on the final running springs, which makes the
        // parent just large enough for the grid plus its trailing padding.
        pCons.setConstraint(SpringLayout.SOUTH, y);
        pCons.setConstraint(SpringLayout.EAST, x);
    }

/* Used by makeCompactGrid. */
    private static SpringLayout.Constraints getCellConstraints(int row, int col,
                                                   Container parent,
                                                   int cols) {
        return ((SpringLayout)parent.getLayout()).getConstraints(
                parent.getComponent(row * cols + col));
    } 

} // class
