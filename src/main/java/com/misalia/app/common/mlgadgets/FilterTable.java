/*
 * JTable for the owner panel that uses one renderer and one editor for every cell, chosen at
 * construction. In text mode these are a placeholder renderer and a text field editor that starts
 * on one click. In choice mode they are an AlternateRenderer and a FilterEditor that shares a
 * FilterHandler. On first sizing, the width is split among columns by the owner's weights, and
 * refresh selects the model's sort column as a row.
 */
package com.misalia.app.common.mlgadgets;

import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import com.misalia.app.common.model.RowTableModel;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingOwner;

class FilterTable extends JTable implements BindingNode {

	/**
	 * Set after the first weighted sizing, so later setBounds calls leave the column widths alone.
	 */
	private boolean widthsApplied;

	private final TableCellRenderer renderer;

	private final TableCellEditor editor;

	private final FilterHandler filterHandler;

	final ValueFilterPanel owner;

	FilterTable(final ValueFilterPanel owner, final MapTableModel dataModel,
			final TableColumnModel columnModel, final boolean choiceMode) {

		super(dataModel, columnModel);
		this.owner = owner;
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		if (!choiceMode) {
			this.renderer = new FilterPlaceholderRenderer(this, owner);

			final JTextField editorComp = new JTextField();
			editorComp.setBackground(getBackground());

			this.filterHandler = null;
			this.editor = new DefaultCellEditor(editorComp);
			((DefaultCellEditor) editor).setClickCountToStart(1);

		} else {
			this.renderer = new AlternateRenderer(owner);
			this.filterHandler = new FilterHandler(owner);
			this.editor = new FilterEditor(owner, filterHandler);

		}
	}

	@Override
	public void setBounds(final int x, final int y, final int width,
			final int height) {

		// Each column gets width * weight / total, using integer division. For width 300 and
		// weights 1 and 2, the widths are 100 and 200. The weights must sum to more than zero, and
		// each key must name a column of this table.
		if (!widthsApplied && owner.columnSortOrder != null) {

			int total = 0;
			for (Integer w : owner.columnSortOrder.values()) {
				total += w.intValue();
			}

			for (final Map.Entry<String, Integer> entry : owner.columnSortOrder
					.entrySet()) {
				final String columnName = entry.getKey();
				final int columnWeight = entry.getValue().intValue();
				getColumn(columnName).setPreferredWidth(
						width * columnWeight / total);
			}

			this.widthsApplied = true;
		}

		super.setBounds(x, y, width, height);
	}

	@Override
	public TableCellRenderer getCellRenderer(final int row, final int column) {
		return renderer;
	}

	@Override
	public TableCellEditor getCellEditor(final int row, final int column) {
		// Any edit still running on the shared editor is ended before the editor is handed out
		// again. If the value cannot be committed, the edit is cancelled.
		if (!editor.stopCellEditing()) {
			editor.cancelCellEditing();
		}

		if (filterHandler != null) {
			// In choice mode, one handler serves every column, so it is told which model column is
			// being edited.
			filterHandler.setColumn(convertColumnIndexToModel(column));
		}
		return editor;
	}

	@Override
	public void refresh() {
		final int column = ((RowTableModel) getModel()).getSortColumn();
		FormUtil.selectRow(this, column);
		repaint();
	}

	public void setRowFilter(final BindingOwner owner) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void addChild(final BindingNode filter) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void detach() {
		throw new UnsupportedOperationException();
	}
}
