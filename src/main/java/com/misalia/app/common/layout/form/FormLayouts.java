/*
 * Adds more static names over the same inherited helpers ComponentSizer uses, each one a one-line
 * forward that keeps no state. The names cover window centering and screen-margin sizing, grid
 * panels, stacks, borders, table row heights and cell moves, widths, popup menus, wait cursors,
 * hierarchy and coordinate checks, a wrapped text pane and an event-thread runner.
 * ComponentSizer's names are reachable through this class too, so the method that runs depends on
 * the class named in the call and on the argument types.
 */
package com.misalia.app.common.layout.form;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.HierarchyEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.border.Border;

import com.misalia.app.common.layout.grid.ComponentSizer;

/**
 * The screens' sizing and layout helpers that the Contributor's and Manager's panels call
 * ({@link ComponentSizer}, over ComponentUtils), with the further helpers those panels call.
 */
public class FormLayouts extends ComponentSizer {

	public static void placeWindow(Window window) {
		centerWindow(window);
	}

	public static void position(Window window) {
		centerWindow(window);
	}

	public static void apply(Window window) {
		// Hides ComponentSizer.apply(Window), but both call centerWindow, so a call through either
		// class gives the same result.
		centerWindow(window);
	}

	public static void adjust(Window window) {
		// Chosen over adjust(JTable) by the static type of the argument, since both overloads are
		// static and resolved when compiling.
		centerWindow(window);
	}

	public static void sizeWindow(Window window, double widthMargin, double heightMargin) {
		setWindowScreenMargins(window, widthMargin, heightMargin);
	}

	public static void sizeRelativeToScreen(Window window, double widthMargin, double heightMargin) {
		// Takes two margins, unlike the inherited one-margin sizeRelativeToScreen, which calls
		// setWindowScreenMargin instead.
		setWindowScreenMargins(window, widthMargin, heightMargin);
	}

	public static void applyScreenMargin(Window window, double margin) {
		setWindowScreenMargin(window, margin);
	}

	public static JPanel create(double[] columnWeights, Component[][] table) {
		return createGridPanel(columnWeights, table);
	}

	public static JPanel createForm(double[] columnWeights, Component[][] table) {
		return createGridPanel(columnWeights, table);
	}

	public static JPanel createColumn(double[] columnWeights, Component[][] table) {
		return createGridPanel(columnWeights, table);
	}

	/** Stacks the parts top to bottom; only selectedPart takes extra height. */
	public static void layoutRows(Container container, Component[] parts, Component selectedPart) {
		// A Component[] and a Component pick this stack, while the inherited layoutRows taking
		// double[] and Component[][] builds a grid instead.
		stackVertically(container, parts, selectedPart);
	}

	/** Lines the parts up left to right; only selectedPart takes extra width. */
	public static void rowLayout(Container container, Component[] parts, Component selectedPart) {
		stackHorizontally(container, parts, selectedPart);
	}

	public static void pad(JComponent component, Border border) {
		addBorder(component, border);
	}

	public static void adjust(JTable table) {
		setDefaultTableRowHeight(table);
	}

	public static void configureTable(JTable table) {
		setDefaultTableRowHeight(table);
	}

	public static int getCellHeight(JTable table, int row, int excludeColumn) {
		return computeRowHeightExcludingColumn(table, row, excludeColumn);
	}

	public static void adjustCell(boolean selectByRow, int columnIndex, int rowIndex, JTable table) {
		// The column index comes before the row index here, and both are passed through unchanged,
		// so callers must keep that order.
		selectNextEditableCell(selectByRow, columnIndex, rowIndex, table);
	}

	public static void setFixedWidth(Component component, int width) {
		setMinimumWidth(component, width);
	}

	public static void applyWidth(Component component, int width) {
		setMinimumWidth(component, width);
	}

	public static void limitSize(Component component, int width) {
		setMinimumWidth(component, width);
	}

	public static void installPopup(JList list, JPopupMenu popupMenu) {
		attachPopupMenu(list, popupMenu);
	}

	public static void installPopup(JTree tree, JPopupMenu popupMenu) {
		attachPopupMenu(tree, popupMenu);
	}

	public static void installPopupMenu(JComponent component, JPopupMenu popupMenu) {
		attachPopupMenu(component, popupMenu);
	}

	public static void startWaiting(Container container) {
		// Pair each call with one stopWaiting on the same container.
		showWaitCursor(container);
	}

	public static void stopWaiting(Container container) {
		hideWaitCursor(container);
	}

	public static boolean isRemovedFromHierarchy(HierarchyEvent event) {
		return isDisplayabilityLost(event);
	}

	public static int getXWithin(Component component, Container container) {
		return relativeX(component, container);
	}

	public static int getYWithin(Component component, Container container) {
		return relativeY(component, container);
	}

	/** A wrapped, scrolling view of the message. */
	public static JComponent apply(String message) {
		// Unlike the other apply overloads, which act on a window, this one returns a new
		// component built from the message.
		return createWrappedTextPane(message);
	}

	public static void runInUiThread(Runnable task) {
		// The same forward as ComponentSizer.invokeLater.
		runOnEventThread(task);
	}
}
