/*
 * Keeps a row-header viewport's preferred size equal to its table's current size, so after each
 * resize of the table the scroll pane lays the row header out at the table's new size.
 */
package com.misalia.app.swing.document;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JViewport;

final class ViewportResizeListener
    extends ComponentAdapter
{
    final JViewport viewport;
    final DocumentTable table;

    ViewportResizeListener(JViewport viewport, DocumentTable table)
    {
        this.viewport = viewport;
        this.table = table;
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
        viewport.setPreferredSize(table.getSize());
    }
}
