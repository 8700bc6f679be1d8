/*
 * Collects static aliases over inherited ComponentUtils helpers, so that panels can call one
 * class. Every method except fitColumn is a one-line forward, and many names share one helper.
 * fitColumn has logic of its own: it measures a table column's header and its rendered cells. No
 * state is kept. The overloads named apply, fit, fitToScreen, sizeToScreen, layoutGrid and
 * layoutRows are told apart only by their argument types.
 */
package com.misalia.app.common.layout.grid;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.HierarchyEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import com.misalia.app.common.swing.ComponentUtils;

/**
 * The screens' sizing and layout helpers that the client panels call: each one is
 * a {@link ComponentUtils} helper (windows placed on the screen, grids, stacks, borders, row
 * heights, wait cursors).
 */
public class ComponentSizer extends ComponentUtils {

	/** Centers the window on the screen. */
	public static void center(Window window) {
		// Every one-argument Window method in this class forwards to this same centerWindow, so
		// they can be swapped for one another.
		centerWindow(window);
	}

	public static void centerOnScreen(Window window) {
		centerWindow(window);
	}

	public static void positionOnScreen(Window window) {
		centerWindow(window);
	}

	public static void positionWindow(Window window) {
		centerWindow(window);
	}

	public static void place(Window window) {
		centerWindow(window);
	}

	public static void placeDialog(Window window) {
		centerWindow(window);
	}

	public static void fit(Window window) {
		centerWindow(window);
	}

	public static void apply(Window window) {
		// One of six apply overloads (Window, Container with arrays, JComponent with Border,
		// JTable, JTree, JSplitPane). The static argument type picks one, so a table held in a
		// Component variable matches none and won't compile.
		centerWindow(window);
	}

	public static void fit(Window window, double margin) {
		// With a margin, fit sizes the window through setWindowScreenMargin, while fit(Window)
		// only centers it.
		setWindowScreenMargin(window, margin);
	}

	public static void fitToScreen(Window window) {
		// Only centers the window, while the fitToScreen overloads that take margins size it.
		centerWindow(window);
	}

	/** Insets the window from each screen edge by the given share of the screen size. */
	public static void fitToScreen(Window window, double margin) {
		setWindowScreenMargin(window, margin);
	}

	public static void fitToScreen(Window window, double widthMargin, double heightMargin) {
		// Width and height margins are applied separately here, whereas the one-margin forms call
		// setWindowScreenMargin.
		setWindowScreenMargins(window, widthMargin, heightMargin);
	}

	public static void placeScaled(Window window, double margin) {
		setWindowScreenMargin(window, margin);
	}

	public static void sizeToScreen(Window window, double margin) {
		setWindowScreenMargin(window, margin);
	}

	public static void sizeToScreen(Window window, double widthMargin, double heightMargin) {
		setWindowScreenMargins(window, widthMargin, heightMargin);
	}

	public static void sizeRelativeToScreen(Window window, double margin) {
		setWindowScreenMargin(window, margin);
	}

	public static void setRelativeSize(Window window, double widthMargin, double heightMargin) {
		setWindowScreenMargins(window, widthMargin, heightMargin);
	}

	/** A panel holding the components in a grid (see {@link #layoutGrid(Container, double[], Component[][])}). */
	public static JPanel createGrid(double[] columnWeights, Component[][] table) {
		// All five two-argument grid builders here call createGridPanel and return a new panel.
		// The Container overloads lay out a container the caller already has.
		return createGridPanel(columnWeights, table);
	}

	public static JPanel grid(double[] columnWeights, Component[][] table) {
		return createGridPanel(columnWeights, table);
	}

	public static JPanel createPanel(double[] columnWeights, Component[][] table) {
		return createGridPanel(columnWeights, table);
	}

	public static JPanel createFormPanel(double[] columnWeights, Component[][] table) {
		return createGridPanel(columnWeights, table);
	}

	public static JPanel layoutGrid(double[] columnWeights, Component[][] table) {
		return createGridPanel(columnWeights, table);
	}

	public static void layoutRows(Container container, double[] columnWeights, Component[][] table) {
		// These argument types match neither layoutGrid declared here (two or four arguments), so
		// the call resolves to the inherited three-argument layoutGrid.
		layoutGrid(container, columnWeights, table);
	}

	public static void layoutGrid(Container container, double[] columnWeights, double[] rowWeights,
			Component[][] table) {
		// Also takes row weights, which the three-argument layoutGrid does not.
		layoutGridWithWeights(container, columnWeights, rowWeights, table);
	}

	public static void layout(Container container, double[] columnWeights, double[] rowWeights,
			Component[][] table) {
		layoutGridWithWeights(container, columnWeights, rowWeights, table);
	}

	public static void apply(Container container, double[] columnWeights, double[] rowWeights,
			Component[][] table) {
		layoutGridWithWeights(container, columnWeights, rowWeights, table);
	}

	/** Stacks the parts top to bottom; only selectedPart takes extra height. */
	public static void stack(Container container, Component[] parts, Component selectedPart) {
		// stack, layoutStack, layoutVertical and layoutVertically all forward to stackVertically
		// with the same arguments.
		stackVertically(container, parts, selectedPart);
	}

	public static void layoutStack(Container container, Component[] parts, Component selectedPart) {
		stackVertically(container, parts, selectedPart);
	}

	public static void layoutVertical(Container container, Component[] parts, Component selectedPart) {
		stackVertically(container, parts, selectedPart);
	}

	public static void layoutVertically(Container container, Component[] parts, Component selectedPart) {
		stackVertically(container, parts, selectedPart);
	}

	/** Lines the parts up left to right; only selectedPart takes extra width. */
	public static void layoutRow(Container container, Component[] parts, Component selectedPart) {
		// The only horizontal counterpart of the vertical stack aliases in this class.
		stackHorizontally(container, parts, selectedPart);
	}

	public static Border compound(Border[] borders) {
		// compound and compoundBorder both forward to combineBorders.
		return combineBorders(borders);
	}

	public static Border compoundBorder(Border[] borders) {
		return combineBorders(borders);
	}

	/** Puts the border around the component's own border. */
	public static void applyBorder(JComponent component, Border border) {
		addBorder(component, border);
	}

	public static void apply(JComponent component, Border border) {
		// Same as applyBorder.
		addBorder(component, border);
	}

	/** The default row height for the table's font. */
	public static void apply(JTable table) {
		setDefaultTableRowHeight(table);
	}

	public static void install(JTable table) {
		// install, fitRowHeight, fitColumns and adjustColumns forward to the same row-height
		// helper as apply(JTable).
		setDefaultTableRowHeight(table);
	}

	public static void fitRowHeight(JTable table) {
		setDefaultTableRowHeight(table);
	}

	public static void fitColumns(JTable table) {
		// Forwards to setDefaultTableRowHeight, like apply(JTable); fitColumn is the method here
		// that sets a column width.
		setDefaultTableRowHeight(table);
	}

	public static void adjustColumns(JTable table) {
		setDefaultTableRowHeight(table);
	}

	/** The default row height for the tree's font. */
	public static void apply(JTree tree) {
		// configureTree does the same.
		setDefaultTreeRowHeight(tree);
	}

	public static void configureTree(JTree tree) {
		setDefaultTreeRowHeight(tree);
	}

	/** A flat divider and no border. */
	public static void apply(JSplitPane splitPane) {
		// applyStyle does the same.
		setFlatSplitPaneUI(splitPane);
	}

	public static void applyStyle(JSplitPane splitPane) {
		setFlatSplitPaneUI(splitPane);
	}

	/** Widens the column to the widest of its header and cells. */
	public static void fitColumn(JTable table, int column) {
		// Uses view column indexes, as getColumnModel and getCellRenderer do; an index outside the
		// model throws from getColumn.
		final TableColumn tableColumn = table.getColumnModel().getColumn(column);
		// Starting from the current preferred width means the column can only grow, never shrink.
		int width = tableColumn.getPreferredWidth();
		TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer();
		// With no renderer of the column's own, the table header's default renderer draws the
		// header. If there is neither, the header is not measured.
		if (headerRenderer == null && table.getTableHeader() != null) {
			headerRenderer = table.getTableHeader().getDefaultRenderer();
		}
		if (headerRenderer != null) {
			// Row -1 asks the renderer for the header cell.
			final Component header = headerRenderer.getTableCellRendererComponent(table,
					tableColumn.getHeaderValue(), false, false, -1, column);
			width = Math.max(width, header.getPreferredSize().width);
		}
		// With zero rows, only the header can widen the column.
		for (int row = 0; row < table.getRowCount(); row++) {
			// prepareRenderer sets the renderer up as for painting, so the measured width matches
			// the drawn cell.
			final Component cell = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
			// Only cells get the intercell spacing added. For example, with a preferred width 75,
			// a header of 60, cells of 40 and 90 and spacing 1, width = max(75, 60, 41, 91) = 91.
			width = Math.max(width, cell.getPreferredSize().width + table.getIntercellSpacing().width);
		}
		// Setting the preferred width doesn't lock it, so the table's resize mode may still change
		// the actual width.
		tableColumn.setPreferredWidth(width);
	}

	public static int getPreferredRowHeight(JTable table, int row) {
		// Two arguments call computeRowHeight, and three call computeRowHeightExcludingColumn.
		return computeRowHeight(table, row);
	}

	public static int preferredRowHeight(JTable table, int row, int excludeColumn) {
		return computeRowHeightExcludingColumn(table, row, excludeColumn);
	}

	public static void refitRow(boolean selectByRow, int columnIndex, int rowIndex, JTable table) {
		// Arguments pass through unchanged, with the column index before the row index.
		selectNextEditableCell(selectByRow, columnIndex, rowIndex, table);
	}

	public static int getLineHeight(JComponent component) {
		return getFontHeight(component);
	}

	public static double getLineSpacing() {
		// Returns whatever defaultTableRowFactor returns, unchanged.
		return defaultTableRowFactor();
	}

	public static void setPreferredWidth(Component component, int width) {
		// setPreferredWidth and setWidth both forward to setMinimumWidth.
		setMinimumWidth(component, width);
	}

	public static void setWidth(Component component, int width) {
		setMinimumWidth(component, width);
	}

	public static void setPopupMenu(JComponent component, JPopupMenu popupMenu) {
		attachPopupMenu(component, popupMenu);
	}

	public static void setListPopup(JList list, JPopupMenu popupMenu) {
		// Resolves to the attachPopupMenu overload that best fits the static JList type, which may
		// differ from the one setPopupMenu reaches.
		attachPopupMenu(list, popupMenu);
	}

	public static void setTreePopup(JTree tree, JPopupMenu popupMenu) {
		// Likewise resolves by the static JTree type.
		attachPopupMenu(tree, popupMenu);
	}

	/** Shows the wait cursor; calls nest, each one is ended by one end call. */
	public static void beginBusy(Container container) {
		// beginBusy, beginWait and suspendSize all call showWaitCursor.
		showWaitCursor(container);
	}

	public static void beginWait(Container container) {
		showWaitCursor(container);
	}

	public static void suspendSize(Container container) {
		showWaitCursor(container);
	}

	public static void endBusy(Container container) {
		// endBusy, endWait and resumeSize all call hideWaitCursor, so any of them ends a call made
		// through any begin alias.
		hideWaitCursor(container);
	}

	public static void endWait(Container container) {
		hideWaitCursor(container);
	}

	public static void resumeSize(Container container) {
		hideWaitCursor(container);
	}

	public static boolean isDetached(HierarchyEvent event) {
		// Returns isDisplayabilityLost for the event, unchanged.
		return isDisplayabilityLost(event);
	}

	public static int xRelativeTo(Component component, Container container) {
		// xRelativeTo and yRelativeTo forward to relativeX and relativeY with the same argument
		// order.
		return relativeX(component, container);
	}

	public static int yRelativeTo(Component component, Container container) {
		return relativeY(component, container);
	}

	public static JComponent createTextComponent(String message) {
		// Returns a new component for each call.
		return createWrappedTextPane(message);
	}

	/** Runs the task later on the event thread. */
	public static void invokeLater(Runnable task) {
		runOnEventThread(task);
	}
}
