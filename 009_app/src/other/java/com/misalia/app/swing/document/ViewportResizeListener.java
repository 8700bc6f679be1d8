/*
 * Sets the row header viewport's preferred size to the header table's current size on each resize,
 * so the row header area follows the header table.
 */
package com.misalia.app.swing.document;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JViewport;

class ViewportResizeListener extends ComponentAdapter {

	final JViewport viewport;
	final RowHeaderTable table;

	ViewportResizeListener(JViewport viewport, RowHeaderTable table) {
		this.viewport = viewport;
		this.table = table;
	}

	@Override
	public void componentResized(final ComponentEvent e) {
		this.viewport.setPreferredSize(this.table.getSize());
	}

}
