/*
 * Supplies the participant table's cell values for each Script row, passing the column headers and
 * types to the column model's base class and keeping the run panel that owns the table.
 */
package com.misalia.app.uimodel.script;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.common.ui.ColumnTableModel;

class ParticipantTableModel extends ColumnTableModel<Script> {
	final ScriptRunPanel panel;

	/**
	 * The names and classes give the headers and types in column order, so they must cover exactly
	 * the three indexes that getValueAt handles.
	 */
	public ParticipantTableModel(ScriptRunPanel panel, String[] names, Class[] aClass) {
		super(names, aClass);
		this.panel = panel;
	}

	/**
	 * Indexes follow ScriptRunPanel.COLUMN_NAMES: label, name, and errors shown as "yes" or "no".
	 * Any other index throws.
	 */
	@Override
	public Object getValueAt(Script value, int column) {
		switch(column) {
			case 0:
				return TextUtil.toDisplayText(value.getLabel());
			case 1:
				return LocalizedString.of(value);
			case 2:
				return (value.hasErrors()) ? "yes":"no";
			default:
				throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
		}
	}
}
