/*
 * Two-column table over scenarios: column 0 shows the label as text and column 1 the entity name.
 * Edits store the value back into the scenario and then notify the editor, which is how table
 * edits reach the rest of the screen.
 */
package com.misalia.app.uimodel.scenario;

import com.misalia.app.common.ui.ObjectTableModel;
import com.misalia.app.domain.period.scenario.Scenario;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.common.EntityName;
import com.misalia.basis.util.text.StringUtil;

class ScenarioDetailTableModel extends ObjectTableModel<Scenario> {
	final ScenarioEditorModel owner;

	public ScenarioDetailTableModel(ScenarioEditorModel owner) {
		super(ScenarioEditorModel.columnNames);
		this.owner = owner;
	}

	@Override
	public Object getCellValue(Scenario scenario, int columnIndex) {
		switch(columnIndex) {
		// The label is shown as a string so that setCellValue can turn the edited text back into a
		// Label with Label.parse.
		case 0 : return StringUtil.valueOf(scenario.getLabel());
		case 1 : return EntityName.of(scenario);
		default: throw new IllegalArgumentException("Column Index ["+columnIndex+"] not defined.");
		}
	}

	@Override
	public boolean isCellEditable(Scenario scenario, int columnIndex) {
		// Nothing is editable before the editor has loaded, whatever the scenario itself allows.
		if (!owner.isLoaded())
			return false;

		switch(columnIndex) {
		// Label editability follows the scenario's own flag, while the name is always editable
		// once the editor has loaded.
		case 0 : return scenario.isEditable();
		case 1 : return true;
		default: throw new IllegalArgumentException("Column Index ["+columnIndex+"] not defined.");
		}
	}

	@Override
	public void setCellValue(Scenario scenario, int columnIndex, Object value) {
		switch(columnIndex) {
		// Column 0 needs a String and column 1 an EntityName; any other type throws
		// ClassCastException.
		case 0 : scenario.setLabel(Label.parse((String)value)); break;
		case 1 : scenario.setName((EntityName)value); break;
		default: throw new IllegalArgumentException("Column Index ["+columnIndex+"] not defined.");
		}
		// Fires after every successful set so the editor is marked changed. An unknown column
		// throws first and fires nothing.
		owner.fireChanged();
	}

	public void refresh() {
		// Lets callers force a change notification without editing a cell.
		owner.fireChanged();
	}
}
