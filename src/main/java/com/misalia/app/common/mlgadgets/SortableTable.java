package com.misalia.app.common.mlgadgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import com.misalia.app.common.binding.ButtonSpec;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The screens' sortable, filterable table with its buttons: a {@link ValueFilterPanel} made by
 * create(frame, model, rows[, buttons], context), whose columns are named and given a renderer
 * and editor by addColumn. The context is the application's locale context under any of its names.
 */
public class SortableTable extends ValueFilterPanel {

	protected SortableTable(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final DocumentSource context, final List<ButtonSpec> buttons) {
		this(frame, model, rows, context, buttons, false);
	}

	/** filterable shows the enable-filter check box above the table. */
	protected SortableTable(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final DocumentSource context, final List<ButtonSpec> buttons, final boolean filterable) {
		super(frame, model, rows, context, buttons, true, filterable);
	}

	public static SortableTable create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final DocumentSource context) {
		return new SortableTable(frame, model, rows, context, Collections.<ButtonSpec>emptyList());
	}

	public static SortableTable create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final Object context) {
		return create(frame, model, rows, documentOf(context));
	}

	/** filterable shows the enable-filter check box above the table. */
	public static SortableTable create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final Object context, final boolean filterable) {
		return new SortableTable(frame, model, rows, documentOf(context), Collections.<ButtonSpec>emptyList(),
				filterable);
	}

	/** With the caller's buttons after the table's own. */
	public static SortableTable create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final List<?> buttons, final Object context) {
		return new SortableTable(frame, model, rows, documentOf(context), buttonsOf(buttons));
	}

	public static SortableTable create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final List<?> buttons, final Object context, final boolean filterable) {
		return new SortableTable(frame, model, rows, documentOf(context), buttonsOf(buttons), filterable);
	}

	public static SortableTable createWithCommands(final JFrame frame, final BindingNode model,
			final RowTableModel rows, final List<?> buttons, final Object context) {
		return create(frame, model, rows, buttons, context);
	}

	/** The buttons of a list of ButtonSpecs; a null entry stays, as a gap. */
	static List<ButtonSpec> buttonsOf(final List<?> list) {
		final List<ButtonSpec> buttons = new ArrayList<>(list.size());
		for (final Object button : list) {
			buttons.add((ButtonSpec) button);
		}
		return buttons;
	}

	/** Where the locale of a context is held and its change heard (see {@link CaptionBinder#documentOf}). */
	static DocumentSource documentOf(final Object context) {
		if (context instanceof Locale) {
			// A locale names no context of its own: the application's.
			return CaptionBundles.getContext();
		}
		return CaptionBinder.documentOf(context);
	}

	/** The column's header follows the caption; a null renderer or editor keeps the column's own. */
	public void addColumn(final String columnLabel, final MessageSource captions, final String captionId,
			final TableCellRenderer renderer, final TableCellEditor editor) {
		configureColumn(columnLabel, captions, captionId, renderer, editor);
	}

	public void addColumn(final int columnIndex, final MessageSource captions, final String captionId,
			final TableCellRenderer renderer, final TableCellEditor editor) {
		configureColumnAt(columnIndex, captions, captionId, renderer, editor);
	}

	public void setupColumn(final String columnLabel, final MessageSource captions, final String captionId,
			final TableCellRenderer renderer, final TableCellEditor editor) {
		configureColumn(columnLabel, captions, captionId, renderer, editor);
	}

	public void setupColumn(final int columnIndex, final MessageSource captions, final String captionId,
			final TableCellRenderer renderer, final TableCellEditor editor) {
		configureColumnAt(columnIndex, captions, captionId, renderer, editor);
	}

	/** The column keeps its header; a null renderer or editor keeps the column's own. */
	public void addColumn(final int columnIndex, final TableCellRenderer renderer, final TableCellEditor editor) {
		renameColumnAt(columnIndex, renderer, editor);
	}

	public void setupColumn(final int columnIndex, final TableCellRenderer renderer, final TableCellEditor editor) {
		renameColumnAt(columnIndex, renderer, editor);
	}

	public void configure(final String columnLabel, final MessageSource captions, final String captionId,
			final TableCellRenderer renderer, final TableCellEditor editor) {
		configureColumn(columnLabel, captions, captionId, renderer, editor);
	}

	/** The columns' shares of the width (column name to weight), applied on first layout. */
	public void setColumnWidths(final Map<String, Integer> weights) {
		setColumnSortOrder(weights);
	}

	public void setColumnWeights(final Map<String, Integer> weights) {
		setColumnSortOrder(weights);
	}

	public void setPreferredWidths(final Map<String, Integer> weights) {
		setColumnSortOrder(weights);
	}

	public void setSortKeys(final Map<String, Integer> weights) {
		setColumnSortOrder(weights);
	}

	public void applyColumnLayout(final Map<String, Integer> weights) {
		setColumnSortOrder(weights);
	}

	/** A caption above the table. */
	public void setTitle(final MessageSource captions, final String captionId) {
		addHeaderLabel(captions, captionId);
	}

	public void bindTitle(final MessageSource captions, final String captionId) {
		addHeaderLabel(captions, captionId);
	}

	/** The check box that turns the filter row on. */
	public JCheckBox getCheckBox() {
		return getEnableFilterBox();
	}

	public JCheckBox getOptionCheckBox() {
		return getEnableFilterBox();
	}

	public JCheckBox getSelectAllBox() {
		return getEnableFilterBox();
	}

	/** The action runs on a double click in the table. */
	public void setEditAction(final ActionSource action) {
		addTableMouseListener(action);
	}

	public void setDoubleClickAction(final ActionSource action) {
		addTableMouseListener(action);
	}

	public void setDefaultAction(final ActionSource action) {
		addTableMouseListener(action);
	}

	public void setOpenAction(final ActionSource action) {
		addTableMouseListener(action);
	}

	public void setRowListener(final ActionSource action) {
		addTableMouseListener(action);
	}

	public void setRowCommand(final ActionSource action) {
		addTableMouseListener(action);
	}

	public void setRowAction(final ActionSource action) {
		addTableMouseListener(action);
	}

	/** The buttons beside the table (an empty panel when there are none). */
	public JComponent getCommandPanel() {
		return region(BorderLayout.EAST);
	}

	public JComponent getControlPanel() {
		return region(BorderLayout.EAST);
	}

	public JComponent getButtonPanel() {
		return region(BorderLayout.EAST);
	}

	public JComponent getToolBar() {
		return region(BorderLayout.EAST);
	}

	public JComponent getToolbar() {
		return region(BorderLayout.EAST);
	}

	public JComponent getButtons() {
		return region(BorderLayout.EAST);
	}

	public JComponent getButtonBar() {
		return region(BorderLayout.EAST);
	}

	/** The caption above the table (an empty panel when there is none). */
	public JComponent getHeader() {
		return region(BorderLayout.NORTH);
	}

	public JComponent getHeaderComponent() {
		return region(BorderLayout.NORTH);
	}

	public JComponent getNavigationComponent() {
		return region(BorderLayout.NORTH);
	}

	/** Shows the rows that the row model holds now: a table built empty gets its rows later. */
	public void loadData() {
		filterModel.tableChanged(new TableModelEvent(filterModel));
	}

	private JComponent region(final String constraint) {
		final Component component = ((BorderLayout) getLayout()).getLayoutComponent(constraint);
		return component instanceof JComponent ? (JComponent) component : new JPanel();
	}
}
