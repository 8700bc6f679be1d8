/*
 * Reacts when a ComboCellEditor2 finishes or drops an edit. A stopped edit writes the chosen
 * option into the editor's cell and schedules a repaint; both outcomes then clear the editor's
 * cell and table references.
 */
package com.misalia.app.swing.document;

import com.misalia.basis.data.value.Option;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class TableCellEditorListener implements CellEditorListener {

	TableCellEditorListener(ComboCellEditor2 editor) {
		this.editor = editor;
	}

	final ComboCellEditor2 editor;

	@Override
	public void editingStopped(ChangeEvent e) {
		// Stop events raised while the editor is refilling its items are ignored, and cell and
		// table are left untouched.
		if(editor.updatingItems) {
			return;
		}
		// The table is captured here because reset clears editor.table before the queued repaint
		// runs on the event thread.
		JTable table = editor.table;
		Object temp = editor.getCellEditorValue();
		// The blank entry stands for no option, so it is stored as null.
		Option newValue = editor.blankItem.equals(temp) ?
				null : (Option)temp;
		editor.cell.setValue(newValue);
		repaintLater(table);
		reset();
	}

	private void repaintLater(JTable table) {
		SwingUtilities.invokeLater(new DeferredTableUpdate(this, table));
	}

	@Override
	public void editingCanceled(ChangeEvent e) {
		reset();
	}

	private void reset() {
		editor.cell = null;
		editor.table = null;
	}
}
