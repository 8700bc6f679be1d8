/*
 * Table model for the scenario list, with a label column and a name column whose edits mark the
 * owner dirty.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.domain.period.scenario.Scenario;
import com.misalia.basis.model.common.EntityName;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.util.text.TextUtil;

class PeriodTableModel extends ColumnTableModel<Scenario>
{
	final PeriodUnitModel owner;
	
	public PeriodTableModel(PeriodUnitModel owner)
	{
		super(owner.columnNames);
		this.owner = owner;
	}
	
	@Override
	public Object getValueAt(Scenario scenario, int columnIndex)
	{
		switch (columnIndex)
		{
			case 0 :
				// Column 0 shows the label formatted by TextUtil; column 1 wraps the scenario in
				// an EntityName.
				return TextUtil.format(scenario.getLabel());
			case 1 :
				return EntityName.of(scenario);
		}
		throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
	}
	
	@Override
	public boolean isCellEditable(Scenario scenario, int columnIndex)
	{
		// No cell is editable while the owner is read-only; otherwise the label follows the
		// scenario's own flag and the name is always editable.
		if (!owner.isEditable()) return false;

		switch (columnIndex)
		{
			case 0 : return scenario.isEditable();
			case 1 : return true;
		}
		throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
	}
	
	@Override
	public void setValueAt(Scenario scenario, int columnIndex, Object aValue)
	{
		switch (columnIndex)
		{
			// Column 0 expects a String from the editor and column 1 an EntityName; any other
			// value fails the cast.
			case 0 : scenario.setLabel(LabelText.of((String) aValue)); break;
			case 1 : scenario.setName((EntityName) aValue); break;
			default : throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
		}
		owner.markDirty();
	}
	
	@Override
	public void refresh()
	{
		owner.markDirty();
	}
}
