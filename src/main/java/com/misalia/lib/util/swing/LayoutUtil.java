package com.misalia.lib.util.swing;

import com.misalia.app.common.layout.grid.ComponentSizer;

import java.awt.FontMetrics;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTree;

/**
 * Sizes, places and lays out the import and form dialogs (see {@link ComponentSizer}), and gives a
 * tree or table the program's row height.
 */
public final class LayoutUtil extends ComponentSizer {

    private LayoutUtil() {
    }

    /** Makes a tree's or table's rows as high as its font needs, with a little space. */
    public static void installDefaults(JComponent component) {
        final FontMetrics metrics = component.getFontMetrics(component.getFont());
        final int rowHeight = metrics.getHeight() + 4;
        if (component instanceof JTable) {
            ((JTable) component).setRowHeight(rowHeight);
        } else if (component instanceof JTree) {
            ((JTree) component).setRowHeight(rowHeight);
        }
    }
}
