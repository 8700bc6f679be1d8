/*
 * Static Swing helpers that size and place windows from the screen size and lay out GridBagLayout
 * grids from a component table, where null cells widen the component before them. They also
 * combine borders, keep a nesting count of wait cursors per container and size, select and scroll
 * table rows. Further helpers find a tree path by value and build a scrollable, word-wrapped
 * message pane. The only shared state is busyCounts, so every showWaitCursor call needs a matching
 * hideWaitCursor call on the same container before the cursor is reset.
 */
package com.misalia.app.common.swing;

import com.misalia.app.common.layout.TextWrapper;
import com.misalia.basis.util.lang.ArrayUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class ComponentUtils {
	public static Icon blankIcon = new BlankIcon();

	/** The border of a label that shows a value as a field does (a text field's border). */
	public static final Border FIELD_BORDER = BorderFactory.createCompoundBorder(
			BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(1, 2, 1, 2));
	
	public static void setWindowScreenMargin(Window window, double factor) {
		setWindowScreenMargins(window, factor, factor);
	}
	
	/**
	 * Each factor is the share of the screen left free on each side, so the window gets 1 -
	 * 2*factor of it. Example: on 1920x1080 with 0.1 and 0.1 the window goes to (192, 108) with
	 * size 1536x864. A factor of 0.5 or more gives a share of zero or less.
	 */
	public static void setWindowScreenMargins(Window window, double widthFactor, double heightFactor) {
		double widthShare = 1 - 2*widthFactor;
		double heightShare = 1 - 2*heightFactor;		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		window.setLocation((int)(widthFactor*screenSize.getWidth()), (int)(heightFactor*screenSize.getHeight()));
		window.setSize(new Dimension((int)(widthShare*screenSize.getWidth()), (int)(heightShare*screenSize.getHeight())));
	}
	
	/**
	 * Uses the window's current size, so set the size first. Example: screen width 1920 and window
	 * width 800 give x = 560. A window larger than the screen gets negative coordinates.
	 */
	public static void centerWindow(Window window) {
		Dimension screenSize = window.getToolkit().getScreenSize();
        window.setLocation((int)((screenSize.getWidth()-window.getWidth())/2),
                           (int)((screenSize.getHeight()-window.getHeight())/2));
	}
	
	/**
	 * Places the window so its bottom-right corner meets the corner of the full screen size, with
	 * no insets subtracted.
	 */
	public static void moveWindowToBottomRight(Window window) {
		Dimension screenSize = window.getToolkit().getScreenSize();
        window.setLocation((int)(screenSize.getWidth()-window.getWidth()),
                           (int)(screenSize.getHeight()-window.getHeight()));
	}
	
	/**
	 * Any layout given to the new panel is replaced, because layoutGrid installs a fresh
	 * GridBagLayout.
	 */
	public static JPanel createGridPanel(double[] columnWeights, Component[][] table) {
		JPanel panel = new JPanel(new GridBagLayout());
		layoutGrid(panel, columnWeights, table);
		return panel;
	}
	
	/**
	 * With no row weights every weighty stays at 0.
	 */
	public static void layoutGrid(Container container, double[] columnWeights, Component[][] table) {
		layoutGridWithWeights(container, columnWeights, null, table);
	}
	
	/**
	 * table[y][x] is the cell in row y, column x. A null cell to the right of a component widens
	 * that component. In column 0, null cells below a component also make it taller. Example: row
	 * {a, null, b} with columnWeights {1, 2, 3} gives a gridwidth 2 and weightx 3, and b gridwidth
	 * 1 and weightx 3. When columnWeights is given, it needs an entry for every column a span
	 * reaches.
	 */
	public static void layoutGridWithWeights(Container c, double[] columnWeights, double[] rowWeights, Component[][] table) {		
		GridBagLayout layout = new GridBagLayout();
		c.setLayout(layout);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		
		for (int y = 0; y < table.length; y++) {
			Component[] inLine = table[y];
			for (int x = 0; x < inLine.length; x++) {
				Component comp = inLine[x];
				// Null cells add no component; they only extend spans.
				if (comp != null) {
					constraints.gridx = x;
					constraints.gridy = y;
					constraints.gridwidth = spanWidth(inLine, x);
					if (columnWeights != null)
						constraints.weightx = sumWeightX(inLine, columnWeights, x);
					constraints.gridheight = spanHeight(table, x, y);
					if (rowWeights != null)
						constraints.weighty = sumWeightY(table, rowWeights, x, y);
					// GridBagLayout stores a copy of the constraints, so the same object can be
					// changed for the next cell.
					layout.setConstraints(comp, constraints);
					c.add(comp);
				}
			}
		}
	}

	/**
	 * Counts the component's own cell plus the nulls after it, up to the next component or the end
	 * of the row. Example: {a, null, null} at x = 0 gives 3.
	 */
	private static int spanWidth(Component[] inLine, int x) {
		int spans = 1;
		for (int i = x+1; i < inLine.length; i++) {
			if (inLine[i] != null)
				break;
			spans++;
		}
		return spans;
	}
	
	/**
	 * Stops on the same rule as spanWidth, so the weight covers exactly the spanned columns.
	 */
	private static double sumWeightX(Component[] inLine, double[] columnWeights, int x) {
		double sumWeight = columnWeights[x];
		for (int i = x+1; i < inLine.length; i++) {
			if (inLine[i] != null)
				break;
			sumWeight += columnWeights[i];
		}
		return sumWeight;
	}

	// only cells in the first column span several rows
	private static int spanHeight(Component[][] table, int x, int y) {
		if (x > 0)
			return 1;
		
		// A row too short to reach column x counts as an empty cell. Example: {{a, b}, {null, c},
		// {d}} gives a a height of 2.
		int sumHeights = 1;
		for (int i = y+1; i < table.length; i++) {
			Component[] line = table[i];
			Component comp = x < line.length ? line[x] : null;
			if (comp != null)
				break;
			sumHeights++;
		}
		return sumHeights;
	}
	
	/**
	 * Adds up the row weights from y downward while column x stays empty. Example: rowWeights {1,
	 * 0.5} with column 0 holding {a, null} gives a a weighty of 1.5.
	 */
	private static double sumWeightY(Component[][] table, double[] rowWeights, int x, int y) {
		double sumWeight = rowWeights[y];
		for (int i = y+1; i < table.length; i++) {
			Component[] line = table[i];
			Component comp = x < line.length ? line[x] : null;
			if (comp != null)
				break;
			sumWeight += rowWeights[i];
		}
		return sumWeight;
	}
	
	/**
	 * Puts the parts in a single column. Only selectedPart gets weighty 1, so it takes all spare
	 * height. If selectedPart is null or not among the parts, no part grows and GridBagLayout
	 * centres the whole group.
	 */
	public static void stackVertically(Container c, Component[] parts, Component selectedPart) {
		GridBagLayout gridbag = new GridBagLayout();
		c.setLayout(gridbag);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		
		for (int i = 0; i < parts.length; i++) {
			Component part = parts[i];
			constraints.gridx = 0;
			constraints.gridy = i;
			constraints.weightx = 1;
			if (part == selectedPart)
				constraints.weighty = 1;
			else
				constraints.weighty = 0;
			gridbag.setConstraints(part, constraints);
			c.add(part);
		}
	}
	
	/**
	 * The same as stackVertically, but the parts sit in one row and only selectedPart takes spare
	 * width.
	 */
	public static void stackHorizontally(Container c, Component[] parts, Component selectedPart) {
		GridBagLayout gridbag = new GridBagLayout();
		c.setLayout(gridbag);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		
		for (int i = 0; i < parts.length; i++) {
			Component part = parts[i];
			constraints.gridx = i;
			constraints.gridy = 0;
			constraints.weighty = 1;
			if (part == selectedPart)
				constraints.weightx = 1;
			else
				constraints.weightx = 0;
			gridbag.setConstraints(part, constraints);
			c.add(part);
		}
	}

	public static void addBorder(JComponent component, Border border) {
		// The new border goes outside the component's current border.
		component.setBorder(combineBorders(new Border[] { border, component.getBorder() }));
	}
	
	// borders.length == 0 -> null
	public static Border combineBorders(Border[] borders) {
		// Builds the border from the last entry to the first, so borders[0] is outermost and a
		// single border is returned as it is. Example: {a, b, c} gives Compound(a, Compound(b,
		// c)).
		Border compound = null;
		int lastBorder = borders.length-1;
		for (int i = lastBorder; i >= 0; i--) {
			if (i == lastBorder)
				compound = borders[i];
			else
				compound = BorderFactory.createCompoundBorder(borders[i], compound);
		}
		return compound;
	}
	
	/**
	 * Maps each container to the number of showWaitCursor calls not yet matched by hideWaitCursor.
	 * Its weak keys do not keep containers alive, and every access is synchronized on the map.
	 */
	private static final Map<Container, Integer> busyCounts = new WeakHashMap<Container, Integer>();
	
	/**
	 * Only the call that raises the count to 1 sets the wait cursor. Nested calls only increase
	 * the count.
	 */
	public static void showWaitCursor(final Container container) {
		synchronized (busyCounts) {
			Integer count = busyCounts.get(container);
			if (count == null)
				count = 0;
			count++;
			busyCounts.put(container, count);
			if (count == 1)
				container.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}
	
	/**
	 * The cursor is reset to null, which inherits the parent's cursor, only when the count falls
	 * to 0 or below. Example: show, show, hide leaves a count of 1 and the wait cursor stays; one
	 * more hide removes the entry and resets the cursor. A hide with no entry gives -1, which also
	 * removes the entry and resets the cursor.
	 */
	public static void hideWaitCursor(Container container) {
		synchronized (busyCounts) {
			Integer count = busyCounts.get(container);
			if (count == null)
				count = 0;
			count--;
			if (count <= 0)
				busyCounts.remove(container);
			else
				busyCounts.put(container, count);
			if (count <= 0)
				container.setCursor(null);
		}
	}
	
	/**
	 * Adds the x offsets of each parent up to container, not counting container itself. Example: a
	 * component at 5 in a panel at 20 inside container gives 25. If container is not an ancestor,
	 * the offsets of every ancestor are added. relativeY works the same way for y.
	 */
	public static int relativeX(Component comp, Container container) {
		int x = comp.getX();
		Container parent;
		for (parent = comp.getParent(); parent != null && parent != container; parent = parent.getParent())
			x += parent.getX();
		return x;
	}
	
	public static int relativeY(Component comp, Container container) {
		int y = comp.getY();
		Container parent;
		for (parent = comp.getParent(); parent != null && parent != container; parent = parent.getParent())
			y += parent.getY();
		return y;
	}

	/**
	 * True only for a HIERARCHY_CHANGED event whose flags include DISPLAYABILITY_CHANGED while the
	 * component is no longer displayable, for example after its window is disposed.
	 */
	public static boolean isDisplayabilityLost(HierarchyEvent event) {
		return isDisplayabilityChange(event)
			&& !event.getComponent().isDisplayable();
	}
	
	private static boolean isDisplayabilityChange(HierarchyEvent event) {
		return event.getID() == HierarchyEvent.HIERARCHY_CHANGED
			&& (event.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0;
	}
	
	public static void setMinimumWidth(Component c, int width) {
		// Keeps the current minimum height. The fixed minimum replaces any computed one from then
		// on.
		c.setMinimumSize(new Dimension(width, c.getMinimumSize().height));
	}
	
	public static void attachPopupMenu(JComponent component, JPopupMenu popupMenu) {
		// The menu becomes a child of the component, and the listener shows it on release at the
		// pointer.
		component.add(popupMenu);
		component.addMouseListener(new PopupMouseListener(popupMenu, component));
	}
	
	public static int computeRowHeight(JTable table, int row) {
		// -1 matches no column, so every column is measured.
		return computeRowHeightExcludingColumn(table, row, -1);
	}

	/**
	 * Prepares each cell's renderer the way JTable does for painting and keeps the tallest
	 * preferred height. With no columns, or only zero heights, it falls back to the table's row
	 * height.
	 */
	public static int computeRowHeightExcludingColumn(JTable table, int row, int excludeColumn) {
		int rowHeight = 0;
		for (int column = 0; column < table.getColumnCount(); column++) {
			if (column != excludeColumn) {
				TableCellRenderer cellRenderer = table.getCellRenderer(row, column);
				Component prepared = table.prepareRenderer(cellRenderer, row, column);
				rowHeight = Math.max(rowHeight, prepared.getPreferredSize().height);
			}
		}
		return rowHeight > 0 ? rowHeight : table.getRowHeight();
	}
	
	/**
	 * Selects the next editable cell after the given one, down the same column when selectByRow is
	 * true and to the right along the same row otherwise. There is no wrap-around, and if no cell
	 * qualifies the selection stays as it was.
	 */
	public static void selectNextEditableCell(boolean selectByRow, int columnIndex, int rowIndex, final JTable table) {
		if (selectByRow)
			ComponentUtils.selectNextEditableRow(columnIndex, rowIndex, table);
		else
			ComponentUtils.selectNextEditableColumn(columnIndex, rowIndex, table);
	}

	private static void selectNextEditableRow(int columnIndex, int startRow, final JTable table) {
		int rowCount = table.getRowCount();
		for (int rowIndex = startRow+1; rowIndex < rowCount; rowIndex++) {
			if (table.isCellEditable(rowIndex, columnIndex)) {
				table.setColumnSelectionInterval(columnIndex, columnIndex);
				table.setRowSelectionInterval(rowIndex, rowIndex);
				return;
			}
		}
	}
	
	private static void selectNextEditableColumn(int startColumn, int rowIndex, final JTable table) {
		int columnCount = table.getColumnCount();
		for (int columnIndex = startColumn+1; columnIndex < columnCount; columnIndex++) {
			if (table.isCellEditable(rowIndex, columnIndex)) {
				table.setRowSelectionInterval(rowIndex, rowIndex);
				table.setColumnSelectionInterval(columnIndex, columnIndex);
				return;
			}
		}
	}

	public static void scrollToRow(JTable table, int rowIndex) {
		int columnIndex = table.columnAtPoint(table.getVisibleRect().getLocation());
		Rectangle visibleRect = table.getVisibleRect();
		Rectangle rowBounds = table.getCellRect(rowIndex, 0, true);
		// A row that is already fully visible from top to bottom causes no scrolling.
		if (visibleRect.y <= rowBounds.y && rowBounds.y+rowBounds.height <= visibleRect.y + visibleRect.height)
			return;
		// Keeps the current horizontal scroll position.
		rowBounds.x = visibleRect.x;
		int rowStep = 100;
		// The first scroll goes to a cell up to 100 rows past the target. The second scroll then
		// moves back up only until the target row shows, so it ends at the top of the view.
		// Example: with rows 0 to 20 visible and target 50, the view first reaches row 150, then
		// stops with row 50 at the top. Both scrolls happen while the table is hidden.
		Rectangle lastBounds = table.getCellRect(Math.min(rowIndex+rowStep, table.getRowCount()-1), Math.min(columnIndex+rowStep, table.getColumnCount()-1), true);
    	table.setVisible(false);
    	table.scrollRectToVisible(lastBounds);
    	table.scrollRectToVisible(rowBounds);
    	table.setVisible(true);
	}

	public static void runOnEventThread(Runnable task) {
		// Always queues the task, even when the caller is already on the event thread, so it runs
		// after the current event.
		SwingUtilities.invokeLater(task);
	}
	
	/**
	 * Searches depth-first from the root and returns the path to the first node that
	 * ArrayUtil.isEqual matches. Returns null for a null value or when no node matches.
	 */
	public static TreePath findTreePath(TreeModel treeModel, Object value) {
		if (value == null)
			return null;
		Object root = treeModel.getRoot();
		List<Object> found = new ArrayList<Object>();
		return findTreePathFrom(treeModel, value, found, root);
	}

	private static TreePath findTreePathFrom(TreeModel treeModel, Object value, List<Object> found, Object node) {
		// found is the shared stack of the current path. Each node is pushed on entry and popped
		// when its subtree has no match, so on success the stack runs from the root to the match.
		found.add(node);
		if (ArrayUtil.isEqual(node, value))
			return new TreePath(found.toArray());
		int childCount = treeModel.getChildCount(node);
		for (int i = 0; i < childCount; i++) {
			Object child = treeModel.getChild(node, i);
			TreePath result = findTreePathFrom(treeModel, value, found, child);
			if (result != null)
				return result;
		}
		found.remove(found.size() - 1);
		return null;
	}
	
	public static JComponent createWrappedTextPane(String message) {
		int maxColumns = 80;
		
		// The area is 80 columns wide, each column measured by the width of the area's measure
		// character.
		WrappingTextArea textArea = new WrappingTextArea(0, maxColumns);
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setOpaque(false);
		textArea.setText(message);
		FontMetrics fontMetrics = textArea.getFontMetrics(textArea.getFont());
		// The rows come from the message wrapped at that pixel width. split drops trailing empty
		// strings, so trailing blank lines are not counted.
		int messageRows = wrapText(message, maxColumns*fontMetrics.charWidth(textArea.getMeasureChar()), fontMetrics).split("\n").length;
		// Caps the visible rows at 10. Example: a message that wraps to 14 lines shows 10 rows,
		// and the scroll pane scrolls the rest.
		textArea.setRows(Math.min(messageRows, 10));
		// Puts the caret at the start so the scroll pane opens at the top of the message.
		textArea.setCaretPosition(0);
		
		JScrollPane scrollPane = new JScrollPane(textArea);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		return scrollPane;
	}

	private static String wrapText(String message, int maxWidth, FontMetrics fontMetrics) {
		return TextWrapper.wrapText(message, new Dimension(maxWidth, 1024), fontMetrics);
	}

	public static double defaultTableRowFactor() {
		// Row height = font height * (1 + 0.6). Example: a font height of 15 gives (int) 24.0 =
		// 24.
		return 0.6;
	}
	
	public static void setDefaultTableRowHeight(JTable table) {
		setTableRowHeight(table, defaultTableRowFactor());
	}
	
	public static void setTableRowHeight(JTable table, double factor) {
		table.setRowHeight((int)(getFontHeight(table)*(1+factor)));
	}

	private static double defaultTreeRowFactor() {
		// Tree rows get font height * 1.2. Example: 15 gives 18.
		return 0.2;
	}
	
	public static void setDefaultTreeRowHeight(JTree tree) {
		setTreeRowHeight(tree, defaultTreeRowFactor());
	}
	
	private static void setTreeRowHeight(JTree tree, double factor) {
		tree.setRowHeight((int)(getFontHeight(tree)*(1+factor)));
	}

	public static int getFontHeight(JComponent component) {
		// FontMetrics.getHeight is ascent plus descent plus leading.
		return component.getFontMetrics(component.getFont()).getHeight();
	}

	public static void setFlatSplitPaneUI(JSplitPane splitPane) {
		// The pane's border is removed as well. A later updateUI call, such as a look-and-feel
		// change, installs the default UI again.
		splitPane.setUI(new FlatSplitPaneUI());	// make it flat
		splitPane.setBorder(null);
	}
}
