/*
 * JTable for the owner panel that, on its first sizing, spreads its width over the columns by the
 * owner's columnSortOrder weights. synchronize selects the model's sort column as a row and
 * repaints. The empty scroll-pane overrides stop the table from placing its header in an enclosing
 * scroll pane.
 */
package com.misalia.app.common.mlgadgets;

import java.util.Map;

import javax.swing.JTable;

import com.misalia.app.common.model.RowTableModel;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingOwner;

class ProportionalTable extends JTable implements BindingNode {

	private boolean widthsApplied;

	final ValueFilterPanel owner;

	ProportionalTable(final ValueFilterPanel owner) {
		this.owner = owner;
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
	}

	@Override
	public void setBounds(final int x, final int y, final int width,
			final int height) {

		// Weights split the width using integer division. Width 250 with weights 1, 1 and 3 gives
		// 50, 50 and 150. This happens only once, so later resizes keep those widths.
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
	protected void configureEnclosingScrollPane() {
	}

	@Override
	protected void unconfigureEnclosingScrollPane() {
	}

	@Override
	public void synchronize() {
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
