/*
 * Keeps a row header viewport's preferred size equal to the actual size of the table it shows,
 * copied on every resize; the two constructors differ only in the table type they accept.
 */
package com.misalia.app.swing.document;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JViewport;

class ViewportResizeListener extends ComponentAdapter {
  final JViewport viewport;
  final JComponent table;

  ViewportResizeListener(JViewport viewport, FormTable table) {
    this.viewport = viewport;
    this.table = table;
  }

  /** The row title table of a document table panel. */
  ViewportResizeListener(JViewport viewport, DocumentTable table) {
    this.viewport = viewport;
    this.table = table;
  }

  @Override
  public void componentResized(ComponentEvent e) {
    viewport.setPreferredSize(table.getSize());
  }
}
