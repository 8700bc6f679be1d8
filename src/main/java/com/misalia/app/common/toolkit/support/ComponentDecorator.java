package com.misalia.app.common.toolkit.support;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.HierarchyEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;

import com.misalia.app.common.layout.form.FormLayouts;

/**
 * The screens' sizing and layout helpers that the browser panels call ({@link FormLayouts}, over
 * ComponentUtils), with the further helpers those panels call.
 */
public class ComponentDecorator extends FormLayouts {

	/** Centers the window on the screen. */
	public static void decorate(Window window) {
		centerWindow(window);
	}

	/** The default row height for the table's font. */
	public static void decorate(JTable table) {
		setDefaultTableRowHeight(table);
	}

	/** The default row height for the tree's font. */
	public static void decorate(JTree tree) {
		setDefaultTreeRowHeight(tree);
	}

	/** A wrapped, scrolling view of the message. */
	public static JComponent decorate(String message) {
		return createWrappedTextPane(message);
	}

	public static void decorateTable(JTable table) {
		setDefaultTableRowHeight(table);
	}

	public static void decorateTree(JTree tree) {
		setDefaultTreeRowHeight(tree);
	}

	public static void decorateSplitPane(JSplitPane splitPane) {
		setFlatSplitPaneUI(splitPane);
	}

	public static void centerWithMargin(Window window, double margin) {
		setWindowScreenMargin(window, margin);
	}

	public static void applyScreenRatio(Window window, double margin) {
		setWindowScreenMargin(window, margin);
	}

	public static void sizeWindow(Window window, double margin) {
		setWindowScreenMargin(window, margin);
	}

	public static JPanel layout(double[] columnWeights, Component[][] table) {
		return createGridPanel(columnWeights, table);
	}

	public static JPanel buildGrid(double[] columnWeights, Component[][] table) {
		return createGridPanel(columnWeights, table);
	}

	public static JPanel createFormGrid(double[] columnWeights, Component[][] table) {
		return createGridPanel(columnWeights, table);
	}

	public static void tableLayout(Container container, double[] columnWeights, Component[][] table) {
		layoutGrid(container, columnWeights, table);
	}

	public static void tableLayout(Container container, double[] columnWeights, double[] rowWeights,
			Component[][] table) {
		layoutGridWithWeights(container, columnWeights, rowWeights, table);
	}

	public static void applySize(Component component, int width) {
		setMinimumWidth(component, width);
	}

	public static boolean isRemovalEvent(HierarchyEvent event) {
		return isDisplayabilityLost(event);
	}

	public static boolean isHierarchyRemoval(HierarchyEvent event) {
		return isDisplayabilityLost(event);
	}
}
