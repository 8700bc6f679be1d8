/*
 * Link handler for a FormTable. A cell counts as a link when its EditableCell value reports
 * isLink. Clicking such a cell asks the form data to follow the link with the controller's visible
 * values.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.table.EditableCell;

final class LinkCellHandler extends ClickableCellHandler {

	LinkCellHandler(FormTable table) {
		super(table);
		this.table2 = table;
	}

	@Override
    boolean isLinkCell(int row, int column) {
	    EditableCell cell = (EditableCell) table2.getValueAt(row, column);
	    if (cell == null) return false;
        return cell.isLink();
    }

    @Override
    void openLink(int row, int column) {
        table2.formData.followLink(row, column, table2.controller.getVisibleValue(), table2.controller.lookupVisibleValue(false, true));
    }

    final FormTable table2;
}
