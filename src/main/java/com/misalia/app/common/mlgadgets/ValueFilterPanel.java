/*
 * Panel that shows a row table model in a JTable, with a filter table under the header, optional
 * add, delete and move buttons, and an optional filter checkbox. The main table reads a
 * ReadOnlyTableModel wrapping the given row model. The filter table reads a MapTableModel over the
 * same row model and shares the main table's column model. Sorting is kept as one state per model
 * column in sortStates, and scheduleSort queues a single SortTask that turns those states into the
 * filter model's comparator. collectDistinctValues lists a column's distinct values, led by
 * localized all and blank entries.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.basis.label.BaseLocalizedText;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import com.misalia.app.common.binding.ButtonSpec;
import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.app.common.list.ExecuteOnClickListener;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.list.BooleanSelection;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.list.UiModelBinder;
import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.f.icon.IconLoader;
import com.misalia.framework.ui.i18n.MessageSource;
import com.misalia.basis.i18n.messages.MessageSources;

public class ValueFilterPanel extends JPanel {

	/**
	 * Icons are loaded once per class at 16 by 16 pixels; the header icons are separate instances
	 * made from the same files as the button icons.
	 */
	private static final Icon addIcon = IconLoader.loadIcon(
			ValueFilterPanel.class.getClassLoader().getResource("icons/plus.svg"), 16, 16);
	private static final Icon deleteIcon = IconLoader
			.loadIcon(ValueFilterPanel.class.getClassLoader().getResource("icons/minus.svg"), 16, 16);
	private static final Icon sortAscIcon = IconLoader
			.loadIcon(ValueFilterPanel.class.getClassLoader().getResource("icons/caret-up.svg"), 16, 16);
	private static final Icon sortDescIcon = IconLoader
			.loadIcon(ValueFilterPanel.class.getClassLoader().getResource("icons/caret-down.svg"), 16, 16);
	private static final int SORT_NONE = 0;
	private static final int SORT_ASC = 1;
	private static final int SORT_DESC = 2;
	static final Icon headerAscIcon = IconLoader
			.loadIcon(ValueFilterPanel.class.getClassLoader().getResource("icons/caret-up.svg"), 16, 16);
	static final Icon headerDescIcon = IconLoader
			.loadIcon(ValueFilterPanel.class.getClassLoader().getResource("icons/caret-down.svg"), 16, 16);

	/**
	 * Map mode on, no extra buttons, never filterable.
	 */
	public static ValueFilterPanel create(final JFrame frame, final BindingNode model, final RowTableModel rowModel,
			final DocumentSource context) {
		return createEmpty(frame, model, rowModel, context, true);
	}

	public static ValueFilterPanel createEmpty(final JFrame frame, final BindingNode model,
			final RowTableModel rowModel, final DocumentSource context, final boolean mapMode) {
		// Only the extra list is empty: the constructor still adds edit or move buttons from the
		// row model's sort mode.
		final List<ButtonSpec> buttons = Collections.emptyList();
		return new ValueFilterPanel(frame, model, rowModel, context, buttons, mapMode, false);
	}

	public static ValueFilterPanel createWithList(final JFrame frame, final BindingNode model,
			final RowTableModel rowModel, final List<ButtonSpec> extraButtons, final DocumentSource context) {
		return createWithListOptions(frame, model, rowModel, extraButtons, context, false);
	}

	public static ValueFilterPanel createWithListOptions(final JFrame frame, final BindingNode model,
			final RowTableModel rowModel, final List<ButtonSpec> extraButtons, final DocumentSource context,
			final boolean filterable) {
		// Panels made here always start in map mode.
		return new ValueFilterPanel(frame, model, rowModel, context, extraButtons, true, filterable);
	}

	final BindingNode model;
	final DocumentSource context;
	final JFrame frame;
	final MessageSource captions;
	private final AddRowAction addAction = new AddRowAction(this);
	private final RemoveRowAction deleteAction = new RemoveRowAction(this);
	private final MoveUpAction moveUpAction = new MoveUpAction(this);
	private final MoveDownAction moveDownAction = new MoveDownAction(this);
	final ReadOnlyTableModel filterModel;
	final MapTableModel selectAllState;
	final private BooleanSelection enableFilterModel;
	private final JCheckBox enableFilterBox = new JCheckBox();
	/**
	 * True from scheduleSort until SortTask finishes; while it is true, further sort requests are
	 * dropped.
	 */
	boolean refreshPending;
	Map<String, Integer> columnSortOrder;
	ProportionalTable table;
	/**
	 * One entry per model column, sized from the row model at construction; SortTask reads 1 as
	 * ascending and 2 as descending and skips any other value, including the initial 0.
	 */
	int[] sortStates;
	private JScrollPane scrollPane;
	private JPanel tablePanel;

	protected ValueFilterPanel(final JFrame frame, final BindingNode model, final RowTableModel rowModel,
			final DocumentSource context, final List<ButtonSpec> extraButtons, final boolean mapMode,
			final boolean filterable) {
		this.frame = frame;
		this.model = model;
		this.context = context;
		this.captions = MessageSources.forClass(Captions.class);
		// The table and the sorting work on this wrapper rather than on rowModel; selectAllState
		// wraps the same row model with the given mapMode.
		this.filterModel = new ReadOnlyTableModel(rowModel);
		this.selectAllState = new MapTableModel(rowModel, mapMode);
		this.enableFilterModel = new SelectAllModel(this, this.filterModel);
		// Binds the checkbox to SelectAllModel, so it is checked exactly when selectAllState is in
		// map mode.
		UiModelBinder.bindRadio(this.filterModel, this.enableFilterBox, this.enableFilterModel);
		SwingMlUtil.makeButtonLocaleSensitive(captions, this.enableFilterBox, "title.enable.filter");
		this.sortStates = new int[rowModel.getColumnCount()];
		final List<ButtonSpec> list = new ArrayList<>();
		// MANIPULATABLE gives add and delete buttons, and ORDERABLE those plus forward and
		// backward; any other mode adds none. Extra buttons always come after these.
		switch (rowModel.getSortMode()) {
		case MANIPULATABLE: {
			list.addAll(this.createEditButtons());
			break;
		}
		case ORDERABLE: {
			list.addAll(this.createEditButtons());
			list.addAll(this.createMoveButtons(context));
			break;
		}
		}
		list.addAll(extraButtons);
		// Runs after filterModel and selectAllState exist, because the table panel is built from
		// both.
		this.layoutComponents(model, this.filterModel, list, mapMode, filterable);
	}

	public JCheckBox getEnableFilterBox() {
		return this.enableFilterBox;
	}

	private void layoutComponents(final BindingNode node, final RowTableModel rowTableModel,
			final List<ButtonSpec> buttons, final boolean mapMode, final boolean filterable) {
		this.setLayout(new BorderLayout());
		this.tablePanel = this.buildTablePanel(node, rowTableModel, mapMode);
		// When filterable, the checkbox sits at the right of a strip above the table; otherwise
		// the table fills the center alone.
		if (filterable) {
			final JPanel panel = new JPanel(new BorderLayout());
			panel.add(this.enableFilterBox, "East");
			final JPanel panel2 = new JPanel(new BorderLayout());
			panel2.add(panel, "North");
			panel2.add(this.tablePanel, "Center");
			this.add(panel2, "Center");
		} else {
			this.add(this.tablePanel, "Center");
		}
		// The button column goes East only when there is at least one button, with 5 pixels of
		// space on its left.
		if (buttons.size() > 0) {
			final JPanel panel3 = SwingMlUtil.createButtonPanelFromList(node, buttons, null);
			panel3.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
			this.add(panel3, "East");
		}
	}

	public void addHeaderLabel(final MessageSource captions, final String captionId) {
		final JLabel label = new JLabel();
		SwingMlUtil.makeLabelLocaleSensitive(captions, label, captionId);
		final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(label);
		this.add(panel, "North");
	}

	public void setColumnSortOrder(final Map<String, Integer> columnOrderMap) {
		this.columnSortOrder = columnOrderMap;
	}

	public void configureColumn(final String columnLabel, final MessageSource captions, final String captionId,
			final TableCellRenderer cellRenderer, final TableCellEditor cellEditor) {
		// Found by identifier; JTable.getColumn throws IllegalArgumentException when no column has
		// it.
		final TableColumn column = this.table.getColumn(columnLabel);
		SwingMlUtil.makeColumnLocaleSensitive(captions, column, captionId);
		this.applyRendererAndEditor(column, cellRenderer, cellEditor);
	}

	public void configureColumnAt(final int columnIndex, final MessageSource captions, final String captionId,
			final TableCellRenderer cellRenderer, final TableCellEditor cellEditor) {
		final TableColumn column = this.table.getColumnModel().getColumn(columnIndex);
		SwingMlUtil.makeColumnLocaleSensitive(captions, column, captionId);
		this.applyRendererAndEditor(column, cellRenderer, cellEditor);
	}

	public void renameColumn(final String currentLabel, final String newLabel, final TableCellRenderer cellRenderer,
			final TableCellEditor cellEditor) {
		final TableColumn column = this.table.getColumn(currentLabel);
		// The old header text becomes the identifier before the header changes, so lookups by the
		// old name keep working: a column headed Label and renamed to Title is still found by
		// getColumn("Label").
		column.setIdentifier(column.getHeaderValue());
		column.setHeaderValue(newLabel);
		this.applyRendererAndEditor(column, cellRenderer, cellEditor);
	}

	public void renameColumnAt(final int columnIndex, final TableCellRenderer cellRenderer,
			final TableCellEditor cellEditor) {
		final TableColumn column = this.table.getColumnModel().getColumn(columnIndex);
		// Only pins the identifier to the current header text; the header itself is left as it is.
		column.setIdentifier(column.getHeaderValue());
		this.applyRendererAndEditor(column, cellRenderer, cellEditor);
	}

	private void applyRendererAndEditor(final TableColumn column, final TableCellRenderer cellRenderer,
			final TableCellEditor cellEditor) {
		// A null renderer or editor leaves the column's current one in place.
		if (cellRenderer != null) {
			column.setCellRenderer(cellRenderer);
		}
		if (cellEditor != null) {
			column.setCellEditor(cellEditor);
		}
	}

	private JPanel buildTablePanel(final BindingNode node, final RowTableModel rowTableModel, final boolean mapMode) {
		final JPanel panel = new JPanel(new BorderLayout());
		this.table = new ProportionalTable(this);
		this.table.setModel(rowTableModel);
		// setModel creates the columns once; turning auto-creation off afterwards keeps later
		// structure events from rebuilding them and losing the renderers, editors and identifiers
		// set on them.
		this.table.setAutoCreateColumnsFromModel(false);
		this.table.getTableHeader().addMouseListener(new SortHeaderListener(this));
		this.table.getColumnModel().addColumnModelListener(new ColumnModelListener(this));
		this.table.getTableHeader().setDefaultRenderer(new SortIconRenderer(this,
				this.table.getTableHeader().getDefaultRenderer()));
		this.table.setColumnSelectionAllowed(false);
		this.table.setRowSelectionAllowed(false);
		// Row selection stays off unless a caller re-enables it.
		this.table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Single selection, so the row that RowSelectionListener reads is the only selected one.
		this.table.getSelectionModel().addListSelectionListener(new RowSelectionListener(this, rowTableModel));
		node.addChild(this.table);
		ComponentUtils.setDefaultTableRowHeight(this.table);
		this.table.setShowHorizontalLines(true);
		this.table.setShowVerticalLines(true);
		// The viewport starts as wide as the header and three rows tall; at 20 pixels per row,
		// that is 60 pixels.
		final int width = (int) this.table.getTableHeader().getPreferredSize().getWidth();
		final int height = this.table.getRowHeight() * 3;
		final Dimension preferredScrollableViewportSize = new Dimension(width, height);
		this.table.setFillsViewportHeight(true);
		this.table.setPreferredScrollableViewportSize(preferredScrollableViewportSize);
		this.table.setBackground(UIManager.getColor("Fp.Table.blankColor"));
		// Sharing the main table's column model means that resizing or moving a column moves its
		// filter cell too; the filter rows get their height from 1.5 times the default row factor.
		final FilterTable columnHeaderView = new HeaderTableView(this, this.selectAllState,
				this.table.getColumnModel(), mapMode);
		ComponentUtils.setTableRowHeight(columnHeaderView,
				ComponentUtils.defaultTableRowFactor() * 3.0 / 2.0);
		columnHeaderView.setShowHorizontalLines(true);
		this.table.setBorder(BorderFactory.createEmptyBorder());
		(this.scrollPane = new JScrollPane(this.table)).setColumnHeaderView(columnHeaderView);
		panel.setBorder(UIManager.getBorder("Table.scrollPaneBorder"));
		this.scrollPane.setBorder(BorderFactory.createEmptyBorder());
		panel.add(this.scrollPane, "Center");
		panel.add(this.table.getTableHeader(), "North");
		return panel;
	}

	public void scrollToSelectedRow() {
		// getSelectedRow returns -1 with no selection, and then nothing scrolls; otherwise the
		// row's first cell, spacing included, is scrolled into view.
		final int selectedRow = this.table.getSelectedRow();
		if (selectedRow < 0) {
			return;
		}
		final Rectangle cellRect = this.table.getCellRect(selectedRow, 0, true);
		this.table.scrollRectToVisible(cellRect);
	}

	public JScrollPane getScrollPane() {
		return this.scrollPane;
	}

	public JTable getTable() {
		return this.table;
	}

	public void addTableMouseListener(final ActionSource action) {
		this.table.addMouseListener(new ExecuteOnClickListener(action));
	}

	private List<ButtonSpec> createEditButtons() {
		final List<ButtonSpec> list = new ArrayList<>();
		list.add(new ButtonSpec(this.captions, "button.add", addIcon, 2, this.addAction));
		list.add(new ButtonSpec(this.captions, "button.delete", deleteIcon, 2, this.deleteAction));
		return list;
	}

	private List<ButtonSpec> createMoveButtons(final DocumentSource context) {
		final MessageSource messages = MessageSources.forClass(Captions.class);
		final List<ButtonSpec> list = new ArrayList<>();
		list.add(new ButtonSpec(messages, "button.forward", sortAscIcon, 2, this.moveUpAction));
		list.add(new ButtonSpec(messages, "button.backward", sortDescIcon, 2, this.moveDownAction));
		return list;
	}

	final boolean isLocked() {
		// Only a UiModel can lock the panel; any other binding node leaves it unlocked.
		return this.model instanceof UiModel && ((UiModel) this.model).isDisabled();
	}

	final void scheduleSort() {
		// Coalesces requests: the first call sets the flag and queues a SortTask, and calls before
		// that task clears the flag are dropped. Three state changes before the task runs
		// therefore give one sort that sees all three.
		if (this.refreshPending) {
			return;
		}
		this.refreshPending = true;
		SwingUtilities.invokeLater(new SortTask(this));
	}

	ListCellRenderer wrapRenderer(final JTable table, final int row, final int viewCol) {
		final int convertColumnIndexToModel = table.convertColumnIndexToModel(viewCol);
		final TableColumn column = table.getColumnModel().getColumn(viewCol);
		// The renderer covers one cell at the given row and view column and reuses that column's
		// own cell renderer, which is null when none was set on the column.
		return new MixedCellRenderer(table, row, viewCol, this.context, column.getCellRenderer());
	}

	/**
	 * Distinct non-null values keep first-seen order, judged by equals and hashCode, unless the
	 * column has a comparator; null values only add the blank entry. Example: B, null, A, B gives
	 * (All), (Blank), A, B with a comparator, and (All), (Blank), B, A without one.
	 */
	List collectDistinctValues(final ReadOnlyTableModel model, final int dataCol) {
		final LinkedHashSet<Object> set = new LinkedHashSet<>();
		boolean hasBlank = false;
		for (final Object row : model.getRows()) {
			final Object value = model.valueOf(row, dataCol);
			if (value == null) {
				hasBlank = true;
			} else {
				set.add(value);
			}
		}
		final List<Object> list = new ArrayList<>(set);
		final Comparator<Object> comparator = (Comparator<Object>) model.getComparator(dataCol);
		if (comparator != null) {
			Collections.sort(list, comparator);
		}
		// The all entry is always first and the blank entry, when present, second, so both stay
		// outside the sorted part.
		list.add(0, ValueFilterPanel.allOption);
		if (hasBlank) {
			list.add(1, ValueFilterPanel.blankOption);
		}
		return list;
	}

	static final BaseLocalizedText allOption;
	static final BaseLocalizedText blankOption;

	static {
		// Localized texts with one entry per language code, shared by every panel and by every
		// list built above.
		allOption = new BaseLocalizedText(new String[][] { { "en", "(All)" }, { "ja", "(\u3059\u3079\u3066)" } });
		blankOption = new BaseLocalizedText(new String[][] { { "en", "(Blank)" }, { "ja", "(\u7a7a\u767d)" } });
	}
}
