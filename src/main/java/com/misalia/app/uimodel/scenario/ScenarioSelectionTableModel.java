/*
 * Table model that shows each scenario with a checkbox recording whether its id is in a set owned
 * by the caller. Column 0 is the scenario itself and is read-only; column 1 is the Boolean
 * membership. Toggling column 1 adds or removes the id in that same set, so the caller sees edits
 * directly, and a change event goes to the given UI context.
 */
package com.misalia.app.uimodel.scenario;

import com.misalia.app.common.ui.ObjectTableModel;
import com.misalia.app.common.model.UiModel;
import com.misalia.app.domain.period.scenario.Scenario;
import com.misalia.app.domain.model.scenario.ScenarioId;

import java.util.Set;

/**
 * シナリオの選択状態を編集するための表形式モデル。
 **/
public class ScenarioSelectionTableModel extends ObjectTableModel<Scenario> {
	private static final String[] columnNames = new String[] {
		"Scenario",
		"Selected",
	};
	/**
	 * Declares column 1 as Boolean so a table can render it as a checkbox; its values come from
	 * the set lookup.
	 */
	private static final Class[]  columnTypes = new Class[] {
		Scenario.class,
		Boolean.class,
	};

	private final UiModel context;
	/**
	 * The caller's set is stored without copying, so edits here change that caller's set.
	 */
	private final Set<ScenarioId> selectedItems;

	public ScenarioSelectionTableModel(UiModel context, Set<ScenarioId> selectedItems) {
		super(columnNames, columnTypes);
		this.context       = context;
		this.selectedItems = selectedItems;
	}

	/** 列 0 は編集不可、列 1 は編集可。 */
	@Override public boolean isCellEditable(Scenario value, int columnIndex) {
		switch(columnIndex) {
		case 0: return false;
		case 1: return true;
		default: throw new IllegalArgumentException("Column index : "+columnIndex);
		}
	}

	/** 列 0 はシナリオ、列 1 はシナリオが選択されているかどうかを返す。 */
	@Override public Object getCellValue(Scenario value, int columnIndex) {
		switch(columnIndex) {
		case 0: return value;
		// Membership is checked by scenario id, so two scenario objects with the same id show the
		// same state.
		case 1: return selectedItems.contains(value.getId());
		default: throw new IllegalArgumentException("Column index : "+columnIndex);
		}
	}

	@Override public void setCellValue(Scenario value, int columnIndex, Object tableCellValue) {
		switch(columnIndex) {
		case 0: return;
		case 1:
			final ScenarioId id = value.getId();
			// This is an unboxing cast: a null value throws NullPointerException and a non-Boolean
			// value throws ClassCastException.
			final boolean selection = (boolean)tableCellValue;
			// Setting the state the row already has is a no-op. For example, true for an id
			// already in the set returns without firing a change.
			if (selection == selectedItems.contains(id))
				return;
			if (selection)
				selectedItems.add(id);
			else
				selectedItems.remove(id);
			// Only reached when the set actually changed.
			context.fireChanged();
			return;
		default:
			throw new IllegalArgumentException("Column index : "+columnIndex);
		}
	}
}
