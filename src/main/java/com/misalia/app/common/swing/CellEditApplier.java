package com.misalia.app.common.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

import com.misalia.app.common.layout.grid.ComponentSizer;

/**
 * The screens' sizing and layout helpers that the Manager's panels call ({@link ComponentSizer},
 * over {@link ComponentUtils}), with the further helpers those panels call. It stands here, beside
 * ComponentUtils, since the base library cannot reach that class.
 */
public class CellEditApplier extends ComponentSizer {

	/** The icon a renderer shows when it has none for a value: a blank one. */
	public static final Icon FALLBACK_ICON = blankIcon;

	public static void apply(Window window) {
		centerWindow(window);
	}

	public static void applyTo(Window window) {
		centerWindow(window);
	}

	public static void centerDialog(Window window) {
		centerWindow(window);
	}

	public static void locate(Window window) {
		centerWindow(window);
	}

	public static void position(Window window) {
		centerWindow(window);
	}

	public static void positionWindow(Window window, double margin) {
		setWindowScreenMargin(window, margin);
	}

	public static void center(Window window, double margin) {
		setWindowScreenMargin(window, margin);
	}

	public static void setFieldWidth(Component component, int width) {
		setMinimumWidth(component, width);
	}

	public static void setPreferredWidth(Component component, int width) {
		setFieldWidth(component, width);
	}

	public static void stackVertically(Container container, Component[] parts, Component selectedPart) {
		layoutVertically(container, parts, selectedPart);
	}

	public static JPanel createTablePanel(double[] columnWeights, Component[][] table) {
		return createGridPanel(columnWeights, table);
	}

	public static JPanel layoutRows(double[] columnWeights, Component[][] table) {
		return createGridPanel(columnWeights, table);
	}

	public static void layoutTable(Container container, double[] columnWeights, double[] rowWeights,
			Component[][] table) {
		layoutGridWithWeights(container, columnWeights, rowWeights, table);
	}

	/** Stacks the parts top to bottom; only selectedPart takes extra height. */
	public static void layoutColumn(Container container, Component[] parts, Component selectedPart) {
		stackVertically(container, parts, selectedPart);
	}

	public static void apply(boolean selectByRow, int columnIndex, int rowIndex, JTable table) {
		selectNextEditableCell(selectByRow, columnIndex, rowIndex, table);
	}

	/** The height of a line of the component's font ({@link #getLineHeight}). */
	public static int getFontHeight(JComponent component) {
		return getLineHeight(component);
	}

	public static int rowHeight(JTable table, int row, int excludeColumn) {
		return computeRowHeightExcludingColumn(table, row, excludeColumn);
	}

	public static void showRow(JTable table, int row) {
		scrollToRow(table, row);
	}

	public static JComponent createMessagePane(String message) {
		return createWrappedTextPane(message);
	}

	public static int getXWithin(Component component, Container container) {
		return relativeX(component, container);
	}

	public static int getYWithin(Component component, Container container) {
		return relativeY(component, container);
	}
}
