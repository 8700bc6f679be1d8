package com.misalia.app.uimodel.script;

import com.misalia.core.ui.editing.TextCellEditor;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.app.model.Participant;
import com.misalia.app.common.ui.ColumnTableModel;

class ParticipantTableModel extends ColumnTableModel<Participant> {
	final ScriptRunPanel panel;

	public ParticipantTableModel(ScriptRunPanel panel, String[] names, Class[] aClass) {
		super(names, aClass);
		this.panel = panel;
	}

	/**
	 * Indexes follow ScriptRunPanel.COLUMN_NAMES: label, name, and errors shown as "yes" or "no".
	 * Any other index throws.
	 */
	@Override
	public Object getValueAt(Participant value, int column) {
		switch(column) {
			case 0:
				return TextUtil.toDisplayText(value.getLabel());
			case 1:
				return TextCellEditor.of(value);
			case 2:
				return (value.hasErrors()) ? "yes":"no";
			default:
				throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
		}
	}
}
