/*
 * Base mouse handler for tables whose cells can act as links. While the mouse moves, it shows a
 * hand cursor on the target component over active cells. On a single click it passes the cell's
 * model row and column to openLink. Subclasses decide which cells are links and what opening one
 * does. installOn registers the handler for both mouse and motion events.
 */
package com.misalia.app.swing.document;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;

abstract class ClickableCellHandler extends MouseAdapter {
    ClickableCellHandler(JTable table) {
        this(table, table);
    }

    ClickableCellHandler(JTable table, JComponent cursorParent) {
        this.table = table;
        this.target = cursorParent;
    }

    void installOn(JComponent comp) {
        comp.addMouseListener(this);
        comp.addMouseMotionListener(this);
    }

    public final void mouseMoved(MouseEvent e) {
        if (isActiveCell(table.rowAtPoint(e.getPoint()), table.columnAtPoint(e.getPoint()))) {
            target.setCursor(handCursor);
        } else if (target.isCursorSet() && target.getCursor().getType() == handCursor.getType()) {
            target.setCursor(null);
        }
    }

    public final void mouseClicked(MouseEvent e) {
        // Double and triple clicks are ignored; only the first click of a sequence opens a link.
        if (e.getClickCount() != 1) return;
        int row = table.rowAtPoint(e.getPoint());
        int column = table.columnAtPoint(e.getPoint());

        if (!isActiveCell(row, column)) return;
        // isLinkCell sees view indices, while openLink gets model indices, so sorting or
        // reordering does not change which data is opened.
        openLink(table.convertRowIndexToModel(row), table.convertColumnIndexToModel(column));
    }

    private boolean isActiveCell(int row, int column) {
        // rowAtPoint and columnAtPoint return -1 outside the table, and these checks reject that
        // before isLinkCell is asked.
        if (row < 0 || row >= table.getRowCount()) return false;
        if (column < 0 || column >= table.getColumnCount()) return false;
        return isLinkCell(row, column);
    }

    abstract boolean isLinkCell(int row, int column);

    abstract void openLink(int row, int column);

    private final JTable table;
    private final JComponent target;

    private static final Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
}
