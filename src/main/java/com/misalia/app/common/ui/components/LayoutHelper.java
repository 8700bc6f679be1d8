package com.misalia.app.common.ui.components;

import javax.swing.JTable;

import com.misalia.app.common.swing.CellEditApplier;

/**
 * The screens' sizing and layout helpers ({@link CellEditApplier}, over ComponentUtils).
 */
public class LayoutHelper extends CellEditApplier {

	/** The default row height for the table's font. */
	public static void styleTable(JTable table) {
		setDefaultTableRowHeight(table);
	}

	/** Sizes the window to the screen less the margin (a fraction of the screen) on each side. */
	public static void fitToScreen(java.awt.Window window, double margin) {
		sizeRelativeToScreen(window, margin);
	}
}
