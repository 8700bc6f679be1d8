/*
 * Filter table that ValueFilterPanel sets as its scroll pane's column header view; its viewport
 * size is its full preferred size, so that area fits it.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.Dimension;

import javax.swing.table.TableColumnModel;

class HeaderTableView extends FilterTable {
	final ValueFilterPanel owner2;

	HeaderTableView(final ValueFilterPanel owner2, final MapTableModel mapModel, final TableColumnModel columnModel,
			final boolean useValues) {
		super(owner2, mapModel, columnModel, useValues);
		this.owner2 = owner2;
	}

	@Override
	public Dimension getPreferredScrollableViewportSize() {
		return this.getPreferredSize();
	}
}
