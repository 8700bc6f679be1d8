package com.misalia.app.swing.document;

import com.misalia.app.swing.common.CellEditingStopper;

import java.awt.FontMetrics;
import java.awt.KeyboardFocusManager;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/** Helper parent-class for table implementations */
abstract class AbstractResizingTable extends JTable {
    /** Focus listener installed on the table */
    private CellEditingStopper focusListener;
    /** Cached font metrics for the table font */
    private FontMetrics fontMetrics;

    AbstractResizingTable() {
        super();
        KeyboardFocusManager m = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        focusListener = new CellEditingStopper(this, m);
    }
    
    @Override
    public final void removeNotify() {
        // Unregisters the focus listener when the table leaves its hierarchy, so the global focus
        // manager no longer holds this table.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("permanentFocusOwner", focusListener);
        focusListener = null;
        super.removeNotify();
    }

    @Override
    public final void addColumn(TableColumn aColumn) {
        // The column is sized before it is added, so it enters the column model with its preferred
        // width already set.
        sizeColumn(aColumn);
        super.addColumn(aColumn);
    }

    /** Returns the font metrics of the table font, created on first use */
    final FontMetrics cachedFontMetrics() {
        // Metrics are taken from the font in use at the first call and kept after that.
        if (fontMetrics == null) {
            fontMetrics = getFontMetrics(getFont());
        }
        return fontMetrics;
    }

    /** Sizes all columns again */
    final void autoSizeColumns() {
        // Applies sizeColumn again to every column currently in the model.
        for (Enumeration columns = getColumnModel().getColumns(); columns.hasMoreElements();) {
            sizeColumn((TableColumn) columns.nextElement());
        }
    }

    abstract void sizeColumn(TableColumn column);
}
