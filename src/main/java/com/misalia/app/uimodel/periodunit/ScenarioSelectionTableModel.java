/*
 * Two-column table for ticking scenarios in or out of a shared set of scenario ids. Column 0 shows
 * the scenario and column 1 shows a Boolean read from and written to that set.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.domain.period.scenario.Scenario;
import com.misalia.app.domain.model.scenario.ScenarioId;

import java.util.Set;

public class ScenarioSelectionTableModel extends ColumnTableModel<Scenario>
{
	private static final String[] columnNames = {"Scenario", "Selected"};
	private static final Class[] columnTypes = {Scenario.class, Boolean.class};

	private final PropertyOwner owner;
	/**
	 * Held by reference, so ticks change the caller's set directly.
	 */
	private final Set<ScenarioId> selectedItems;

	public ScenarioSelectionTableModel(PropertyOwner owner, Set<ScenarioId> selectedItems)
	{
		super(columnNames, columnTypes);

		this.owner = owner;
		this.selectedItems = selectedItems;
	}

	@Override
	public boolean isCellEditable(Scenario scenario, int columnIndex)
	{
		switch (columnIndex)
		{
		case 0:
			return false;
		case 1:
			return true;
		default:
			throw new IllegalArgumentException("Column index : " + columnIndex);
		}
	}

	@Override
	public Object getValueAt(Scenario scenario, int columnIndex)
	{
		switch (columnIndex)
		{
		case 0:
			return scenario;
		case 1:
			return selectedItems.contains(scenario.getId());
		default:
			throw new IllegalArgumentException("Column index : " + columnIndex);
		}
	}

	@Override
	public void setValueAt(Scenario scenario, int columnIndex, Object value)
	{
		switch (columnIndex)
		{
		case 0:
			break;
		case 1:
			ScenarioId item = scenario.getId();
			// value must be a non-null Boolean, because it is unboxed here.
			boolean selected = (Boolean) value;
			// Only a real change touches the set and the dirty flag: ticking an id already in the
			// set does nothing, while ticking an absent one adds it and calls markDirty.
			if (selected != selectedItems.contains(item))
			{
				if (selected) selectedItems.add(item);
				else selectedItems.remove(item);

				owner.markDirty();
			}
			break;
		default:
			throw new IllegalArgumentException("Column index : " + columnIndex);
		}
	}
}
